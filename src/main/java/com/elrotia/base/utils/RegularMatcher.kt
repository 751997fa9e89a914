/*
 * Checks that a string is 6 to 20 characters, made only of letters, digits, underscore, hyphen,
 * hash and at sign.
 */
package com.elrotia.base.utils

import java.util.regex.Pattern

object RegularMatcher {
    /**
     * 6-20 位 字母+数字+_-#@
     */
    fun isCharNumberSpaceDot(text: String): Boolean {
        val regex = "^[A-Za-z0-9_\\-#@]{6,20}$"
        val pattern = Pattern.compile(regex)
        return  pattern.matcher(text).matches()
    }

}
