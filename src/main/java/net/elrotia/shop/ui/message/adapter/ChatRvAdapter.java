/*
 * Binds chat messages to a list with two layouts. View type 0 uses the left bubble with the store
 * logo as avatar, and type 1 uses the right bubble with the user's head image plus a send or read
 * status. convert shows goods, order, image or text content depending on the message type, sets
 * the status views, then decides whether to show a time label by comparing with the previous item.
 * Goods and order messages carry JSON in their content, which setGoodsView and setOrderView parse
 * with Gson.
 */
package net.elrotia.shop.ui.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.db.entity.MessageEntity;
import net.elrotia.shop.ui.message.bean.GoodsMessageBean;
import net.elrotia.shop.ui.message.bean.OrderMessageBean;

public class ChatRvAdapter extends BaseMultiItemQuickAdapter<MessageEntity, ChatRvAdapter.ChatViewHolder> {

    /**
     * Store logo URL used as the avatar on type 0 items; when it is empty, the layout's default
     * image stays.
     */
    private String mBusinessLogo;

    public ChatRvAdapter(List<MessageEntity> data, String storeLogo) {
        super(data);

        mBusinessLogo = storeLogo;
        // Each MessageEntity's item type picks one of these two layouts.
        addItemType(0, R.layout.item_chat_left);
        addItemType(1, R.layout.item_chat_right);
    }

    @Override
    protected void convert(ChatViewHolder helper, MessageEntity messageEntity) {
        //step 1,添加点击事件
        helper.addOnClickListener(R.id.tv_item_chat_content);
        // Click listeners go on the text, goods card and image views, so the host's item-child
        // click handler receives taps on whichever of them is visible.
        helper.addOnClickListener(R.id.group_chat_goods);
        helper.addOnClickListener(R.id.iv_item_chat_img);

        //step 2,根据消息的类型进行数据的展示(商品，订单，图片，文字)
        if(1 == messageEntity.getType()) {
            // setGone with true shows a view and with false hides it. Each branch sets all three
            // views because row views are recycled, which leaves exactly one of the goods card,
            // text and image visible.
            helper.setGone(R.id.group_chat_goods, true);
            helper.setGone(R.id.tv_item_chat_content, false);
            helper.setGone(R.id.iv_item_chat_img, false);
            setGoodsView(helper, messageEntity);
        } else if(2 == messageEntity.getType()) {

            helper.setGone(R.id.group_chat_goods, true);
            helper.setGone(R.id.tv_item_chat_content, false);
            helper.setGone(R.id.iv_item_chat_img, false);
            // Order messages reuse the goods card and add the order id line that setGoodsView
            // hides.
            setOrderView(helper, messageEntity);
        } else if(3 == messageEntity.getType()) {

            helper.setGone(R.id.group_chat_goods, false);
            helper.setGone(R.id.tv_item_chat_content, false);
            helper.setGone(R.id.iv_item_chat_img, true);
            // For image messages the content itself is the image URL.
            ImageManager.load(helper.itemView.getContext(), messageEntity.getContent(), R.drawable.ic_goods_default, (ImageView) helper.getView(R.id.iv_item_chat_img));
        } else {
            helper.setGone(R.id.group_chat_goods, false);
            helper.setGone(R.id.tv_item_chat_content, true);
            helper.setGone(R.id.iv_item_chat_img, false);
            helper.setText(R.id.tv_item_chat_content, messageEntity.getContent());
        }

        //step 3,设置消息的状态(接送方用户的消息状态)(发送状态，读取状态)
        setTextMsgStatus(helper, messageEntity);

        //step 4,设置时间显示
        final String currentTime = KiliUtils.getSimpleDateTime(messageEntity.getTimestamp());
        // The time label appears only when this item's formatted time differs from the previous
        // item's, so the second of two messages that format to the same string shows no label. The
        // first row always shows its label.
        if(helper.getAdapterPosition() > 0) {
            MessageEntity lastMessageEntity = this.getData().get(helper.getAdapterPosition() - 1);
            String lastTime = KiliUtils.getSimpleDateTime(lastMessageEntity.getTimestamp());
            if(currentTime.equals(lastTime)) {
                helper.setGone(R.id.tv_item_chat_time, false);
            } else {
                helper.setGone(R.id.tv_item_chat_time, true);
            }
        } else {
            helper.setGone(R.id.tv_item_chat_time, true);
        }
        helper.setText(R.id.tv_item_chat_time, currentTime);
    }

    /**
     * 设置订单的消息展示
     */
    private void setOrderView(ChatViewHolder helper, MessageEntity messageEntity) {
        String messageJson = messageEntity.getContent();
        // Empty content skips binding. A Gson or null error is caught and printed, and any fields
        // set before it stay set.
        if(!TextUtils.isEmpty(messageJson)) {
            try{
                Gson gson = new Gson();
                OrderMessageBean orderMessageBean = gson.fromJson(messageJson, OrderMessageBean.class);
                helper.setText(R.id.tv_item_chat_goods_name, orderMessageBean.getGoodsName());
                // Price text is the currency sign followed by the formatted price, both from
                // KiliUtils.
                helper.setText(R.id.tv_item_chat_goods_price, String.format("%s%s", KiliUtils.getCurrencySign(), KiliUtils.formatPrice(orderMessageBean.getGoodsPrice())));

                ImageManager.load(helper.itemView.getContext(), orderMessageBean.getGoodsImage(), R.drawable.ic_goods_default, (ImageView) helper.getView(R.id.iv_item_chat_goods_img));

                helper.setGone(R.id.tv_item_chat_order_id, true);
                helper.setText(R.id.tv_item_chat_order_id, "order id:" + orderMessageBean.getOrderId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置商品的消息展示
     */
    private void setGoodsView(ChatViewHolder helper, MessageEntity messageEntity) {
        String messageJson = messageEntity.getContent();
        if(!TextUtils.isEmpty(messageJson)) {
            try{
                Gson gson = new Gson();
                GoodsMessageBean goodsMessageBean = gson.fromJson(messageJson, GoodsMessageBean.class);
                helper.setText(R.id.tv_item_chat_goods_name, goodsMessageBean.getGoodsName());
                helper.setText(R.id.tv_item_chat_goods_price, String.format("%s%s", KiliUtils.getCurrencySign(), KiliUtils.formatPrice(goodsMessageBean.getGoodsPrice())));

                ImageManager.load(helper.itemView.getContext(), goodsMessageBean.getGoodsImage(), R.drawable.ic_goods_default, (ImageView) helper.getView(R.id.iv_item_chat_goods_img));
                // Goods cards hide the order id line that setOrderView shows, because these views
                // are shared with order rows.
                helper.setGone(R.id.tv_item_chat_order_id, false);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置发送端的头像和消息的状态显示
     * 发送中，已读，未读，发送失败
     * 接收端设置logo展示
     */
    private void setTextMsgStatus(ChatViewHolder helper, MessageEntity messageEntity) {

        // Only type 1 items get the user avatar and status. The head image URL is read through
        // SpUtil under "userheadimg" on every bind.
        if(helper.getItemViewType() == 1) {
            final String headUrl = SpUtil.getString(MyShopApplication.getInstance(), "userheadimg");
            if(!TextUtils.isEmpty(headUrl)) {
                ImageManager.load(helper.itemView.getContext(), headUrl, R.drawable.img_account_header_default, (ImageView) helper.getView(R.id.iv_item_chat_user));
            }

            //消息发送的状态
            if(101 == messageEntity.getStatus() || 102 == messageEntity.getStatus()) {
                helper.setGone(R.id.progress_item_chat_loading, true);
                helper.setGone(R.id.iv_item_chat_error, false);
                helper.setGone(R.id.tv_item_chat_read_status, false);
            } else if(messageEntity.getStatus() == 0) {
                //未读
                helper.setGone(R.id.progress_item_chat_loading, false);
                helper.setGone(R.id.iv_item_chat_error, false);
                helper.setGone(R.id.tv_item_chat_read_status, true);
                helper.setText(R.id.tv_item_chat_read_status, "unread");
                helper.setTextColor(R.id.tv_item_chat_read_status, helper.itemView.getContext().getResources().getColor(R.color.color_ff6d00));
            } else if(666 == messageEntity.getStatus()) {
                //已读
                helper.setGone(R.id.progress_item_chat_loading, false);
                helper.setGone(R.id.iv_item_chat_error, false);
                helper.setGone(R.id.tv_item_chat_read_status, true);
                helper.setText(R.id.tv_item_chat_read_status, "read");
                helper.setTextColor(R.id.tv_item_chat_read_status, helper.itemView.getContext().getResources().getColor(R.color.grayc4));
            } else {
                //发送失败
                helper.setGone(R.id.progress_item_chat_loading, false);
                helper.setGone(R.id.iv_item_chat_error, true);
                helper.setGone(R.id.tv_item_chat_read_status, false);
            }
        }

        // Type 0 items load the store logo only when a non-empty one was passed to the
        // constructor.
        if(helper.getItemViewType() == 0) {
            if(!TextUtils.isEmpty(mBusinessLogo)) {
                ImageManager.load(helper.itemView.getContext(), mBusinessLogo, R.drawable.ic_store_talk_avater, (ImageView) helper.getView(R.id.iv_item_chat_user));
            }
        }
    }

    static class ChatViewHolder extends BaseViewHolder {

        public ChatViewHolder(View view) {
            super(view);
        }
    }
}
