/*
 * Binds messages to a quick-adapter layout given by the caller, filling a title, a content text
 * and a time line. The time line is hidden when displaytime is false.
 */
package net.elrotia.shop.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Message;
import net.elrotia.shop.common.KiliUtils;

/**
 * 消息列表适配器
 */
public class MessageListAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    private static final String TAG = "MessageListAdapter";

    public MessageListAdapter(int layoutResId, List<Message> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Message item) {
        // Formatted before the check, so the string is built even for rows where the time stays
        // hidden.
        String time = KiliUtils.getSimpleDateTime(item.time);
        if (!item.displaytime) {
            helper.getView(R.id.tv_item_msg_talk_time).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_item_msg_talk_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_msg_talk_time, time);
        }

        helper.setText(R.id.tv_item_msg_title, item.title);
        helper.setText(R.id.tv_item_msg_talk_content, item.content);
    }

}
