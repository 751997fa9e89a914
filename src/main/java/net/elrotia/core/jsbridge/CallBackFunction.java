/*
 * Receives a string reply sent back across the bridge.
 */
package net.elrotia.core.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
