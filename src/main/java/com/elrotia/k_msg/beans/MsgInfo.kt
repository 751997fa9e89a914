/*
 * Holds one message as five strings plus two integers, user_type and is_read.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class MsgInfo(val msg_id: String, val user_id: String, val msg_type: String, val msg_content: String,
                   val msg_time: String, val user_type: Int, val is_read: Int) : Serializable
