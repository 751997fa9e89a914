/*
 * Shows the avatars of a group buy's participants as at most six grid cells inside a vlayout
 * DelegateAdapter. getItemCount caps the row count at six, and onBindViewHolder fills each cell
 * from the InvolveUser at the same index. A non-empty userName marks a filled slot, which gets its
 * name and logo. An empty userName gets a placeholder head. The crown overlay follows
 * isGroupMaster, and the cell at index 5 is reserved for the "more" icon.
 */
package net.elrotia.shop.adapter.groupbuy;

import android.annotation.SuppressLint;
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
import net.elrotia.shop.bean.groupbuy.GroupBuyRecordItemBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.MyGlideRoundImageTarget;

public class GroupBuyJoinHeadAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutHelper mHelper;
    /**
     * Kept by reference, not copied, so it must not be null: getItemCount reads its size directly.
     */
    private List<GroupBuyRecordItemBean.InvolveUser> mData;

    public GroupBuyJoinHeadAdapter(Context context, List<GroupBuyRecordItemBean.InvolveUser> data, LayoutHelper helper) {
        mData = data;
        mHelper = helper;
        this.context = context;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper passed to the constructor, so the caller decides how the cells are
        // laid out.
        return mHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupbuyhead_grid, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates RecyclerViewItemHolder.
        RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;

        GroupBuyRecordItemBean.InvolveUser userItem = mData.get(position);

        // Only the value 1 shows the crown. Every other value hides it, so a recycled cell never
        // keeps a crown from an earlier user.
        if (1 == userItem.isGroupMaster) {
            itemHolder.ivHeadCrown.setVisibility(View.VISIBLE);
        } else {
            itemHolder.ivHeadCrown.setVisibility(View.GONE);
        }

        // Index 5 is the sixth and last cell that getItemCount allows. It always shows the "more"
        // icon: white if that slot has a userName, gray if not. Its name text is left empty.
        itemHolder.tvName.setText("");
        if (5 == position) {

            if (!TextUtils.isEmpty(userItem.userName)) {

                ImageManager.load(context, new MyGlideRoundImageTarget(itemHolder.ivHead), R.drawable.ic_gbmore_white);
            }else {
                ImageManager.load(context, new MyGlideRoundImageTarget(itemHolder.ivHead), R.drawable.ic_gbmore_gray);
            }
        } else {
            if (!TextUtils.isEmpty(userItem.userName)) {

                // The name is set only in this branch. In every other case it stays at the empty
                // text set above, so recycled cells never show a stale name.
                itemHolder.tvName.setText(userItem.userName);

                // userLogo is loaded into the rounded target together with the ic_userhead_active
                // drawable.
                ImageManager.load(context,
                        userItem.userLogo,
                        new MyGlideRoundImageTarget(itemHolder.ivHead), R.drawable.ic_userhead_active);
            } else {
                // Empty slots get the ic_nouserhead drawable and no logo request.
                ImageManager.load(context, new MyGlideRoundImageTarget(itemHolder.ivHead), R.drawable.ic_nouserhead);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Caps at six rows, matching the reserved index 5. For example, 9 users give 6 cells and 4
        // users give 4 cells.
        return mData.size() <= 6 ? mData.size() : 6;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public ImageView ivHead;
        public ImageView ivHeadCrown;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            // The three views are looked up once per inflated layout and reused on every bind of
            // this holder.
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            ivHeadCrown = (ImageView) itemView.findViewById(R.id.ivHeadCrown);
            ivHead = (ImageView) itemView.findViewById(R.id.ivHead);

        }
    }
}
