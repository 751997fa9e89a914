/*
 * Marker interface that adds nothing to Emitter.Listener; the engine's listener registration
 * methods take it.
 */
package net.elrotia.shop.socketio.listener;

import io.socket.emitter.Emitter;

public interface SocketListener extends Emitter.Listener {
}
