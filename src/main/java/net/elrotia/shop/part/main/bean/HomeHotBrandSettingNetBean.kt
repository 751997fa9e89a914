/*
 * Read-only display flags for hot brands, where appShow defaults to false and moreShow must be
 * given.
 */
package net.elrotia.shop.part.main.bean

import java.io.Serializable

data class HomeHotBrandSettingNetBean (
        val appShow: Boolean = false,
        val moreShow: Boolean
) : Serializable
