/*
 * Shows categories as a sectioned list for the SimpleSectionedAdapter base class. Each top-level
 * entry becomes a header showing its name, and its child entries become the rows beneath it, each
 * with an image and a name. The base class asks for the section count and the per-section item
 * count, then creates and binds item views by section and relative position. Tapping a row opens
 * the goods list for that child category. It also logs a click tagged with the label given to
 * setOneLevelCategory.
 */
package net.elrotia.shop.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.truizlop.sectionedrecyclerview.SimpleSectionedAdapter;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Category;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.part.goods.activity.GoodsListActivity;
import com.elrotia.data.track.TrafficSourceTrackBean;

public class CategoryTwoAdapter extends SimpleSectionedAdapter<CategoryTwoAdapter.ThreeLevelCategoryHolder> {

    /**
     * Section index equals list index. Each entry's child list supplies that section's rows, and a
     * null list means zero sections.
     */
    private List<Category> categories;
    private Context context;
    /**
     * Label sent with navigation and click tracking. It is null until setOneLevelCategory runs,
     * and the listener reads it when clicked, not when bound.
     */
    private String oneLevelCategory;

    public CategoryTwoAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    protected String getSectionHeaderTitle(int sectionPosition) {
        return categories.get(sectionPosition).gc_name;
    }

    @Override
    protected int getSectionCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A section whose child list is null reports zero rows, so only its header appears.
        List<Category> childz = categories.get(section).child;
        return childz == null ? 0 : childz.size();
    }

    @Override
    protected int getLayoutResource() {
        // Layout the base class inflates for section headers.
        return R.layout.header_three_level_category;
    }


    @Override
    protected ThreeLevelCategoryHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_three, parent, false);
        return new ThreeLevelCategoryHolder(v);
    }

    @Override
    protected void onBindItemViewHolder(final ThreeLevelCategoryHolder holder, int section, int relativePosition) {
        try {
            // The section picks the top-level entry and relativePosition picks the child inside
            // it. Any exception during binding is printed, not thrown.
            final Category category = categories.get(section).child.get(relativePosition);
            ImageManager.load(context, category.big_pic, R.drawable.ic_category_def, holder.iv_item_category_three_img);
            holder.tv_item_category_three_name.setText(category.gc_name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    try {
                        // Navigation and the tracker call share one try, so if starting the goods
                        // list throws, the tracker call is skipped. The auto-track call after the
                        // try still runs.
                        GoodsListActivity.Companion.startFrontAllCategoryGoodsListActivity(context, category.gc_id, category.gc_name, new TrafficSourceTrackBean("category", oneLevelCategory, category.gc_name));
                        //track
                        KiliTracker.getInstance().trackGoodsClick("category", "category_page", oneLevelCategory, category.gc_name, "search_page");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setOneLevelCategory(String oneLevelCategory) {
        this.oneLevelCategory = oneLevelCategory;
    }

    /**
     * Looks up the image and name views once when the holder is created, so binding only sets
     * their content.
     */
    class ThreeLevelCategoryHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_category_three_img;
        TextView tv_item_category_three_name;

        public ThreeLevelCategoryHolder(View itemView) {
            super(itemView);
            iv_item_category_three_img = (ImageView) itemView.findViewById(R.id.iv_item_category_three_img);
            tv_item_category_three_name = (TextView) itemView.findViewById(R.id.tv_item_category_three_name);
        }
    }
}
