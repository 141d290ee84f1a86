/*
 * Generic result callback with separate success-with-value and no-value failure paths.
 */
package com.raldenor.txsdk.common;

public interface RaldeNorCallBack<T> {
     void onSuccess(T object);
     void onFailed();
}
