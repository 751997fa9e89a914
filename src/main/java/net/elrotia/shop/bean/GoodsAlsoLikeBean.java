/*
 * Wraps one field, listings, which is a list of GoodsInfo entries.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class GoodsAlsoLikeBean {

    public List<com.elrotia.data.gxbean.goods.GoodsInfo> listings;
}
