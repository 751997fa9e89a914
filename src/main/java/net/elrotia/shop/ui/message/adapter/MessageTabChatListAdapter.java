/*
 * Binds RoomEntity rows in the conversation list. The unread count sets a badge and the time
 * color, the extra info gives the seller's name and avatar, and the last message gives a one-line
 * preview with its time. The preview depends on the message type: goods and order messages are
 * parsed from their JSON content with Gson, and the raw content is used if parsing fails.
 */
package net.elrotia.shop.ui.message.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import com.elrotia.base.utils.TimeUtil;
import net.elrotia.shop.db.entity.BaseMessageEntity;
import net.elrotia.shop.db.entity.RoomEntity;
import net.elrotia.shop.ui.message.bean.GetRoomRequestBean;
import net.elrotia.shop.ui.message.bean.GoodsMessageBean;
import net.elrotia.shop.ui.message.bean.OrderMessageBean;

public class MessageTabChatListAdapter extends BaseQuickAdapter<RoomEntity, BaseViewHolder> {

    public MessageTabChatListAdapter(int layoutResId, List<RoomEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomEntity roomEntity) {

        // A count of zero or below hides the badge and uses color_font_explain_999 for the time; a
        // positive count shows the badge and switches to color_money.
        if(roomEntity.getNotReadCount() <= 0) {
            helper.setGone(R.id.iv_message_img_new, false);
            helper.setTextColor(R.id.tv_message_time, helper.itemView.getContext().getResources().getColor(R.color.color_font_explain_999));
        } else {
            // The badge caps at 99+, so a count of 5 shows "5" and a count of 150 shows "99+".
            helper.setGone(R.id.iv_message_img_new, true);
            ((TextView) helper.getView(R.id.iv_message_img_new)).setText(String.valueOf(roomEntity.getNotReadCount() > 99 ? "99+" : roomEntity.getNotReadCount()));
            helper.setTextColor(R.id.tv_message_time, helper.itemView.getContext().getResources().getColor(R.color.color_money));
        }

        //step 2,设置extraInfo
        GetRoomRequestBean.ExtraInfoBean extraInfoBean = roomEntity.getExtraInfo();
        if(null != extraInfoBean) {
            // Only the seller entry is shown; RoomEntityParser puts every participant other than
            // the current member there. A null name gives an empty title, and an empty avatar sets
            // the default shop drawable without loading anything.
            GetRoomRequestBean.InfoBean infoBean = extraInfoBean.getSeller();
            if(null != infoBean) {
                String logoHeader = infoBean.getAvatar();
                helper.setText(R.id.tv_message_title, infoBean.getName() == null ? "" : infoBean.getName());
                if(KiliUtils.isEmpty(logoHeader)) {
                    ((ImageView)helper.getView(R.id.iv_message_img)).setImageResource(R.drawable.ic_msg_talk_shop_def);//默认店铺logo
                } else {
                    ImageManager.load(mContext, logoHeader, R.drawable.ic_msg_shop_def, (ImageView) helper.getView(R.id.iv_message_img));
                }
            }
        }

        //step 3,设置最后一条消息的展示
        BaseMessageEntity messageEntity = roomEntity.getLastMessage();
        // Without a last message, or with empty content, neither the preview nor the time is bound
        // for this row.
        if(null != messageEntity && !TextUtils.isEmpty(messageEntity.getContent())) {
            //消息类型 1 = 商品 ,2 = 订单, 3 =图片, 其他为文本
            int msgType = messageEntity.getType();
            if(1 == msgType) {
                try{
                    Gson gson = new Gson();
                    // The preview is a string-resource prefix plus the goods name. On a parse
                    // error, the prefix is followed by the raw JSON content instead.
                    GoodsMessageBean goodsMessageBean = gson.fromJson(messageEntity.getContent(), GoodsMessageBean.class);
                    helper.setText(R.id.tv_message_content, helper.itemView.getContext().getResources().getString(R.string.text_msg_goods) + goodsMessageBean.getGoodsName());
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.setText(R.id.tv_message_content, helper.itemView.getContext().getResources().getString(R.string.text_msg_goods) + messageEntity.getContent());
                }
            } else if(2 == msgType) {
                try{
                    Gson gson = new Gson();
                    OrderMessageBean orderMessageBean = gson.fromJson(messageEntity.getContent(), OrderMessageBean.class);
                    // Order previews append the value from getOrderSn, not the order id that the
                    // chat bubble shows.
                    helper.setText(R.id.tv_message_content, helper.itemView.getContext().getResources().getString(R.string.text_msg_order) + orderMessageBean.getOrderSn());
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.setText(R.id.tv_message_content, helper.itemView.getContext().getResources().getString(R.string.text_msg_order) + messageEntity.getContent());
                }
            } else if(3 == msgType) {
                helper.setText(R.id.tv_message_content, helper.itemView.getContext().getResources().getString(R.string.text_msg_image));
            } else {
                helper.setText(R.id.tv_message_content, messageEntity.getContent());
            }

            helper.setText(R.id.tv_message_time, TimeUtil.getMessageTime(messageEntity.getTimestamp()));
        }
    }
}
