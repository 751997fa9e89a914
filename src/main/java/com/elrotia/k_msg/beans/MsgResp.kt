/*
 * Carries only an integer code and no payload, as a Serializable value.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class MsgResp(
    val code: Int
) : Serializable
