/*
 * Serializable record of one keyword: its text, display colours, link type and value, remark.
 */
package net.elrotia.shop.part.search.bean

import java.io.Serializable

data class HotKeyword(
    val backgroundColor: String? = null,
    val fontColor: String? = null,
    val keyword: String? = null,
    val linkType: Int = 0,
    val linkValue: String? = null,
    val remark: String? = null,
) : Serializable
