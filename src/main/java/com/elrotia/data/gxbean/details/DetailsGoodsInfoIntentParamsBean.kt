package com.elrotia.data.gxbean.details

import java.io.Serializable

/**
 * 商品信息数据
 */
data class DetailsGoodsInfoIntentParamsBean(
    var goodsTitle: String? = null,//商品名字
    var price: Int = 0,//商品价格
    var marketPrice: Int = 0,//商品原价
    var image: String? = null,//商品主图
    var goodsImageList: List<DetailsSkuImageBannerViewBean>? = null,//图片列表
    var isAd: Boolean = false,//是否广告
    var activityType: Int = 0,//活动类型
    var activityId: Long = 0//活动id
) : Serializable
