/*
 * Mutable serializable entry for one payment method, with integer-coded nature, availability and
 * reason type.
 */
package com.elrotia.data.module.pay.bean

import java.io.Serializable

data class PayMethodItemBean(
    var id: Int,
    var paymentNature: Int, var name: String?,
    var nameSuffix: String?, var available: Int,
    var isDefault: Boolean,
    var reasonType: Int,
    var reason: String?, var logo: Int
) : Serializable
