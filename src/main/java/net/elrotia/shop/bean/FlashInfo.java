package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 抢购的信息
 */
public class FlashInfo implements Serializable {
	/**
	 * 活动结束时间的时间戳
	 */
	public long end_stamp;
	/**
	 * 活动开始时间的时间戳
	 */
	public long begin_stamp;
	/**
	 * 当前时间的时间戳
	 */
	public long now_stamp;
	/**
	 * 抢购商品列表
	 */
	public List<FlashGoods> goods_list;
	/**
	 * 活动结束的时间
	 */
	public String end;
	/**
	 * 活动开始的时间
	 */
	public String begin;
	/**
	 * 是否展示抢购场次
	 */
	public int is_show;
}
