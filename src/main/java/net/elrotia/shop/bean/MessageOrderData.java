/*
 * A page of order station-letters with a total count and the owning user's open id.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class MessageOrderData {
    public String userOpenId;
    public int total;
    public List<MessageOderListBean> stationLetters;
}
