package net.elrotia.shop.socketio;

import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.socketio.event.ConnectEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs the chat connection in with the user's token. The server answers the "backend-user-auth"
 * call with code 200 when it accepts the token; the outcome is posted as a ConnectEvent.
 */
class ChatUserAuth {

    static final String EVENT_USER_AUTH = "backend-user-auth";

    private volatile boolean authSuccess;

    void chatUserAuth(boolean isLogin, String token) {
        JSONObject data = new JSONObject();
        try {
            data.put("is_login", isLogin);
            data.put("token", token);
        } catch (JSONException e) {
            LogUtils.e(e.toString());
        }
        SocketIOEngine.getInstance().emit(EVENT_USER_AUTH, data, args -> {
            Object answer = args != null && args.length > 0 ? args[0] : null;
            authSuccess = answer instanceof JSONObject && ((JSONObject) answer).optInt("code") == 200;
            EventBus.getDefault().post(new ConnectEvent(authSuccess ? ConnectEvent.AUTH_SUCCESS : ConnectEvent.AUTH_FAIL, answer));
        });
    }

    boolean isAuthSuccess() {
        return authSuccess;
    }

    void setAuthSuccess(boolean authSuccess) {
        this.authSuccess = authSuccess;
    }
}
