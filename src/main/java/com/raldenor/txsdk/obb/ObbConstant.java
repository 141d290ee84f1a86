/*
 * Holds a public static twenty-entry SALT byte array.
 */
package com.raldenor.txsdk.obb;

public class ObbConstant {
    public static byte[] SALT = {17, -3, 58, 90, -44, 7, 121, -66, 33, 5, -90, 12, 64, -8, 29, 101, -17, 46, 3, -72};
}
