package com.raldenor.txsdk.utils;

import java.security.GeneralSecurityException;

/**
 * The encrypted packaged assets are resources that the code hides from a reader. No key is made for
 * them and no decoder is written here: both methods fail, and MyResourceClient then loads such a
 * resource from the network.
 */
public class AESUtils {
    public static String keystr = "aes";

    public static String encryptText(String text) throws GeneralSecurityException {
        throw new GeneralSecurityException("no key");
    }

    public static byte[] decrypt(byte[] data) throws GeneralSecurityException {
        throw new GeneralSecurityException("no key");
    }
}
