/*
 * Serializable order line item that carries only an optional image string.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class OrderItem(
    val image: String?
) : Serializable
