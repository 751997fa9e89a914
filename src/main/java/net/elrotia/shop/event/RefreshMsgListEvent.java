/*
 * Empty event. Receivers match on the class because it carries no data.
 */
package net.elrotia.shop.event;

//聊天消息刷新事件
public class RefreshMsgListEvent {
    public RefreshMsgListEvent() {

    }
}
