/*
 * Holds an order, its string amounts and an optional MsgGoodsBean list; only orderDate can be
 * reassigned.
 */
package com.elrotia.data.jump.params

import java.io.Serializable
import java.util.ArrayList

data class MsgOrderBean(val orderId: String, val orderSerial: String, var orderDate: Long, val orderUnit: String, val orderAmount: String, val payAmount: String?, val goods: ArrayList<MsgGoodsBean>? = null): Serializable
