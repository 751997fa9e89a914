/*
 * Top row of an expandable category list for BaseRecyclerViewAdapterHelper; it expands into
 * StoreClassSecondItem rows, which expand into StoreClass entries.
 */
package net.elrotia.shop.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreClassFirstItem extends AbstractExpandableItem<StoreClassSecondItem> implements MultiItemEntity, Serializable {
    public String stc_id;
    public String store_id;
    public String stc_name;//商品店内分类名称
    public String list_num;
    public ArrayList<StoreClass> children;//子集
    public String stc_parent_id;
    public String stc_sort;
    public String stc_state;

    /**
     * Type 0 must match the view type this row's layout is registered under in the adapter;
     * StoreClassSecondItem returns 1.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 marks the outermost row for the adapter's expand and collapse handling.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
