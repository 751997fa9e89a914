/*
 * Shows a single new-user voucher card that switches between two states. In the claimed state,
 * with time left, a countdown runs down to the voucher's expiry. Otherwise the card shows a
 * receive button that leads to the login page. When the time computed at bind has already run out,
 * the hosting list activity is asked to refresh.
 */
package net.elrotia.shop.adapter.vochers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.vocher.NewUserVoucher;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.ui.store.NewUserAreaListActivity;
import com.elrotia.widgets.counttime.CountdownView;

public class NewUserVoucherAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutHelper mHelper;
    private List<NewUserVoucher> dataList;
    private Context context;

    /**
     * The context is used to launch the login page and, when it is a NewUserAreaListActivity, to
     * trigger a refresh when time runs out.
     */
    public NewUserVoucherAdapter(Context context, List<NewUserVoucher> dataList, LayoutHelper mHelper) {
        this.dataList = dataList;
        this.mHelper = mHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newuser_voucher, parent, false);
        return new RecyclerViewItemHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        RecyclerViewItemHolder holder = (RecyclerViewItemHolder) holder1;
        // With at most one row, position is always 0, so only the first voucher in the list is
        // shown.
        NewUserVoucher item = dataList.get(position);
        if (item != null) {
            holder.tvVoucherValue.setText( KiliUtils.getCurrencySign() +" "+item.info.get);
            holder.tvVoucherLimit.setText("Min. Spend " + KiliUtils.getCurrencySignNoSpace() + "." + item.info.spend);
            holder.tvVoucherNotice.setText(item.info.desc);
            // The countdown state needs both ableReceive equal to 0 and a positive leftTime. Every
            // other combination falls through to the receive state.
            if (item.ableReceive == 0 && item.info.leftTime > 0) {
                holder.ll_bg.setBackgroundResource(R.drawable.bg_voucher_claimed_newuser);
                holder.llCountdownview.setVisibility(View.VISIBLE);
                holder.llReceive.setVisibility(View.GONE);
                // leftTime is in seconds and is counted from lastStartTime, a millisecond
                // timestamp. For example, with leftTime 600 and 120000 ms passed, 600000 - 120000
                // leaves 480000 ms for the countdown.
                long remainTime = item.info.leftTime * 1000 - (System.currentTimeMillis() - item.info.lastStartTime);
                if (remainTime > 0) {
                    holder.itemLeftTime.start(remainTime);
                } else {
                    // When no time is left, no countdown starts and the activity reloads the data,
                    // if it is the new-user area list.
                    if (context instanceof NewUserAreaListActivity) {
                        ((NewUserAreaListActivity) context).refresh();
                    }
                }
            } else {
                holder.ll_bg.setBackgroundResource(R.drawable.bg_voucher_newuser);
                holder.llCountdownview.setVisibility(View.GONE);
                holder.llReceive.setVisibility(View.VISIBLE);
                holder.llReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageControl.toLoginNewNoLoginActivity(context);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Stops any countdown left running on a recycled holder, so a hidden timer does
                // not keep ticking.
                holder.itemLeftTime.stop();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Creates at most one row, however many vouchers the list holds.
        if (dataList == null || dataList.size() == 0) return 0;
        else return 1;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tvVoucherValue;
        public TextView tvVoucherLimit;
        public TextView tvVoucherNotice;
        public LinearLayout llCountdownview;
        public LinearLayout llReceive;
        public CountdownView itemLeftTime;
        public LinearLayout ll_bg;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            tvVoucherValue = itemView.findViewById(R.id.tvVoucherValue);
            tvVoucherLimit = itemView.findViewById(R.id.tvVoucherLimit);
            tvVoucherNotice = itemView.findViewById(R.id.tvVoucherNotice);
            llCountdownview = itemView.findViewById(R.id.llCountdownview);
            llReceive = itemView.findViewById(R.id.llReceive);
            itemLeftTime = (CountdownView) itemView.findViewById(R.id.itemLeftTime);
            ll_bg = (LinearLayout) itemView.findViewById(R.id.ll_bg);
        }
    }
}
