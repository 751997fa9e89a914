/*
 * Whole top-goods page payload: banners, categories, scene blocks, and three separate goods lists
 * for the selected, new and popular rankings.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;

public class TopGoodsListResult implements Serializable {
	public List<Banner> adv_list;
	public List<TopGoodsCategory> class_list;
	public List<TopGoodsScene> block_list;
	public List<Goods> selected_goods_list;
	public List<Goods> new_selected_goods_list;//新品榜
	public List<Goods> popular_selected_goods_list;//人气榜
}
