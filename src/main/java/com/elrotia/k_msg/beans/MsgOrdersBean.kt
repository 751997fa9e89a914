/*
 * Holds a nullable list of OrderData, so null stays distinct from an empty list.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class MsgOrdersBean(val orders: List<OrderData>?) : Serializable
