/*
 * Pairs a list of selectable categories with a list of selected goods, both Serializable.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;
import java.util.List;

public class SelectiveGoodsResult implements Serializable {
    public List<SubjectSelectiveGoods> selected_class;

    public List<GoodsSelective> selected_goods_list;

}
