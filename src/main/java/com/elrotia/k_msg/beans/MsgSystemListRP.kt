/*
 * Serializable wrapper that holds a mutable list of system message items.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class MsgSystemListRP(
        val messages: MutableList<MsgSystemItem>
) : Serializable
