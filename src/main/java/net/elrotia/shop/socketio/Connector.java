package net.elrotia.shop.socketio;

import io.socket.client.Ack;
import io.socket.client.Socket;

import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.socketio.event.BaseSocketEvent;
import net.elrotia.shop.socketio.event.InviteJoinEvent;
import net.elrotia.shop.socketio.event.MessageReadEvent;
import net.elrotia.shop.socketio.event.NewMessageEvent;
import net.elrotia.shop.socketio.listener.SocketAckListener;
import net.elrotia.shop.socketio.listener.SocketListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The events of one socket: the server's chat events ("front-…") are posted on the EventBus as
 * socket events, and the app's calls are emitted to the server.
 */
class Connector {

    static final String EVENT_NEW_MESSAGE = "front-new-message";
    static final String EVENT_MESSAGE_UPDATE = "front-message-update";
    static final String EVENT_INVITE_JOIN = "front-invite-join";

    private final Socket socket;

    Connector(Socket socket) {
        this.socket = socket;
    }

    private static Object first(Object... args) {
        return args != null && args.length > 0 ? args[0] : null;
    }

    void onNewMessage() {
        socket.on(EVENT_NEW_MESSAGE, args -> EventBus.getDefault().post(new NewMessageEvent(first(args))));
    }

    void onMessageRead() {
        socket.on(EVENT_MESSAGE_UPDATE, args -> EventBus.getDefault().post(new MessageReadEvent(first(args))));
    }

    void onInviteJoin() {
        socket.on(EVENT_INVITE_JOIN, args -> EventBus.getDefault().post(new InviteJoinEvent(first(args))));
    }

    void onNewMessage(SocketListener listener) {
        socket.on(EVENT_NEW_MESSAGE, listener);
    }

    void onMessageRead(SocketListener listener) {
        socket.on(EVENT_MESSAGE_UPDATE, listener);
    }

    /** Joins a private channel; auth carries the headers the server checks. */
    void subscribe(String channel, JSONObject auth) {
        JSONObject data = new JSONObject();
        try {
            data.put("channel", channel);
            data.put("auth", auth);
        } catch (JSONException e) {
            LogUtils.e(e.toString());
        }
        socket.emit("subscribe", data);
    }

    /** Posts event on the EventBus, its data set to the argument, each time the server sends it. */
    void on(String event, BaseSocketEvent eventObject) {
        socket.on(event, args -> {
            eventObject.data = first(args);
            EventBus.getDefault().post(eventObject);
        });
    }

    void on(String event, SocketListener listener) {
        socket.on(event, listener);
    }

    void emit(String message) {
        socket.emit(message);
    }

    void emit(String message, Object data) {
        socket.emit(message, data);
    }

    void emit(String message, Object data, Ack ack) {
        socket.emit(message, new Object[]{data}, ack);
    }

    void emit(String message, Object[] data, SocketAckListener ack) {
        socket.emit(message, data, ack);
    }
}
