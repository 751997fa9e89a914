package com.elrotia.pay.beans

import java.io.Serializable

/**
 * @description 渠道列表视图数据
 */
data class LPChannelListViewData(
    var channelList: List<LPRespChannelItem>,
    var amount: Double,
    var currency: String
    ) : Serializable
