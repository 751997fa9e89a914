/*
 * A fieldless marker object, so the class itself is the only signal.
 */
package net.elrotia.shop.event;

/**
 * 请求标签出错
 */
public class HomeTagErrorEvent {
    public HomeTagErrorEvent() {
    }

}
