/*
 * Holds a cart total count, a goods item and a cart id together.
 */
package net.elrotia.shop.bean;

public class ShoppingAddCartInfo {

    public int itemsTotal;//购物车项的总数
    public GoodsInfo item;//商品项
    public long cartId;//cartId

}
