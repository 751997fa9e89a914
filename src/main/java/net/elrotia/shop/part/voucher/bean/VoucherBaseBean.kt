/*
 * Holds the voucher fields shared by the voucher beans, all mutable with defaults, so an instance
 * can be built empty and filled in field by field. Serializable lets it travel in a Bundle or
 * Intent.
 */
package net.elrotia.shop.part.voucher.bean

import java.io.Serializable

open class VoucherBaseBean(
        var genId: Long = 0,
        var ownerType: Int = 0,
        var voucherType: Int = 0,
        var isLimit: Boolean = false,
        var amount: Int = 0,
        var name: String? = null,
        var limitBillAmount: Int = 0,
        var expiredDays: Int = 0,
        var startDate: String? = null,
        var endDate: String? = null,
        var storeId: Long = 0,
        var storeName: String? = null,
        var limitType: Int = 0,
        var usageScope: String? = null,
        var notice: String? = null
) : Serializable
