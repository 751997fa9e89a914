/*
 * Serializable data holder pairing a Boolean flag with two Long amounts.
 */
package net.elrotia.shop.part.goodsdetails.bean

import java.io.Serializable

data class RuleBean(
        val per: Boolean,
        val priceBreak: Long,
        val discount: Long
) : Serializable
