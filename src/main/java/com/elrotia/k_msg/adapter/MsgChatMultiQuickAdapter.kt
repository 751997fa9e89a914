/*
 * Renders a chat conversation in which each message's itemType selects a layout. Even types are
 * the customer's own messages and odd types are the other side's. convert sets the avatar by side,
 * sends the row to a bind helper for its kind, sets the timestamp, and then shows either read
 * status for own messages or a store link on the other side's avatar. The content field holds
 * plain text, a media URL, or JSON that Gson parses into goods, order or voucher beans. Click
 * handlers in the companion open the matching page and report the click to the tracking helper.
 */
package com.elrotia.k_msg.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.elrotia.base.utils.TimeConstants
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.jump.params.MsgGoodsBean
import com.elrotia.data.jump.params.MsgOrderBean
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.k_msg.R
import com.elrotia.k_msg.beans.MsgMediaType
import com.elrotia.k_msg.beans.MsgVoucherBean
import com.elrotia.k_msg.beans.adapter.MsgInfoItemEntity
import com.elrotia.k_msg.ui.MediaPreviewActivity
import com.elrotia.k_msg.widgets.MsgVoucherView
import com.elrotia.widgets.bubble.chat.ChatView
import com.elrotia.widgets.imageview.RoundBorderImageView
import com.orhanobut.logger.Logger
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MsgChatMultiQuickAdapter(data: MutableList<MsgInfoItemEntity>, val trafficSourceTrackBean: TrafficSourceTrackBean?) :
    BaseMultiItemQuickAdapter<MsgInfoItemEntity, BaseViewHolder>(data) {

    /**
     * Video types reuse the image layouts. The unsupported types get layouts but have no bind
     * helper in convert, so only their avatar, time, and status or avatar click are set.
     */
    init {
        addItemType(TYPE_TEXT_ME, R.layout.msg_chat_item_text_me)
        addItemType(TYPE_TEXT_OTHER, R.layout.msg_chat_item_text_other)
        addItemType(TYPE_GOODS_ME, R.layout.msg_chat_item_goods_me)
        addItemType(TYPE_GOODS_OTHER, R.layout.msg_chat_item_goods_other)
        addItemType(TYPE_ORDER_ME, R.layout.msg_chat_item_order_me)
        addItemType(TYPE_ORDER_OTHER, R.layout.msg_chat_item_order_other)
        addItemType(TYPE_IMAGE_ME, R.layout.msg_chat_item_image_me)
        addItemType(TYPE_IMAGE_OTHER, R.layout.msg_chat_item_image_other)
        addItemType(TYPE_VIDEO_ME, R.layout.msg_chat_item_image_me)
        addItemType(TYPE_VIDEO_OTHER, R.layout.msg_chat_item_image_other)
        addItemType(TYPE_VOUCHER_ME, R.layout.msg_chat_item_voucher_me)
        addItemType(TYPE_VOUCHER_OTHER, R.layout.msg_chat_item_voucher_other)
        addItemType(TYPE_UNSUPPORT_ME, R.layout.msg_chat_item_unsupport_me)
        addItemType(TYPE_UNSUPPORT_OTHER, R.layout.msg_chat_item_unsupport_other)
    }

    fun decodeUnicode(input: String): String {
        val regex = Regex("\\\\u([0-9a-fA-F]{4})")
        return regex.replace(input) {
            it.groupValues[1].toInt(16).toChar().toString()
        }
    }

    /**
     * Content must be goods JSON. Null content makes the !! throw, and malformed JSON makes Gson
     * throw. Both are caught and printed, and then no view of this row is set.
     */
    private fun bindGoods(holder: BaseViewHolder, item: MsgInfoItemEntity) {
        try {
            val bean = Gson().fromJson(item.content!!, MsgGoodsBean::class.java)
            bean?.let {
                ImageBindingAdapter.loadImageUrl(holder.getView(R.id.iv_goods_image), decodeUnicode(bean.goodsPic ?: ""))
                holder.getView<TextView>(R.id.tv_goods_title).text = bean.goodsName
                // The price text joins the unit and the price with a space, so unit USD and price
                // 12.5 show as "USD 12.5".
                holder.getView<TextView>(R.id.tv_goods_price).text = "${bean.goodsUnit} ${bean.goodsPrice}"
                holder.getView<ConstraintLayout>(R.id.cl_goods).setOnClickListener { view ->
                    onGoodsClick(bean, item, bean, view)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Image and video rows share this binder. Images hide the play icon and use the image error
     * placeholder. Videos show the play icon and use the video error placeholder. Both load
     * content through the same image loader.
     */
    private fun bindImage(holder: BaseViewHolder, item: MsgInfoItemEntity) {
        val ivImage = holder.getView<RoundBorderImageView>(R.id.iv_chat_image)
        if (item.itemType == TYPE_IMAGE_ME || item.itemType == TYPE_IMAGE_OTHER) {
            holder.setGone(R.id.iv_video_player, true)
            ImageBindingAdapter.loadImageUrlWithDefault(
                ivImage, item.content,
                R.mipmap.ic_placeholder_default, R.mipmap.ic_image_error_place_holder
            )
        } else {
            holder.setGone(R.id.iv_video_player, false)
            ImageBindingAdapter.loadImageUrlWithDefault(
                ivImage, item.content,
                R.mipmap.ic_placeholder_default, R.mipmap.ic_video_error_place_holder
            )
        }
        // A tap opens the preview over every image and video in the conversation, starting at this
        // item.
        holder.getView<ImageView>(R.id.iv_chat_image).setOnClickListener {
            onImageClick(
                this, item, it
            )
        }
    }

    private fun bindText(holder: BaseViewHolder, item: MsgInfoItemEntity) {
        holder.getView<TextView>(R.id.tv_message).text = item.content
    }

    /**
     * Parses order JSON in the same way as goods, with the same catch on null or malformed
     * content. Only the first goods entry supplies the picture; a missing or empty goods list
     * loads an empty URL.
     */
    private fun bindOrder(holder: BaseViewHolder, item: MsgInfoItemEntity) {
        try {
            val bean = Gson().fromJson(item.content!!, MsgOrderBean::class.java)
            bean?.let { orderInfo ->
                holder.getView<TextView>(R.id.tv_order_no).text = "Order No. ${orderInfo.orderSerial}"
                Logger.i("订单消息：" + item.content)
                ImageBindingAdapter.loadImageUrl(holder.getView(R.id.iv_goods_image),
                    decodeUnicode(orderInfo.goods?.getOrNull(0)?.goodsPic ?: ""))
                // The order date is formatted in the time zone of the user's country. It falls
                // back to a fixed zone when no country info is available.
                holder.getView<TextView>(R.id.tv_order_time).text = "Order Date: ${
                    TimeUtil.getTimeForTimeZone(
                        orderInfo.orderDate,
                        "dd MMM, yyyy HH:mm",
                        UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi",
                    )
                }"
                holder.getView<TextView>(R.id.tv_order_amount).text =
                    "${orderInfo.orderUnit} ${orderInfo.orderAmount}"
                // A null pay amount is shown as 0, for example "USD 0".
                holder.getView<TextView>(R.id.tv_pay_amount).text =
                    "${orderInfo.orderUnit} ${orderInfo.payAmount ?: 0}"
                // The count text is set inside the condition, before it yields VISIBLE. A list of
                // 3 goods shows "3 Items", and an empty list still shows "0 Items"; only a null
                // list hides the label.
                holder.getView<TextView>(R.id.tv_goods_count).visibility = if (orderInfo.goods != null) {
                    holder.getView<TextView>(R.id.tv_goods_count).text = "${orderInfo.goods?.size} Items"
                    View.VISIBLE
                } else {
                    View.GONE
                }
                holder.getView<ChatView>(R.id.cl_order).setOnClickListener {
                    onOrderClick(orderInfo, it)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindVoucher(holder: BaseViewHolder, item: MsgInfoItemEntity) {
        // Malformed JSON, or a null bean from null content, is caught here, and the voucher view
        // is then not set for this row.
        try {
            val bean = Gson().fromJson(item.content, MsgVoucherBean::class.java)
            bean?.let {
                holder.getView<MsgVoucherView>(R.id.voucher_view).setVoucherView(bean)
                holder.getView<MsgVoucherView>(R.id.voucher_view).setOnClickListener { view ->
                    onVoucherClick(bean, view)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The time text is always set. Its visibility depends on the message just before this one in
     * the adapter data. For a position below 0, for example an item not found in the data, the
     * visibility is left unchanged.
     */
    private fun bindMessageTime(holder: BaseViewHolder, pos: Int, item: MsgInfoItemEntity) {
        holder.getView<TextView>(R.id.tv_msg_time).text =
            TimeConstants.getTimeForTimeZone(item.msgTime.toLong())

        if (pos < 0) {
            return
        }
        if (pos == 0) {
            holder.getView<TextView>(R.id.tv_msg_time).visibility = View.VISIBLE
        } else {
            // The position must be this item's index in data, because the previous message is read
            // from the index just before it.
            val preMsgTime = data[pos - 1].msgTime
            val currentMsgTime = item.msgTime
            // With 1 * 60 * 1000 = 60,000 ms as the threshold, when the helper reports the gap as
            // smaller, the time is hidden. For example, messages sent 40 s apart share the earlier
            // timestamp.
            if (TimeConstants.isLessTimeDifference(preMsgTime, currentMsgTime, 1 * 60 * 1000)) {
                holder.getView<TextView>(R.id.tv_msg_time).visibility = View.GONE
            } else {
                holder.getView<TextView>(R.id.tv_msg_time).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The check for an odd type picks the shop placeholder for the other side's messages, and an
     * even type picks the user placeholder.
     */
    override fun convert(holder: BaseViewHolder, item: MsgInfoItemEntity) {
        //是否是客户自己的消息类型
        if (item.itemType % 2 == 1) {
            // 商家
            ImageBindingAdapter.loadCircleImageUrl(
                holder.getView(R.id.iv_avator),
                item.avator,
                R.drawable.data_svg_black_shop
            )
        } else {
            // 买家
            ImageBindingAdapter.loadCircleImageUrl(
                holder.getView(R.id.iv_avator),
                item.avator,
                R.mipmap.msg_user_default
            )
        }
        // The unsupported types are not listed here, so they get no content binding.
        when (item.itemType) {
            TYPE_TEXT_ME, TYPE_TEXT_OTHER -> { //  文字消息
                bindText(holder, item)
            }

            TYPE_IMAGE_ME, TYPE_IMAGE_OTHER, TYPE_VIDEO_ME, TYPE_VIDEO_OTHER -> { // 图片
                bindImage(holder, item)
            }

            TYPE_GOODS_ME, TYPE_GOODS_OTHER -> {   // 商品
                bindGoods(holder, item)
            }

            TYPE_ORDER_ME, TYPE_ORDER_OTHER -> {   // 订单
                bindOrder(holder, item)
            }
            TYPE_VOUCHER_ME, TYPE_VOUCHER_OTHER -> {   // 优惠券
                bindVoucher(holder, item)
            }
        }
        // 消息时间显示
        bindMessageTime(holder, getItemPosition(item), item)
        // Own messages show "unread" in one color when isRead is 0, and "read" in gray for any
        // other value. Only the other side's messages make the avatar open that store.
        when (item.itemType) {
            TYPE_TEXT_ME, TYPE_IMAGE_ME, TYPE_GOODS_ME, TYPE_VIDEO_ME, TYPE_ORDER_ME, TYPE_VOUCHER_ME, TYPE_UNSUPPORT_ME -> {
                holder.getView<TextView>(R.id.tv_message_status).text =
                    if (item.isRead == 0) "unread" else "read"
                val color = if (item.isRead == 0) R.color.data_color_d97128 else R.color.data_gray_999
                holder.getView<TextView>(R.id.tv_message_status).setTextColor(context.resources.getColor(color))
            }

            else -> {
                holder.getView<ImageView>(R.id.iv_avator).setOnClickListener {
                    openStoreOnClick(item, it)
                }
            }
        }
    }

    /**
     * Each own-message type is even and its other-side partner is that value plus one; convert
     * relies on this parity. No type uses 12 or 13.
     */
    companion object {
        private const val TYPE_TEXT_ME = 2
        private const val TYPE_TEXT_OTHER = 3
        private const val TYPE_IMAGE_ME = 4
        private const val TYPE_IMAGE_OTHER = 5
        private const val TYPE_GOODS_ME = 6
        private const val TYPE_GOODS_OTHER = 7
        private const val TYPE_ORDER_ME = 8
        private const val TYPE_ORDER_OTHER = 9
        private const val TYPE_VIDEO_ME = 10
        private const val TYPE_VIDEO_OTHER = 11
        private const val TYPE_VOUCHER_ME = 14
        private const val TYPE_VOUCHER_OTHER = 15
        private const val TYPE_UNSUPPORT_ME = 100
        private const val TYPE_UNSUPPORT_OTHER = 101

        // 跳转店铺
        private fun openStoreOnClick(item: MsgInfoItemEntity, it: View) {
            // The item id is used as the store id. A null id skips navigation, but the click is
            // still tracked.
            item.id?.let {
                PageJumpUtils.toStore(it.toLong())
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 跳转商品详情
        private fun onGoodsClick(bean: MsgGoodsBean, item: MsgInfoItemEntity, it: MsgGoodsBean, view: View) {
            // Goods sent by the other side are tagged sellerSend with no source value. Own goods
            // pass on the source type and value stored in the goods bean itself.
            PageJumpUtils.toGoodsDetails(
                bean.goodsId,
                0L,
                TrafficSourceTrackBean(
                    internalLatestTrafficSourceModule = "liveChat",
                    internalLatestTrafficSourceType = if (item.itemType == TYPE_GOODS_OTHER) {
                        "sellerSend"
                    } else {
                        it.internalLatestTrafficSourceType
                    },
                    insideLatestTrafficSourceValue = if (item.itemType == TYPE_GOODS_OTHER) {
                        null
                    } else {
                        it.insideLatestTrafficSourceValue
                    },
                )
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 跳转大图界面
        private fun onImageClick(adapter: MsgChatMultiQuickAdapter, item: MsgInfoItemEntity, view: View) {
            // Collects every image and video in conversation order and finds the tapped one by
            // equality. For example, data of [text, image A, text, video B] with B tapped gives [A
            // type 1, B type 2] and selectedIndex 1. If no entry matches, the index stays 0.
            var selectedIndex = 0
            // 获取到对话数据筛出图片和视频
            val imageList = adapter.data.filter {
                it.itemType == TYPE_IMAGE_ME || it.itemType == TYPE_IMAGE_OTHER || it.itemType == TYPE_VIDEO_ME || it.itemType == TYPE_VIDEO_OTHER
            }.mapIndexed { index, infoBean ->  // 处理筛出来的数据
                // 这里是用已点击的信息去赋值index
                if (infoBean == item) {
                    selectedIndex = index
                }
                // Type 1 marks an image and type 2 marks a video. Null content becomes an empty
                // URL.
                MsgMediaType( // 返回每个item的数据类是否为视频，来源url
                    type = if (infoBean.itemType == TYPE_IMAGE_ME || infoBean.itemType == TYPE_IMAGE_OTHER) 1 else 2,
                    url = infoBean.content ?: "",
                )
            }
            MediaPreviewActivity.start(adapter.context, ArrayList(imageList), selectedIndex)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 跳转订单详情
        private fun onOrderClick(bean: MsgOrderBean, it: View) {
            // orderId is converted to Long before the jump, together with the fixed second
            // argument.
            PageJumpUtils.toOrderDetails(bean.orderId.toLong(), 3)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 跳转优惠券详情
        private fun onVoucherClick(bean: MsgVoucherBean, it: View) {
            // The voucher's genId is passed to the voucher page as a string.
            PageJumpUtils.toSingleVoucher(bean.genId.toString())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
