/*
 * Event type whose optional payload sits in the inherited data field.
 */
package net.elrotia.shop.socketio.event;

public class InviteJoinEvent extends BaseSocketEvent {

    public InviteJoinEvent() {
    }

    public InviteJoinEvent(Object object) {
        data = object;
    }
}
