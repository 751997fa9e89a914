/*
 * Holds a store together with an optional list of vouchers as one serializable value; leaving out
 * the vouchers makes them null.
 */
package net.elrotia.shop.part.goodsdetails.bean

import java.io.Serializable

import net.elrotia.shop.part.voucher.bean.VoucherCenterBean

data class StoreDetailsNetBean(val store: Store?, val voucherGens: MutableList<VoucherCenterBean>? = null) : Serializable
