/*
 * Builds the rows of a message summary list. Each row gets a leading icon chosen by message type
 * and an unread marker with a text colour set from the unread count. Its text starts as the
 * formatted content and is then rewritten for store messages (type 4), according to target_type.
 * JSON payloads in the content are parsed to pull out goods names or order numbers.
 */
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

import org.json.JSONObject;

public class MessageAdapter extends BaseAdapter {
    private Context ctx;
    private List<Message> msgs;

    public MessageAdapter(Context ctx, List<Message> msgs) {
        this.ctx = ctx;
        this.msgs = msgs;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the ListView shows no rows.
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
        Message message = msgs.get(position);
        // Only a count of exactly 0 counts as read; any other value shows the marker and the title
        // colour.
        if (message.unReadCount == 0) {
            newIcon.setVisibility(View.GONE);
            content.setTextColor(ctx.getResources().getColor(R.color.color_font_explain_7e7));
        } else {
            content.setTextColor(ctx.getResources().getColor(R.color.color_font_title));
            newIcon.setVisibility(View.VISIBLE);
        }

        // Default text; the type 4 and type 5 branches below overwrite it.
        content.setText(KiliUtils.formatTitle(message.content));
        // Types 1 and 3 share the notify icon and 2 uses the order icon. Types outside 1 to 5 set
        // no image, so a recycled row keeps its previous one.
        switch (message.type) {
            case 1:
            case 3:
                left.setImageResource(R.drawable.ic_msg_notify);
                break;
            case 2:
                left.setImageResource(R.drawable.ic_msg_order);
                break;
            case 4:
                ImageManager.load(ctx, message.b_logo, R.drawable.ic_msg_shop_def, left);
                // Here the content is a JSON object. If it fails to parse, the catch leaves the
                // default content text in place.
                if (message.target_type == 3) {
                    try {
                        JSONObject goods = new JSONObject(KiliUtils.formatTitle(message.content));
                        String goodsName = goods.optString("goods_name");
                        content.setText(KiliUtils.formatTitle(message.b_name) + ": " + KiliUtils.formatTitle(goodsName));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (message.target_type == 4) {
                    try {
                        JSONObject order = new JSONObject(KiliUtils.formatTitle(message.content));
                        String orderSn = order.optString("order_sn");
                        // optInt yields 0 when the key is absent, so only type 1 gets the
                        // after-sale label. For {"order_sn":"A1","type":1} the text becomes "name:
                        // " plus the after-sale label plus "A1"; any other type uses the order-id
                        // label.
                        int type = order.optInt("type");
                        if (type == 1) {
                            content.setText(KiliUtils.formatTitle(message.b_name) + ": " + parent.getContext().getText(R.string.text_after_sale_no) + orderSn);
                        } else {
                            content.setText(KiliUtils.formatTitle(message.b_name) + ": " + parent.getContext().getText(R.string.text_order_id) + orderSn);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (message.target_type == 5) {
                    // The image label is appended straight to the name, with no ": " separator.
                    content.setText(KiliUtils.formatTitle(message.b_name) + ctx.getResources().getString(R.string.text_msg_image));
                } else {
                    // Any other target_type shows the name alone when the content is empty,
                    // otherwise "name: content".
                    if (KiliUtils.isEmpty(message.content)) {
                        content.setText(KiliUtils.formatTitle(message.b_name));
                    } else {
                        content.setText(KiliUtils.formatTitle(message.b_name) + ": " + KiliUtils.formatTitle(message.content));
                    }
                }
                break;
            case 5:
                left.setImageResource(R.drawable.icon_msg_helpcenter);
                content.setText("Help Center");
                break;
        }
        return convertView;
    }
}
