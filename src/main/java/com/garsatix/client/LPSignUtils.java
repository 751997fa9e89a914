/*
 * Builds an MD5 signature for a request object. Gson serializes the object, its non-empty fields
 * become sorted key=value pairs joined with &, and the merchant key is appended with no separator.
 * The digest is returned as 32 lowercase hex characters.
 */
package com.garsatix.client;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class LPSignUtils {


    /**
     * 采用MD5加密
     *
     * @param object: 被签名数据类型
     * @param key:    签名KEY（商户密钥）
     */
    public static String encryptData( Object object, String key ) {
        // Example: for {merchantId:"M1", amount:100, remark:""} with key K, remark is dropped,
        // sortObj gives amount=100&merchantId=M1, and the MD5 of amount=100&merchantId=M1K is
        // returned.
        String code = sortObj(object);
        code = encryption(code, key);
        return code;
    }

    /**
     * 将传入的数据对象排序后 拼成字符串
     *
     * @param tempObj 所有需要被签名加密的数据对象
     */
    private static String sortObj( Object tempObj ) {
        List<String> keyValues = new ArrayList<>();
        Gson gson = new Gson();
        JsonObject jsonObject = gson.toJsonTree(tempObj).getAsJsonObject();
        for (Map.Entry<String, JsonElement> stringJsonElementEntry : jsonObject.entrySet()) {
            // Gson omits null fields and empty strings are skipped here, so absent and empty
            // values sign the same way.
            if (stringJsonElementEntry.getValue() != null && !TextUtils.isEmpty(stringJsonElementEntry.getValue().getAsString())) {
                String keyValue = stringJsonElementEntry.getKey() + "=" + stringJsonElementEntry.getValue().getAsString();
                keyValues.add(keyValue);
            }
        }
        // Sorts whole key=value strings, not keys alone, in Java's character order, so uppercase
        // letters come before lowercase.
        Collections.sort(keyValues);
        StringBuilder result = new StringBuilder();
        result.append(keyValues.get(0));
        for (int i = 1; i < keyValues.size(); i++) {
            result.append("&");
            result.append(keyValues.get(i));
        }
        return result.toString();
    }

    /**
     * 字符串内容追加密钥加密
     *
     * @param content         {@link String} 待加密内容
     * @param partnerKey      {@link String}  商户密钥
     * @return MD5加密值
     */
    private static String encryption( String content, String partnerKey ) {
        String sign = "";
        // Empty content yields an empty signature instead of a digest of the key alone.
        if (TextUtils.isEmpty(content)) {
            return sign;
        }
        StringBuilder escapeContent = new StringBuilder();
        escapeContent.append(content);
        escapeContent.append(partnerKey);
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(escapeContent.toString().getBytes());
            for (byte b : digest) {
                // Masking with 0xff maps negative bytes to 0 through 255, so -1 becomes ff;
                // one-digit results are zero-padded, so 0x0a becomes 0a.
                String hexString = Integer.toHexString(0x00ff & b);
                if (hexString.length() == 1) {
                    hexString = '0' + hexString;
                }
                sign += hexString;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            sign = "";
        }
        return sign;
    }

}
