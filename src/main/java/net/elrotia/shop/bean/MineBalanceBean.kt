/*
 * Holds a single integer balance, which is zero when not set.
 */
package net.elrotia.shop.bean

import java.io.Serializable

data class MineBalanceBean(var balance: Int = 0): Serializable
