/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding and returns the ciphertext as one
 * Base64 line. Any failure, such as a bad key length, is printed and turned into a null result
 * rather than thrown.
 */
package net.elrotia.shop.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private static final String UTF_8 = "UTF-8";

    public static String Encrypt(String key, String content) {
        try {
            // A null or empty key or content returns null before any cipher work is done.
            if (key == null || key.length() <= 0 || content == null || content.length() <= 0) {
                return null;
            }
            // The key bytes come from `getBytes()` with the platform default charset, and AES
            // accepts only 16, 24 or 32 bytes. Any other length makes `init` throw, and that
            // exception is caught below so the method returns null.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] data = content.getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            // Padding rounds the output up to whole 16-byte blocks: 5 content bytes give 16 bytes,
            // which encode to 24 Base64 characters.
            data = cipher.doFinal(data);
            return byte2Base64(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String byte2Base64(byte[] bytes) {
        try {
            // `NO_WRAP` keeps the Base64 text on one line with no line breaks.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
