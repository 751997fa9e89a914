/*
 * Carries a connection or authorization status code and an optional payload to EventBus
 * subscribers.
 */
package net.elrotia.shop.socketio.event;

public class ConnectEvent extends BaseSocketEvent {

    public static final int CONNECT_SUCCESS = 0;

    public static final int CONNECT_BREAK = 1;

    public static final int CONNECT_FAIL = 2;

    public static final int AUTH_SUCCESS = 3;

    public static final int AUTH_FAIL = 4;

    private int mStatus;

    /**
     * The payload goes into the data field inherited from BaseSocketEvent; SocketIOEngine posts
     * only the three connection status codes.
     */
    public ConnectEvent(int status, Object object) {
        mStatus = status;
        data = object;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

}
