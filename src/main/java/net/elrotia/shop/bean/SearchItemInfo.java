/*
 * One search result listing with ids, title, images, current and list price ranges, request id and
 * discount tag.
 */
package net.elrotia.shop.bean;

public class SearchItemInfo {

    public long listingId;
    public long defaultSkuId;
    public String title;
    public String image;
    public String listingImage;
    public int minPrice;
    public int maxPrice;
    public int minListPrice;
    public int maxListPrice;
    public String reqId;
    public String bigDiscountSaleTag;
}
