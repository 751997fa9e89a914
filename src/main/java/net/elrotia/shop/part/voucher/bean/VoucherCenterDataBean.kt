/*
 * Wraps the claimable voucher list, which stays null when absent.
 */
package net.elrotia.shop.part.voucher.bean

import java.io.Serializable

data class VoucherCenterDataBean(var gens: MutableList<VoucherCenterBean>? = null) : Serializable
