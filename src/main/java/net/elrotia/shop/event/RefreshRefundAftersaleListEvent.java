/*
 * Empty event. Its class alone is the signal to receivers.
 */
package net.elrotia.shop.event;

public class RefreshRefundAftersaleListEvent {
    public RefreshRefundAftersaleListEvent() {

    }
}
