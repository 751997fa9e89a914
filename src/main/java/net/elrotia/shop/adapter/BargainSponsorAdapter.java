/*
 * Shows one sponsor row with the store name of the first goods item in the list. Tapping it logs a
 * navigation event and opens that store's page. The row count is 1 when the list has items and 0
 * otherwise, and only element 0 is ever read.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.BargainGoodsBean;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.store.StoreNewActivity;

public class BargainSponsorAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutHelper mHelper;
    /**
     * Held by reference. getItemCount calls size() on it with no null check, so it must be
     * non-null whenever the list is laid out.
     */
    private List<BargainGoodsBean.BargainGoodsItemBean> mList;

    public BargainSponsorAdapter(Context context, List<BargainGoodsBean.BargainGoodsItemBean> mList, LayoutHelper helper) {
        this.mList = mList;
        mHelper = helper;
        this.context = context;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bargainsponsor_head, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder recyclerViewHolder = (RecyclerViewItemHolder) holder;

        // The null and empty check matters because the bind reads element 0 and the click listener
        // reads it again when tapped.
        if (mList != null && mList.size() > 0) {
            // The store name is shown with " >" appended.
            recyclerViewHolder.tvSponsor.setText(mList.get(0).storeName+" >");
            recyclerViewHolder.tvSponsor.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is logged with these navigation labels before the store screen
                    // starts.
                    KiliTracker.getInstance().trackGoodsClick("navigation", "sponsor_shop_my_bargain_detail", "sponsor_shop_my_bargain_detail", "view_all", "store");
                    Intent intent = new Intent(context, StoreNewActivity.class);
                    // The store id is passed as text under the "store_id" extra, using
                    // String.valueOf of whatever storeId holds.
                    intent.putExtra("store_id", String.valueOf(mList.get(0).storeId));
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list: 1 when it has any item, 0 when it is empty.
        return mList.size()>0?1:0;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        TextView tvSponsor;

        public RecyclerViewItemHolder(View root) {
            super(root);
            this.tvSponsor = (TextView) root.findViewById(R.id.tv_sponsor);
        }

    }


}
