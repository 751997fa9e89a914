/*
 * Brand list with total; both fields default, so a no-argument constructor exists.
 */
package net.elrotia.shop.part.main.bean

import java.io.Serializable

data class BrandsNetBean(
        val total: Int = 0,
        val brands: List<BrandsItem>? = null
) : Serializable
