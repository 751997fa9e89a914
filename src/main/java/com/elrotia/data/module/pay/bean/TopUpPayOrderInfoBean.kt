/*
 * Holds one top-up payment order as a mutable, Java-serializable data class; every field is a
 * nullable String except amount, an Int.
 */
package com.elrotia.data.module.pay.bean

import java.io.Serializable

/**
 * Every parameter has a default, so an empty instance can be built and filled field by field.
 */
data class TopUpPayOrderInfoBean(
    var paymentRequestUrl: String? = null ,
    var version:String? = null ,
    var merchantId:String? = null ,
    var signType:String? = null ,
    var sign:String? = null ,
    var mobile:String? = null ,

    var notifyUrl:String? = null ,     //异步通知地址
    var returnUrl:String? = null ,     //同步通知地址
    var paymentMethod:String? = null ,

    var merchantOrderNo:String? = null ,
    var amount:Int = 0,        //默认金额为0
    var sourceType:String? = null ,
    var currency: String? = null ,

    var channels: String? = null ,

    var buyerId:String? = null,
    var expirationTime:String? = null,
    var remark: String? = null,
    var postData: String? = null

    ):Serializable
