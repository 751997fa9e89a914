/*
 * Pairs the hot brand list with its display settings, and either may be null.
 */
package net.elrotia.shop.part.main.bean

import java.io.Serializable

data class HomeHotBrandNetBean(
        var brands: HomeHotBrandNetBrandsBean? = null,
        var brandsSettings: HomeHotBrandSettingNetBean? = null
) : Serializable
