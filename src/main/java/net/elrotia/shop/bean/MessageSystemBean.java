/*
 * A page of system messages with a total count and the entries.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class MessageSystemBean {
    public int total;
    public List<MessageSystemListBean> messages;
}
