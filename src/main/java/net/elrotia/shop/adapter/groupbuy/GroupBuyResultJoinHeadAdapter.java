/*
 * Fills a grid of member avatars for the group-buy result screen from a list of InvolveUser
 * entries, showing at most six cells. An entry with a non-empty userName gets its userLogo loaded
 * into a round target and its name shown below. An entry without a name is drawn as an empty slot.
 * The entry marked as group master gets a crown, and the sixth cell shows a more icon instead of a
 * member.
 */
package net.elrotia.shop.adapter.groupbuy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.groupbuy.GroupBuyRecordItemBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.MyGlideRoundImageTarget;

public class GroupBuyResultJoinHeadAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Entries with an empty userName are drawn as unfilled places rather than skipped.
     */
    private List<GroupBuyRecordItemBean.InvolveUser> mData;
    private LayoutHelper mHelper;

    public GroupBuyResultJoinHeadAdapter(Context context, List<GroupBuyRecordItemBean.InvolveUser> mData, LayoutHelper mHelper) {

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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupbuyheadresult_grid, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;
        // Every view is set on each bind because holders are recycled between positions.
        GroupBuyRecordItemBean.InvolveUser itemBean = mData.get(position);
        //1是团长
        if (itemBean.isGroupMaster == 1)
            itemHolder.ivHeadCrown.setVisibility(View.VISIBLE);
        else
            itemHolder.ivHeadCrown.setVisibility(View.GONE);

        // The sixth cell, index 5, always shows a "more" icon instead of a person. The icon is
        // white when that slot is taken and gray when it is empty, and tvName is left empty here.
        itemHolder.tvName.setText("");
        if (5 == position) {
            if (!TextUtils.isEmpty(itemBean.userName)) {
                // Only a drawable resource is passed here, with no URL.
                ImageManager.load(context, new MyGlideRoundImageTarget(itemHolder.ivHead), R.drawable.ic_gbmore_white);
            } else {
                ImageManager.load(context, new MyGlideRoundImageTarget(itemHolder.ivHead), R.drawable.ic_gbmore_gray);
            }
        } else {
            if (!TextUtils.isEmpty(itemBean.userName)) {
                itemHolder.tvName.setText(itemBean.userName);
                // userLogo is loaded into the round target, with ic_userhead_active passed as the
                // resource argument.
                ImageManager.load(context, itemBean.userLogo, new MyGlideRoundImageTarget(itemHolder.ivHead), R.drawable.ic_userhead_active);
            } else {
                // For an empty slot, only the no-user head drawable is loaded and the name stays
                // cleared.
                ImageManager.load(context, new MyGlideRoundImageTarget(itemHolder.ivHead), R.drawable.ic_nouserhead);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Caps the grid at six cells: 8 entries give 6 and 4 give 4, so entries past index 5 are
        // never bound.
        return mData.size() <= 6 ? mData.size() : 6;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public ImageView ivHeadCrown;
        public ImageView ivHead;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            ivHeadCrown = itemView.findViewById(R.id.ivHeadCrown);
            ivHead = itemView.findViewById(R.id.ivHead);
        }
    }

}
