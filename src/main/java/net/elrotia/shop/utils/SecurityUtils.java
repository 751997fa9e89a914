/*
 * Signs a parameter map. The keys are sorted, then the secret and each key followed by its value
 * are concatenated. That string is hashed with HMAC-MD5 keyed by the same secret, and the digest
 * is rendered as uppercase hexadecimal. signTopRequest drives the flow by calling encryptHMAC and
 * then byte2hex, and no state is kept between calls.
 */
package net.elrotia.shop.utils;

import com.elrotia.data.http.interceptor.log.LogInterceptor;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtils {
    public SecurityUtils() {
    }

    public static String byte2hex(byte[] bytes) {
        StringBuilder sign = new StringBuilder();

        for(int i = 0; i < bytes.length; ++i) {
            // Masking with 255 turns a signed byte such as -1 into 255 ("ff"). A small value such
            // as 10 gives the one-character "a", so a zero is prefixed and every byte takes
            // exactly two characters.
            String hex = Integer.toHexString(bytes[i] & 255);
            if (hex.length() == 1) {
                sign.append("0");
            }

            sign.append(hex.toUpperCase());
        }

        return sign.toString();
    }

    public static byte[] encryptHMAC(String data, String secret) throws IOException {
        try {

            Key secretKey = new SecretKeySpec(secret.getBytes(LogInterceptor.Companion.getUTF8()), "HmacMD5");
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());
            mac.init(secretKey);
            byte[] text = mac.doFinal(data.getBytes(LogInterceptor.Companion.getUTF8()));
            return text;
        } catch (GeneralSecurityException e) {
            // Unknown-algorithm and invalid-key failures surface as IOException carrying only the
            // text of the original exception.
            throw new IOException(e.toString());
        }
    }

    public static String signTopRequest(Map<String, String> params, String secret, String
            method) throws IOException {
        String[] keys = params.keySet().toArray(new String[0]);
        // Sorting makes the signature independent of map iteration order, e.g. {b=2, a=1} with
        // secret s always signs "sa1b2". A null value is appended as the text "null".
        Arrays.sort(keys);
        StringBuilder query = new StringBuilder();
        query.append(secret);
        String[] sortedKeys = keys;
        int count = keys.length;

        for (int index = 0; index < count; ++index) {
            String key = sortedKeys[index];
            String value = params.get(key);
            query.append(key).append(value);
        }

        byte[] bytes = encryptHMAC(query.toString(), secret);
        return byte2hex(bytes);
    }
}
