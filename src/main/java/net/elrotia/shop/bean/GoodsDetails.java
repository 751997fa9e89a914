/*
 * Carries the full detail record of one goods item: purchase switches and badges, flash-sale and
 * presale blocks, virtual-goods and appointment settings, freight and transport template data,
 * specification maps, attribute and body lists, and the basic goods, price, stock and delivery
 * fields. It is a Serializable holder with public fields and no methods, so every field is read
 * and written directly.
 */
package net.elrotia.shop.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.elrotia.shop.bean.configbean.TagBean;
import net.elrotia.shop.bean.goods.GoodsParamBean;
import net.elrotia.shop.bean.goods.GoodsParameterBean;

public class GoodsDetails implements Serializable {
    //活动参数
    public boolean can_buy = true;//true 可购买，false 不可以
    public List<TagBean> tags;//角标列表
    public FlashGoods flash_info; // 秒杀商品信息
	public PreSell presell_info; // 预售商品信息
    public String promotion_msg; //按钮文字
    @Deprecated public String promotion_price; // 商品秒杀价格，已废弃
    public String goods_promotion_price; // 商品秒杀/团购价格
    public String virtual_indate; // 虚拟兑换码到期时间
    public String virtual_invalid_refund; // 是否支持过期退款，1是，0否
    public String virtual_limit; // 可以使用时间的最大数（付款时间超过，则不可使用）
    public String is_appoint; // 是否支持预约商品0-1
	/**
	 * is_presell is a String, while is_pre_sell further down is an int. They are separate fields
	 * filled from separate keys.
	 */
	public String is_presell;
	public String presell_deliverdate;//预售发货时间
    public String transport_id; // 运费模板ID
    public String transport_title; // 运费模板名称
    public String appoint_satedate; // 预约发货日期
    public String goods_freight; // 运费
    /**
     * These maps and goods_attr below are transient JsonObject fields. Java serialization of
     * GoodsDetails skips them, and Gson under its default settings skips transient fields too, so
     * a default parse leaves them null.
     */
    public transient JsonObject spec_name;//规格名称
    public transient JsonObject spec_value;//对应规格值
    public transient JsonObject goods_spec;
    public List<GoodsParameterBean> goods_attr_array;//商品参数属性
    public List<GoodsParamBean> mobile_body_arr;//使用HTML集合
    public transient JsonObject goods_attr;//规格对应商品id

    public String color_id;
    public String goods_commonid;
    public String gc_id;
    public String gc_name;
    public String goods_name;
    public String goods_jingle;//简介
    public String goods_serial;
    public String goods_storage;
    public String goods_image;
    public String areaid_2;
    public String areaid_1;
    public String goods_id;
    public String goods_price;
    public String goods_marketprice;
    public String goods_costprice;
    public String goods_discount;
    public String goods_specname;
    public String goods_vat;
    public String goods_stcids;
    public String upper_limit;
    public String lower_limit;
    public String goods_click;
    public String goods_salenum;
    public String goods_collect;
    public String plateid_top;
    public String plateid_bottom;
    public String goods_logistics_type;
    /**
     * evaluation_count and evaluation_good_star are numeric. Most other counters in this class,
     * such as goods_salenum and goods_click, are Strings.
     */
    public int evaluation_count;//评论数量
    public float evaluation_good_star;//好评
    public String year_delivery_tips;
    public String goods_url;
    public String title;
    public String mobile_body; //有格式的HTML
    public int is_newuser_goods; // int 是否新用户商品
    public int pay_on_deliver; // 是否开启货到付款
    public String newuser_goods_hint; //  string 新用户商品提示
    public String newuser_goods_price; // string 新用户商品价格
    @SerializedName("icon_url")
    public String activityImage; // Picture placed on the top right corner
    public String down_price; // string 降价提示语!

    //购物车商品有关
    public int is_selected;
    public  int goods_promotion_type;

    public int goods_state;//物品的状态，除了1表示不能购买
    public String is_virtual;//是否为虚拟商品
    public int is_pre_sell;
    public String is_fcode; // 是否支持补码
	public String have_gift;
    //物流相关
    public String eta_tips;
    public String eta_day;//1表示隔日达,0表示当日达

}
