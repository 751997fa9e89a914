/*
 * Groups the contact info, refund method and reason strings offered for a refund.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class RefundInfoResult {
    public ReceiverInfo contact_info;
    public RefundMethod refund_method;
    public List<String> reason_list;
}
