/*
 * Serializable pair of integer type and amount, both zero by default.
 */
package net.elrotia.shop.bean

import java.io.Serializable

data class PayAmountBean(
    var type: Int = 0,
    var amount: Int = 0
) : Serializable
