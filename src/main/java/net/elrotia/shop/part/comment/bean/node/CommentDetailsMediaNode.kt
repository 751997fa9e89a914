package net.elrotia.shop.part.comment.bean.node

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * * 媒体 图片/视频
 */
data class CommentDetailsMediaNode(
        override val childNode: MutableList<BaseNode>? = null,
        var imageUrl:String? = null,  // 图片
        var coverUrl:String? = null,  // 封面
        var videoUrl:String? = null, //视频
        var mediaType:Int = 0,//媒体类型
) : BaseNode()
