/*
 * Renders the comment details screen as one flat list of different node types using the node
 * adapter. getItemType maps each node class to a type constant, and that constant selects the
 * provider registered for it in init, with that provider's layout. The goods, reply and sub-reply
 * providers share the same ReplyListChildClickListener, and only the goods provider also gets the
 * traffic-source tracking bean. Adding a new row kind takes a constant, a provider registration
 * and a branch in getItemType.
 */
package net.elrotia.shop.part.comment.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.elrotia.data.track.TrafficSourceTrackBean

import net.elrotia.shop.R
import net.elrotia.shop.part.comment.ReplyListChildClickListener
import net.elrotia.shop.part.comment.adapter.provider.CommentDetailsFollowUpProvider
import net.elrotia.shop.part.comment.adapter.provider.CommentDetailsGoodsProvider
import net.elrotia.shop.part.comment.adapter.provider.CommentDetailsHeaderProvider
import net.elrotia.shop.part.comment.adapter.provider.CommentDetailsMediaProvider
import net.elrotia.shop.part.comment.adapter.provider.CommentDetailsReplyListProvider
import net.elrotia.shop.part.comment.adapter.provider.CommentDetailsReplyTitleProvider
import net.elrotia.shop.part.comment.adapter.provider.CommentDetailsSubReplyListProvider
import net.elrotia.shop.part.comment.bean.node.CommentDetailsFollowUpNode
import net.elrotia.shop.part.comment.bean.node.CommentDetailsGoodsNode
import net.elrotia.shop.part.comment.bean.node.CommentDetailsHeaderNode
import net.elrotia.shop.part.comment.bean.node.CommentDetailsMediaNode
import net.elrotia.shop.part.comment.bean.node.CommentDetailsReplyNode
import net.elrotia.shop.part.comment.bean.node.CommentDetailsReplyTitleNode
import net.elrotia.shop.part.comment.bean.node.CommentDetailsSubReplyNode

class CommentDetailsRvAdapter(clickListener: ReplyListChildClickListener, val trafficSourceTrackBean: TrafficSourceTrackBean?) : BaseNodeAdapter() {
    /**
     * ItemType
     */
    companion object {
        /**
         * Values must be unique, because each one serves both as the key for a registered provider
         * and as the result of getItemType.
         */
        internal const val NODE_HEADER = 1
        internal const val NODE_MEDIA = 2
        internal const val NODE_GOODS = 3
        internal const val NODE_REPLY_TITLE = 4
        internal const val NODE_REPLY_LIST = 5
        internal const val NODE_SUB_REPLY_LIST = 6
        internal const val NODE_FOLLOW_UP = 7
    }

    init {
        this.addNodeProvider(CommentDetailsHeaderProvider(NODE_HEADER, R.layout.item_comment_details_header))
        this.addNodeProvider(CommentDetailsMediaProvider(NODE_MEDIA, R.layout.item_comment_details_media))
        this.addNodeProvider(
            CommentDetailsGoodsProvider(NODE_GOODS, R.layout.item_comment_details_goods, trafficSourceTrackBean, clickListener).apply {
                // Registering ck_like as a child click view sends taps on the like control to the
                // goods provider's child-click handling.
                this.addChildClickViewIds(R.id.ck_like)
            }
        )
        this.addNodeProvider(CommentDetailsReplyTitleProvider(NODE_REPLY_TITLE, R.layout.item_comment_details_reply_title))
        this.addNodeProvider(CommentDetailsReplyListProvider(NODE_REPLY_LIST, R.layout.item_comment_details_reply_list, clickListener))
        this.addNodeProvider(CommentDetailsSubReplyListProvider(NODE_SUB_REPLY_LIST, R.layout.item_comment_details_sub_reply_list, clickListener))
        this.addNodeProvider(CommentDetailsFollowUpProvider(NODE_FOLLOW_UP, R.layout.item_comment_details_follow_up))
    }

    /**
     * A node matching none of the classes gets -1, and no provider is registered under -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when {
            data[position] is CommentDetailsHeaderNode -> NODE_HEADER
            data[position] is CommentDetailsMediaNode -> NODE_MEDIA
            data[position] is CommentDetailsGoodsNode -> NODE_GOODS
            data[position] is CommentDetailsReplyTitleNode -> NODE_REPLY_TITLE
            data[position] is CommentDetailsReplyNode -> NODE_REPLY_LIST
            data[position] is CommentDetailsSubReplyNode -> NODE_SUB_REPLY_LIST
            data[position] is CommentDetailsFollowUpNode -> NODE_FOLLOW_UP
            else -> -1
        }
    }
}
