/*
 * Empty event. Receivers match on its class, which carries no data.
 */
package net.elrotia.shop.event;

//登出事件
public class LogoutEvent {
    public LogoutEvent(){

    }
}
