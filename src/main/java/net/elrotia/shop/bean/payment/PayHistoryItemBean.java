/*
 * One history row: checkout amount and add time, both kept as strings.
 */
package net.elrotia.shop.bean.payment;

import java.io.Serializable;

public class PayHistoryItemBean implements Serializable {

    public String checkout_amount;
    public String add_time;

}
