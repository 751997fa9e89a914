/*
 * Empty event. Receivers match on the class because no fields are carried.
 */
package net.elrotia.shop.event;

public class CloseAfterSaleDetailEvent {
    public CloseAfterSaleDetailEvent() {

    }
}
