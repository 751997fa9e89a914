/*
 * Wraps a horizontally scrolling category list as a single-row vlayout section. The row exists
 * only while the category list is non-empty. The inner RecyclerView uses one
 * SearchResultCategoryItemAdapter, which is built once in the constructor and given the same
 * layout helper and list. refreshData updates this section and then passes the same list on to
 * that inner adapter. After each layout pass, the inner list's height plus 5dp is stored and
 * exposed through getHeight.
 */
package net.elrotia.shop.adapter.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.search.SearchCategoryBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;

/**
 * Description：Search result category adapter.
 */
public class SearchResultCategoryAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<SearchCategoryBean> mCategoryBeanList;
    private LayoutHelper mHelper;
    /**
     * One instance is attached to the inner list of every holder this adapter creates.
     */
    private SearchResultCategoryItemAdapter mCategoryItemAdapter;
    private int mHeight;

    public SearchResultCategoryAdapter(List<SearchCategoryBean> list, LayoutHelper layoutHelper) {
        mCategoryBeanList = list;
        mHelper = layoutHelper;
        mCategoryItemAdapter = new SearchResultCategoryItemAdapter(layoutHelper, mCategoryBeanList);
    }

    public void refreshData(List<SearchCategoryBean> list) {
        mCategoryBeanList = list;
        notifyDataSetChanged();
        // The inner adapter is refreshed with the same list reference, so both adapters read the
        // same data.
        mCategoryItemAdapter.refreshData(mCategoryBeanList);
    }

    public SearchResultCategoryItemAdapter getItemAdapter() {
        return mCategoryItemAdapter;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_result_cateory_rv, viewGroup, false);
        final RecyclerViewItemHolder itemHolder = new RecyclerViewItemHolder(view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(viewGroup.getContext());
        // The inner list scrolls sideways while the outer list keeps scrolling vertically.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置横向滑动
        itemHolder.recyclerView.canScrollHorizontally(0);
        itemHolder.recyclerView.setLayoutManager(layoutManager);

        itemHolder.recyclerView.setAdapter(mCategoryItemAdapter);

        // Remember the list height plus a 5dp margin
        itemHolder.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Recomputed on every global layout pass, so getHeight returns 0 until the first
                // pass and follows later changes in height. The 5dp is converted to pixels before
                // it is added.
                mHeight = itemHolder.recyclerView.getHeight() + KiliUtils.dip2px(MyShopApplication.getInstance(), 5);
            }
        });

        return itemHolder;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, which removes the section from the layout.
        return mCategoryBeanList != null && mCategoryBeanList.size() != 0 ? 1 : 0;
    }

    /**
     * Left empty because the inner adapter holds all the category data; the outer row has nothing
     * to bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder{
        public RecyclerView recyclerView;

        RecyclerViewItemHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rvContent);
        }
    }
}
