package net.elrotia.shop.part.comment.bean

import java.io.Serializable
import net.elrotia.shop.part.order.bean.net.OrderListItem

/**
 * 提交评论的请求体
 */
data class ApplyCommentBean(
    var storeId:Long=0,
    var storeName:String?=null,
    var saleOrderId:Long=0,
    var shipOrderDetailId:Long=0,
    var items:MutableList<OrderListItem>?=null
):Serializable
