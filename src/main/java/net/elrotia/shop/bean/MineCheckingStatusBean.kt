/*
 * Holds one flag, today, which is false when not set.
 */
package net.elrotia.shop.bean

import java.io.Serializable

data class MineCheckingStatusBean(var today: Boolean = false): Serializable
