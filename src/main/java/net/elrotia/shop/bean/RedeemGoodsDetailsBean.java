/*
 * Details of one redeemable item: stock, sales, coin and activity prices, a mineCoins count, and
 * its SKU with listing id, spec, detail URL and images.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class RedeemGoodsDetailsBean {

    public long id;
    public String displayTitle;
    public int status;
    public int promiseStock;
    public int sold;
    public boolean postageConfigured;
    public int coins;
    public int activityPrice;
    public int activityType;

    /**
     * The SKU id sits in skuId beside this object; the nested SkuBean carries only listingId.
     */
    public SkuBean sku;
    public long skuId;
    public int mineCoins;
    public static class SkuBean {
        public long listingId;
        public String spec;
        public String detailUrl;
        public List<String> images;
    }
}
