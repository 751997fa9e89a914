/*
 * Builds the status card at the top of the after-sale detail screen from the first
 * AfterSaleDetailBean in its list. The card shows the title and deadline, result and notice text,
 * refund type and amount, and buttons to accept the case or ask for intervention. onBindViewHolder
 * reads the operation flags and passes them with the info to updateAfterSaleStatus. That method
 * sets each section's visibility from the data present and finally hides the bottom block when
 * nothing above it is visible. Button clicks call back into AfterSaleDetailsNewActivity, which is
 * why the context is kept as that type.
 */
package net.elrotia.shop.adapter.aftersale;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.aftersale.AfterSaleDetailBean;
import net.elrotia.shop.bean.aftersale.AfterSaleInfoBean;
import net.elrotia.shop.bean.aftersale.AfterSaleOperationType;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.ui.aftersale.AfterSaleDetailsNewActivity;

public class AfterSaleStausAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<AfterSaleDetailBean> mData;
    private LayoutHelper mHelper;
    /**
     * Typed as the activity rather than a plain Context because the buttons call its
     * askForIntervention and acceptCase methods.
     */
    private AfterSaleDetailsNewActivity context;

    public AfterSaleStausAdapter(AfterSaleDetailsNewActivity context, List<AfterSaleDetailBean> mData, LayoutHelper mHelper) {
        this.mData = mData;
        this.mHelper = mHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aftersaledetail_status, parent, false);
        return new RecyclerViewItemHolder(mItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewItemHolder mHolder = (RecyclerViewItemHolder) holder;
        if (mData == null || mData.size() <= 0)
            return;
        // Only index 0 is read, whatever the position, which matches the item count of at most
        // one.
        AfterSaleDetailBean afterSaleDetailBean = mData.get(0);
        if (afterSaleDetailBean == null)
            return;
        final AfterSaleInfoBean info = afterSaleDetailBean.after_sale_info;
        final AfterSaleOperationType operationType = afterSaleDetailBean.operation_type;
        // Both flags default to false, so a missing operation_type hides both buttons.
        boolean intervention = false;
        boolean accept=false;
        if(operationType != null){
            // The flags are ints compared to 1. Accept is true when either if_accept or
            // if_may_address is 1, so if_accept 0 with if_may_address 1 still shows the accept
            // button.
            intervention = operationType.if_appeal == 1;
            accept = operationType.if_accept == 1 || operationType.if_may_address == 1;
        }
        // With no info, nothing is updated and the views keep their previous state.
        if (info != null) {
            updateAfterSaleStatus(mHolder, info,intervention,accept);
        }
    }

    private void updateAfterSaleStatus(RecyclerViewItemHolder holder, AfterSaleInfoBean info, boolean intervention, boolean accept) {
        if (info == null)
            return;
        if (TextUtils.isEmpty(info.state_title)) {
            holder.tvStusTitle.setVisibility(View.GONE);
        } else {
            holder.tvStusTitle.setVisibility(View.VISIBLE);
            holder.tvStusTitle.setText(info.state_title);
        }
        if (TextUtils.isEmpty(info.state_time)) {
            holder.tvLimitTime.setVisibility(View.GONE);
        } else {
            holder.tvLimitTime.setVisibility(View.VISIBLE);
            holder.tvLimitTime.setText(info.state_time);
        }

        // The limit row is hidden only when both title and time are empty; either one is enough to
        // show it.
        if (TextUtils.isEmpty(info.state_time) && TextUtils.isEmpty(info.state_title)) {
            holder.llLimit.setVisibility(View.GONE);
        } else {
            holder.llLimit.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(info.state_content_1)) {
            holder.llResult.setVisibility(View.GONE);
        } else {
            holder.llResult.setVisibility(View.VISIBLE);
        }
        // The text is set whether or not its row is shown, so the view always holds the current
        // value when it becomes visible.
        holder.tvResult.setText(info.state_content_1);
        if (TextUtils.isEmpty(info.state_content_2)) {
            holder.llNotice.setVisibility(View.GONE);
        } else {
            holder.llNotice.setVisibility(View.VISIBLE);
        }
        holder.tvNotice.setText(info.state_content_2);

        // A non-null return type shows the refund block and the service type, even when the amount
        // row inside it is hidden.
        if (info.state_return_type != null) {
            holder.llRefundInfo.setVisibility(View.VISIBLE);
            // The amount row hides for an empty value, for text that canParseDouble rejects, or
            // for a value that parses to zero. For example, "0.00" hides it, while "12.5" shows
            // the currency sign followed by formatPrice of "12.5". The parse check runs first, so
            // parseDouble only sees text that passed it.
            if (TextUtils.isEmpty(info.state_return_type.refund_amount) || !KiliUtils.canParseDouble(info.state_return_type.refund_amount) || Double.parseDouble(info.state_return_type.refund_amount) == 0) {
                holder.llRefundAmount.setVisibility(View.GONE);
            } else {
                holder.llRefundAmount.setVisibility(View.VISIBLE);
                holder.tvRefundAmount.setText(KiliUtils.getCurrencySign()+KiliUtils.formatPrice(info.state_return_type.refund_amount));
            }
            holder.tvServiceType.setText(info.state_return_type.service_type);
        } else {
            holder.llRefundInfo.setVisibility(View.GONE);
        }

        // Each button either gets a fresh listener or has its listener cleared when hidden, so a
        // hidden button cannot call into the activity.
        if (intervention) {
            holder.tvIntervention.setVisibility(View.VISIBLE);
            holder.tvIntervention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.askForIntervention();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            holder.tvIntervention.setVisibility(View.GONE);
            holder.tvIntervention.setOnClickListener(null);
        }

        if (accept) {
            holder.tvAccept.setVisibility(View.VISIBLE);
            holder.tvAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.acceptCase();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            holder.tvAccept.setVisibility(View.GONE);
            holder.tvAccept.setOnClickListener(null);
        }
        // The operation and notice block hides only when neither button applies and there is no
        // second content text.
        if(!accept && !intervention && TextUtils.isEmpty(info.state_content_2)){
            holder.llOperationAndNotice.setVisibility(View.GONE);
        }else{
            holder.llOperationAndNotice.setVisibility(View.VISIBLE);
        }
        // This reads visibilities set earlier in this method, so it must stay after them. The
        // bottom view hides only when the result, refund info and operation blocks are all GONE.
        if(holder.llResult.getVisibility() == View.GONE && holder.llRefundInfo.getVisibility() == View.GONE && holder.llOperationAndNotice.getVisibility() == View.GONE){
            holder.viewBottom.setVisibility(View.GONE);
        }else{
            holder.viewBottom.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        // At most one card, and none for a null or empty list.
        return (mData == null || mData.size() <= 0) ? 0 : 1;
    }

    /**
     * Caches the status card's views once per inflated view, so binding does not search the view
     * tree again.
     */
    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tvStusTitle;
        public TextView tvLimitTime;
        public TextView tvResult;
        public TextView tvServiceType;
        public TextView tvRefundAmount;
        public TextView tvNotice;
        public RelativeLayout rlOperation;
        public TextView tvAccept;
        public TextView tvIntervention;
        public LinearLayout llRefundInfo;
        public LinearLayout llResult;
        public LinearLayout llNotice;
        public LinearLayout llRefundAmount;
        public LinearLayout llOperationAndNotice;
        public LinearLayout llLimit;
        public View viewBottom;


        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            tvStusTitle = (TextView)itemView.findViewById(R.id.tvStusTitle);
            tvLimitTime = (TextView)itemView.findViewById(R.id.tvLimitTime);
            tvResult = (TextView)itemView.findViewById(R.id.tvResult);
            tvServiceType = (TextView)itemView.findViewById(R.id.tvServiceType);
            tvRefundAmount = (TextView)itemView.findViewById(R.id.tvRefundAmount);
            tvNotice = (TextView)itemView.findViewById(R.id.tvNotice);
            rlOperation = (RelativeLayout)itemView.findViewById(R.id.llOperation);
            tvAccept = (TextView)itemView.findViewById(R.id.tvAccept);
            tvIntervention = (TextView)itemView.findViewById(R.id.tvIntervention);
            llRefundInfo = (LinearLayout)itemView.findViewById(R.id.llRefundInfo);
            llResult = (LinearLayout)itemView.findViewById(R.id.llResult);
            llNotice = (LinearLayout)itemView.findViewById(R.id.llNotice);
            llRefundAmount = (LinearLayout)itemView.findViewById(R.id.llRefundAmount);
            llOperationAndNotice = (LinearLayout)itemView.findViewById(R.id.llOperationAndNotice);
            llLimit = (LinearLayout)itemView.findViewById(R.id.llLimit);
            viewBottom = itemView.findViewById(R.id.viewBottom);

        }
    }
}
