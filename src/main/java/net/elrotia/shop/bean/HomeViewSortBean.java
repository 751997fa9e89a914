/*
 * Describes the order and on/off switches of the home page modules. There is one SortBean per
 * module, giving its index, name, read-only flag and enabled state.
 */
package net.elrotia.shop.bean;

public class HomeViewSortBean {
    public SortBean banner;
    public SortBean todaysDeal;
    public SortBean flashSales;
    public SortBean tags;
    public SortBean hotBrand;
    public SortBean selective;
    public SortBean newArrival;
    public SortBean redeem;
    public SortBean youMayLike;

    public static class SortBean {
        public int index;
        public boolean readonly;
        public String name;
        /**
         * Defaults to true, so a SortBean created without an explicit value is enabled.
         */
        public boolean enable = true; // 是否启用
    }
}
