/*
 * Adds a one-line notice inside a vlayout DelegateAdapter stating how many packages an order has.
 * The count is the size of the caller's list of DeliveryListItemBean.
 */
package net.elrotia.shop.adapter.delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.driver.DeliveryListItemBean;

public class DeliveryListNumAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<DeliveryListItemBean> mList;
    private LayoutHelper mHelper;

    public DeliveryListNumAdapter(Context context, List<DeliveryListItemBean> mList, LayoutHelper helper) {
        this.mList = mList;
        this.mHelper = helper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_delivery_num, viewGroup, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;
        // Reads the list size at bind time, so 3 entries give "Your order has 3 packages. ".
        itemHolder.tvNum.setText("Your order has " + mList.size() + " packages. ");
    }

    @Override
    public int getItemCount() {
        // The notice appears only for two or more entries. Null, empty and single-entry lists
        // produce no row, so onBindViewHolder never sees a null list.
        return mList == null || mList.size() <= 1 ? 0 : 1;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tvNum;
        public RecyclerViewItemHolder(View view) {
            super(view);
            tvNum = view.findViewById(R.id.tvNum);
        }
    }
}
