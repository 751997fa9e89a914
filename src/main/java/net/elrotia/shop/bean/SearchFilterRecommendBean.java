/*
 * A search filter option with an id, name, check state, sort state and arrow image resource.
 */
package net.elrotia.shop.bean;

public class SearchFilterRecommendBean {

    public int id;
    public String name;
    public boolean isCheck;//是否已选

    public int isSort;//排序是否确认选择后
    public int arrowImageRes;//箭头的背景

    /**
     * Takes name before id, unlike the field order, so callers must pass arguments in this order.
     */
    public SearchFilterRecommendBean(String name, int id, boolean isCheck, int isSort, int arrowImageRes) {
        this.name = name;
        this.id = id;
        this.isCheck = isCheck;
        this.isSort = isSort;
        this.arrowImageRes = arrowImageRes;
    }

    public SearchFilterRecommendBean() {

    }
}
