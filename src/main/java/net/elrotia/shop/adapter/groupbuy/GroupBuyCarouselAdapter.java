/*
 * Supplies one vlayout section whose only row is a ViewFlipper filled with one child per record.
 * Each child shows the record's message and the user's logo, loaded through a round image target.
 * The caller passes the LayoutHelper that places the section. The section has one row whenever the
 * list is non-empty, so the records are children of the flipper rather than separate RecyclerView
 * rows.
 */
package net.elrotia.shop.adapter.groupbuy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.groupbuy.GroupBuyScrollDataRecordsBean;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.MyGlideRoundImageTarget;

public class GroupBuyCarouselAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Returned unchanged by onCreateLayoutHelper, and used by DelegateAdapter to decide how this
     * section is laid out.
     */
    private LayoutHelper mHelper;
    private List<GroupBuyScrollDataRecordsBean> carouseList;

    public GroupBuyCarouselAdapter(Context context, List<GroupBuyScrollDataRecordsBean> carouseList, LayoutHelper mHelper) {
        this.carouseList = carouseList;
        this.mHelper = mHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupbuy, parent, false);
        //返回一个Item布局的ViewHolder
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //为Item上的控件填充数据
        RecyclerViewItemHolder viewHolder = (RecyclerViewItemHolder) holder;
        // A null or empty list leaves the flipper as it was.
        if (carouseList == null || carouseList.size() <= 0) {
            return;
        }
        // One flipper child is created per record. Children from an earlier bind are removed
        // first.
        viewHolder.marqueeView.removeAllViews();
        for (int i = 0; i < carouseList.size(); i++) {
            View view = View.inflate(context, R.layout.item_noticelayout, null);
            ((TextView) view.findViewById(R.id.tv_notice)).setText(carouseList.get(i).message);
            ImageView iv = view.findViewById(R.id.iv_notice);
            // The logo view starts hidden; what happens to it after loading is left to
            // MyGlideRoundImageTarget.
            iv.setVisibility(View.GONE);
            ImageManager.load(context, carouseList.get(i).userLogo, new MyGlideRoundImageTarget(iv), R.drawable.ic_mine_login_un);
            viewHolder.marqueeView.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        // The whole carousel is a single row, which is why onBindViewHolder ignores position.
        return carouseList.size() > 0 ? 1 : 0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        public ViewFlipper marqueeView;

        public RecyclerViewItemHolder(@NonNull View itemView) {

            super(itemView);
            marqueeView = itemView.findViewById(R.id.marquee_view);
        }
    }
}
