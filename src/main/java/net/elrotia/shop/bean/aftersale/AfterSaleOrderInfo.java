/*
 * Order number, id and times for an after-sale record, all stored as unparsed strings.
 */
package net.elrotia.shop.bean.aftersale;

import java.io.Serializable;

public class AfterSaleOrderInfo implements Serializable {
    public String order_sn;
    public String payment_time;
    public String complete_time;
    public String order_id;
}
