package com.raldenor.txsdk.net;

/**
 * A GET to send: url, optional header name/value pairs and the listener for the reply.
 */
public class MyPhpGet {
    final String url;
    final String[] headKV;
    final NetRequestListener listener;

    public MyPhpGet(String url, NetRequestListener listener) {
        this(url, null, listener);
    }

    public MyPhpGet(String url, String[] headKV, NetRequestListener listener) {
        this.url = url;
        this.headKV = headKV;
        this.listener = listener;
    }
}
