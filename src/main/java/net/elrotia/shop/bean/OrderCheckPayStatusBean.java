/*
 * Pay status result, with the codes of the sale orders it covers.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class OrderCheckPayStatusBean {
    public int payStatus;
    public List<PayStatusBeanCode> saleOrderList;

    public class PayStatusBeanCode {
        public String code;
    }

}
