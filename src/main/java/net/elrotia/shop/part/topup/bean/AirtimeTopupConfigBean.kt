/*
 * Holds airtime top-up settings as Serializable holders: two top-level Int bounds, an optional
 * list of DiscountsBean ranges and an optional mutable list of QuotasBean options.
 */
package net.elrotia.shop.part.topup.bean

import java.io.Serializable

class AirtimeTopupConfigBean : Serializable {
    var max = 0
    var min = 0
    var discounts: List<DiscountsBean>? = null
    var quotas: MutableList<QuotasBean>? = null

    /**
     * Nested rather than inner, so it can be created without an outer instance.
     */
    class DiscountsBean : Serializable{
        var discount = 0.0
        var max = 0
        var min = 0
    }

    /**
     * Amounts here are nullable strings, while voucherDiscount is a Double.
     */
    class QuotasBean : Serializable{
        var quota: String? = null
        var actualAmount: String? = null
        var discount: String? = null
        var iconCornerShow = 0
        var icon: String? = null
        var iconCornerPosition: String? = null
        var discountCornerShow = 0
        var discountCornerPosition: String? = null
        var discountCornerColor: String? = null
        var hasSoldOut = false
        var isChecked = false
        var optionId: String? = null
        var voucherDiscount = 0.0
    }
}
