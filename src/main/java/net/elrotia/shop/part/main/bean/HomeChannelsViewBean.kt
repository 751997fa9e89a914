/*
 * Bundles a channel section's visibility flag, headings and ChannelsItemInfo entries.
 */
package net.elrotia.shop.part.main.bean

import java.io.Serializable

data class HomeChannelsViewBean(
    var isShow: Boolean = false,
    var title: String? = null,
    var subTitle: String? = null,
    var itemInfo: List<ChannelsItemInfo>,
) : Serializable
