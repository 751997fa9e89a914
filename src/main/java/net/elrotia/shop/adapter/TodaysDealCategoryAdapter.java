/*
 * Hosts a horizontal strip of category buttons inside a single vlayout row. The outer adapter
 * creates the row, gives its nested RecyclerView a horizontal LinearLayoutManager, and attaches a
 * TodaysDealCategoryItemAdapter built from the same category list, layout helper and position
 * callback. Taps are handled by the inner adapter, which reports them through the callback.
 * setNewData swaps a fresh inner adapter onto the stored nested RecyclerView, so it depends on
 * onCreateViewHolder having run first.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.HotSaleGoodsCategory;
import net.elrotia.shop.callback.PositionChangeCallback;

public class TodaysDealCategoryAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutHelper mHelper;
    private Context context;
    private List<HotSaleGoodsCategory> listTitle;
    /**
     * Holds the inner adapter that was built most recently, either by onCreateViewHolder or by
     * setNewData.
     */
    private TodaysDealCategoryItemAdapter mAdapter;
    /**
     * Set only in onCreateViewHolder, so it stays null until the row's holder has been created.
     */
    private RecyclerView mRecyclerView;
    private PositionChangeCallback positionChangeCallback;

    public TodaysDealCategoryAdapter(Context context, List<HotSaleGoodsCategory> listTitle, LayoutHelper mHelper, PositionChangeCallback positionChangeCallback) {
        this.listTitle = listTitle;
        this.mHelper = mHelper;
        this.context = context;
        this.positionChangeCallback = positionChangeCallback;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_todaysdeal_cateory_rv, parent, false);
        RecyclerViewItemHolder holder = new RecyclerViewItemHolder(view);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.canScrollHorizontally(0);
        holder.recyclerView.setLayoutManager(manager);
        // The inner adapter gets the same list reference, so the selection flags it writes into
        // the beans are visible to whoever owns the list.
        mAdapter = new TodaysDealCategoryItemAdapter(context, listTitle, mHelper, positionChangeCallback);
        holder.recyclerView.setAdapter(mAdapter);
        // Remembered so setNewData can replace the adapter without a holder; if the row is created
        // again, this points at the newest nested list.
        mRecyclerView = holder.recyclerView;
        return holder;
    }

    /**
     * The field is replaced and a new inner adapter is built on the given list and attached to
     * the row's RecyclerView, so the refresh draws the new list.
     */
    public void setNewData(List<HotSaleGoodsCategory> listTitle) {
        this.listTitle = listTitle;
        mAdapter = new TodaysDealCategoryItemAdapter(context, listTitle, mHelper, positionChangeCallback);
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Nothing to bind here, because the row is wired when the holder is created and the inner
     * adapter binds its own buttons.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The whole strip is one row of this section; the number of categories is counted by the
        // inner adapter instead.
        return 1;
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public RecyclerViewItemHolder(View view) {
            super(view);
            recyclerView = (RecyclerView) view.findViewById(R.id.rvContent);
        }
    }
}
