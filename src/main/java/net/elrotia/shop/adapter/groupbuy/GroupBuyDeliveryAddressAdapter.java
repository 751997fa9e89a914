/*
 * Shows the delivery receiver's name, address and phone as a one-row vlayout section. getItemCount
 * reports at most one row, so only the first TrackAddressBean in the list is ever bound. The
 * caller supplies the LayoutHelper and a list that must not be null.
 */
package net.elrotia.shop.adapter.groupbuy;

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
import net.elrotia.shop.bean.groupbuy.TrackAddressBean;

public class GroupBuyDeliveryAddressAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutHelper mHelper;
    private List<TrackAddressBean> mList;

    public GroupBuyDeliveryAddressAdapter(Context context, List<TrackAddressBean> mList, LayoutHelper mHelper) {
        this.mList = mList;
        this.mHelper = mHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupbuy_deliveryaddressitem, parent, false);
        //返回一个Item布局的ViewHolder
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //为Item上的控件填充数据
        TrackAddressBean bean = mList.get(position);
        // A null record leaves the row's text as it was.
        if (bean == null) return;
        RecyclerViewItemHolder viewHolder = (RecyclerViewItemHolder) holder;
        // Empty fields are shown as an empty string, which clears any earlier text.
        viewHolder.tvName.setText(TextUtils.isEmpty(bean.receiverName) ? "" : bean.receiverName);
        viewHolder.tvAddress.setText(TextUtils.isEmpty(bean.receiverAddress) ? "" : bean.receiverAddress);
        viewHolder.tvPhone.setText(TextUtils.isEmpty(bean.receiverPhone) ? "" : bean.receiverPhone);
    }

    @Override
    public int getItemCount() {
        // There is at most one row whatever the list size, so three addresses still show only
        // index 0.
        return mList.size() > 0 ? 1 : 0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        public ImageView ivState;
        public TextView tvAddress;
        public TextView tvPhone;
        public TextView tvName;

        public RecyclerViewItemHolder(@NonNull View itemView) {

            super(itemView);
            ivState = itemView.findViewById(R.id.ivState);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
