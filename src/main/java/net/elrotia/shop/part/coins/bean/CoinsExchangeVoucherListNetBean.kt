package net.elrotia.shop.part.coins.bean

import java.io.Serializable
import net.elrotia.shop.part.voucher.bean.VoucherCenterBean

/**
 * <p>
 * 金币兑换券列表项bean
 */

data class CoinsExchangeVoucherListNetBean(
    val id: Long,
    val index: Int,
    val points: String?,
    var icon: String?,
    val voucherGen: VoucherCenterBean?

) : Serializable
