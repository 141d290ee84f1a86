/*
 * Static helpers: one builds random codes from digits and lowercase letters, the other decodes a
 * Base64 image and writes it to a file as JPEG.
 */
package com.raldenor.frxxz;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class OtherUtil {

    private static String letter = "0123456789abcdefghijklmnopqrstuvwxyz";
    public static String getRandomCode(int len) {
        // A length of zero falls back to 8, while a negative length skips the loop and yields an
        // empty string.
        if (len == 0) len = 8;
        String code = "";
        int k = letter.length();
        while (len > 0) {
            int i = (int) Math.floor(Math.random() * k);
            code += letter.charAt(i);
            len--;
        }
        return code;
    }

    public static boolean saveB64ToImage(String filePath, String imgStr) {
        byte[] bytes = Base64.decode(imgStr, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Returns false when the bytes don't form a decodable image, before any file is created.
        if (bitmap == null) {
            return false;
        }
        try (OutputStream os = new FileOutputStream(filePath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

}
