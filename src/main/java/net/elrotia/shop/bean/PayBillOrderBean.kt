/*
 * Serializable holder for one nullable gateway URL string, null by default.
 */
package net.elrotia.shop.bean

import java.io.Serializable

data class PayBillOrderBean(
    var gatewayUrl: String? = null
) : Serializable
