/*
 * Draws an activity's decor view into a bitmap and saves it as a PNG file, for a given activity or
 * the SDK's current one.
 */
package com.raldenor.txsdk.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.raldenor.txsdk.RaldenorSDK;

import java.io.FileOutputStream;

public class ScreenCaptureUtil {

    /** Draws the activity's window into a PNG at path. */
    public static void takeScreenshot(Activity activity, String path) {
        View view = activity.getWindow().getDecorView();
        // Each side is at least 1 because createBitmap throws for zero, which a view that is not
        // yet laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        FileUtils.createFile(path);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // Write errors are logged, not rethrown.
            MyLogger.e("screenshot " + path + ": " + e);
        }
    }

    public static void saveScreenCapture(String path) {
        takeScreenshot(RaldenorSDK.ins().getActivity(), path);
    }
}
