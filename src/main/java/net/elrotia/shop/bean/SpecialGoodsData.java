/*
 * Goods kept as a list of lists, so each inner ArrayList is one group of GoodsList items.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SpecialGoodsData implements Serializable {

    public ArrayList<ArrayList<GoodsList>> goods_list;

}
