/*
 * Shows a category's child categories as tiles, each with an image and a name, one row per
 * Category in the list. A tap on a tile without a url opens the goods list for that category and
 * records a tracking event labelled with the top-level category name. A tile with a url opens
 * WebViewActivity with an sa=category_activity_ parameter appended. setOneLevelCategory must be
 * called before binding for the tracking label to be filled in.
 */
package net.elrotia.shop.adapter.category;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Category;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.track.KiliTracker;

/**
 * 分类
 */

public class CategoryChildItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private LayoutHelper  mHelper;
    private Context       context;
    /**
     * 儿子分类
     */
    private List<Category> categoryList;
    /**
     * Passed as the tracking label on child clicks. It stays null until setOneLevelCategory is
     * called.
     */
    private String oneLevelCategory;

    public CategoryChildItemAdapter(LayoutHelper helper, Context context, List<Category> categoryList) {
        this.mHelper = helper;
        this.categoryList = categoryList;
        this.context = context;
        // A null list becomes empty, so getItemCount returns 0 instead of failing.
        if (this.categoryList == null) {
            this.categoryList = new ArrayList<>();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_three, parent, false);
        return new RecyclerViewItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewItemHolder viewHolder = (RecyclerViewItemHolder) holder;
        // Any exception while binding is printed, and the row may then keep the content and
        // listener from its previous binding.
        try {
            final Category category = categoryList.get(position);

            ImageManager.load(context, category.big_pic, R.drawable.ic_category_def, viewHolder.iv_item_category_three_img);

            // A missing name is shown as an empty string rather than left unset on a recycled row.
            viewHolder.tv_item_category_three_name.setText(TextUtils.isEmpty(category.gc_name) ? "" : category.gc_name);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The url decides the route. An empty or null url opens the native goods list,
                    // and any other value opens the web view.
                    if (TextUtils.isEmpty(category.url)) {
                        try {
                            PageControl.toGoodsListNewActivity(
                                    context,
                                    category.gc_id,
                                    category.bind_cid,
                                    category.gc_name,
                                    category.bind_keywords,
                                    "goods_list_page_from_category");
                            // Tracking runs after navigation inside the same try, so an exception
                            // from toGoodsListNewActivity skips the event.
                            KiliTracker.getInstance().trackGoodsClick("category", "category_page",
                                    oneLevelCategory,
                                    category.gc_name,
                                    "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The url is non-empty here, so the parameter is always appended. For
                        // example, "list" becomes "list?sa=category_activity_" and "list?a=1"
                        // becomes "list?a=1&sa=category_activity_".
                        String url=category.url;
                        if(url.contains("?")){
                            url+="&sa=category_activity_";
                        }else{
                            url+="?sa=category_activity_";
                        }

                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("data", url);
                        context.startActivity(intent);
                    }
                    // Runs on both routes after the click is handled.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOneLevelCategory(String rootGCName) {
        this.oneLevelCategory=rootGCName;
    }

    @Override
    public int getItemCount() {
        // One row per child category. CategoryParentItemAdapter lays these rows out in a
        // three-column grid.
        return categoryList.size();
    }

    private class RecyclerViewItemHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_category_three_img;
        TextView  tv_item_category_three_name;

        public RecyclerViewItemHolder(View itemView) {
            super(itemView);
            iv_item_category_three_img = (ImageView) itemView.findViewById(R.id.iv_item_category_three_img);
            tv_item_category_three_name = (TextView) itemView.findViewById(R.id.tv_item_category_three_name);
        }
    }
}
