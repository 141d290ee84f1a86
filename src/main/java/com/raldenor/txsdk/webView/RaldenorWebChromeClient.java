/*
 * Forwards progress, focus, before-unload and console events from an X5 WebView to static
 * MyUIClient hooks, and otherwise keeps the base WebChromeClient behaviour by also calling super.
 */
package com.raldenor.txsdk.webView;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.raldenor.txsdk.res.MyUIClient;

public class RaldenorWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        MyUIClient.onProgressChanged(newProgress);
    }


    @Override
    public void onRequestFocus(WebView webview) {
        super.onRequestFocus(webview);
        MyUIClient.onRequestFocus(webview);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // MyUIClient is told about the before-unload prompt first; the JsResult is not passed on,
        // so the base class still decides and returns the outcome.
        MyUIClient.onJsBeforeUnload(view, url, message);
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Only the message text reaches MyUIClient; source and line details stay in the
        // ConsoleMessage handed to super.
        MyUIClient.onConsoleMessage(consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }
}
