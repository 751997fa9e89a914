package net.elrotia.shop.part.comment.bean.node

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 *商品详情
 */
data class CommentDetailsGoodsNode(
        override val childNode: MutableList<BaseNode>? = null,
        var listingId:Long,
        var skuId:Long,
        var goodsImageUrl:String? = null,
        var goodsName:String? = null,
        var goodsSpec:String? = null,
        var goodsPrice:String? = null,
        var commentContentId:String? = null, //评论ID
        var isLiked:Boolean = false  // 点赞
) : BaseNode()
