/*
 * Shows each top-up amount as a tappable row and makes the last tapped row the highlighted choice.
 * A tap resets the previous row to gray, highlights the tapped one, writes its amount into the
 * activity's selectAmount and asks the activity to refresh payment, discount and notice.
 * selectView is the only selection state the adapter keeps, shared by all row listeners.
 */
package net.elrotia.shop.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.ui.mine.MobileTopupActivity;

public class MobileTopUpAmountAdapter extends BaseAdapter {
    private MobileTopupActivity mAct;
    private ArrayList<Integer> amounts;
    private TextView selectView;//当前选中项的 view

    public MobileTopUpAmountAdapter(MobileTopupActivity mAct, ArrayList<Integer> amounts) {
        this.mAct = mAct;
        this.amounts = amounts;
    }

    @Override
    public int getCount() {
        return amounts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the amount; a caller needing the value has to read the
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is discarded, so each row starts
        // from the layout's own style.
        convertView = LayoutInflater.from(mAct).inflate(R.layout.item_top_up_amount, parent, false);
        TextView tvAmount = convertView.findViewById(R.id.tv_item_top_up_amount);
        // Text is the currency sign followed by the raw integer, e.g. 50 shows as the sign then
        // "50".
        tvAmount.setText(KiliUtils.getCurrencySign() + String.valueOf(amounts.get(position)));
        tvAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null only before the first tap, so the first tap has nothing to reset.
                if (selectView != null) {
                    selectView.setBackgroundResource(R.drawable.shape_promotion_gray_bg);
                    selectView.setTextColor(Color.parseColor("#7e7e7e"));
                    selectView.getPaint().setFakeBoldText(false);
                }
                tvAmount.setBackgroundColor(mAct.getResources().getColor(R.color.app_head_bg));
                tvAmount.setTextColor(Color.WHITE);
                tvAmount.getPaint().setFakeBoldText(true);
                // The amount is stored before the activity's refresh calls, so they run with the
                // newly chosen value in place.
                mAct.selectAmount = amounts.get(position);
                mAct.showPaymentAmount();
                mAct.showDiscountRatio();
                // Remembered so that the next tap, on any row, can undo this row's highlight.
                selectView = tvAmount;
                mAct.checkTopUpNotice();
                SystemHelper.hideInputMode(mAct);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }
}
