/*
 * Check-in result: an integer bonus paired with its CheckInReward.
 */
package net.elrotia.shop.part.coins.bean

import java.io.Serializable

data class CheckInResponseBean(val bonus: Int, val reward: CheckInReward): Serializable
