/*
 * Holds one optional code string, null by default, as a Serializable data class.
 */
package net.elrotia.shop.part.order.bean.net

import java.io.Serializable

data class PayStatusBeanCode(var code:String? = null) : Serializable {
}
