package com.raldenor.txsdk.publish;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.utils.MyLogger;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebviewDialog {

    /**
     * Static, so each call to showWebviewDialog replaces it, and the close handler acts on
     * whichever WebView was created most recently.
     */
    private static WebView insWebview;

    public static void showWebviewDialog(String url){
        Activity activity = RaldenorSDK.ins().getActivity();

        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_pay_layout);


        insWebview = new WebView(activity,null);

        insWebview.getSettings().setJavaScriptEnabled(true);
        insWebview.getSettings().setDefaultTextEncodingName("UTF-8");

        RelativeLayout.LayoutParams mparam=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RelativeLayout rl_webview = dialog.findViewById(R.id.txpay_layout);
        // Index 0 adds the WebView before any existing children of this layout, so it is drawn
        // beneath them.
        rl_webview.addView(insWebview, 0, mparam);

        if(url.startsWith("https://") || url.startsWith("http://")) {
            String html = buildIframeHtml(url);
            insWebview.loadData(html, "text/html; charset=UTF-8", null);
        }else{
            String html = buildFormHTML(url);
            insWebview.loadData(html, "text/html; charset=UTF-8", null);
        }

        ImageButton close_button = dialog.findViewById(R.id.txpay_close);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onPause, unlike pauseTimers, leaves the other WebViews of the process running.
                if(insWebview != null){
                    insWebview.stopLoading();
                    insWebview.onPause();
                    insWebview.destroy();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private static String buildFormHTML(String msg){
        Pattern pattern=Pattern.compile("action=\"([^\"]+)\"");
        Matcher matcher=pattern.matcher(msg);
        String newmsg = msg;
        // Only the first action attribute is encoded; replaceAll then writes that one encoded
        // value into every action attribute in the markup. Because URLEncoder escapes $ and
        // backslash, the replacement string contains no group references.
        if (!matcher.find()) {
            MyLogger.w("No match found");
        } else {
            String actionURL = jsURLEncode(matcher.group(1));
            newmsg = msg.replaceAll("action=\"([^\"]+)\"", "action=\"" + actionURL + "\"");
        }
        MyLogger.i("html:"+newmsg);
        return "<!DOCTYPE html><html lang=\"zh-CN\"><head><meta charset=\"utf-8\"><meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"+newmsg+"</body></html>";
    }

    private static String buildIframeHtml(String url){
        String encodedUrl = jsURLEncode(url);
        String valTemplate = "<iframe id=\"txpayframe\" style=\"border: none;\" src=\"{1}\"></iframe>";
        String html = valTemplate.replace("{1}",encodedUrl);
        MyLogger.i("html:"+encodedUrl);
        return "<!DOCTYPE html><html lang=\"zh-CN\"><head><meta charset=\"utf-8\"><meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"+html+"</body></html>";
    }

    private static String jsURLEncode(String url){
        try {
            // URLEncoder does form encoding, so its output is adjusted: + becomes %20, * becomes
            // %2A and %7E turns back into ~. For example "a b*~" gives "a%20b%2A~". Any failure
            // yields an empty string.
            return URLEncoder.encode(url, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        }catch (Exception e){
            e.printStackTrace();
            MyLogger.e("url编码报错");
            return "";
        }
    }

}
