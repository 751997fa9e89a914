/*
 * Serializable wrapper around a nullable, defaulting-to-null list of HotKeyword records.
 */
package net.elrotia.shop.part.search.bean

import java.io.Serializable

data class SearchHotKeyBean(
    val hotKeywords: List<HotKeyword>? = null,
) : Serializable
