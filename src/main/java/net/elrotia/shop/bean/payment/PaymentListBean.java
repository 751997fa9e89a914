/*
 * Groups wallet and mpesa_pay as PayMethodStatusBean, and part_pay as PolepoleBean, which carries
 * more fields.
 */
package net.elrotia.shop.bean.payment;

import java.io.Serializable;

public class PaymentListBean implements Serializable {

    public PayMethodStatusBean wallet;
    public PayMethodStatusBean mpesa_pay;
    public PolepoleBean part_pay;
}
