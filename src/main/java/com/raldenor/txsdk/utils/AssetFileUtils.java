package com.raldenor.txsdk.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class AssetFileUtils {

    /** The lines of an asset (UTF-8); an empty list when it is missing. The third argument is unused. */
    public static ArrayList<String> readFileToString(Context context, String fileName, Object unused) {
        ArrayList<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            MyLogger.e("asset not read: " + fileName);
        }
        return lines;
    }

    /** The bytes of an asset, or null when it is missing. */
    public static byte[] readFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return FileUtils.readInputSteam(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean isAssetsFileExist(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
