/*
 * One step of an after-sale history; operator_type is a plain int, so codes outside those noted
 * are kept unchanged.
 */
package net.elrotia.shop.bean.aftersale;

import java.io.Serializable;

public class ProcessAndDetailsBean implements Serializable {
    public String title;
    public String content;
    public String date;
    public String avatar;
    public String operator;
    public int operator_type; //0 系统 1 买家 2 卖家
}
