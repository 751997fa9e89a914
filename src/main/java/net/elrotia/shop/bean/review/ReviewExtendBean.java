/*
 * Holds two groups of fields: the reviewer (id, name, avatar address, atUserName) and the goods
 * (id, name, image address, pay price, spec). Each field is public and has a setter; all but
 * goodsPayPrice also have a getter, so that price is read only as a field.
 */
package net.elrotia.shop.bean.review;

import java.io.Serializable;

/**
 * The reviewer and goods a review reply is about.
 */
public class ReviewExtendBean implements Serializable {

    public String buyerId;
    public String buyerName;
    /**
     * The avatar here and the goods image below are plain strings with no check, so null or empty
     * values must be handled where the picture is loaded.
     */
    public String buyerAvatarUrl;
    public String atUserName;
    public String goodsId;
    public String goodsName;
    public String goodsImageUrl;
    /**
     * A string passed through as set, with no number parsing, so any currency text stays
     * unchanged.
     */
    public String goodsPayPrice;
    public String goodsSpec;

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerAvatarUrl() {
        return buyerAvatarUrl;
    }

    public void setBuyerAvatarUrl(String buyerAvatarUrl) {
        this.buyerAvatarUrl = buyerAvatarUrl;
    }

    public String getAtUserName() {
        return atUserName;
    }

    public void setAtUserName(String atUserName) {
        this.atUserName = atUserName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public void setGoodsImageUrl(String goodsImageUrl) {
        this.goodsImageUrl = goodsImageUrl;
    }

    public void setGoodsPayPrice(String goodsPayPrice) {
        this.goodsPayPrice = goodsPayPrice;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }
}
