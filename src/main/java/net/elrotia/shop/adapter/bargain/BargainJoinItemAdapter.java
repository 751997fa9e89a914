/*
 * Shows the bargain discussion list as a single outer row that holds an inner vertical
 * RecyclerView. The inner list, with its divider, layout manager, adapter and touch handling, is
 * fully set up in onCreateViewHolder. onBindViewHolder does nothing. The inner adapter gets the
 * same list reference and LayoutHelper that this adapter was built with. The row exists only while
 * that list has entries.
 */
package net.elrotia.shop.adapter.bargain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.BargainDiscussAdapter;
import net.elrotia.shop.bean.BargainDiscussBean;
import net.elrotia.shop.common.MaxHeightLinearLayoutManager;

/**
 * 砍价讨论列表
 */

public class BargainJoinItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutHelper mHelper;
    private      List<BargainDiscussBean.BargainDiscussItemBean> listData;
    private Context context;

    public BargainJoinItemAdapter(Context context,
                                  List<BargainDiscussBean.BargainDiscussItemBean> listData,
                                  LayoutHelper helper) {
        this.listData = listData;
        this.mHelper = helper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contain_rv, parent, false);
        // All configuration happens once per holder here, not per bind, so a recycled holder keeps
        // the adapter it was created with.
        RecyclerViewItemHolder itemHolder = new RecyclerViewItemHolder(itemView);

        // Vertical dividers between discussion items use the inset_recyclerview_divider drawable.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.inset_recyclerview_divider));
        itemHolder.recyclerView.addItemDecoration(itemDecoration);
        MaxHeightLinearLayoutManager layoutManager = new MaxHeightLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        itemHolder.recyclerView.setLayoutManager(layoutManager);

        // The inner adapter gets the same listData and mHelper objects that were given to this
        // adapter's constructor.
        BargainDiscussAdapter adapter = new BargainDiscussAdapter(context, listData, mHelper);

        // The listener runs on every intercept check of the inner list. It tells the parent not to
        // intercept, so the inner list handles its own scroll gestures inside the outer scrolling
        // page.
        itemHolder.recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                //不允许父控件拦截触摸事件，由列表自己处理
                itemHolder.recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false lets the inner RecyclerView process the event normally instead
                // of sending it to onTouchEvent below.
                return false;
            }
            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        itemHolder.recyclerView.setAdapter(adapter);

        return itemHolder;
    }

    @Override
    public int getItemCount() {
        // Returns 1 when there are discussion items and 0 otherwise, since the whole list sits
        // inside one row.
        return listData.size() > 0 ? 1 : 0;
    }

    /**
     * Left empty because the inner list is wired in onCreateViewHolder. Data changes reach the
     * screen through the inner adapter, not through this method.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {




    }


    private class RecyclerViewItemHolder extends  RecyclerView.ViewHolder{
        public RecyclerView recyclerView;
        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_item_itemlist);
        }
    }
}
