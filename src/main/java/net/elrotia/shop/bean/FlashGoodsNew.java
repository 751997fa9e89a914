/*
 * Pairs a goods id and a nested Goods with a price and a remaining count.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class FlashGoodsNew implements Serializable {
    public String goods_id;
    public Goods goods;
    public String price;
    public int remaining;
}
