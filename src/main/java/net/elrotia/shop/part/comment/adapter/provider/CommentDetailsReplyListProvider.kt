/*
 * Renders one reply under a comment and routes its like, reply and delete actions to the
 * ReplyListChildClickListener given at construction. convert fills the row from a
 * CommentDetailsReplyNode. onChildClick updates the node's like state before forwarding, and
 * onLongClick offers a delete menu on the current user's own replies. The node is the shared
 * state: click handlers change it, and notifyItemChanged re-runs convert to redraw from it.
 */
package net.elrotia.shop.part.comment.adapter.provider

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.WidgetsUtils
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth
import com.elrotia.widgets.popupwindow.MenuBean
import com.elrotia.widgets.popupwindow.MenuPopupWindow
import com.elrotia.widgets.popupwindow.PopupWindowItemClickListener
import net.elrotia.shop.R
import net.elrotia.shop.databinding.ItemCommentDetailsReplyListBinding
import net.elrotia.shop.ext.addUnderLine
import net.elrotia.shop.ext.getTransformWord
import net.elrotia.shop.part.comment.ReplyListChildClickListener
import net.elrotia.shop.part.comment.bean.node.CommentDetailsReplyNode

class CommentDetailsReplyListProvider(override val itemViewType: Int, override val layoutId: Int, private val clickListener: ReplyListChildClickListener) : BaseNodeProvider() {
    init {
        // Only these two view ids reach onChildClick.
        addChildClickViewIds(R.id.cb_review_like,R.id.tv_reply)
    }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val b = helper.getBinding<ViewDataBinding>() as ItemCommentDetailsReplyListBinding?
        val entity = item as CommentDetailsReplyNode
        // bindingAdapterPosition is the row's position in the whole adapter, so the divider is
        // hidden only when this row is the adapter's first item.
        b?.viewDivider?.visibility = if (helper.bindingAdapterPosition == 0) View.GONE else View.VISIBLE
        // The author tag appears when commentUserId equals userId.
        b?.tvAuthor?.visibility = if (entity.commentUserId == entity.userId) View.VISIBLE else View.GONE
        addUnderLine(b?.tvReply)
        b?.cbReviewLike?.isChecked = entity.isLike
        b?.tvContent?.text = getTransformWord(entity.commentContent)
        b?.tvDate?.text = TimeUtil.getTimeForTimeZone(entity.commentTime, "dd MMM, yyyy HH:mm", UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi")
        // For example likeCount 3 shows "3 Likes".
        b?.cbReviewLike?.text = "${entity.likeCount} Likes"
        b?.tvNickname?.text = if (TextUtils.isEmpty(entity.userName)) "Anonymous User" else entity.userName
        ImageBindingAdapter.loadCircleImageUrl(b?.ivAvatar, entity.avatarUrl, R.mipmap.ic_user_avatar_default)
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val b = data as CommentDetailsReplyNode
        when (view.id) {
            R.id.cb_review_like -> {
                val cb = view as CheckBox
                if (UserManager.isLogin()) {
                    // By now the CheckBox has already toggled, so isChecked is the new state: a
                    // newly checked box with likeCount 3 becomes 4, an unchecked one becomes 2.
                    b.likeCount = if (cb.isChecked) b.likeCount + 1 else b.likeCount - 1
                    b.isLike = cb.isChecked
                    clickListener.likeClick(position, b.commentContentId!!, cb.isChecked)
                } else {
                    if (WidgetsUtils.getAppCompActivity(cb.context) != null) {
                        PageJumpUtils.toLogin(false)
                    }
                    ToastUtil.toast("Please Login")
                    // Undoes the toggle the click already applied, since a logged-out user cannot
                    // like.
                    cb.isChecked = !cb.isChecked
                }
                // Rebinds the row so the count text and checked state are redrawn from the node.
                getAdapter()?.notifyItemChanged(position)
            }
            R.id.tv_reply -> clickListener.replyClick(position, b.commentContentId!!, b.userId, b.userName ?: "", b.isAnonymous)
        }
    }

    override fun onLongClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int): Boolean {
        val b = data as CommentDetailsReplyNode
        if (view.context is Activity) {
            // userId is compared as a string with UserManager's id, so the menu only appears on
            // replies written by the logged-in user.
            if (b.userId.toString() == UserManager.getUserId()) {
                val menuPopupWindow = MenuPopupWindow()
                val menuBeanList: MutableList<MenuBean> = mutableListOf()
                val menuBean = MenuBean(0, "Delete", 1001, b.commentContentId ?: "")
                menuBeanList.add(menuBean)
                menuPopupWindow.showMenuPopupWindow(view.context as Activity, view, menuBeanList, false, false,
                        (context.getScreenWidth() / 2 - context.dp2px(40)), -context.dp2px(80), object : PopupWindowItemClickListener {
                    override fun itemClick(position: Int, view: View, item: MenuBean) {
                        // position here is the menu item's index from itemClick, not the adapter
                        // position.
                        clickListener.deleteClick(position, b.commentId ?: "", b.commentContentId ?: "")
                    }
                })
            }
        }
        // Returns false in every case, including when the menu is shown.
        return false
    }
}
