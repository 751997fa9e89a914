/*
 * Adds claim state to the base voucher fields; generated equals compares only these three.
 */
package net.elrotia.shop.part.voucher.bean

import java.io.Serializable

data class VoucherCenterBean(
        var remainNumber: Int = 0,
        var isEarned: Boolean = false,
        var showUseNow: Boolean = false,
) : VoucherBaseBean(), Serializable
