package com.elrotia.pay.beans

import android.content.Context
import java.io.Serializable

/**
 * @description 支付配置数据类
 */
data class LPConfigBean(
    val context: Context,
    val isRelease: Boolean ,
    val countryCode: String ,
    val currency: String,
    val merchantId: String?
) :  Serializable
