/*
 * Second row level of the expandable store category list, under StoreClassFirstItem and expanding
 * into StoreClass entries; it carries the same category fields.
 */
package net.elrotia.shop.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class StoreClassSecondItem extends AbstractExpandableItem<StoreClass> implements MultiItemEntity {
    public String stc_id;
    public String store_id;
    public String stc_name;//商品店内分类名称
    public String list_num;
    public ArrayList<StoreClass> children;//子集
    public String stc_parent_id;
    public String stc_sort;
    public String stc_state;

    /**
     * View type 1 keeps this row's layout apart from first-level rows, which return 0.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Level 1 places it one step inside a level-0 row.
     */
    @Override
    public int getLevel() {
        return 1;
    }
}
