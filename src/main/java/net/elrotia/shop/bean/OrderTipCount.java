package net.elrotia.shop.bean;

/**
 * Badge counts. Any key missing from the response reads as 0.
 */
public class OrderTipCount {
    public int state_new_count; //新订单 保留前台
    public int state_order_pay_count; //待付款数目
    public int state_pay; //待发货订单数目 状态等待发货
    public int state_send; //配送中订单数目 状态配送中
    public int state_complete; //待评价订单数目
    public int state_cancel; //售后中订单数目
    public int not_evaluated_count; //可评论数目
    public int after_sales;//售后单的数量
}
