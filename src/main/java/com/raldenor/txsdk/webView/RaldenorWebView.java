package com.raldenor.txsdk.webView;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The game's X5 WebView: JavaScript on, requests through RaldenorWebViewClient, page events through
 * RaldenorWebChromeClient.
 */
public class RaldenorWebView extends WebView {
    public RaldenorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new RaldenorWebViewClient());
        setWebChromeClient(new RaldenorWebChromeClient());
    }
}
