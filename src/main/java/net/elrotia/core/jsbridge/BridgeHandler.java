/*
 * Handles one bridge message and may answer through the given callback.
 */
package net.elrotia.core.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);

}
