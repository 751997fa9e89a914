/*
 * Serializable user record with id, name, optional icon and integer type.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class MsgUserInfo(
    val user_id: String,
    val user_name: String,
    val user_icon: String?,
    val user_type: Int
) : Serializable
