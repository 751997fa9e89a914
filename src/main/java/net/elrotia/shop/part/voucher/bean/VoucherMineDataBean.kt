package net.elrotia.shop.part.voucher.bean

import java.io.Serializable

/**
 * 我的优惠券列表
 */
data class VoucherMineDataBean(

    var vouchers: MutableList<VoucherMineBean>? = null

) : Serializable
