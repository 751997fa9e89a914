package net.elrotia.shop.common.bargain;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.callback.Callback;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.http.ApiManager;

/**
 * Requests of the older pages that go through a service's one address: the activity services
 * (bargain; group buy when isGroupBuy) and the airtime service take the method as "re_method" and
 * its arguments as the JSON text "data". proxyPost sends a form to a path of the shop API.
 */
public class ApiAgent {

    private static final String ACTIVITY_PATH = "/buyer/v1/siteCode/activity/proxy";
    private static final String GROUP_BUY_PATH = "/buyer/v1/siteCode/groupbuy/proxy";
    private static final String AIRTIME_PATH = "/buyer/v1/siteCode/airtime/proxy";

    /** A shop API call for the signed-in user; without one the sign-in screen opens instead. */
    public static void proxyPost(Context context, String path, Map<String, String> params, Callback callback) {
        ApiManager.mPost(KiliUtils.getNewApiUrl(path), params, callback);
    }

    /** An activity-service call for the signed-in user (bargain, join or open a group, pay). */
    public static void proxyActivityPost(Context context, String method, String data, Callback callback) {
        ApiManager.mPost(KiliUtils.getNewApiUrl(ACTIVITY_PATH), methodParams(method, data), callback);
    }

    public static void proxyActivityPost(Context context, String method, String data, Callback callback, boolean isGroupBuy) {
        ApiManager.mPost(KiliUtils.getNewApiUrl(isGroupBuy ? GROUP_BUY_PATH : ACTIVITY_PATH), methodParams(method, data), callback);
    }

    /** An activity-service call open to visitors; the user's token goes along when there is one. */
    public static void proxyNoLogin(Context context, String method, String data, Callback callback) {
        ApiManager.post(KiliUtils.getNewApiUrl(ACTIVITY_PATH), methodParams(method, data), callback);
    }

    public static void proxyNoLogin(Context context, String method, String data, Callback callback, boolean isGroupBuy) {
        ApiManager.post(KiliUtils.getNewApiUrl(isGroupBuy ? GROUP_BUY_PATH : ACTIVITY_PATH), methodParams(method, data), callback);
    }

    /** An airtime-service call open to visitors (top-up amounts, the operator of a number). */
    public static void proxyNoLoginAirtime(String method, String data, Callback callback) {
        ApiManager.post(KiliUtils.getNewApiUrl(AIRTIME_PATH), methodParams(method, data), callback);
    }

    private static Map<String, String> methodParams(String method, String data) {
        Map<String, String> params = new HashMap<>();
        params.put("re_method", method);
        if (data != null) {
            params.put("data", data);
        }
        return params;
    }
}
