/*
 * Mutable Serializable payment channel whose name and logo may be null.
 */
package net.elrotia.shop.part.order.bean.net

import java.io.Serializable

data class PayChannelBean(
    var id: Long,
    var name: String?,
    var isDefault: Boolean,
    var logo: String?
) : Serializable
