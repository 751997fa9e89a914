/*
 * Store id, name and icon, each nullable, so every reader must null-check them.
 */
package com.elrotia.k_msg.beans

import java.io.Serializable

data class MsgStoreInfo(
    val store_id: String?,
    val store_name: String?,
    val store_icon: String?
) : Serializable
