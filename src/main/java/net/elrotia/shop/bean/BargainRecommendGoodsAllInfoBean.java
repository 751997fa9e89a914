/*
 * Recommended goods nested in three levels: goods, then a page with current_page and last_page,
 * then the item data.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class BargainRecommendGoodsAllInfoBean {
  public BargainRecommendGoodsInfoBean goods;

  public static class BargainRecommendGoodsInfoBean {
    public int current_page;
    public int last_page;
    public List<BargainRecommendGoodsItemBean> data;
  }

  /**
   * Uses snake_case keys, unlike the other bargain beans; prices are int, ids are long and the
   * priorities are double.
   */
  public static class BargainRecommendGoodsItemBean {
    public String goods_name;
    public String _score;
    public String goods_image;
    public int store_id;
    public double priority;
    public long goods_id;
    public double calc_priority;
    public int goods_promotion_price;
    public long goods_commonid;
    public int goods_marketprice;
    public String image;
  }
}
