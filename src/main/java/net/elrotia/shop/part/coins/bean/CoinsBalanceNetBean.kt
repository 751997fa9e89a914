package net.elrotia.shop.part.coins.bean

import java.io.Serializable

/**
 * 获取Coins金币余额
 */
data class CoinsBalanceNetBean(
    val balance: Int,
    val historyTotal: Int,
    val locked: Int,
    val rewardSettingInvite: Int,
    val expiringCoinsTip: String?=null
) :Serializable
