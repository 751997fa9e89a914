/*
 * Immutable Serializable store record with id, integer status, optional name and icon.
 */
package com.elrotia.data.jump.params

import java.io.Serializable

data class MsgStoreBean(val storeId: String, val status: Int, val name: String?, val storeIcon: String?) : Serializable
