/*
 * Pairs one pending-payment order group with its receiver's contact details.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class OrderDetailsPendingPaymentResult implements Serializable{
    public OrderDetailsPendingPayment order_group_list;
    public ReceiverInfo receiver_info;
}
