/*
 * Binds a list of TrackingInfoItemBean entries into timeline rows for a vlayout DelegateAdapter
 * section that uses the LayoutHelper given by the caller. Each row shows a state icon, the
 * tracking text and its time. A connecting line joins each row to the next. The list is kept by
 * reference, so a caller that changes it must refresh the adapter itself.
 */
package net.elrotia.shop.adapter.delivery;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.logistics.TrackingInfoItemBean;

/**
 * Layout placement comes from the helper passed to the constructor, and row count follows mList,
 * which must not be null.
 */
public class OrderDeliveryAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TrackingInfoItemBean> mList;
    private LayoutHelper mHelper;

    public OrderDeliveryAdapter(Context context,List<TrackingInfoItemBean> list, LayoutHelper helper) {
        mList = list;
        mHelper = helper;
        this.context=context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupbuy_deliverylist, parent, false);

        return new RecyclerViewItemHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final RecyclerViewItemHolder viewHolder = (RecyclerViewItemHolder) holder;
        TrackingInfoItemBean itemBean = mList.get(position);

        // Only the first row gets the in-progress icon and every later row the finished one, so
        // the list is read as newest first.
        if (position == 0) {
            viewHolder.ivState.setImageResource(R.drawable.ic_state_ing);
        } else {
            viewHolder.ivState.setImageResource(R.drawable.ic_state_finish);
        }

        // The last row hides its connecting line so the timeline stops at the final node. Both
        // branches set visibility because a recycled holder may still carry the other state.
        if (position == mList.size() - 1) {
            viewHolder.viewLine.setVisibility(View.GONE);
        } else {
            viewHolder.viewLine.setVisibility(View.VISIBLE);
        }
        // TextUtils.isEmpty is true for null as well as "", so a missing field shows as blank text
        // rather than reaching setText as null.
        viewHolder.tvDes.setText(TextUtils.isEmpty(itemBean.trackingInfo) ? "" : itemBean.trackingInfo);
        viewHolder.tvDate.setText(TextUtils.isEmpty(itemBean.trackingDateTime) ? "" : itemBean.trackingDateTime);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public ImageView ivState;
        public TextView tvDes;
        public TextView tvDate;
        public View viewLine;

        public RecyclerViewItemHolder(@NonNull View itemView) {
            super(itemView);
            ivState = itemView.findViewById(R.id.ivState);
            tvDes = itemView.findViewById(R.id.tvDes);
            tvDate = itemView.findViewById(R.id.tvDate);
            viewLine = itemView.findViewById(R.id.viewLine);
        }
    }
}
