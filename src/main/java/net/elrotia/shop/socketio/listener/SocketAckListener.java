/*
 * Marker interface that adds nothing to socket.io's Ack; the engine's array emit overload takes
 * it.
 */
package net.elrotia.shop.socketio.listener;

import io.socket.client.Ack;

public interface SocketAckListener extends Ack {
}
