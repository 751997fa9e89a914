/*
 * String helpers for Base64 encoding and an MD5 hex digest, both returning an empty string for
 * empty input.
 */
package com.elrotia.base.utils

import android.text.TextUtils
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object EncryptionUtils {
    /**
     * base64加密
     * @param data 需要被加密的字符串
     */
    fun encryptionByBase64(data: String?): String {
        if (TextUtils.isEmpty(data)) return ""
        // Bytes come from UTF-8, and Base64.DEFAULT adds line breaks, so the result ends with a
        // newline.
        return String(Base64.encode(data!!.toByteArray(), Base64.DEFAULT))
    }


    /**
     * 计算字符串的 MD5 摘要（小写十六进制）
     */
    fun md5(string: String): String {
        if (TextUtils.isEmpty(string)) {
            return ""
        }
        var md5: MessageDigest? = null
        try {
            md5 = MessageDigest.getInstance("MD5")
            val bytes = md5!!.digest(string.toByteArray())
            var result = ""
            for (b in bytes) {
                // Masking with 0xff maps a negative byte into 0..255, and single digits get a
                // leading zero: -1 becomes "ff" and 10 becomes "0a", giving 32 characters in all.
                var hex = Integer.toHexString(b.toInt() and 0xff)
                if (hex.length == 1) {
                    hex = "0$hex"
                }
                result += hex
            }
            return result
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return ""
    }
}
