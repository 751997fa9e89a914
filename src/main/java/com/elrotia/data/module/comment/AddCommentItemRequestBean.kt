package com.elrotia.data.module.comment

import java.io.Serializable

/**
 * One reviewed order item. sale_order_detail_id defaults to 0, so every item should set it.
 */
data class AddCommentItemRequestBean
(
     var content: String? = null,//	Comments
     var is_anonymous: Boolean? = null,//	Is it anonymous
     var product_score: Float? = null,//	Product score
     var service_score: Float? = null,//	Service score
     var logistics_score: Float? = null,//	Logistics score
     var sale_order_detail_id: Long = 0,//	Order item ID
     var images: List<String>? = null,//               图片
     var videos: List<AddCommentMediaRequestBean>? = null,
) : Serializable
