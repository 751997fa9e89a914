package com.elrotia.pay.beans

import java.io.Serializable

/**
 * @description 获取渠道列表 请求bean
 */
data class LPRQChannel(
    val orderAmount: Int ,
    val page: Int
) : Serializable
