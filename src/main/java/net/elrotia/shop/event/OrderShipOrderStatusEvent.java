/*
 * Holds an int status and an int index, both set by the constructor.
 */
package net.elrotia.shop.event;

public class OrderShipOrderStatusEvent {
    public int status;
    public int index;

    public OrderShipOrderStatusEvent(int status, int index) {
        this.status = status;
        this.index = index;
    }
}
