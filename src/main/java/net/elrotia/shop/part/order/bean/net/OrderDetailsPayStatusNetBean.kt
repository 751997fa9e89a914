/*
 * Holds a mutable pay status code and optional sale orders; both arguments are required.
 */
package net.elrotia.shop.part.order.bean.net

import java.io.Serializable

data class OrderDetailsPayStatusNetBean(var payStatus: Int, var saleOrderList: List<PayStatusBeanCode>?) : Serializable
