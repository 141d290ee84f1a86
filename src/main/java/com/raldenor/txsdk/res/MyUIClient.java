package com.raldenor.txsdk.res;

import com.raldenor.txsdk.utils.MyLogger;
import com.tencent.smtt.sdk.WebView;

/**
 * Writes what the game page reports to the log.
 */
public class MyUIClient {

    public static void onProgressChanged(int newProgress) {
        MyLogger.d("页面加载进度: " + newProgress);
    }

    public static void onRequestFocus(WebView view) {
        MyLogger.d("页面请求焦点");
    }

    public static void onJsBeforeUnload(WebView view, String url, String message) {
        MyLogger.i("页面即将卸载: " + url + " " + message);
    }

    public static void onConsoleMessage(String message) {
        MyLogger.i("console: " + message);
    }
}
