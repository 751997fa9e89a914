/*
 * Empty event. Receivers match on the class because it carries no data.
 */
package net.elrotia.shop.event;

//收到新的消息事件
public class GetNewMessageEvent {
    public GetNewMessageEvent() {

    }
}
