/*
 * Serializable record of one cart promotion: its id, type, time strings, status, region, discount
 * figures and check flags.
 */
package net.elrotia.shop.part.main.bean

import java.io.Serializable

/**
 * Only the nullable text fields have defaults; participator is nullable but must still be passed,
 * and it is the only val.
 */
data class CartPromotionInfoBean(var promotionId: Long,
								 var title: String? = null,
								 var type: Int,
								 var startTime: String? = null,
								 var text: String? = null,
								 var endTime: String? = null,
								 var status: Int,
								 var regionId: Int,
								 var discount: Int,//Promotion type=1，2时的折扣[%] 促销活动折扣(减少价格)
								 var priceBreak: Int,//Promotion type=1，3时的满减[Kshs]
								 var shortage: Int,//促销商品最近一笔购买的剩余限购数量(shortage)。
								 var isCheck: Boolean,
								 var isFilled: Boolean,
								 val participator: List<Long>?): Serializable
