/*
 * Hashes a string's bytes with MD5 and returns the digest as 32 lowercase hex characters; empty
 * input, or a runtime without MD5, yields an empty string.
 */
package com.elrotia.base.utils

import android.text.TextUtils
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5Utils {
    //MD5 加密，32位
    fun md5(string: String): String {
        if (TextUtils.isEmpty(string)) {
            return ""
        }
        var md5: String? = null
        try {
            //Create MD5 Hash
            val digest = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray encodes the text as UTF-8.
            digest.update(string.toByteArray())
            val messageDigest = digest.digest()
            //Create Hex String
            var hexString: String = ""
            messageDigest.forEach {
                // Masking with 0xFF turns a signed byte such as -1 into 255, giving "ff" rather
                // than "ffffffff"; the loop then pads a value like 0x0a to "0a".
                var h = Integer.toHexString(0xFF and it.toInt())
                while (h.length < 2) {
                    h = "0$h"
                }
                hexString += h
            }

            if (hexString != null) {
                md5 = hexString
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return md5 ?: ""
    }
}
