/*
 * Serializable hot brand entry whose link is a numeric type code plus a string value.
 */
package net.elrotia.shop.part.main.bean

import java.io.Serializable

data class HomeHotBrandDataNetBean(
        var id: Long = 0,
        var name: String? = null,
        var logo: String? = null,
        var linkType: Int = 0,
        var linkValue: String? = null
) : Serializable
