/*
 * Holds two nullable VoucherMineBean lists, vouchers and invalidVouchers, serializable, null by
 * default.
 */
package net.elrotia.shop.bean

import java.io.Serializable
import java.util.ArrayList
import net.elrotia.shop.part.voucher.bean.VoucherMineBean

data class OrderMyVoucherBean(
    var vouchers: ArrayList<VoucherMineBean>? = null,
    var invalidVouchers: ArrayList<VoucherMineBean>? = null
) : Serializable
