/*
 * Download callbacks; downFileAsync reports per-chunk progress, failure, and onFinished with null
 * bytes.
 */
package com.raldenor.txsdk.net;

public interface NetDownloadListner {
    void onFinished(String filePath, byte[] bytes);

    void onProgress(long currentSize, long totalSize);

    void onFail(String errMessage);

    void onCancel();

    void onPause();
}
