/*
 * Serializable holder of one check-in entry: status, today flag, type, coins.
 */
package net.elrotia.shop.part.coins.bean

import java.io.Serializable

class CoinsCheckInViewBean(var isCheckIn: Boolean, var isToday: Boolean, var checkInType: Int, var coinsCount: Int) : Serializable
{

}
