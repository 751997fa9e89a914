/*
 * Computes MD5 digests as lowercase hex strings: one method hashes a string's UTF-8 bytes, the
 * other a file's contents read in 4096-byte chunks. Both format each digest byte as "%02X" and
 * then lowercase the result. Failures are printed, and give "" for a string and null for a file.
 */
package net.elrotia.shop.utils;

import java.io.File;
import java.io.FileInputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;

public class MD5Utils {
    /**
     * 对字符串进行MD5加密
     */
    public static String encode(String orignalStr) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(orignalStr.getBytes("UTF-8"));
            byte[] bytes = digest.digest();
            StringBuilder sBuffer = new StringBuilder();
            for (byte b : bytes) {
                // "%02X" pads each byte to two digits, so the 16 digest bytes always give 32
                // characters; a byte 0x0A becomes "0A", then "0a".
                sBuffer.append(String.format("%02X", b));
            }
            return sBuffer.toString().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after a caught exception; this overload returns "", not null.
        return "";
    }

    /**
     * 对文件内容进行MD5加密
     */
    public static String encode(File file) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            FileInputStream fileInputStream = new FileInputStream(file);
            DigestInputStream digestInputStream = new DigestInputStream(
                    fileInputStream, md);
            byte[] buf = new byte[4096];
            // Reading through the stream feeds the digest
            while (digestInputStream.read(buf) > -1) {
            }
            // This is the same md that every read above has already fed, so digest() here finishes
            // the hash of the whole file.
            MessageDigest messageDigest = digestInputStream.getMessageDigest();
            digestInputStream.close();
            byte[] bytes = messageDigest.digest();
            StringBuilder sBuffer = new StringBuilder();
            for (byte b : bytes) {
                sBuffer.append(String.format("%02X", b));
            }
            return sBuffer.toString().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the string overload, failure here returns null.
        return null;
    }
}
