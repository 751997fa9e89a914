/*
 * Binds one coin-earning task row from a CoinsTask. reward_type "1" shows the money block and
 * hides the up-to block, and any other value does the reverse. Tasks flagged only switch between
 * an "Earned" and an "Earn Now" style based on isEarn, while all other tasks show "Earn Now". The
 * amount, max and percent texts are set last on every row, whichever block is visible.
 */
package net.elrotia.shop.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.CoinsTask;

public class CoinsTaskAdapter extends BaseQuickAdapter<CoinsTask, BaseViewHolder> {
    private static final String TAG = "CoinsTaskAdapter";


    public CoinsTaskAdapter(int layoutResId, List<CoinsTask> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinsTask item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_des, item.getDesc());

        // equals is called on getReward_type, so that value must not be null.
        if (item.getReward_type().equals("1")) {
            helper.getView(R.id.ll_up).setVisibility(View.GONE);
            helper.getView(R.id.ll_money).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_up).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_money).setVisibility(View.GONE);
        }
        if (item.getOnly()) {//唯一
            // isEarn false gives the Earned style with tv_item_bank_no hidden. isEarn true gives
            // the Earn Now style with it shown.
            if (!item.isEarn()) {
                helper.setBackgroundRes(R.id.ll_bg, R.drawable.shape_cointask_earned);
                helper.setText(R.id.tv_state, "Earned");
                helper.setVisible(R.id.tv_item_bank_no, false);
                ((TextView) helper.getView(R.id.tv_state)).setTextColor(mContext.getResources().getColor(R.color.color_green));
            } else {
                helper.setBackgroundRes(R.id.ll_bg, R.drawable.shape_cointask_earnnow);
                helper.setText(R.id.tv_state, "Earn Now");
                helper.setVisible(R.id.tv_item_bank_no, true);
                ((TextView) helper.getView(R.id.tv_state)).setTextColor(mContext.getResources().getColor(R.color.color_money));
            }
        } else {
            // Tasks that are not flagged only always get the Earn Now style, whatever isEarn
            // returns.
            helper.setBackgroundRes(R.id.ll_bg, R.drawable.shape_cointask_earnnow);
            helper.setText(R.id.tv_state, "Earn Now");
            helper.setVisible(R.id.tv_item_bank_no, true);
            ((TextView) helper.getView(R.id.tv_state)).setTextColor(mContext.getResources().getColor(R.color.color_money));
        }


        // Both blocks are filled every time. An amount of 5 and a max of 50 give "+5", "Up to 50"
        // and "5 of order amount".
        helper.setText(R.id.tv_money, "+" + item.getAmount());
        helper.setText(R.id.tv_max, ("Up to " + item.getMax()));
        helper.setText(R.id.tv_percent, (item.getAmount() + " of order amount"));


    }

}
