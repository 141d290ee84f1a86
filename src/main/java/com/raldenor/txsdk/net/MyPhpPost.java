package com.raldenor.txsdk.net;

import okhttp3.RequestBody;

/**
 * A POST to send: url, body, optional header name/value pairs and the listener for the reply.
 */
public class MyPhpPost {
    final String url;
    final RequestBody body;
    final String[] headKV;
    final NetRequestListener listener;

    public MyPhpPost(String url, RequestBody body, NetRequestListener listener) {
        this(url, body, null, listener);
    }

    public MyPhpPost(String url, RequestBody body, String[] headKV, NetRequestListener listener) {
        this.url = url;
        this.body = body;
        this.headKV = headKV;
        this.listener = listener;
    }
}
