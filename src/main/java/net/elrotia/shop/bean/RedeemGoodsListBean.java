/*
 * One entry in a redeemable goods list, with title, sales, coin and activity price, stock and a
 * compact SKU.
 */
package net.elrotia.shop.bean;

public class RedeemGoodsListBean {

    public long id;
    public String displayTitle;
    public SkuBean sku;
    public int sold;
    public int coins;
    public int activityPrice;
    public int promiseStock;

    /**
     * Unlike the details SkuBean, id and listingId here are int rather than long.
     */
    public static class SkuBean {

        public String desc;
        public int id;
        public String spec;
        public String imageUrl;
        public int listingId;
    }


}
