/*
 * Event type whose optional payload sits in the inherited data field.
 */
package net.elrotia.shop.socketio.event;

public class MessageReadEvent extends BaseSocketEvent {

    public MessageReadEvent() {
    }

    public MessageReadEvent(Object object) {
        data = object;
    }
}
