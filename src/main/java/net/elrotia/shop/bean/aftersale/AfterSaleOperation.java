/*
 * Refund amount and service type, both kept as text.
 */
package net.elrotia.shop.bean.aftersale;

import java.io.Serializable;

public class AfterSaleOperation implements Serializable {
    public String refund_amount;
    public String service_type;
}
