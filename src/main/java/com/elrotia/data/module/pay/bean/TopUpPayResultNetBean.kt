/*
 * Holds a top-up payment result as an immutable data class that Java serialization can write out.
 */
package com.elrotia.data.module.pay.bean

import java.io.Serializable

/**
 * Only amount and paymentResult are non-null; every other field may be null.
 */
data class TopUpPayResultNetBean(
    val accountNo: String?,
    val amount: Int,
    val channelType: String?,
    val channelUrl: String?,
    val httpMethod: String?,
    val garsatixOrderNo: String?,
    val merchantOrderNo: String?,
    val p1: String?,
    val p2: String?,
    val p3: String?,
    val paySn: String?,
    val paymentResult: String,
    val requestParams: String?,
    val requestParamsStr: String?,
    val subErrCode: String?,
    val subErrParam: String?
) : Serializable
