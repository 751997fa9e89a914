/*
 * Holds one String title set by the constructor.
 */
package net.elrotia.shop.event;

public class ProcessStartSureEvent {
    public String title;
    public ProcessStartSureEvent(String title) {
        this.title = title;
    }
}
