/*
 * Carries named calls both ways between the app and the page in this WebView. When a page finishes
 * loading, the client calls injectBridgeScript, which runs BRIDGE_JS and releases the messages
 * held in startupMessages; after that, send(...) and handler replies go straight to the page
 * through evaluateJavascript. Calls from the page arrive at NativeBridge.postMessage and are moved
 * to the main thread with post(...). There handleMessageFromJs either completes a pending send
 * callback by its id or runs the named or default handler with a reply function.
 */
package net.elrotia.core.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView whose pages and the app call each other by name. The page calls
 * WebViewJavascriptBridge.callHandler(name, data, callback) and gets the handler's answer in its
 * callback; send(...) delivers data to the page's handler set with WebViewJavascriptBridge.init.
 * Handlers run on the main thread.
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    /**
     * Must match the name BRIDGE_JS calls postMessage on; init registers NativeBridge under it.
     */
    static final String JS_INTERFACE = "BridgeNative";

    /** The page side: WebViewJavascriptBridge, talking to the app through BridgeNative.postMessage. */
    static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0,defaultHandler=null;"
            + "function post(m){" + JS_INTERFACE + ".postMessage(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){defaultHandler=h;},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){var id=null;if(cb){id='cb_'+(++uid)+'_'+Date.now();callbacks[id]=cb;}"
            + "post({handlerName:n,data:d,callbackId:id});},"
            + "send:function(d,cb){this.callHandler(null,d,cb);},"
            + "_handleMessageFromNative:function(m){"
            + "if(m.responseId){var c=callbacks[m.responseId];if(c){c(m.responseData);delete callbacks[m.responseId];}return;}"
            + "var r=m.callbackId?function(d){post({responseId:m.callbackId,responseData:d});}:function(){};"
            + "var h=m.handlerName?handlers[m.handlerName]:defaultHandler;if(h){h(m.data,r);}}"
            + "};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));"
            + "})();";

    /**
     * Handlers that the page's callHandler reaches by name; a second registration under the same
     * name replaces the first.
     */
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /**
     * Callbacks of send(...) waiting for the page's answer, keyed by the id sent with the message;
     * each is removed when its answer arrives, and stays if none ever does.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    /**
     * Non-null until the first page finishes loading; while non-null, queueMessage holds messages
     * here instead of running them on a page that has no bridge yet.
     */
    private List<JSONObject> startupMessages = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // The page side reaches NativeBridge only under the JS_INTERFACE name, and
        // BridgeWebViewClient is what triggers injectBridgeScript, so replacing the client with
        // setWebViewClient would stop the bridge script from being injected.
        addJavascriptInterface(new NativeBridge(), JS_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** Answers the page's calls that name no registered handler. */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("data", data);
            if (responseCallback != null) {
                // The counter plus the time gives each pending callback its own id, e.g.
                // "java_cb_3_" followed by the milliseconds; the page echoes it back as
                // responseId.
                String callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        queueMessage(message);
    }

    /** Called once a page has loaded; messages sent before then go to the page now. */
    void injectBridgeScript() {
        // BRIDGE_JS returns at once if the page already has the bridge, so a repeated load event
        // does not reset the page's handlers or callbacks.
        evaluateJavascript(BRIDGE_JS, null);
        List<JSONObject> waiting = startupMessages;
        // Once null it stays null, so every later message skips the queue, even one sent while a
        // later page is still loading.
        startupMessages = null;
        if (waiting != null) {
            for (JSONObject message : waiting) {
                dispatchMessage(message);
            }
        }
    }

    private void queueMessage(JSONObject message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        // The guard silently drops a message when the current page has no bridge yet. The
        // JSONObject's toString is its JSON text, which is valid JavaScript as the argument.
        evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative(" + message + ");", null);
    }

    /** A message from the page: an answer to send(...), or a call of a handler. */
    void handleMessageFromJs(String json) {
        try {
            JSONObject message = new JSONObject(json);
            String responseId = message.optString("responseId", null);
            // A JSON null is read by optString as the text "null", so that text also means there
            // is no response id.
            if (responseId != null && !"null".equals(responseId)) {
                // remove makes each callback run at most once; an id that is unknown or already
                // answered is ignored.
                CallBackFunction callback = responseCallbacks.remove(responseId);
                if (callback != null) {
                    callback.onCallBack(message.optString("responseData"));
                }
                return;
            }
            // When the page gave no callback, callbackId is null and the reply function below does
            // nothing, so handlers may call it either way.
            final String callbackId = message.isNull("callbackId") ? null : message.optString("callbackId");
            CallBackFunction responseFunction = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (callbackId == null) {
                        return;
                    }
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Replies go through the same queue as send(...), so a reply made before the
                    // first page load waits for that load.
                    queueMessage(response);
                }
            };
            String handlerName = message.isNull("handlerName") ? null : message.optString("handlerName");
            // With no handlerName, as with the page's send(...), the default handler is used. A
            // name with no registered handler is dropped, and the page's callback for it never
            // fires.
            BridgeHandler handler = handlerName == null ? defaultHandler : messageHandlers.get(handlerName);
            if (handler != null) {
                // Data that the page sent as an object or a number arrives here as its JSON text.
                handler.handler(message.isNull("data") ? null : message.optString("data"), responseFunction);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** What the page's postMessage reaches; moves each message to the main thread. */
    private class NativeBridge {
        @JavascriptInterface
        public void postMessage(final String json) {
            // JavascriptInterface methods run on a WebView thread, not on the main thread; posting
            // keeps handleMessageFromJs, both maps and evaluateJavascript on the main thread.
            post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromJs(json);
                }
            });
        }
    }
}
