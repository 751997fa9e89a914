/*
 * Serializable data holder for one channel request option; only optionValue may be null, and every
 * other field is required.
 */
package com.elrotia.pay.beans

import java.io.Serializable

data class LPRespChannelRequestField(
    var optionType: String,
    var optionPrefix: String,
    var optionValue: String?,
    var optionRequire: Boolean,
    var optionPlaceholder: String,
    var optionValueErrorMsg: String,
    var optionValueExpression: String
) : Serializable
