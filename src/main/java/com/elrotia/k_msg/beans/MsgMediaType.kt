/*
 * Holds an integer media type together with its url string.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class MsgMediaType(val type: Int, val url: String) : Serializable
