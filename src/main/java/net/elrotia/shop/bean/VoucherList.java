/*
 * Full voucher record, also nested in ScratchCardInfo: limits, discount amounts, store, redirect
 * target, redemption counts and selection state. Being Serializable, its nested RedirectTypeValue
 * is Serializable as well.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class VoucherList implements Serializable {
    public String voucher_id;
    /**
     * type is an int while voucher_type is a string with its own codes; the string constants below
     * compare against voucher_type.
     */
    public int type;//0满减代金券, 1=商品优惠券, 2=流量代金券,  3=运费券
    public String voucher_type;//优惠券类型, 1=商品优惠券,  3=免运费券, 4=店铺优惠券, 2=流量代金券, 6=平台分类
    public String voucher_t_id;
    public String voucher_t_type;
    public String voucher_use_name;//使用规则描述 满 10000FRW可用
    public String voucher_t_limit;//单笔消费金额
    public String voucher_t_shipping_desc;//适用于什么样的商品或配送
    public double voucher_discount_price;//优惠券折扣金额
    public String voucher_discount_shipping_price;//优惠券折扣运费金额
    public String voucher_t_price;
    public String voucher_store_id;
    public String voucher_store_name;
    public int redirect_type;
    public int voucher_use_type;
    public RedirectTypeValue redirect_type_value;
    public int is_select_default;
    public int voucher_available;
    public String voucher_t_available;
    public int voucher_is_seller;
    public int voucher_t_is_register_send;
    public String goods_id;//秒杀专用
    public String exchange_id;//积分专用
    public String count;//剩余可兑换数量, count
    public String spend;//兑换所需积分, spend
    /**
     * 指定商品优惠券专用，限制优惠券类型如下
     * 1=强制类型
     * 2=服务费除外
     */
    public int voucher_settlement_type;
    /**
     * Screen selection state, kept apart from is_select_default.
     */
    public boolean isSelected;
    public String count_left_percent;
    public String receive_count;//秒杀领取数量

    /**
     * Category id and name for redirect_type_value; static, so it needs no enclosing VoucherList.
     */
    public static class RedirectTypeValue implements Serializable {
        public String gc_id;
        public String gc_name;
    }

    /**
     * These are strings, so compare with equals: VOUCHER_TYPE_SELLER.equals(voucher_type) is true
     * for "4", while == compares references and can fail for parsed values.
     */
    public static final String VOUCHER_TYPE_PLATFORM_CATEGORY = "6";//平台分类类型
    public static final String VOUCHER_TYPE_PLATFORM_GOODS = "1";//平台商品类型
    public static final String VOUCHER_TYPE_PLATFORM_SHIPPING = "3";//平台配送类型
    public static final String VOUCHER_TYPE_SELLER = "4";//商家优惠券
    public static final String VOUCHER_TYPE_AIRTIME = "2";//流量代金券
}
