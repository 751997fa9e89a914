/*
 * Pulls the two bounds out of strings like "[10,500]" (min 10, max 500); checkData should pass
 * first so the getters find a comma.
 */
package com.elrotia.pay.logic.utils

// Parses range strings shaped like "[min,max]"
object LPDataParseUtils {

    fun getMaxFromString(arraysStr: String): Long {

        return arraysStr.run {
            substring(indexOf(',') + 1, length - 1).toLong()
        }
    }

    fun getMinFromString(arraysStr: String): Long {
        return arraysStr.run {
            substring(1, indexOf(',') ).toLong()
        }
    }

    fun checkData(arraysStr: String?): Boolean {
        return arraysStr?.run {
            // For "[1,2]" the comma is at index 2 of length 5, so it passes; "[,2]" and "[1,]"
            // fail.
            return indexOf(',') > 1 && indexOf(',') < length - 2
        } ?: false
    }
}
