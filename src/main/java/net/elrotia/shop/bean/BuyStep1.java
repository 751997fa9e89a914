package net.elrotia.shop.bean;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONObject;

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

    /** The step read from the data of the step-1 answer; null when it is not such an object. */
    public static BuyStep1 newInstanceList(JSONObject datas) {
        return datas == null ? null : new Gson().fromJson(datas.toString(), BuyStep1.class);
    }
}
