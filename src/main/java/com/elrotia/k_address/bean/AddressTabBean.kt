/*
 * Holds one address tab's names, selected and visible flags, and its own and parent ids, and is
 * Serializable for Java serialization.
 */
package com.elrotia.k_address.bean

import java.io.Serializable

data class AddressTabBean(var defaultName: String, var name: String, var isSelect: Boolean, var parentId: Long, var id: Long, var visible: Boolean) : Serializable
