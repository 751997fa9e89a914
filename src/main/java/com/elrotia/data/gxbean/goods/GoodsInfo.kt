/*
 * Holds one goods or cart item as a mutable, serializable bean carrying prices, cart state,
 * promotion choices and tracking values. The IExposureData overrides derive exposure keys and a
 * price from these fields, falling back to a sibling field when the preferred one is zero. The
 * traffic-source bean is rebuilt from the three internal traffic fields on every read. The
 * companion turns a list of items into recommendation view beans and gives each one a traffic
 * source.
 */
package com.elrotia.data.gxbean.goods

import com.elrotia.data.module.recommend.RecommendViewBean
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.base.IExposureData
import java.io.Serializable

class GoodsInfo(
    var type: Int = 0,//区分是否 虚拟货品

    var id: Long = 0,

    var cartId: Long = 0,// 购物车id

    var listingId: Long = 0,

    var sku: Long = 0, //购物车专用 各端不一

    var skuId: Long = 0, //sku_id 埋点使用、单notifyObject

    var defaultSkuId: Long = 0,// 默认skuId、单notifyObject

    var count: Int = 0, //购物车数量

    var cod: Boolean = false,

    var voucher: Boolean = false, //代金券

    var coin: Boolean = false, //币值

    var online: Boolean = false, //online支付

    var title: String? = null,

    var spec: String? = null,

    var countrySymbol: String? = null,

    var image: String? = null,

    var prepayment: PrepaymentBean? = null, //预付信息

    var shipOrderDetailId: Long = 0L,//订单物流商品id

    var isAllowedComment: Boolean = false,

    val giftActivities: List<GiftActivityBean>? = null,

    var dealPrice: Int = 0,

    var subDealPrice: Int = 0,

    var salePrice: Int = 0,//折扣价

    var listPrice: Int = 0,//定价

    var minPrice: Int = 0,//最低售价

    var maxPrice: Int = 0,//最高售价

    var minListPrice: Int = 0,//最低定价

    var maxListPrice: Int = 0,//最高定价

    var activityId: Long = 0,

    var activityType: Int = 0,

    var activity: GoodsActivityBean? = null,

    var skuStatus: Int = 0,

    var needBuyers: Int = 0,//团购所需人数

    var groupBuyersGoals: Int = 0,//团购多少人购买才知道成功

    var amount: Int = 0,//购物车加购数量

    var timeCreated: String? = null,

    var isChecked: Boolean = false,

    var isShowCheckBoxOrDelete: Boolean = false,

    var isShowDeleteOrEditor: Boolean = false,

    var promotionId: Long = 0L,//多形式活动id

    var promotionInfo: PromotionInfoBean? = null,//多形式活动信息,被选中的

    var isPromotionHighlight: Boolean = false,//活动是否被选中 true被选中

    var isGoodsImageGone: Boolean = false,

    var promotionList: List<PromotionInfoBean>? = null,

    var authorCode: String? = null,
    var referCode: String? = null, //埋点使用
    var referSource: String? = null,
    var referSourceId: Long = 0,

    var reviews: Int = 0, //埋点使用
    var reviewStar: Float = 0f, //埋点使用
    var reqId: String? = null,//推荐埋点 参数
    var algId: String? = null,//推荐埋点 参数
    var modelName: String? = null, //推荐前端计算 埋点使用

    // 短期内的最后一个流量来源模块
    var internalLatestTrafficSourceModule: String? = null,
    // 短期内的最后一个流量来源值
    var internalLatestTrafficSourceType: String? = null,
    // 短期内的最后一次站内的流量来源值
    var insideLatestTrafficSourceValue: String? = null,

    var isAd: Boolean = false //是否广告位商品

) : IExposureData(), Serializable {

    override val exposureId: String
        get() {
            // Joins three parts with underscores, and the ad prefix is empty for non-ads. For
            // example, id 0, listingId 5, skuId 0 and defaultSkuId 9 give "_5_9", or "isAd_5_9"
            // for an ad.
            return (if (isAd) "isAd" else "") + "_" + (if (id <= 0) listingId else id) + "_" + (if (skuId <= 0) defaultSkuId else skuId)
        }

    override val exposureListingId: Long
        get() {
            // Falls back to id only when listingId is exactly zero, so a negative listingId is
            // returned unchanged.
            return if (listingId == 0L) id else listingId
        }

    override val exposureDefaultSkuId: Long
        get() {
            // Uses skuId only when defaultSkuId is exactly zero.
            return if (defaultSkuId == 0L) skuId else defaultSkuId
        }

    override val exposurePrice: Long
        get() {
            // Prefers salePrice and uses minPrice only when salePrice is zero, widened to Long.
            // For example, salePrice 0 and minPrice 1990 give 1990.
            return if (salePrice == 0) minPrice.toLong() else salePrice.toLong()
        }

    override val isExposureAds: Boolean
        get() {
            return isAd
        }

    // 仅由流量来源字段推导，外部赋值被忽略
    override var trafficSourceTrackBean: TrafficSourceTrackBean?
        get() = if (!internalLatestTrafficSourceModule.isNullOrEmpty()) {
            // A fresh bean is built on each read, so later changes to the three fields show up on
            // the next read. The non-null assertion is covered by the null-or-empty check, while
            // type and value may still be null.
            TrafficSourceTrackBean(
                internalLatestTrafficSourceModule!!,
                internalLatestTrafficSourceType,
                insideLatestTrafficSourceValue
            )
        } else null
        set(value) {
        }

    companion object {

        /**
         * Maps each item in order, passing skuId rather than defaultSkuId, and minPrice and
         * minListPrice as the prices. An empty input gives an empty list.
         */
        fun translateRecommend(goodsInfoList: List<GoodsInfo>, sourceTrackBean: TrafficSourceTrackBean): List<RecommendViewBean> {
            val recommendList = mutableListOf<RecommendViewBean>()
            for (bean in goodsInfoList) {
                recommendList.add(
                    RecommendViewBean(
                        bean.image,
                        bean.listingId,
                        bean.skuId,
                        bean.title,
                        bean.minPrice,
                        bean.minListPrice,
                        bean.reviews,
                        bean.reviewStar,
                        bean.modelName
                    ).apply {
                        // Items with a model name get a copy of the source whose inside value is
                        // that name, so the caller's bean stays unchanged. Items without one share
                        // the passed-in instance.
                        trafficSourceTrackBean = if (bean.modelName.isNullOrEmpty()) sourceTrackBean else sourceTrackBean.copy(insideLatestTrafficSourceValue = bean.modelName)
                    }
                )
            }
            return recommendList
        }
    }

}
