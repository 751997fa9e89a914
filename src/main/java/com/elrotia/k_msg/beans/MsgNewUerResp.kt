/*
 * Pairs an integer code with a non-null MsgUserInfo payload, serializable as a whole.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class MsgNewUerResp(
    val code: Int,
    val `data`: MsgUserInfo
) : Serializable
