/*
 * Immutable record of an integer timestamp, a user id and a user type.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class MsgStatus(val timestamp: Int, val user_id: String, val user_type: Int) : Serializable
