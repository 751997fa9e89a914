/*
 * Like PayMethodStatusBean it has an int isuse, here set to 0 explicitly, plus two minimum amounts
 * and two rule texts.
 */
package net.elrotia.shop.bean.payment;

import java.io.Serializable;

public class PolepoleBean implements Serializable {

    public int isuse=0;
    public double part_pay_min_pay_amount;
    public double part_pay_min_order_amount;
    public String part_pay_rule;
    public String part_pay_rule_msg;
}
