/*
 * Carries the goods a chat card shows as five plain strings, filled and read through getters and
 * setters; being Serializable, a whole instance can be put into an Intent or Bundle.
 */
package net.elrotia.shop.ui.message.bean;

import java.io.Serializable;

/**
 * A goods item sent in a chat: it shows as a card that opens the goods.
 */
public class GoodsMessageBean implements Serializable {

    /**
     * The price is kept as the text received, so no number is parsed or checked here.
     */
    private String goodsId;
    private String goodsName;
    private String goodsImage;
    private String goodsPrice;
    private String goodsUrl;

    /**
     * Each getter returns null until its setter or the parser has filled the field.
     */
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

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }
}
