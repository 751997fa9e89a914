/*
 * Serializable holder of a nullable string list, which must be passed explicitly.
 */
package net.elrotia.shop.part.search.bean

import java.io.Serializable

data class SearchSuggestBean(
    val suggestions: List<String>?
) : Serializable
