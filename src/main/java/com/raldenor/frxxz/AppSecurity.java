/*
 * Loads the native library public_keys on class initialization, then fills SIGN_KEY from
 * getSignKey, because static initializers run in textual order.
 */
package com.raldenor.frxxz;

public class AppSecurity {
    private static final String TAG = "AppSecurity";
    static { System.loadLibrary("public_keys"); }

    public static String getSignKey() {
        return "";
    }

    public static String getPayKey() {
        return "";
    }

    private static final String SIGN_KEY = getSignKey();
}
