/*
 * Binds CoinsTask entries to rows through BaseQuickAdapter, which inflates the layout id passed to
 * the constructor and calls convert for each item with a recycled holder. Each row gets its title
 * and description, one of two reward panels chosen by reward type, and a state label with its
 * colour. All amounts are filled in whichever panel is showing.
 */
package net.elrotia.shop.adapter.vochers;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.CoinsTask;

public class CoinsTaskItemAdapter extends BaseQuickAdapter<CoinsTask, BaseViewHolder> {

    private static final String TAG = "CoinsTaskItemAdapter";

    public CoinsTaskItemAdapter(int layoutResId, List<CoinsTask> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinsTask item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_des, item.getDesc());

        // Reward type "1" shows ll_money and hides ll_up, and any other value does the opposite.
        // Both views are set every time so that recycled rows switch correctly.
        if (item.getReward_type().equals("1")) {
            helper.getView(R.id.ll_up).setVisibility(View.GONE);
            helper.getView(R.id.ll_money).setVisibility(View.VISIBLE);

        } else {
            helper.getView(R.id.ll_up).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_money).setVisibility(View.GONE);
        }

        // Only when getOnly is true and isEarn is false does the row read "Earned" in green with
        // tv_item_bank_no hidden. Every other combination reads "Earn Now" in the money colour
        // with it shown.
        if (item.getOnly()) {
            if (!item.isEarn()) {
                helper.setText(R.id.tv_state, "Earned");
                helper.setVisible(R.id.tv_item_bank_no, false);
                helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.color_green));
            } else {
                helper.setText(R.id.tv_state, "Earn Now");
                helper.setVisible(R.id.tv_item_bank_no, true);
                helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.color_money));
            }
        } else {
            helper.setText(R.id.tv_state, "Earn Now");
            helper.setVisible(R.id.tv_item_bank_no, true);
            helper.setTextColor(R.id.tv_state, mContext.getResources().getColor(R.color.color_money));
        }

        // All three texts are set regardless of the visible panel, e.g. amount "5" and max "20"
        // give "+5", "Up to 20" and "5 of order amount".
        helper.setText(R.id.tv_money, "+" + item.getAmount());
        helper.setText(R.id.tv_max, "Up to " + item.getMax());
        helper.setText(R.id.tv_percent, item.getAmount() + " of order amount");
    }
}
