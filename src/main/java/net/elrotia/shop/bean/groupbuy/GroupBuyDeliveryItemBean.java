/*
 * Holds one delivery tracking step, as a date and a description.
 */
package net.elrotia.shop.bean.groupbuy;

import java.io.Serializable;

public class GroupBuyDeliveryItemBean implements Serializable {
    public String date;
    public String desc;
}
