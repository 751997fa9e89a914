/*
 * Serializable header data for a skin: a background image string and a list of color strings.
 */
package com.elrotia.data.module

import java.io.Serializable
import java.util.ArrayList

data class SkinHeaderBean(
    var bgImage: String? = null,
    var bgColors: ArrayList<String>? = null
) : Serializable
