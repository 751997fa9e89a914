/*
 * Holds one product from a goods listing, parsed with Gson, where @SerializedName maps snake_case
 * JSON keys onto camelCase fields. Yes/no states such as free shipping, pre-sale, gift, collected
 * and selected are ints, and most prices are strings. The market price and the goods id are ints
 * that the getters turn into text. Only the collect count and the collected and selected flags
 * have setters, so these are the values that can change locally after parsing.
 */
package net.elrotia.shop.bean.goods;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.elrotia.shop.bean.configbean.TagBean;

public class GoodsBean implements Serializable{
    @SerializedName("store_id")
    private int storeId;
    @SerializedName("store_name")
    private String storeName;
    @SerializedName("is_selected")
    private int isSelected;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("goods_id")
    private int goodsId;
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("listing_storage")
    private String listingStorage;
    @SerializedName("logistics_type")
    private int logisticsType;
    private String price;
    private int rate;
    private int ratings;
    @SerializedName("discount_off")
    private String discountOff;

    /**
     * Holds the product's image URLs by size; it stays null when the JSON has no images object.
     */
    private GoodsImageBean images;

    @SerializedName("collect_total")
    private int collectTotal;
    @SerializedName("promotion_price")
    private String promotionPrice;
    @SerializedName("is_collected")
    private int isCollected;
    private int id;
    private String name;
    @SerializedName("is_free_shipping")
    private int isFreeShipping;
    @SerializedName("is_pre_sell")
    private int isPreSell;

    /**
     * Parsed as an int, so a fractional market price in the JSON could not be stored here;
     * getMarketprice returns it as text.
     */
    private int marketprice;
    @SerializedName("price_unit")
    private String priceUnit;

    @SerializedName("have_gift")
    private int haveGift;

    /**
     * Tags use the shared TagBean type, and the getter returns this list itself rather than a
     * copy.
     */
    private List<TagBean> tags;

    public List<TagBean> getTags(){
        return tags;
    }




    /**
     * String.valueOf on the int id, so an absent goods_id gives "0".
     */
    public String getGoodsId() {
        return String.valueOf(goodsId);
    }


    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getIsFreeShipping() {
        return isFreeShipping;
    }


    public int getIsSelected() {
        return isSelected;
    }

    public GoodsImageBean getImages() {
        return images;
    }


    public int getLogisticsType() {
        return logisticsType;
    }

    public String getPromotionPrice(){
        return promotionPrice;
    }

    /**
     * For example, a marketprice of 250 is returned as "250", with no currency or formatting
     * added.
     */
    public String getMarketprice(){
        return String.valueOf(marketprice);
    }

    public int getHaveGift() {
        return haveGift;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDiscountOff() {
        return discountOff;
    }

    public int getCollectTotal() {
        return collectTotal;
    }

    public int getRatings() {
        return ratings;
    }

    public int getRate() {
        return rate;
    }

    /**
     * Lets the count be updated in place so a shown total can change without parsing the data
     * again.
     */
    public void setCollectTotal(int collectTotal) {
        this.collectTotal = collectTotal;
    }

    /**
     * Takes the same int encoding as the parsed is_collected value.
     */
    public void setIsCollected(int isCollected){
        this.isCollected = isCollected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }




    public int getIsCollected() {
        return isCollected;
    }

    public int getIsPreSell() {
        return isPreSell;
    }

    public String getListingStorage() {
        return listingStorage;
    }
}
