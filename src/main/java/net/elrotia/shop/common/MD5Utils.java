/*
 * Two helpers return the MD5 digest of the input with a suffix appended, written as lowercase hex.
 * One uses the class constant as the suffix; the other uses KiliUtils.getMPesaKey(). Null or empty
 * input returns "" without hashing.
 */
package net.elrotia.shop.common;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    private final static String key = "YOUR_MD5_SALT";
    public static String encryption(String string) {
        if(TextUtils.isEmpty(string))return "";
        String pwdString = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The suffix is appended before hashing, so equal inputs give equal digests only when
            // the same suffix is used.
            byte digest[] = md.digest((string+key).getBytes());
            for (int offset = 0, len = digest.length; offset < len; offset++) {
                String hexValue = Integer.toHexString(0xFF & digest[offset]);
                // One-digit bytes are zero-padded, for example 0x0a becomes "0a", so the 16 digest
                // bytes always give 32 characters.
                if(hexValue.length()==1)hexValue = "0"+hexValue;
                pwdString += hexValue;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If MD5 is unavailable, the exception is printed and "" is returned.
        return pwdString;
    }
    public static String encryptionGarsaTix(String string) {
        if(TextUtils.isEmpty(string))return "";
        String pwdString = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // This uses the same digest and hex loop as encryption(), with only the appended
            // suffix different.
            byte digest[] = md.digest((string+ KiliUtils.getMPesaKey()).getBytes());
            for (int offset = 0, len = digest.length; offset < len; offset++) {
                String hexValue = Integer.toHexString(0xFF & digest[offset]);
                if(hexValue.length()==1)hexValue = "0"+hexValue;
                pwdString += hexValue;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return pwdString;
    }
}
