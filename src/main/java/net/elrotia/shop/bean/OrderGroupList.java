/*
 * Holds one order group keyed by pay_sn, with its OrderInfo list, image URLs, totals, display
 * texts, reminder flags, timers and comments.
 */
package net.elrotia.shop.bean;

import java.util.List;

import net.elrotia.shop.bean.review.OrderCommentBean;

public class OrderGroupList {
    public String pay_sn;
    public String add_time;
    public int order_state;
    public List<String> goods_image_url; //商品主图地址列表
    /**
     * pay_amount and receive_amount are doubles while need_pay_amount and credits_postage_amount
     * are strings, so combining them needs explicit parsing.
     */
    public double pay_amount; //用户需要支付的 实际总金额
    public String pay_mark;
    public String order_sn; //订单编号
    public List<OrderInfo> order_list; //订单信息（商家，支付状态）
    public double receive_amount; //应付商品金额
    public String need_pay_amount; //实付商品金额
    public String credits_postage_amount; //累计运费可以减免的金额
    public String logistics_url;
    public String will_dispatch_time_desc; //跨境订单发货日期显示
    /**
     * orderCancelTime and storageRelease are longs, and no unit is fixed for them here.
     */
    public long orderCancelTime;
    public int show_remind; //是否显示预期取消及提醒功能
    public int if_remind; //是否显示已提醒
    public long storageRelease;
    public boolean forbidden_pay;
    public String delivery_time_desc;
    public String tracking_order_sn;
    public String tips;
    public String logistics_type_desc;
    public int is_pre_sell;
    public OrderCommentBean comments;
}
