package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * Enums serialize by constant name. Renaming a constant breaks stored values, but reordering does
 * not. STATE_COMPLETE covers both cancelled and finished orders.
 */
public enum OrderState implements Serializable{
    STATE_COMPLETE,//订单取消或已完成
    STATE_PENDING_PAYMENT,//待付款
    STATE_IN_TRANSIT,//配送中
    STATE_FEEDBACK,//待评价
    STATE_PENDING_DISPATCH,//待发货
    STATE_AFTERSALE//售后中
}
