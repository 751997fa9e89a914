/*
 * Wraps either a goods list or a cart list as one row of a multi-type list. getItemType returns
 * whatever setItemType stored.
 */
package net.elrotia.shop.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GoodsandCartList implements MultiItemEntity {
  public static final int TYPE_GOODS = 1;
  public static final int TYPE_CARTS = 2;

  /**
   * Stays 0 until setItemType is called, which matches neither TYPE_GOODS nor TYPE_CARTS.
   */
  private int itemType;

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }

  @Override
  public int getItemType() {
    return itemType;
  }

  // 设置返回什么数据
  private GoodsList goods;
  private CartList cart;

  public GoodsList getGoods() {
    return goods;
  }

  public void setGoods(GoodsList goods) {
    this.goods = goods;
  }

  public CartList getCart() {
    return cart;
  }

  public void setCart(CartList cart) {
    this.cart = cart;
  }
}
