/*
 * Supplies one vlayout row that hosts a horizontal list of flash-sale category buttons. Creating
 * the row's holder builds a FlashSaleCategoryItemAdapter from the current list and callback.
 * setNewData swaps in a fresh inner adapter and requests a rebind, and binding attaches that
 * adapter to the row if the row still shows another one. The shared mAdapter field is therefore
 * the link between data updates and what the row displays. Taps travel through the inner adapter
 * to the position-change callback.
 */
package net.elrotia.shop.adapter.flashsale;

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
import net.elrotia.shop.bean.flashsale.CategoryStatusBean;
import net.elrotia.shop.callback.PositionChangeCallback;
import net.elrotia.shop.view.recycleview.HorizontalRecycleView;

public class FlashSaleCategoryAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private List<CategoryStatusBean> listTitle;
    private LayoutHelper mHelper;
    private Context context;
    /**
     * Holds the most recently built inner adapter. Both onCreateViewHolder and setNewData replace
     * it, and onBindViewHolder compares it by reference.
     */
    private FlashSaleCategoryItemAdapter mAdapter;
    private PositionChangeCallback positionChangeCallback;

    public FlashSaleCategoryAdapter(Context context, List<CategoryStatusBean> list, LayoutHelper helper, PositionChangeCallback positionChange) {
        this.listTitle = list;
        this.mHelper = helper;
        this.context = context;
        this.positionChangeCallback = positionChange;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flashsale_cateory_rv, parent, false);
        RecyclerViewItemHolder recyclerViewItemHolder = new RecyclerViewItemHolder(view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewItemHolder.recyclerView.canScrollHorizontally(0);
        recyclerViewItemHolder.recyclerView.setLayoutManager(layoutManager);
        // Creating a holder also replaces mAdapter, so an adapter built by an earlier setNewData
        // is superseded by a new one over the same listTitle.
        mAdapter = new FlashSaleCategoryItemAdapter(context, listTitle, positionChangeCallback);
        recyclerViewItemHolder.recyclerView.setAdapter(mAdapter);
        return recyclerViewItemHolder;
    }

    /**
     * Attaches the current inner adapter when the row still shows an older one.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerView recyclerView = ((RecyclerViewItemHolder) holder).recyclerView;
        // The reference check skips setAdapter when the instance is unchanged, so the inner list
        // is not torn down and rebuilt on every bind.
        if (recyclerView.getAdapter() != mAdapter) {
            recyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Builds a new inner adapter for the given list; the row picks it up when it is bound again.
     */
    public void setNewData(List<CategoryStatusBean> listTitles) {
        this.listTitle = listTitles;
        mAdapter = new FlashSaleCategoryItemAdapter(context, listTitle, positionChangeCallback);
        // Rebinding the single row is what makes onBindViewHolder attach the new mAdapter. Without
        // this call, the row would keep showing the old inner adapter.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, even for a null or empty category list; in that case
        // the inner adapter just reports zero items.
        return 1;
    }


    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {

        public HorizontalRecycleView recyclerView;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rvContent);
        }
    }

}
