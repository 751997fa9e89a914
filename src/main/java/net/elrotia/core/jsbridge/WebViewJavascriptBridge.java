/*
 * Sends data across the bridge, optionally with a callback for the reply.
 */
package net.elrotia.core.jsbridge;

public interface WebViewJavascriptBridge {

	void send(String data);

	void send(String data, CallBackFunction responseCallback);

}
