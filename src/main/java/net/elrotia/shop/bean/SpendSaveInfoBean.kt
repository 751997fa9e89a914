/*
 * Wraps a nullable, mutable list of discount text lines for serialization.
 */
package net.elrotia.shop.bean

import java.io.Serializable

data class SpendSaveInfoBean(var discountInfo: MutableList<String>? = null
) : Serializable
