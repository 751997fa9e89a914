/*
 * Shows the bargain carousel as one list item whose ViewFlipper gets one notice view per
 * GroupBuyScrollDataRecordsBean. The list is passed in once through the constructor and read on
 * every bind. The item count is 1 or 0, so the whole list lives inside a single row. Each bind
 * clears the flipper and rebuilds every notice from the current list contents.
 */
package net.elrotia.shop.adapter.bargain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.groupbuy.GroupBuyScrollDataRecordsBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.MyGlideRoundImageTarget;

/**
 * 砍价轮播
 */

public class BargainCarouselAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutHelper mHelper;
    /**
     * Read on every bind, so changes to the list's contents show up the next time the row is
     * bound.
     */
    private      List<GroupBuyScrollDataRecordsBean> carouseList;
    private Context context;

    public BargainCarouselAdapter(Context context,
                                  List<GroupBuyScrollDataRecordsBean> carouseList,
                                  LayoutHelper helper) {
        this.carouseList = carouseList;
        this.mHelper = helper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupbuy, parent, false);
        return new RecyclerViewItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RecyclerViewItemHolder viewHolder = (RecyclerViewItemHolder) holder;
        // A recycled or rebound holder still has the previous notices, so clearing first keeps
        // each record from being added twice.
        viewHolder.marqueeView.removeAllViews();

        // With a null or empty list the flipper stays empty after the clear above.
        if (carouseList != null && carouseList.size() > 0) {
            for (int i = 0; i < carouseList.size(); i++) {

                // A fresh notice layout is inflated for each record. For example, three records
                // give three child views that the flipper cycles through.
                View noticeLayout =
                        View.inflate(context, R.layout.item_noticelayout, null);

                // 找到TextView
                TextView tv_notice =
                        noticeLayout.findViewById(R.id.tv_notice);
                tv_notice.setText(carouseList.get(i).message);

                ImageView iv_notice =
                        noticeLayout.findViewById(R.id.iv_notice);

                // The user logo goes through MyGlideRoundImageTarget into this notice's own
                // ImageView, with R.drawable.ic_mine_login_un passed as the drawable argument.
                ImageManager.load(context, carouseList.get(i).userLogo,
                        new MyGlideRoundImageTarget(iv_notice), R.drawable.ic_mine_login_un);
                // Add the noticeLayout
                viewHolder.marqueeView.addView(noticeLayout);

            }
        }

    }

    @Override
    public int getItemCount() {
        // Returns 1 when the list has any records and 0 otherwise, because all records are shown
        // inside one row.
        return carouseList.size() > 0 ? 1 : 0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public ViewFlipper marqueeView;
        private ImageView ivNotice;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            marqueeView = (ViewFlipper) itemView.findViewById(R.id.marquee_view);
            ivNotice = (ImageView) itemView.findViewById(R.id.ivNotice);
            // The layout's ivNotice icon is hidden as soon as the holder is built, so it never
            // appears in this section.
            ivNotice.setVisibility(View.GONE);
        }
    }
}
