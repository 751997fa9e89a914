/*
 * Holds a list of recommended goods listings.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class RecommendGoodsBean {


    public List<GoodsInfo> listings;

}
