/*
 * Encrypts text with AES and returns the ciphertext as single-line Base64, or null on empty input
 * or any failure.
 */
package com.garsatix.client.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private static final String UTF_8 = "UTF-8";

    /**
     * The key's bytes must number 16, 24 or 32, or init throws; the plaintext is encoded as UTF-8
     * first. Every exception is printed and turned into a null return.
     */
    public static String Encrypt(String sKey, String sSrc) {
        try {
            if (null != sKey && sKey.length() > 0 && null != sSrc && sSrc.length() > 0) {
                SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes(), "AES");
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                byte[] raw = sSrc.getBytes(UTF_8);
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
                byte[] encrypted = cipher.doFinal(raw);
                return byte2Base64(encrypted);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String byte2Base64(byte[] input) {
        try {
            return Base64.encodeToString(input, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
