/*
 * Keeps the application given to initialize and posts each toast through one main-looper handler,
 * so initialize must run before any posted toast executes.
 */
package com.raldenor.txsdk.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Toasts from any thread: each is shown on the main looper. */
public class ToastUtil {
    /**
     * Read when the posted runnable runs, not when show is called.
     */
    private static Application app;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void initialize(Application application) {
        app = application;
    }

    public static void show(String msg) {
        show(msg, false);
    }

    public static void show(final String msg, final boolean longDuration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, msg, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }
}
