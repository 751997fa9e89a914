/*
 * Describes one hot-sale goods category, with isChoiced as a boolean selection flag that starts
 * false.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class HotSaleGoodsCategory implements Serializable {
    public String id;
    public String gc_id;
    public String gc_name;
    public String gc_icon;
    public String gc_sort;
    public String gc_goods_id;
    public boolean isChoiced;
}
