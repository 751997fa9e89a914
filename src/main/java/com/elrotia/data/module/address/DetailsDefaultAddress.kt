/*
 * Serializable address with an id, free text and an area list, shown as joined display text.
 */
package com.elrotia.data.module.address

import java.io.Serializable

data class DetailsDefaultAddress(
    val id: Long = 0,
    val address: String? = null,
    var areaNameList: List<AreaBean>? = null
): Serializable {
    /**
     * Rebuilt on every read; a null or empty list gives an empty string, and names A, B, C give
     * "A, B, C".
     */
    val areaNameListText: String
        get() {
            val id = StringBuilder("")
            if (areaNameList != null) {
                if (areaNameList != null && !areaNameList!!.isEmpty()) {
                    for (i in areaNameList!!.indices) {
                        // The separator goes before every name except the first, so none trails.
                        if (i != 0) {
                            id.append(", ")
                        }
                        id.append(areaNameList!![i].name)
                    }
                }
            }
            return id.toString()
        }
}
