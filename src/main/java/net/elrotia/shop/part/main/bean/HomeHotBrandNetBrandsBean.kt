/*
 * Serializable wrapper around a nullable list of hot brand entries.
 */
package net.elrotia.shop.part.main.bean

import java.io.Serializable

data class HomeHotBrandNetBrandsBean(
        var data: List<HomeHotBrandDataNetBean>? = null
) : Serializable
