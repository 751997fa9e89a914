/*
 * Mutable serializable holder for a selected channel and its optional email, phone and password.
 */
package com.elrotia.pay.beans

import java.io.Serializable

data class LPSelectChannelInfo(
    var orgChannel: String,
    var payChannelCode: String,
    var sdkType: Int,
    var email: String?,
    var phone: String?,
    var password: String?
) : Serializable {
    /**
     * No-argument form: blank strings, sdkType -1, nullable fields null.
     */
    constructor() : this("", "", -1, null, null, null)
}
