/*
 * Wraps a status flag, code and message, with optional pre-order data left null when absent.
 */
package net.elrotia.shop.part.main.bean

import java.io.Serializable
import net.elrotia.shop.part.order.bean.net.PlaceOrderPreNetBean

data class OrderNowResponseBean(
    var status: Boolean,
    var code: Int,
    var message: String,
    var orderNowData: PlaceOrderPreNetBean? = null,
) : Serializable
