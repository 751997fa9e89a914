package net.elrotia.shop.part.comment.bean.node

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 评论详情头部
 */
data class CommentDetailsHeaderNode(
        override val childNode: MutableList<BaseNode>? = null,
        var avatarUrl:String? = null,// 用户头像
        var userName:String? = null,//用户名称
        var date:String? = null,//评论日期
        var rating:Float? = null
        ,
        var content:String? = null  // 评论内容
        ,
        var isAnonymous:Boolean = false  //anonymous 匿名
) : BaseNode()
