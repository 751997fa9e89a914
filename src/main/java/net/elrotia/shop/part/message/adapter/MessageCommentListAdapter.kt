/*
 * Binds station message data to the rows of a comment-message list through a single convert
 * override, filling sender name, a time formatted for the user's time zone, an unread dot, a round
 * avatar, a goods cover image and the content text. Rows whose content is empty are cleared to
 * blank text and default images, so a reused view holder shows nothing left over from an earlier
 * item. The divider is hidden only on the last row.
 */
package net.elrotia.shop.part.message.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.manager.UserManager
import com.elrotia.k_msg.beans.StationMessageData
import net.elrotia.shop.R

class MessageCommentListAdapter(data: MutableList<StationMessageData>) :
    BaseQuickAdapter<StationMessageData, BaseViewHolder>(R.layout.item_comments_message, data) {
    override fun convert(helper: BaseViewHolder, item: StationMessageData) {
        // Items with empty content get their fields reset to empty values and default images.
        if (!TextUtils.isEmpty(item.content)) {
            // Any exception while binding is printed and swallowed, so fields after the failing
            // call are not updated for this item.
            try {
                // A missing extraData or nickname shows as an empty name, not the text "null".
                helper.setText(R.id.tv_user_name, item.extraData?.senderNickName ?: "")
                helper.setText(
                    R.id.tv_time,
                    TimeUtil.getMessageTime(
                        item.createTime,
                        UserManager.getTimeZone()
                    )
                )
                // The dot is shown only for unread items.
                helper.setVisible(R.id.view_dot, !item.hasRead) //是否已读
                ImageBindingAdapter.loadCircleImageUrl(
                    helper.getView(R.id.iv_avatar),
                    item.senderAvatar,
                    R.mipmap.ic_user_avatar_default
                )
                ImageBindingAdapter.loadImageUrl(
                    helper.getView(R.id.iv_cover_img),
                    item.extraData?.goodsImageUrl,
                    R.mipmap.ic_placeholder_default
                )

                helper.setText(R.id.tv_content, item.content)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            helper.setText(R.id.tv_user_name, "")
            helper.setText(R.id.tv_time, "")
            helper.setVisible(R.id.view_dot, false)
            ImageBindingAdapter.loadCircleImageUrl(
                helper.getView(R.id.iv_avatar),
                "",
                R.mipmap.ic_user_avatar_default
            )
            ImageBindingAdapter.loadImageUrl(
                helper.getView(R.id.iv_cover_img),
                "",
                R.mipmap.ic_placeholder_default
            )
            helper.setText(R.id.tv_content, "")
        }
        // The divider is hidden only on the last row: with 5 items, positions 0 to 3 show it and
        // position 4 does not.
        helper.setVisible(R.id.view_divider, (helper.bindingAdapterPosition) != data.size - 1)

    }
}
