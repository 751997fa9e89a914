package net.elrotia.shop.bean;

import java.io.Serializable;

/**
 * The first checkout step: amounts, postage, tax and the address.
 */
public class BuyStep1 implements Serializable {

    public String address_info;
    public String order_amount;
    public double goods_order_amount;
    public double order_mansong_discount;
    public double postage_amount;
    public double postage_pay_amount;
    public double postage_payment_money;
    public String postage_payment_message;
    public String activity_alert_msg;
    public int cod_status;
    public int tax_total;
    public String vat_hash;

    public String getAddress_info() {
        return address_info;
    }
}
