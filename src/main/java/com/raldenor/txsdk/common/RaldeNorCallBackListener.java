/*
 * Single-method generic callback that hands back one value of type T.
 */
package com.raldenor.txsdk.common;

public interface RaldeNorCallBackListener<T> {
    public void onCallback(T data);
}
