/*
 * Binds one coin history row: the title, the time, an Earned or Used label chosen by isZf, and the
 * amount coloured by its sign.
 */
package net.elrotia.shop.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.CoinsRecords;

public class CoinsTaskListAdapter extends BaseQuickAdapter<CoinsRecords, BaseViewHolder> {
    private static final String TAG = "CoinsTaskListAdapter";


    public CoinsTaskListAdapter(int layoutResId, List<CoinsRecords> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinsRecords item) {
        helper.setText(R.id.tv_title, item.getLog_type_name());
        helper.setText(R.id.tv_date, item.getLog_time());

        if(item.isZf()) {
            helper.setText(R.id.tv_status, "Earned");
        }else{
            helper.setText(R.id.tv_status, "Used");
        }

        helper.setText(R.id.tv_money, item.getLog_amount());
        // An amount containing a minus sign, such as "-20", is drawn black, and one without, such
        // as "20", uses color_money. getLog_amount must not be null.
        if (!item.getLog_amount().contains("-")) {
            ((TextView) helper.getView(R.id.tv_money)).setTextColor(mContext.getResources().getColor(R.color.color_money));
        } else {
            ((TextView) helper.getView(R.id.tv_money)).setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

}
