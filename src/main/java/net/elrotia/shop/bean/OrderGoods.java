/*
 * Describes one goods line within an order, mostly as strings, with int flags for flash sale and
 * for whether an after-sales order can be created.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class OrderGoods implements Serializable {
    public String goods_id;
    public String order_id;
    public String goods_name;
    public String goods_price;
    /**
     * Quantity and prices are Strings here, so callers parse them before any arithmetic.
     */
    public String goods_num;
    public String goods_image;
    public String goods_image_url;
    public String goods_pay_price;
    public String store_id;
    public String buyer_id;
    public String goods_type;
    public String promotions_id; //促销活动ID（团购ID/限时折扣ID/优惠套装ID）
    public String commis_rate;
    public String goods_attr;
    public String goods_attr_origin;
    public String rec_id;
    public String goods_commonid;
    public int is_flash;//是否抢购
    public int apply_isuse;//1表示能建售后单 0表示不能建售后单
    public String tst;
}
