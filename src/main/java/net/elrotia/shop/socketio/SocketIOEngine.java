/*
 * Holds one process-wide socket.io connection and tracks whether it is connected and whether chat
 * authorization succeeded. An init overload creates the socket only when none exists, wraps it in
 * a Connector and a ChatUserAuth, connects, and registers connect, disconnect and error listeners.
 * Later subscribe, on and emit calls go to the Connector and are dropped while no socket exists.
 * Each connection state change is posted as a ConnectEvent on the default EventBus, and repeated
 * connect errors lead to an alarm report, a teardown and, within a retry limit, a
 * re-initialization through the application.
 */
package net.elrotia.shop.socketio;

import android.text.TextUtils;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URI;

import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.alarm.ChatConnectAlarmBody;
import net.elrotia.shop.common.alarm.WarnAlarmUtils;
import net.elrotia.shop.socketio.event.BaseSocketEvent;
import net.elrotia.shop.socketio.event.ConnectEvent;
import net.elrotia.shop.socketio.listener.SocketAckListener;
import net.elrotia.shop.socketio.listener.SocketListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SocketIOEngine {

    /**
     * Volatile because the unsynchronized getters read these fields and the socket callbacks write
     * them outside the engine's lock.
     */
    private volatile Socket mSocket;
    private volatile boolean isConnected;
    private static final String TAG = "SocketIOEngine";
    private Connector mConnector;
    private volatile ChatUserAuth mChatUserAuth;
    /**
     * Counts connect errors since the last reset; it is reset only when it passes
     * SOCKET_IO_MAX_RETRY_COUNT.
     */
    public int currentRetryCount = 0;
    /**
     * Counts re-initializations started from the error listener and is never reset in this class.
     */
    public int currentEngineRetryCount = 0;
    /**
     * The report fires on the error that lifts currentRetryCount to 11, since the check is
     * strictly greater than 10.
     */
    public static final int SOCKET_IO_MAX_RETRY_COUNT = 10;
    public static final int SOCKET_ENGINE_MAX_RETRY_COUNT = 1;

    private SocketIOEngine() {
    }

    public static SocketIOEngine getInstance() {
        return SingleTonHolder.INSTANCE;
    }

    /**
     * The holder class creates the instance lazily on the first getInstance call, and JVM class
     * initialization makes that creation happen once.
     */
    private static class SingleTonHolder {
        private static final SocketIOEngine INSTANCE = new SocketIOEngine();
    }

    /**
     * Does nothing if a socket already exists, so releaseSocketIO must run before a new URL or new
     * options can take effect.
     */
    public synchronized void init(String url) {
        if (mSocket == null) {
            // The member id only decides whether version and system details go into the query; the
            // id itself is not sent.
            String memberId = SpUtil.getString(MyShopApplication.getInstance(), "member_id");
            IO.Options options = new IO.Options();
            // 已登录时附带客户端版本及系统信息
            if (!TextUtils.isEmpty(memberId)) {
                options.query = "&version_name=" + SystemHelper.getAppVersionName(MyShopApplication.getInstance())
                        + "&version_code=" + SystemHelper.getAppVersionCode(MyShopApplication.getInstance())
                        + "&os_type=android&os_version=" + SystemHelper.getSystemVersion()
                        + "&os_model=" + SystemHelper.getDeviceType();
            }
            // Limits the client to the websocket transport, so it never uses polling.
            options.transports = new String[]{"websocket"};
            init(url, options);
        }
    }

    private synchronized void init(String url, IO.Options options) {
        if (mSocket == null) {
            try {
                mSocket = IO.socket(URI.create(url), options);
                mConnector = new Connector(mSocket);
                mChatUserAuth = new ChatUserAuth();
                mSocket.connect();
                mSocket.on(Socket.EVENT_CONNECT, onConnect);
                mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
                mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
            } catch (Exception e) {
                // If IO.socket throws, mSocket stays null and a later init call can try again.
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the URL from KiliUtils with the library's default options, so it sends no query and
     * keeps the default transports.
     */
    public synchronized void init(){
        if (mSocket == null) {
            try {
                mSocket = IO.socket(URI.create(KiliUtils.getWebSocketUrl()));
                mConnector = new Connector(mSocket);
                mChatUserAuth = new ChatUserAuth();
                mSocket.connect();
                mSocket.on(Socket.EVENT_CONNECT, onConnect);
                mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
                mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Socket getSocket() {
        return mSocket;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isAuthSuccess() {
        return mChatUserAuth != null && mChatUserAuth.isAuthSuccess();
    }

    //返回true:通信可用
    public boolean chatEnable() {
        // Chat needs both a live connection and a successful authorization; a connect without auth
        // still returns false.
        return isConnected && isAuthSuccess();
    }

    /**
     * Registers the three IM listeners through the Connector; before init, or after release, it
     * does nothing.
     */
    public synchronized void setOnIM() {
        if (mConnector != null) {
            mConnector.onNewMessage();
            mConnector.onMessageRead();
            mConnector.onInviteJoin();
        }
    }

    /**
     * Like the forwarding methods below it, this silently drops the call when no Connector exists.
     */
    public synchronized void subscribe(String event, JSONObject object) {
        if (mConnector != null) {
            mConnector.subscribe(event, object);
        }
    }

    public synchronized void on(String event, BaseSocketEvent eventObject) {
        if (mConnector != null) {
            mConnector.on(event, eventObject);
        }
    }

    public synchronized void on(String event, SocketListener listener) {
        if (mConnector != null) {
            mConnector.on(event, listener);
        }
    }

    public synchronized void emit(String message) {
        if (mConnector != null) {
            mConnector.emit(message);
        }
    }

    public synchronized void emit(String message, Object data) {
        if (mConnector != null) {
            mConnector.emit(message, data);
        }
    }

    public synchronized void emit(String message, Object data, Ack ack) {
        if (mConnector != null) {
            mConnector.emit(message, data, ack);
        }
    }

    public synchronized void emit(String message, Object[] data, SocketAckListener ack) {
        if (mConnector != null) {
            mConnector.emit(message, data, ack);
        }
    }

    public synchronized void onNewMessage(SocketListener listener) {
        if (mConnector != null) {
            mConnector.onNewMessage(listener);
        }
    }

    public synchronized void onMessageRead(SocketListener listener) {
        if (mConnector != null) {
            mConnector.onMessageRead(listener);
        }
    }

    /**
     * Removes every handler on these three event names, whichever listener added it.
     */
    public synchronized void releaseIMEvent() {
        if (mSocket != null) {
            mSocket.off("front-new-message");
            mSocket.off("front-message-update");
            mSocket.off("front-invite-join");
        }
    }

    public synchronized void release(String event) {
        if (mSocket != null) {
            mSocket.off(event);
        }
    }

    /**
     * off() runs before disconnect(), so onDisconnect no longer receives the resulting disconnect
     * and posts no CONNECT_BREAK. For that reason the connection and auth flags are cleared here
     * by hand. The ChatUserAuth object is kept, and the next init replaces it.
     */
    public synchronized void releaseSocketIO() {
        if (mSocket != null) {
            mSocket.off();
            mSocket.disconnect();
            isConnected = false;
            if (mChatUserAuth != null) {
                mChatUserAuth.setAuthSuccess(false);
            }
            mConnector = null;
            mSocket = null;
        }
    }

    private final Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Ignores repeated connect callbacks, so only the first connect after a disconnect or
            // an error authenticates and posts an event.
            if (!isConnected) {
                LogUtils.i(TAG, "============socketIO连接成功============");
                isConnected = true;

                if (mChatUserAuth != null) {
                    String access_token = SpUtil.getString(MyShopApplication.getInstance(), "token", "access_token");
                    // The stored token is sent with a Bearer prefix.
                    access_token = "Bearer " + access_token;
                    mChatUserAuth.chatUserAuth(true, access_token);
                }
                // The event payload is the first callback argument, or an empty string when there
                // is none.
                EventBus.getDefault().post(new ConnectEvent(ConnectEvent.CONNECT_SUCCESS, args != null && args.length > 0 ? args[0] : ""));

            }
        }
    };

    private final Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtils.i(TAG, "============socket io断开============");
            isConnected = false;
            if (mChatUserAuth != null) {
                mChatUserAuth.setAuthSuccess(false);
            }
            EventBus.getDefault().post(new ConnectEvent(ConnectEvent.CONNECT_BREAK, args != null && args.length > 0 ? args[0] : ""));
        }
    };

    private final Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtils.e(TAG, "============socket io连接错误============");
            EventBus.getDefault().post(new ConnectEvent(ConnectEvent.CONNECT_FAIL, args != null && args.length > 0 ? args[0] : ""));
            // Successful connects do not reset this counter in this class, so errors count up
            // across reconnects until the limit is passed.
            currentRetryCount ++;
            isConnected = false;
            if (mChatUserAuth != null) {
                mChatUserAuth.setAuthSuccess(false);
            }
            // For example, on the 11th error the count is 11 > 10: a report is sent, the count
            // goes back to 0, the socket is released, and re-init runs only while
            // currentEngineRetryCount is still 0.
            if (currentRetryCount > SOCKET_IO_MAX_RETRY_COUNT) { //尝试几次重连失败后，上报错误日志
                ChatConnectAlarmBody body = new ChatConnectAlarmBody();
                body.setErrorMsg((args != null && args.length > 0) ? args[0].toString() : "");
                try {
                    body.setNetStatus(SystemHelper.isConnected(MyShopApplication.getInstance().getApplicationContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                WarnAlarmUtils.report("9000950", body);
                currentRetryCount = 0;
                // Releasing nulls mSocket, so the application's initSocketIO can build a new
                // socket instead of returning early.
                releaseSocketIO();
                if (currentEngineRetryCount < SOCKET_ENGINE_MAX_RETRY_COUNT) {//重新初始化socket.io
                    currentEngineRetryCount += 1;
                    MyShopApplication.getInstance().initSocketIO();
                }
            }
        }
    };

}
