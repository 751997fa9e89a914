/*
 * Receives Getui push callbacks. Most callbacks only log, but pass-through messages carry a JSON
 * payload. That payload becomes a Bundle of string values, which goes to PushUtil.holdMessage with
 * the application context. Empty payloads and objects with no keys are dropped. Any parse failure
 * is caught and printed, so a malformed message is ignored.
 */
package net.elrotia.shop.third.getui;

import android.content.Context;
import android.os.Bundle;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.Iterator;

import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.third.PushUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetuiPushReceiverService extends GTIntentService {

    @Override public void onReceiveServicePid(Context context, int pid) {
        LogUtils.e("onReceiveServicePid");
    }

    @Override public void onReceiveClientId(Context context, String clientId) {
        LogUtils.e("onReceiveClientId: " + clientId);
    }

    /**
     * 个推透传消息收到后回调
     */
    @Override public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        try {
            byte[] payload = msg.getPayload();
            if (payload != null && payload.length > 0) {
                // Decodes the bytes with the platform default charset.
                String data = new String(payload);//这里拿到的是string类型
                JSONObject json = new JSONObject(data);

                Bundle bundle = jsonToBundle(json);
                if (bundle != null && bundle.size() > 0) {
                    PushUtil.holdMessage(getApplicationContext(), bundle);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each top-level key becomes a string entry. getString coerces non-string values to text, so
     * {"type":3} stores "type" as "3". A JSONException goes to the caller, which catches it.
     */
    public static Bundle jsonToBundle(JSONObject jsonObject) throws JSONException {
        Bundle bundle = new Bundle();
        Iterator iter = jsonObject.keys();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            String value = jsonObject.getString(key);
            bundle.putString(key, value);
        }
        return bundle;
    }

    /**
     * 个推 在线状态收到后回调
     */
    @Override public void onReceiveOnlineState(Context context, boolean online) {
        LogUtils.e("onReceiveOnlineState: " + online);
    }

    @Override public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        // Logs only the command's action code.
        LogUtils.e("onReceiveCommandResult: " + gtCmdMessage.getAction());
    }
}
