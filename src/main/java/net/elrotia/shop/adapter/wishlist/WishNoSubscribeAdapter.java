/*
 * Draws a single call-to-action row for users without a subscription, as one vlayout section. The
 * row appears only when subList holds at least one entry, and the list's contents are never read.
 * Its two buttons forward to WishListActivity to subscribe or to show the rules. Under any other
 * host activity they do nothing beyond the analytics report.
 */
package net.elrotia.shop.adapter.wishlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.WishListActivity;

/**
 * 愿望清单未订阅
 */
public class WishNoSubscribeAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutHelper mHelper;
    private List<String> subList;
    /**
     * Kept as a BaseActivity; the click handlers check at run time whether it is a
     * WishListActivity before calling into it.
     */
    private BaseActivity context;

    public WishNoSubscribeAdapter(LayoutHelper mHelper, List<String> subList, BaseActivity context) {
        this.mHelper = mHelper;
        this.subList = subList;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wish_list_nosub, parent, false);
        return new RecyclerViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder itemHolder = (RecyclerViewItemHolder) holder;
        // position is ignored because this section never has more than one row.
        itemHolder.ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Under any other host activity the tap results only in its analytics report.
                if (context instanceof WishListActivity) {
                    ((WishListActivity) context).netSubscribe();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        itemHolder.ivRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof WishListActivity) {
                    ((WishListActivity) context).showRules();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Collapses the list to a flag: null or empty gives 0 rows, and any size from 1 up gives
        // 1. For example, a list of three strings still shows one row.
        return subList == null ? 0 : subList.size() == 0 ? 0 : 1;
    }

    class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        private ImageView ivOpen;
        private ImageView ivRules;
        public RecyclerViewItemHolder(View view) {
            super(view);
            ivOpen = (ImageView) view.findViewById(R.id.ivOpen);
            ivRules = (ImageView) view.findViewById(R.id.ivRules);
        }
    }

}
