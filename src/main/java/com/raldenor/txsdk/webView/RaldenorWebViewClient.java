/*
 * Serves an X5 WebView's page loads through MyResourceClient, which may supply responses that are
 * converted to X5 types. Load errors are reported to the same client. A render-process crash shows
 * an alert through RaldenorSDK and exits once the alert's callback fires.
 */
package com.raldenor.txsdk.webView;

import android.app.Activity;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.raldenor.txsdk.R;
import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.common.RaldeNorCallBackListener;
import com.raldenor.txsdk.res.MyResourceClient;
import com.raldenor.txsdk.utils.MyLogger;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class RaldenorWebViewClient extends WebViewClient {

    /**
     * Per-instance client used for both interception and error reporting.
     */
    MyResourceClient client = new MyResourceClient();

    // Converts a system WebResourceResponse into an X5 one, adding a permissive CORS header
    public WebResourceResponse createResponese(android.webkit.WebResourceResponse webResourcerespones) {
        // A null system response passes through as null, so the request is not intercepted and the
        // WebView fetches the URL itself.
        if (webResourcerespones == null) {
            return null;
        }
        String mimeType = webResourcerespones.getMimeType();
        String encoding = webResourcerespones.getEncoding();
        Map<String, String> responseHeaders = new HashMap<>();
        // The response carries only this header; any headers on the system response are not copied
        // over.
        responseHeaders.put("Access-Control-Allow-Origin", "*");

        int statusCode = webResourcerespones.getStatusCode();
        String reasonPhrase = webResourcerespones.getReasonPhrase();

        InputStream data = webResourcerespones.getData();
        return new WebResourceResponse(mimeType, encoding, statusCode, reasonPhrase, responseHeaders, data);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        String url = webResourceRequest.getUrl().toString();

        android.webkit.WebResourceResponse webResourcerespones = client.shouldInterceptRequest(url);

        // Any request type goes through here, keyed only on the URL string; method and request
        // headers are not consulted.
        return createResponese(webResourcerespones);
    }



    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Text and numeric code are joined with no separator, e.g. description "timeout" with code
        // 8 gives "timeout8".
        String description = webResourceError.getDescription().toString() + webResourceError.getErrorCode();
        String url = webResourceRequest.getUrl().toString();
        client.onReceivedError(url, description);
        // The error is reported to MyResourceClient before the base class handles it.
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {

        String[] tips = new String[2];

        // Both alert strings come from the SDK's current activity.
        Activity activity = RaldenorSDK.ins().getActivity();
        tips[0] = activity.getString(R.string.apk_exit_title);
        tips[1] = activity.getString(R.string.apk_webview_crash);
        MyLogger.e("检测到webview渲染崩溃,即将退出");
        // The callback ignores its argument, so any answer from the alert leads to RaldenorSDK
        // exiting.
        RaldeNorCallBackListener listener = new RaldeNorCallBackListener() {
            @Override
            public void onCallback(Object obj) {
                RaldenorSDK.ins().exit();
            }
        };
        RaldenorSDK.ins().showAlert(tips, listener, null);
        // The crash is reported as handled here; exiting waits until the alert's callback runs.
        return true;
    }

}
