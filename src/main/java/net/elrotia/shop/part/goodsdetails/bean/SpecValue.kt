/*
 * One spec option: an Int pvid paired with a string value.
 */
package net.elrotia.shop.part.goodsdetails.bean

import java.io.Serializable

data class SpecValue(
        val pvid: Int,
        val value: String
) : Serializable
