/*
 * Fallback bridge handler that ignores the incoming data and always answers with a fixed string.
 */
package net.elrotia.core.jsbridge;

public class DefaultHandler implements BridgeHandler {

    String TAG = "DefaultHandler";

    @Override
    public void handler(String data, CallBackFunction function) {
        // A null callback means no reply is sent.
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }

}
