/*
 * Wraps the list of message-center entries in a single object.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class MessageCenterBean {


    public List<MessageCenterListBean> messages;
}
