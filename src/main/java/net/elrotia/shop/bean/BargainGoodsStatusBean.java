/*
 * Goods status labels, defined only for states 2, 3, 6 and 8.
 */
package net.elrotia.shop.bean;

public interface BargainGoodsStatusBean {
  String state2 = "Completed";
  String state3 = "Expired";
  String state8 = "Sold out";
  String state6 = "Finish";
}
