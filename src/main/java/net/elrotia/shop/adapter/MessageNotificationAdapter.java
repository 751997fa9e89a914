/*
 * Binds a mixed message list whose rows are chosen by view type. Type 40 shows a reviewer's
 * nickname, avatar and comment, and a tap opens the review detail. Type 1000 shows a title and
 * content, and a tap opens a store page. Every other type falls to the plain title, content and
 * time layout. Each row hides its date line when displaytime is false, and each tap is reported to
 * the analytics tracker whether or not it navigates.
 */
package net.elrotia.shop.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.IntentParam;
import net.elrotia.shop.bean.Message;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.ui.review.GoodsReviewDetailActivity;
import net.elrotia.shop.ui.store.StoreNewActivity;

public class MessageNotificationAdapter extends BaseMultiItemQuickAdapter<Message, BaseViewHolder> {

    private static final String TAG = "MessageNotificationAdapter";

    public MessageNotificationAdapter(List<Message> data) {
        super(data);
        // 40: review notification, 0: plain message list item
        addItemType(40, R.layout.item_message_notification);
        addItemType(0, R.layout.item_msg_list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Message item) {
        switch (helper.getItemViewType()) {
            case 40:
                // Only shown when displaytime is true; the same pattern repeats in each branch
                // below.
                String time = KiliUtils.getSimpleDateTime(item.time);
                if (!item.displaytime) {
                    helper.getView(R.id.tv_notification_date).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_notification_date).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_notification_date, time);
                }

                helper.setText(R.id.tv_notification_nickname, item.user_name);
                helper.setText(R.id.tv_notification_content, item.content);
                // Loaded with the application instance rather than the row's context.
                ImageManager.load(MyShopApplication.getInstance(), item.user_avatar, (ImageView) helper.getView(R.id.iv_notification_avatar));

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty or null target_value makes the tap a no-op apart from tracking.
                        if (!TextUtils.isEmpty(item.target_value)) {
                            // target_value carries the comment id to the detail screen under the
                            // key "commentId".
                            IntentParam param = new IntentParam("commentId", item.target_value);
                            KiliUtils.startAct(mContext, GoodsReviewDetailActivity.class, param);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            // Catches 0 and any type other than 40 and 1000; these rows get no click listener
            // here.
            default:
                String tiem1 = KiliUtils.getSimpleDateTime(item.time);
                if (!item.displaytime) {
                    helper.getView(R.id.tv_item_msg_talk_time).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_item_msg_talk_time).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_item_msg_talk_time, tiem1);
                }

                helper.setText(R.id.tv_item_msg_title, item.title);
                helper.setText(R.id.tv_item_msg_talk_content, item.content);
                break;
            // Written after default, but a switch matches labels by value, not by order, so type
            // 1000 still reaches this branch.
            case 1000:
                // store message: opens the store page
                String time2 = KiliUtils.getSimpleDateTime(item.time);
                if (!item.displaytime) {
                    helper.getView(R.id.tv_item_msg_talk_time).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_item_msg_talk_time).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_item_msg_talk_time, time2);
                }

                helper.setText(R.id.tv_item_msg_title, item.title);
                helper.setText(R.id.tv_item_msg_talk_content, item.content);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(item.target_value)) {
                            Intent intent = new Intent(mContext, StoreNewActivity.class);
                            // The store id is passed as a string extra under "store_id", and only
                            // when target_value is non-empty.
                            intent.putExtra("store_id", String.valueOf(item.target_value));
                            mContext.startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
        }
    }

}
