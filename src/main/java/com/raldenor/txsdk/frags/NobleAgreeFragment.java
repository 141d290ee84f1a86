/*
 * Shows a two-part agreement dialog with texts read from the assets xieyi_noble_1.txt and
 * xieyi_noble_2.txt. Newlines in each text become <br> so that Html.fromHtml keeps the line
 * breaks, and plain web addresses are linkified. Each text has its own checkbox. Whenever a change
 * leaves both boxes checked, in either order, the agreement controller's userAgreeHandler is
 * called. Unchecking and checking again calls it again.
 */
package com.raldenor.txsdk.frags;

import android.app.Fragment;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.controller.AgreementController;
import com.raldenor.txsdk.utils.MyLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NobleAgreeFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    private View view;

    /**
     * args must not be null because split is called on it directly. switchFragment's one-argument
     * form passes an empty string, which splits into a single empty element.
     */
    public static NobleAgreeFragment newInstance(String args) {
        NobleAgreeFragment fragment = new NobleAgreeFragment();
        String[] params = args.split(",");

        if (params.length >= 1) {
        }

        if (params.length >= 2) {
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.CustomDialog));
        view = localInflater.inflate(R.layout.fragment_agree_noble, container, false);

        TextView tv = view.findViewById(R.id.txt_agreeN_content);  //设置弹窗内容布局
        String readStr = readTxtContent(1);
        // Plain web addresses in the text become links.
        tv.setAutoLinkMask(Linkify.WEB_URLS);
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv.setText(Html.fromHtml(readStr));

        String readStr2 = readTxtContent(2);
        TextView tv2 = view.findViewById(R.id.txt_agreeN_content2);  //设置弹窗内容布局
        tv2.setAutoLinkMask(Linkify.WEB_URLS);
        tv2.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv2.setText(Html.fromHtml(readStr2));

        CheckBox cb1 = view.findViewById(R.id.cb_agreeN_1);
        CheckBox cb2 = view.findViewById(R.id.cb_agreeN_2);
        cb1.setOnCheckedChangeListener(this);
        cb2.setOnCheckedChangeListener(this);

        return view;
    }

    /**
     * Returns an empty string if the asset cannot be opened or read, since result is assigned only
     * after a full read. For example, the text "a\nb" comes back as "a<br>b".
     */
    public String readTxtContent(int page) {
        AssetManager assetManager = getActivity().getAssets();
        //输入流读取assets目录下的txt文件
        String result = "";
        try {
            String fileName = getFileName(page);
            MyLogger.i("xieyi", "xieyi page :" + fileName);
            try (InputStream is = assetManager.open(fileName)) {
                result = loadTextFile(is);
            }
            result = result.replace("\n", "<br>");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the whole stream in 4096-byte chunks and decodes it as UTF-8 only once at the end.
     * This keeps a multi-byte character split across two chunks intact. The loop stops when read
     * returns 0 or -1.
     */
    private String loadTextFile(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = inputStream.read(buf)) > 0) {
            outputStream.write(buf, 0, len);
        }
        byte[] bytes = outputStream.toByteArray();
        return new String(bytes, "UTF8");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Looked up on each change, so the controller current at that moment receives the call.
        AgreementController controller = RaldenorSDK.ins().agreement;

        int id = buttonView.getId();
        if (id == R.id.cb_agreeN_1 || id == R.id.cb_agreeN_2) {
            // Both boxes are read from the view rather than from isChecked, so it does not matter
            // which one was ticked last.
            Boolean checked1 = ((CheckBox) view.findViewById(R.id.cb_agreeN_1)).isChecked();
            Boolean checked2 = ((CheckBox) view.findViewById(R.id.cb_agreeN_2)).isChecked();

            if (checked1 && checked2) {
                controller.userAgreeHandler();
            }
        }
    }

    /**
     * Maps a page number to an asset file name; onCreateView requests only pages 1 and 2.
     */
    private String getFileName(int page) {
        switch (page) {
            case 1:
                return "xieyi_noble_1.txt";
            case 2:
                return "xieyi_noble_2.txt";
            case 3:
                return "age.txt";
            default:
                return "xieyi.txt";
        }
    }
}
