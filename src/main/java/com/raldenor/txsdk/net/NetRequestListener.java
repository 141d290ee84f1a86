package com.raldenor.txsdk.net;

/**
 * code 0: a reply body arrived and reson is its text; any other code: the call failed and reson says why.
 */
public interface NetRequestListener {
    void OnCallBack(int code, String reson);
}
