/*
 * Wraps the talkMessages list, each element one ChatListBean message.
 */
package net.elrotia.shop.bean;

import java.util.List;

public class ChatBean {
    public List<ChatListBean> talkMessages;
}
