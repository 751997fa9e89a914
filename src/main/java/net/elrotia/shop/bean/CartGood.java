package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * A cart line as the total counts it: whether it is chosen and its price times its quantity.
 */
public class CartGood implements Serializable {

    private boolean flag;
    private double goodsAllPrice;

    public boolean isFlag() {
        return flag;
    }

    public double getGoodsAllPrice() {
        return goodsAllPrice;
    }
}
