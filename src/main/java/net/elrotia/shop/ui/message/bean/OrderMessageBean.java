/*
 * Carries an order for a chat card: two order fields, the order id and the order number (orderSn),
 * plus the same five goods fields as the goods card bean, all plain strings with getters and
 * setters; being Serializable, it can travel whole in an Intent or Bundle.
 */
package net.elrotia.shop.ui.message.bean;

import java.io.Serializable;

/**
 * An order sent in a chat: a card with the order number and its goods that opens the order.
 */
public class OrderMessageBean implements Serializable {

    /**
     * The id and the order number are separate strings, so one may be set while the other stays
     * null.
     */
    private String orderId;
    private String orderSn;
    /**
     * These goods fields describe the order's goods and have the same names as those of the goods
     * card bean.
     */
    private String goodsId;
    private String goodsName;
    private String goodsImage;
    private String goodsPrice;
    private String goodsUrl;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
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
