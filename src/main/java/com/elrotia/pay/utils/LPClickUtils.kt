/*
 * Reports a click as too fast within 1000 ms of the last accepted one; rejected clicks leave the
 * timestamp unchanged.
 */
package com.elrotia.pay.utils

object LPClickUtils {
    var lastClickTime = 0L
    fun isFastClick(): Boolean {
        val time = System.currentTimeMillis()
        val timeD = time - lastClickTime
        return if (timeD < 1000) {
            true
        } else {
            lastClickTime = time
            false
        }
    }
}
