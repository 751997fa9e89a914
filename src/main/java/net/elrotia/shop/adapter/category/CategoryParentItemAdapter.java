/*
 * Shows top-level categories, each with a title, an "all" entry and a three-column grid of its
 * child categories. The list is owned here and filled through setNewData, which copies the given
 * items in and redraws. On each bind, the title and the "all" click handler are set, and a new
 * GridLayoutManager and CategoryChildItemAdapter are built for the children, passing the current
 * rootGCName. The divider shows only under the last row. setRootGCName should therefore be called
 * before data is bound.
 */
package net.elrotia.shop.adapter.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Category;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.track.KiliTracker;

/**
 * 分类
 */

public class CategoryParentItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper  mHelper;
    private Context       context;
    /**
     * 父分类
     */
    private List<Category> categoryList;
    /**
     * Starts as an empty string so tracking labels are never null before setRootGCName is called.
     */
    private String rootGCName = "";

    public CategoryParentItemAdapter(LayoutHelper helper, Context context) {
        this.mHelper = helper;
        this.context = context;
        // The list object is never replaced. setNewData clears and refills it.
        this.categoryList = new ArrayList<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_parent, parent, false);
        return new RecyclerViewItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder viewHolder = (RecyclerViewItemHolder) holder;
        // The category is read before the try block, so only the view setup below is guarded.
        final Category category = categoryList.get(position);
        try {
            viewHolder.tvTitle.setText(category.gc_name);

            // The "all" entry opens the goods list for the whole parent category. Its tracking
            // label adds "_all" to the name, so "Shoes" is reported as "Shoes_all".
            viewHolder.llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 神策分类页一级
                     */
                    KiliTracker.getInstance().trackGoodsClick("category", "category_page",
                            rootGCName, category.gc_name + "_all", "");
                    PageControl.toGoodsListNewActivity(
                            context,
                            category.gc_id,
                            category.bind_cid,
                            category.gc_name,
                            category.bind_keywords,
                            "goods_list_page_from_category_all");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });


            // A category with no children hides the grid instead of showing an empty area.
            if (category.child != null && category.child.size() > 0) {
                viewHolder.rvChildren.setVisibility(View.VISIBLE);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                viewHolder.rvChildren.setLayoutManager(gridLayoutManager);
                // A null LayoutHelper is passed because the child adapter is used by a plain
                // RecyclerView, not a vlayout container.
                CategoryChildItemAdapter categoryChidrenAdapter = new CategoryChildItemAdapter(null, context, category.child);
                // The child adapter copies the current rootGCName at bind time, so a later
                // setRootGCName reaches children only after rebinding.
                categoryChidrenAdapter.setOneLevelCategory(rootGCName);
                viewHolder.rvChildren.setAdapter(categoryChidrenAdapter);
            } else {
                viewHolder.rvChildren.setVisibility(View.GONE);
            }
            // Only the last row shows the divider. For example, with 5 categories only position 4
            // shows it.
            if ((position + 1) == categoryList.size()) {
                viewHolder.viewDividing.setVisibility(View.VISIBLE);
            } else {
                viewHolder.viewDividing.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The list must be non-null, because addAll is called on it after the existing items are
     * cleared.
     */
    public void setNewData(List<Category> list) {
        categoryList.clear();
        categoryList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Used by the "all" click tracking and handed to child adapters on later binds.
     */
    public void setRootGCName(String rootGCName) {
        this.rootGCName = rootGCName;
    }
    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        public TextView       tvAll;
        public TextView       tvTitle;
        public RecyclerView   rvChildren;
        public LinearLayout   llAll;
        public View           viewDividing;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            tvAll = (TextView) itemView.findViewById(R.id.tvAll);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            rvChildren = (RecyclerView) itemView.findViewById(R.id.rvChidren);
            llAll = (LinearLayout) itemView.findViewById(R.id.llAll);
            viewDividing = itemView.findViewById(R.id.viewDividing);
        }
    }
}
