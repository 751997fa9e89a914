/*
 * Serializable wrapper that holds a nullable list of flash sale data entries.
 */
package net.elrotia.shop.part.main.bean

import java.io.Serializable

data class HomeFlashSaleNetBean(
        var data: List<HomeFlashSaleDataNetBean>? = null
) : Serializable
