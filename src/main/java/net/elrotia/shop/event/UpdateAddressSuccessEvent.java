/*
 * Empty event. Receivers match on the class because it carries no data.
 */
package net.elrotia.shop.event;

public class UpdateAddressSuccessEvent {
    public UpdateAddressSuccessEvent() {

    }
}
