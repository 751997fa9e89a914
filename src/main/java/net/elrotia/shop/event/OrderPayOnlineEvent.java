/*
 * Has no fields, and the boolean passed to the constructor is not kept.
 */
package net.elrotia.shop.event;

public class OrderPayOnlineEvent {
    public OrderPayOnlineEvent(boolean b) {
    }
}
