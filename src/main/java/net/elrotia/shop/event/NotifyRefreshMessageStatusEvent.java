/*
 * A fieldless marker, so receivers can only react to its class.
 */
package net.elrotia.shop.event;

public class NotifyRefreshMessageStatusEvent {
    public NotifyRefreshMessageStatusEvent() {
    }

}
