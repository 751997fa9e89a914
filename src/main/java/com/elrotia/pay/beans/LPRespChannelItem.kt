package com.elrotia.pay.beans

import java.io.Serializable

/**
 * @description 渠道返回数据
 */
data class LPRespChannelItem(
    var channelName: String = "",
    var orgCode: String = "",
    // 渠道code
    var channelCode: String = "",
    // 渠道图标地址
    var channelIcon: String = "",
    // 渠道所需要填写的要修改信息
    var channelRequestFieldList: List<LPRespChannelRequestField>? = null,
    // 渠道填写信息的提示
    var channelFieldTips: String? = null,
    // 是否是积分充值
    var isIntegralChannel: Boolean = false,
    // 展示位置
    var showPos: Int = 0,
    // 是否被选中
    var isChecked: Boolean = false,
    // 范围
    var range: String? = null,
    // 渠道类型
    var channelType: String = ""
) : Serializable
