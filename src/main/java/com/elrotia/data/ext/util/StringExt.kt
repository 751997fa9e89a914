/*
 * String helpers for validation, colour normalisation and JSON output. The validators return false
 * for null, and optimizeColorFormat turns loose hex colour text into a #-prefixed 6- or 8-digit
 * form, falling back to defaultColor whenever it cannot. toJson serialises any value, including
 * null, with a new Gson instance.
 */
package com.elrotia.data.ext.util

import com.google.gson.Gson
import java.util.regex.Pattern

/**
 * Description: <字符串扩展方法><br>
 */
fun String?.isEmail(): Boolean {
    if (this == null) return false
    val regex = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
    return Pattern.matches(regex, this);
}

/**
 * 是否是整数
 */
fun String?.isInt(): Boolean {
    return this?.toIntOrNull() != null
}

/**
 * 是否是数字
 */
fun String?.isNumber(): Boolean {
    if (this == null) return false
    // Unlike isInt, this accepts digit runs beyond Int range, such as "99999999999", and rejects
    // "+5" and decimals.
    return this.matches(Regex("-?\\d+"))
}

//优化颜色格式
// 传入十六进制无#,返回带#
// 配置优化规则。外部传入字符串非十六进制(数字、大小写字母、#号，其它字符都算非法），或者空串，长度不为3、6或8，返回默认的颜色

fun String.optimizeColorFormat(defaultColor: String = "#FFFFFF"): String {
    if (this.isEmpty()) {
        return defaultColor
    }
    var newStr = this.trim().uppercase().replace(Regex("#+"), "#")
    // A # away from the front is moved there, so "ab#c" becomes "#ABC".
    if (newStr.contains("#") && newStr.first() != '#') {
        newStr = "#${newStr.replace("#", "")}"
    }
    val noSharpColorStr = newStr.replace("#", "")
    if (!noSharpColorStr.matches(Regex("^[0-9A-F]*$"))) {
        return defaultColor
    }
    val colorLength = noSharpColorStr.length
    if (colorLength == 3) {
        // Shorthand doubles each digit, so "f0a" becomes "#FF00AA".
        newStr = "#" + noSharpColorStr.first() + noSharpColorStr.first() + noSharpColorStr[1] + noSharpColorStr[1] + noSharpColorStr[2] + noSharpColorStr[2]
    } else if (colorLength == 6 || colorLength == 8) {
        newStr = "#$noSharpColorStr"
    } else {
        return defaultColor
    }
    return newStr
}

fun Any?.toJson(): String {
    return Gson().toJson(this)
}
