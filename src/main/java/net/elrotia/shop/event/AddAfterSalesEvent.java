/*
 * Carries no data, so receivers can only react to its class.
 */
package net.elrotia.shop.event;

public class AddAfterSalesEvent {
    public AddAfterSalesEvent() {
    }

}
