package net.elrotia.shop.part.comment.bean.node

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 *追评
 */
data class CommentDetailsFollowUpNode(
        override val childNode: MutableList<BaseNode>? = null,
        var followUpDate:String? = null,
        var createDate:String? = null, //创建日期
        var content:String? = null  ,//追评内容
) : BaseNode()
