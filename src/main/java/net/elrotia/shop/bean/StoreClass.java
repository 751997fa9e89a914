/*
 * A store's own goods category; children holds StoreClass entries of the same shape, so categories
 * nest as a tree of any depth.
 */
package net.elrotia.shop.bean;

import java.util.ArrayList;

public class StoreClass  {
    public String stc_id;
    public String store_id;
    public String stc_name;//商品店内分类名称
    public String list_num;
    public ArrayList<StoreClass> children;//子集
    public String stc_parent_id;
    public String stc_sort;
    public String stc_state;

}
