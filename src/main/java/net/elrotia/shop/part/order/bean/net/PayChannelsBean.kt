/*
 * Payment channel with a default on every parameter, so it can be built with no arguments;
 * isChecked starts false.
 */
package net.elrotia.shop.part.order.bean.net

import java.io.Serializable

data class PayChannelsBean(
    val id: Long? = null,
    val name: String? = null,
    var isDefault: Boolean = false,
    val logo: String? = null,
    var isChecked: Boolean = false
) : Serializable
