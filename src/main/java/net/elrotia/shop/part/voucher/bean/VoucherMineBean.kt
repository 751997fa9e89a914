/*
 * Serializable item for the user's voucher list, adding status, dates, reasons, a check flag and a
 * remainingSecond countdown field.
 */
package net.elrotia.shop.part.voucher.bean

import java.io.Serializable

data class VoucherMineBean(
    var voucherId: Long,

    var status: Int = 0,

    var genStartDate: String?,

    var genEndDate: String?,

    var reasons: MutableList<String>?,

    var isCheck: Boolean,

    var limiter: VoucherLimiterBean? = null,
    var remainingSecond: Long = 0
) : VoucherBaseBean(), Serializable
