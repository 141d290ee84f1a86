/*
 * Shows the user agreement dialog. The text is read from the asset agreement.txt and parsed as
 * HTML, and each link in it is rewritten so that a tap is handled inside the SDK. A web address
 * opens through the game controller's browser call. Links naming xieyi1 or xieyi2 switch to the
 * agreement-page fragment for page 1 or 2, together with this class's name. Cancel asks the SDK to
 * exit, and confirm passes the decision to the agreement controller.
 */
package com.raldenor.txsdk.frags;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.controller.AgreementController;
import com.raldenor.txsdk.utils.AssetFileUtils;
import com.raldenor.txsdk.utils.MyLogger;

public class AgreementFragment extends Fragment implements View.OnClickListener {

    /**
     * Read when the fragment is made, so it is the agreement controller of the current run.
     */
    private AgreementController controller = RaldenorSDK.ins().agreement;
    private View view;

    /**
     * The parameter is ignored. FragmentManager builds fragments by reflection through a static
     * newInstance(String), so this exact signature is what lets it create this class.
     */
    public static AgreementFragment newInstance(String param) {
        return new AgreementFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLogger.i("agree fragment creted !");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cloning the inflater with the CustomDialog theme gives this layout that styling instead
        // of the host activity's theme.
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.CustomDialog));
        view = localInflater.inflate(R.layout.fragment_agree, container, false);
        view.findViewById(R.id.btn_agree_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_agree_confirm).setOnClickListener(this);

        TextView tv = view.findViewById(R.id.txt_agree_content);  //设置弹窗内容布局
        tv.setText(getClickableHtml(readTxtContent()));
        // LinkMovementMethod is what makes taps on the text reach the ClickableSpan.onClick
        // handlers installed by getClickableHtml.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    /**
     * Each URLSpan from the parsed HTML is replaced by a ClickableSpan that handles the click
     * inside the SDK.
     */
    private CharSequence getClickableHtml(String zhanshiHTML) {
        Spanned spannedHtml = Html.fromHtml(zhanshiHTML);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        // Collects every URLSpan over the whole parsed text, from index 0 to its length.
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);

        for (URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }

        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = urlSpan.getURL();
                String thisCls = AgreementFragment.class.getName();

                // This check and the one below are independent, so a web address that also
                // contains xieyi1 opens the browser and switches fragment. An http link without
                // xieyi also reaches the final log branch.
                if (url.contains("http://") || url.contains("https://")) {
                    RaldenorSDK.ins().gameController.txLinkToBrowserURL(url);
                }

                if (url.contains("xieyi1")) {  //user agreement
                    // The argument is "page,class name", for example
                    // "1,com.raldenor.txsdk.frags.AgreementFragment".
                    FragmentManager.getIns().switchFragment(FragmentClassName.XIEYI, "1," + thisCls);
                } else if (url.contains("xieyi2")) { //user xieyi
                    FragmentManager.getIns().switchFragment(FragmentClassName.XIEYI, "2," + thisCls);
                } else {
                    MyLogger.i("click outside -------");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {  //去除连接下划线
                // Links are drawn in a fixed orange with no underline, whatever colour the theme
                // gives.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF9800"));
                ds.setUnderlineText(false);
            }
        };
        // The new span covers exactly the URLSpan's range. Removing the URLSpan afterwards leaves
        // the ClickableSpan as the only link span there.
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        clickableHtmlBuilder.removeSpan(urlSpan);
    }

    private String readTxtContent() {
        // The null third argument is passed through as is, and the returned pieces are joined with
        // no separator.
        return String.join("", AssetFileUtils.readFileToString(RaldenorSDK.ins().getActivity(), "agreement.txt", null));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_agree_cancel) {//cancel exit
            // Cancel does not just close the dialog; it requests that the SDK exit.
            RaldenorSDK.ins().reqExit();
        } else if (id == R.id.btn_agree_confirm) {  //confirm agree
            controller.userAgreeHandler();
        }
    }
}
