/*
 * Shows a store's categories as a two-level expandable list, with one layout per level registered
 * in the constructor. Tapping an open first-level row collapses it. Tapping a closed one expands
 * it when it has subcategories, and otherwise opens the store's goods list for that category.
 * Tapping a second-level row opens that subcategory, or collapses it if it is expanded. Both
 * routes open StoreGoodsListNewFragmentManager with the same extras, and storename must be set
 * before a click for the store name to be passed.
 */
package net.elrotia.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.StoreClassFirstItem;
import net.elrotia.shop.bean.StoreClassSecondItem;
import net.elrotia.shop.ui.store.StoreGoodsListNewFragmentManager;

public class ExpandableCategoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private static final String TAG = "ExpandableCategoryAdapter";

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_PERSON = 2;
    /**
     * Set from outside and passed as the store_name extra; it is null if never assigned.
     */
    public String storename;

    public ExpandableCategoryAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each item's view type selects both its layout here and its branch in convert, so a new
        // level needs an addItemType call and a matching case.
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_storeclassfirst);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_storeclasssecond);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final StoreClassFirstItem lv0 = (StoreClassFirstItem) item;
                helper.setText(R.id.title, lv0.stc_name);
                // The subtitle is the item's list_num followed by " Products", for example "12
                // Products".
                helper.setText(R.id.sub_title, lv0.list_num + " Products");
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the click happens, not captured at bind time,
                        // because expanding or collapsing rows above shifts this row's adapter
                        // position.
                        int pos = helper.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            // Without subcategories open the category directly
                            if (lv0.children == null || lv0.children.size() == 0) {
                                enterCategory(lv0);
                            } else {
                                expand(pos);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final StoreClassSecondItem lv1 = (StoreClassSecondItem) item;
                helper.setText(R.id.title, lv1.stc_name);
                helper.setText(R.id.sub_title, lv1.list_num + " Products");
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read at click time for the same reason as on first-level rows.
                        int pos = helper.getAdapterPosition();
                        if (lv1.isExpanded()) {
                            collapse(pos,false);
                        } else {
                            enterCategory(lv1);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                break;
        }
    }

    /**
     * The two enterCategory overloads build identical intents and differ only in the item type
     * they read from.
     */
    private void enterCategory(StoreClassFirstItem item) {
        Intent intent = new Intent(mContext, StoreGoodsListNewFragmentManager.class);
        intent.putExtra("store_name", storename);
        intent.putExtra("store_id", item.store_id);
        intent.putExtra("stc_id", item.stc_id);
        intent.putExtra("stc_name", item.stc_name);
        mContext.startActivity(intent);
    }

    private void enterCategory(StoreClassSecondItem item) {
        Intent intent = new Intent(mContext, StoreGoodsListNewFragmentManager.class);
        intent.putExtra("store_name", storename);
        intent.putExtra("store_id", item.store_id);
        intent.putExtra("stc_id", item.stc_id);
        intent.putExtra("stc_name", item.stc_name);
        mContext.startActivity(intent);
    }


}
