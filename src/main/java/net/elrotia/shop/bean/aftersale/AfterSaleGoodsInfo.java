/*
 * Serializable goods side of an after-sale record: store and goods lists, return number, apply
 * time and linked order; both lists stay null until assigned.
 */
package net.elrotia.shop.bean.aftersale;

import java.io.Serializable;
import java.util.List;

import net.elrotia.shop.bean.OrderGoods;
import net.elrotia.shop.bean.StoreInfo2;

public class AfterSaleGoodsInfo implements Serializable {
    public List<StoreInfo2> store_info;
    public List<OrderGoods> goods_info;
    public String return_sn;
    public String apply_time;
    public AfterSaleOrderInfo order_info;
}
