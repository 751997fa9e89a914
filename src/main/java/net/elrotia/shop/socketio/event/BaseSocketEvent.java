package net.elrotia.shop.socketio.event;

/**
 * A socket.io event posted on the EventBus; data is the event's first argument.
 */
public class BaseSocketEvent {

    public Object data;

    public Object getData() {
        return data;
    }
}
