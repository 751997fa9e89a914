/*
 * Event type whose optional payload sits in the inherited data field.
 */
package net.elrotia.shop.socketio.event;

public class NewMessageEvent extends BaseSocketEvent {

    public NewMessageEvent() {
    }

    public NewMessageEvent(Object object) {
        data = object;
    }
}
