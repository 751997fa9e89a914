package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Message;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyViewHolder;
import com.elrotia.base.utils.TimeUtil;

import org.json.JSONObject;

/**
 * Message-center rows with a title, a time and an unread badge. Store messages (type 4) read their
 * content differently for each target_type.
 */
public class MessageActivityAdapter extends BaseAdapter {
    private Context ctx;
    private List<Message> msgs;

    public MessageActivityAdapter(Context ctx, List<Message> msgs) {
        this.ctx = ctx;
        this.msgs = msgs;
    }

    /**
     * Swaps in the new list and redraws. Passing null shows an empty list, because getCount treats
     * null as zero.
     */
    public void notifyMessageDataChanged(List<Message> msgs) {
        this.msgs = msgs;
        MessageActivityAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (msgs == null) {
            return 0;
        }
        return msgs.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_message_new, parent, false);
        }
        ImageView left = MyViewHolder.get(convertView, R.id.iv_message_img);
        TextView newIcon = MyViewHolder.get(convertView, R.id.iv_message_img_new);
        TextView content = MyViewHolder.get(convertView, R.id.tv_message_content);
        TextView tvTime = MyViewHolder.get(convertView, R.id.tv_message_time);
        TextView title = MyViewHolder.get(convertView, R.id.tv_message_title);
        Message message = msgs.get(position);
        // Set on every row, so unread state changes only the badge and the time color, not the
        // content color.
        content.setTextColor(ctx.getResources().getColor(R.color.color_font_explain_7e7));
        if (message.unReadCount == 0) {
            newIcon.setVisibility(View.GONE);
            tvTime.setTextColor(ctx.getResources().getColor(R.color.color_font_explain_999));
        } else {
            newIcon.setVisibility(View.VISIBLE);
            // The badge is capped: 42 shows "42", while 100 or 150 shows "99+".
            newIcon.setText(String.valueOf(message.unReadCount > 99 ? "99+" : message.unReadCount));
            tvTime.setTextColor(ctx.getResources().getColor(R.color.color_money));
        }

        content.setText(KiliUtils.formatTitle(message.content));
        // Title and time are written only in the type 4 branch. Other types leave those views as
        // they are.
        switch (message.type) {
            case 1://系统
            case 3:// 通知
                left.setImageResource(R.drawable.ic_msg_notify);
                break;
            case 2:// 订单
                left.setImageResource(R.drawable.ic_msg_order);
                break;
            case 4://店铺
                // An empty logo uses the local drawable. Otherwise the URL is loaded with the shop
                // placeholder.
                if (KiliUtils.isEmpty(message.b_logo)) {
                    left.setImageResource(R.drawable.ic_msg_talk_shop_def);
                } else {
                    ImageManager.load(ctx, message.b_logo, R.drawable.ic_msg_shop_def, left);
                }
                // Content is JSON carrying goods_name. If parsing fails, the raw content set above
                // stays and the title is not written.
                if (message.target_type == 3) {
                    try {
                        JSONObject goods = new JSONObject(KiliUtils.formatTitle(message.content));
                        String goodsName = goods.optString("goods_name");
                        title.setText(KiliUtils.formatTitle(message.b_name));
                        content.setText(KiliUtils.formatTitle(goodsName));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (message.target_type == 4) {
                    try {
                        JSONObject order = new JSONObject(KiliUtils.formatTitle(message.content));
                        String orderSn = order.optString("order_sn");
                        // optInt gives 0 for a missing key, so anything other than 1 is labelled
                        // as an order number rather than after-sale.
                        int type = order.optInt("type");
                        if (type == 1) {
                            title.setText(KiliUtils.formatTitle(message.b_name));
                            content.setText(parent.getContext().getText(R.string.text_after_sale_no) + orderSn);
                        } else {
                            title.setText(KiliUtils.formatTitle(message.b_name));
                            content.setText(parent.getContext().getText(R.string.text_order_id) + orderSn);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (message.target_type == 5) {
                    // Image message: content is the store name followed by the image label.
                    title.setText(KiliUtils.formatTitle(message.b_name));
                    content.setText(KiliUtils.formatTitle(message.b_name) + ctx.getResources().getString(R.string.text_msg_image));
                } else {
                    // When the content is empty, the store name fills both title and content.
                    if (KiliUtils.isEmpty(message.content)) {
                        title.setText(KiliUtils.formatTitle(message.b_name));
                        content.setText(KiliUtils.formatTitle(message.b_name));
                    } else {
                        title.setText(KiliUtils.formatTitle(message.b_name));
                        content.setText(KiliUtils.formatTitle(message.content));
                    }
                }
                tvTime.setText(TimeUtil.getMessageTime(message.time));
                break;
            case 5:// 帮助中心
                left.setImageResource(R.drawable.icon_msg_helpcenter);
                content.setText("Customer Service");
                break;
        }
        return convertView;
    }
}
