/*
 * Renders one sub-reply row in a tree-structured comment list and handles its taps. convert finds
 * the parent reply node through the adapter and uses the parent's visible children and its
 * collapseNode backlog to decide whether this row shows the expand button. onChildClick moves
 * backlog entries into the visible children, flips the like state on the node before reporting it
 * to the listener, and forwards reply taps. onLongClick offers a delete menu to the reply's own
 * author.
 */
package net.elrotia.shop.part.comment.adapter.provider

import android.app.Activity
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.manager.UserManager
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth
import com.elrotia.widgets.popupwindow.MenuBean
import com.elrotia.widgets.popupwindow.MenuPopupWindow
import com.elrotia.widgets.popupwindow.PopupWindowItemClickListener
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ItemCommentDetailsSubReplyListBinding
import net.elrotia.shop.ext.addUnderLine
import net.elrotia.shop.ext.getTransformWord
import net.elrotia.shop.part.comment.ReplyListChildClickListener
import net.elrotia.shop.part.comment.bean.node.CommentDetailsReplyNode
import net.elrotia.shop.part.comment.bean.node.CommentDetailsSubReplyNode

class CommentDetailsSubReplyListProvider(
    override val itemViewType: Int,
    override val layoutId: Int,
    private val clickListener: ReplyListChildClickListener
) :
    BaseNodeProvider() {

    init {
        // Only these ids are routed to onChildClick.
        addChildClickViewIds(
            R.id.btn_expand,
            R.id.cb_review_like,
            R.id.tv_reply,
        )
    }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Attaches data binding to the row so that convert's getBinding can find it.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val binding = helper.getBinding<ItemCommentDetailsSubReplyListBinding>()
        val node = item as CommentDetailsSubReplyNode
        // The parent reply owns both the visible sub replies and the collapseNode backlog, so
        // convert and onChildClick both look it up.
        val parentNode = getAdapter()?.getItem(getAdapter()?.findParentNode(item) ?: -1) as CommentDetailsReplyNode?
        if (parentNode != null) {
            // The expand button is shown only on the last visible sub reply while collapsed replies remain
            helper.setGone(
                R.id.btn_expand,
                parentNode.childNode == null || parentNode.childNode?.size!! != parentNode.childNode?.indexOf(node)?.plus(1)
                    ?: -1 || parentNode.collapseNode.isNullOrEmpty()
            )

            // The label counts the whole backlog, though one tap moves at most three; for example,
            // 5 collapsed replies read "Expand 5 Reply".
            binding?.btnExpand?.text = "Expand ${parentNode.collapseNode?.size ?: 0} Reply"
        }

        addUnderLine(binding?.tvReply)
        binding?.cbReviewLike?.isChecked = node.isLike
        bindCommentContent(node, binding)
        // The author tag is shown only when the reply's userId equals its commentUserId.
        binding?.tvAuthor?.visibility = if (node.commentUserId != node.userId) View.GONE else View.VISIBLE
        // Uses the user's country time zone, with a fixed zone when no country info is available.
        binding?.tvDate?.text = TimeUtil.getTimeForTimeZone(
            node.commentTime,
            "dd MMM, yyyy HH:mm",
            UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi"
        )
        binding?.cbReviewLike?.text = "${node.likeCount} Likes"
        binding?.tvNickname?.text = if (TextUtils.isEmpty(node.userName)) "Anonymous User" else node.userName
        ImageBindingAdapter.loadCircleImageUrl(binding?.ivAvatar, node.avatarUrl, R.mipmap.ic_user_avatar_default)
    }

    fun bindCommentContent(node: CommentDetailsSubReplyNode, binding: ItemCommentDetailsSubReplyListBinding?) {
        val commentContent = getTransformWord(node.commentContent)
        var atUserName = node.atUserName
        if (atUserName.isNullOrEmpty()) atUserName = "Anonymous User"
        val sb = "@$atUserName $commentContent"
        // The span ends at atUserName.length + 1, so it covers "@" plus the name but not the
        // space; for "Ann" it greys characters 0 to 3, "@Ann".
        val str = SpannableString(sb)
        // Grey out the "@user" prefix
        str.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.data_gray_999)),
            0,
            atUserName.length + 1,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.tvContent?.text = str
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val node = data as CommentDetailsSubReplyNode
        val parentNode =
            getAdapter()?.getItem(getAdapter()?.findParentNode(data) ?: -1) as CommentDetailsReplyNode?

        when (view.id) {
            R.id.btn_expand -> {
                if (parentNode != null && !parentNode.collapseNode.isNullOrEmpty()) {
                    // Move up to three collapsed replies into the visible list
                    val num = if (parentNode.collapseNode!!.size < 3) parentNode.collapseNode!!.size else 3
                    for (i in 0 until num) {
                        // removeAt(0) takes the backlog from its front, so replies keep their
                        // order; with 5 collapsed, 3 are appended to the parent and 2 remain.
                        getAdapter()?.nodeAddData(parentNode, parentNode.collapseNode!!.removeAt(0))
                    }
                    // Rebinds this row so its expand button is re-evaluated now that it is no
                    // longer the last visible child.
                    getAdapter()?.notifyItemChanged(position)
                }
            }

            R.id.tv_reply -> {
                // Passes the parent's commentContentId, or an empty string when there is no
                // parent.
                clickListener.replyClick(
                    position,
                    parentNode?.commentContentId ?: "",
                    node.userId,
                    node.userName ?: "",
                    node.isAnonymous
                )
            }

            R.id.cb_review_like -> {
                val cb: CheckBox = view as CheckBox
                if (UserManager.isLogin()) {
                    // The tap has already toggled the checkbox, so the count and isLike follow its
                    // new state before the listener is told.
                    node.likeCount = if (cb.isChecked) node.likeCount + 1 else node.likeCount - 1
                    node.isLike = cb.isChecked
                    clickListener.likeClick(position, node.commentContentId!!, cb.isChecked)
                } else {
                    ToastUtil.toast("Please Login")
                    // When not logged in, the toggle is undone and the node is left unchanged.
                    cb.isChecked = !cb.isChecked
                }
                // Rebinds so the "Likes" text and the check state match the node.
                getAdapter()?.notifyItemChanged(position)
            }
        }
    }


    override fun onLongClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int): Boolean {
        val node = data as CommentDetailsSubReplyNode
        // The menu appears only when the reply's userId, as a string, equals the logged-in user's
        // id.
        if (view.context is Activity && node.userId.toString() == UserManager.getUserId()) {
            MenuPopupWindow().showMenuPopupWindow(
                view.context as Activity, view,
                mutableListOf(
                    MenuBean(0, "Delete", 1001, node.commentContentId ?: "")
                ),
                false, false,
                context.getScreenWidth().div(2) - context.dp2px(40), -context.dp2px(80), object : PopupWindowItemClickListener {
                    override fun itemClick(position: Int, v: View, item: MenuBean) {
                        // The deleteClick position is the menu item's position, and item.value
                        // carries the reply's commentContentId.
                        clickListener.deleteClick(position, node.commentId ?: "", item.value)
                    }
                }
            )
        }
        return super.onLongClick(helper, view, data, position)
    }

}
