/*
 * Row model for a refund list that mixes headers, items and dividers.
 */
package net.elrotia.shop.bean.aftersale;

import java.io.Serializable;

public class RefundNewBean implements Serializable {
    public int type;//0 header 1 item 2 divider
    public String goodsImageUrl;
    public String goodsQuantity;
    public String refundStatusDesc;
    public String goodsSpec;
    public String returnId;
    public String orderSn;
    public String goodsId;
    public String goodsDesc;

    /**
     * No no-argument constructor exists, so each creator must give a type; every other field
     * starts null.
     */
    public RefundNewBean(int type) {
        this.type = type;
    }

}
