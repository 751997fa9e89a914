/*
 * Builds the message center list from MsgRoomItemEntity rows of several kinds: section titles,
 * system channels, store chat rooms, separator lines, a not-logged-in prompt and an empty state.
 * BaseMultiItemQuickAdapter picks each row's layout from the item's type code registered in init.
 * convert fills only types 0, 1, 2 and 4; lines and the empty state show their layouts as they
 * are. Row clicks go to the companion functions, which open a web page, a station message list, a
 * chat screen or login through PageJumpUtils and then report the click for analytics.
 */
package com.elrotia.k_msg.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elrotia.base.utils.TimeConstants
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.db.entity.MsgRoomEntity
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.jump.params.MsgStoreBean
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.WebViewInfo
import com.elrotia.k_msg.R
import com.elrotia.k_msg.beans.MsgSystemItem
import com.elrotia.k_msg.beans.adapter.MsgRoomItemEntity
import com.orhanobut.logger.Logger
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MsgRoomMultiQuickAdapter(val mActivity: Activity, data: MutableList<MsgRoomItemEntity>) : BaseMultiItemQuickAdapter<MsgRoomItemEntity, BaseViewHolder>(data) {
    init {
        // 0 title, 2 chat, 1 system, 3 line, 4 not-logged-in hint, 5 empty
        addItemType(0,R.layout.msg_room_list_title)
        addItemType(2,R.layout.msg_room_list_chat)
        addItemType(1,R.layout.msg_room_list_system)
        addItemType(3,R.layout.msg_room_list_line)
        addItemType(4,R.layout.msg_room_list_unlogin_hint)
        addItemType(5,R.layout.msg_room_list_empty)
    }

    /**
     * Media and card messages show a bracketed tag instead of their content, so type 3 shows
     * "[Goods]". Any other type shows the last_msg text, or an empty string when it is null.
     */
    fun getLastMessagePreview(msgRoomItem: MsgRoomEntity): String {
        return when (msgRoomItem.last_msg_type) {
        2 -> "[Image]"
        3 -> "[Goods]"
        4 -> "[Order]"
        5 -> "[Video]"
        6 -> "[AfterSale]"
        7 -> "[Voucher]"
        else -> msgRoomItem.last_msg ?: ""
      }
    }

    override fun convert(holder: BaseViewHolder, item: MsgRoomItemEntity) {
        when (holder.itemViewType) {
            0 -> {
                holder.getView<TextView>(R.id.tv_title).text = item.title
            }
            // System channel rows are bound only when stationMsgItem is present; if it is null,
            // this branch sets nothing.
            1 -> {
                item.stationMsgItem?.let { msgSystemItem->
                    Logger.i("message icon:${msgSystemItem.icon}")
                    // type 0: contact us, type 5: intelligent customer service
                    if (msgSystemItem.type == 0) {
                        holder.getView<ImageView>(R.id.iv_icon).setImageResource(R.mipmap.msg_ic_contact_us)
                    }else if (msgSystemItem.type == 5) {
                        holder.getView<ImageView>(R.id.iv_icon).setImageResource(R.mipmap.msg_ic_intelligent_customer_service)
                    }else {
                        // Channel types other than 0 and 5 load their icon from the item's url.
                        ImageBindingAdapter.loadImageUrl(holder.getView<ImageView>(R.id.iv_icon),msgSystemItem.icon)
                    }
                    holder.getView<TextView>(R.id.tv_type_title).text = msgSystemItem.title
                    // The badge is hidden at zero or below. Counts from 1 to 99 show as the
                    // number, and anything larger is capped, so 150 shows "99+".
                    if (msgSystemItem.unreadCount<=0) {
                        holder.getView<TextView>(R.id.tv_unread_num).visibility = View.GONE
                    }else {
                        holder.getView<TextView>(R.id.tv_unread_num).visibility = View.VISIBLE
                        holder.getView<TextView>(R.id.tv_unread_num).text = "${if (msgSystemItem.unreadCount <=99) msgSystemItem.unreadCount else "99+"}"
                    }
                    // The listener is set on every bind and replaces the one left from the row's
                    // previous item.
                    holder.getView<ConstraintLayout>(R.id.cl_contain).setOnClickListener {
                        onStationItemClick(msgSystemItem,this@MsgRoomMultiQuickAdapter,it)
                    }
                }

            }
            2 -> {
                item.msgRoomEntity?.let { msgRoomItem->
                    var msgTimeStamp:Long = 0
                    ImageBindingAdapter.loadImageUrl(holder.getView<ImageView>(R.id.iv_icon),msgRoomItem.store_icon, R.mipmap.msg_user_default)
                    // A null unread_num hides the red dot, the same as a count of zero.
                    msgRoomItem.unread_num?.let {unReadNum->
                        if (unReadNum>0) {
                            holder.getView<View>(R.id.iv_red_circle).visibility = View.VISIBLE
                        }else {
                            holder.getView<View>(R.id.iv_red_circle).visibility = View.GONE
                        }
                    }?:kotlin.run {
                        holder.getView<View>(R.id.iv_red_circle).visibility = View.GONE
                    }
                    // A null or non-positive stamp clears the time text, so a reused row shows no
                    // old time.
                    msgRoomItem.last_msg_stamp?.let {stamp->
                        if (stamp>0) {
                            msgTimeStamp = stamp
                            holder.getView<TextView>(R.id.tv_msg_time).text =  TimeConstants.getTimeForTimeZone(stamp)
                        }else {
                            holder.getView<TextView>(R.id.tv_msg_time).text =  ""
                        }
                    }?:kotlin.run {
                        holder.getView<TextView>(R.id.tv_msg_time).text =  ""
                    }
                    holder.getView<TextView>(R.id.tv_talk_name).text = msgRoomItem.store_name
                    holder.getView<TextView>(R.id.tv_talk_content).text = getLastMessagePreview(msgRoomItem)

                    holder.getView<ConstraintLayout>(R.id.cl_contain).setOnClickListener {
                        onRoomItemClick(msgRoomItem,msgTimeStamp,it)
                    }

                }
            }
            // Only the login button is wired here; the rest of the hint layout has no bound data.
            4 -> {
                holder.getView<TextView>(R.id.tv_login).setOnClickListener {view->
                    onLoginClick(view)
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun onStationItemClick(msgSystemItem: MsgSystemItem,adapter: MsgRoomMultiQuickAdapter,view: View) {
            // Types 0 and 5 open an in-app web page with no login check. Every other type opens
            // its station message list only when needToLogin is false; otherwise the click opens
            // nothing.
            if (msgSystemItem.type == 0) {
                PageJumpUtils.toWeb(
                    WebViewInfo(
                    HttpConstant.getSaleSmartlyUrl(),
                    adapter.context.getString(R.string.msg_customer_service)))
            } else if (msgSystemItem.type == 5) {
                PageJumpUtils.toWeb(
                    WebViewInfo(
                    HttpConstant.getAICustomerUrl(),
                    adapter.context.getString(R.string.msg_ai_customer_service)))
            }else {
                if (!UserManager.needToLogin()) {
                    PageJumpUtils.toStationMessageList(msgSystemItem.type)
                }
            }
            // The analytics click is reported in every branch, including when no page opens.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }


        @JvmStatic
        fun onRoomItemClick(msgRoomItem: MsgRoomEntity,msgTimeStamp: Long,view: View) {
            // A null store name or store id becomes an empty string before it is passed on, and
            // the Long stamp is narrowed with toInt.
            PageJumpUtils.toTalkMessage(msgRoomItem.id, msgRoomItem.store_name ?:"",msgTimeStamp.toInt(),
                MsgStoreBean(
                    msgRoomItem.store_id?:"", 1, msgRoomItem.store_name, msgRoomItem.store_icon
                ))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        fun onLoginClick(view: View) {
            // The login screen opens before the click is tracked.
            PageJumpUtils.toLogin()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }
}
