/*
 * Serializable holder of a payment serial, amount, name and bill string.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class GarsatixItem implements Serializable{
    public String pay_sn;
    public String pay_amount;
    public String name;
    public String paybill;
}
