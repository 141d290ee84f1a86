package com.raldenor.txsdk.net;

import android.os.Handler;
import android.os.Looper;

import com.raldenor.txsdk.res.ResPath;
import com.raldenor.txsdk.utils.MyLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One OkHttp client for the SDK, with a 10MB disk cache in <cache folder>/okhttpcache.
 */
public class MyHttpUtil {
    private static MyHttpUtil instance;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MyHttpUtil() {
        client = new OkHttpClient.Builder()
                .cache(new Cache(new File(ResPath.getCacheFolderPath(), "okhttpcache"), 10L * 1024 * 1024))
                .build();
    }

    public static synchronized MyHttpUtil getInstance() {
        if (instance == null) {
            instance = new MyHttpUtil();
        }
        return instance;
    }

    /**
     * headKV holds name/value pairs; a null body makes a GET.
     */
    private static Request buildRequest(String url, String[] headKV, RequestBody body) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headKV != null) {
            for (int i = 0; i + 1 < headKV.length; i += 2) {
                builder.addHeader(headKV[i], headKV[i + 1]);
            }
        }
        if (body != null) {
            builder.post(body);
        }
        return builder.build();
    }

    public void sendPhpPost(MyPhpPost req) {
        send(buildRequest(req.url, req.headKV, req.body), req.listener);
    }

    public void sendPhpGet(MyPhpGet req) {
        send(buildRequest(req.url, req.headKV, null), req.listener);
    }

    /**
     * Reads the whole reply and hands it to the listener on the main thread: 0 with the body when the
     * status is 2xx, else the HTTP status with the body, or -1 with the error when no reply came.
     */
    private void send(Request request, final NetRequestListener listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLogger.e("request failed: " + call.request().url() + " " + e);
                deliver(listener, -1, String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    String text = body.string();
                    deliver(listener, response.isSuccessful() ? 0 : response.code(), text);
                } catch (IOException e) {
                    deliver(listener, -1, String.valueOf(e));
                }
            }
        });
    }

    private void deliver(final NetRequestListener listener, final int code, final String reson) {
        mainHandler.post(() -> listener.OnCallBack(code, reson));
    }

    /**
     * Synchronous GET; the caller reads and closes the body.
     */
    public Response getSyncResponse(String url) throws IOException {
        return client.newCall(buildRequest(url, null, null)).execute();
    }

    /**
     * Enqueues a GET of url and hands the unread Response to callback.
     */
    public void getContentLength(String url, Callback callback) {
        client.newCall(buildRequest(url, null, null)).enqueue(callback);
    }

    /**
     * Streams url into savePath, reporting progress per chunk, then onFinished(savePath, null).
     */
    public void downFileAsync(String url, final NetDownloadListner listener, final String savePath) {
        getContentLength(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFail(String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        listener.onFail("HTTP " + response.code());
                        return;
                    }
                    long total = body.contentLength();
                    long current = 0;
                    InputStream is = body.byteStream();
                    try (OutputStream os = new FileOutputStream(savePath)) {
                        byte[] buf = new byte[8192];
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            os.write(buf, 0, len);
                            current += len;
                            listener.onProgress(current, total);
                        }
                    }
                } catch (IOException e) {
                    listener.onFail(String.valueOf(e));
                    return;
                }
                listener.onFinished(savePath, null);
            }
        });
    }
}
