package net.elrotia.shop.part.order.bean.net

import java.io.Serializable

/**
 * desc   :
 * 积分使用相关信息
 */
class RedeemBean(
    var enable: Boolean,
    var useCoin: Int,
    var deductAmount: Int,
    var minUseCoin: Int,
    var maxUseCoin: Int,
    var availableBalance: Int,
    var isSelectCoin: Boolean
) : Serializable
