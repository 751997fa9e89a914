/*
 * Holds one int fromType, fixed by the constructor.
 */
package net.elrotia.shop.event;

public class OrderCancelEvent {
    public int fromType;

    public OrderCancelEvent(int fromType) {
        this.fromType = fromType;
    }
}
