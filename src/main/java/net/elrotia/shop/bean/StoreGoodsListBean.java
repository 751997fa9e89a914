/*
 * Wraps a store's goods as one Serializable list.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;

public class StoreGoodsListBean implements Serializable {
	public List<Goods> goods;
}
