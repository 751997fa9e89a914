/*
 * Carries two voucher lists, one of VoucherCenterBean and one of VoucherMineBean, as a
 * Serializable value.
 */
package net.elrotia.shop.bean

import java.io.Serializable

import net.elrotia.shop.part.voucher.bean.VoucherCenterBean
import net.elrotia.shop.part.voucher.bean.VoucherMineBean

data class GoodsVoucherBean(var gens: List<VoucherCenterBean>? = null, var earnedVouchers: List<VoucherMineBean>? = null) : Serializable
