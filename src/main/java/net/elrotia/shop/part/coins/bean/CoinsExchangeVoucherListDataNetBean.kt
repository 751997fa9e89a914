package net.elrotia.shop.part.coins.bean

import java.io.Serializable

/**
 * <p>
 * 金币兑换券列表bean
 */

data class CoinsExchangeVoucherListDataNetBean(
    val redeemVouchers: List<CoinsExchangeVoucherListNetBean> ?
) : Serializable
