/*
 * Carries one integer payment status; as a data class it compares by value.
 */
package net.elrotia.shop.bean

data class CodPaymentStatusBean(
    val payStatus: Int
)
