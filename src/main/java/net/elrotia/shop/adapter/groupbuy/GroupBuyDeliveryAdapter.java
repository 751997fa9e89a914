/*
 * Shows delivery tracking records as a vertical timeline inside a vlayout section, one row per
 * record. The first row gets the in-progress state icon and the rest get the finished icon. Every
 * row except the last shows a connecting line. The caller supplies the LayoutHelper and the list,
 * which is read directly and must not be null.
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
import net.elrotia.shop.bean.groupbuy.GroupBuyDeliveryItemBean;

public class GroupBuyDeliveryAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutHelper mHelper;
    private List<GroupBuyDeliveryItemBean> mList;

    public GroupBuyDeliveryAdapter(Context context, List<GroupBuyDeliveryItemBean> mList, LayoutHelper mHelper) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupbuy_deliverylist, parent, false);
        //返回一个Item布局的ViewHolder
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //为Item上的控件填充数据
        RecyclerViewItemHolder viewHolder = (RecyclerViewItemHolder) holder;
        // An empty desc or date is set as an empty string, so a recycled row never keeps the text
        // of its previous record.
        GroupBuyDeliveryItemBean bean = mList.get(position);
        // Position alone decides the icon, so the record at index 0 is shown as the current step.
        // With three records, row 0 shows ic_state_ing and rows 1 and 2 show ic_state_finish.
        if (position == 0) {
            ((RecyclerViewItemHolder) holder).ivState.setImageResource(R.drawable.ic_state_ing);
        } else {
            ((RecyclerViewItemHolder) holder).ivState.setImageResource(R.drawable.ic_state_finish);
        }
        // The last row hides its line so the timeline ends there; in the three-record example only
        // row 2 has no line.
        if (position == mList.size() - 1) {
            ((RecyclerViewItemHolder) holder).viewLine.setVisibility(View.GONE);
        } else {
            ((RecyclerViewItemHolder) holder).viewLine.setVisibility(View.VISIBLE);
        }
        ((RecyclerViewItemHolder) holder).tvDes.setText(TextUtils.isEmpty(bean.desc) ? "" : bean.desc);
        ((RecyclerViewItemHolder) holder).tvDate.setText(TextUtils.isEmpty(bean.date) ? "" : bean.date);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        public ImageView ivState;
        public TextView tvDate;
        public TextView tvDes;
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
