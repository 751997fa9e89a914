package net.elrotia.shop.common.bargain;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;

/**
 * Calls of the activity service (bargain, group buy, airtime top-up): the service takes the method
 * name as "re_method" and its JSON arguments as "data", through one address for signed-in users
 * and one for everybody.
 */
public class ApiAgent {

    private static final String ACTIVITY_POST = "/activity/v1/siteCode/activity_post";
    private static final String NO_LOGIN_POST = "/activity/v1/siteCode/nologin_post";

    private static Map<String, String> params(String method, String data) {
        Map<String, String> params = new HashMap<>();
        params.put("re_method", method);
        if (data != null) {
            params.put("data", data);
        }
        return params;
    }

    /** A method of the activity service for the signed-in user. */
    public static void proxyActivityPost(Context context, String method, String data, CommonCallback callback) {
        ApiManager.mPost(KiliUtils.getNewApiUrl(ACTIVITY_POST), params(method, data), callback);
    }

    /** A method of the activity service open to everybody. */
    public static void proxyNoLogin(Context context, String method, String data, CommonCallback callback) {
        ApiManager.mPost(KiliUtils.getNewApiUrl(NO_LOGIN_POST), params(method, data), callback);
    }

    /** A method of the activity service for the signed-in user, of the group-buy group when isGroupBuy. */
    public static void proxyActivityPost(Context context, String method, String data, CommonCallback callback, boolean isGroupBuy) {
        ApiManager.mPost(KiliUtils.getNewApiUrl(ACTIVITY_POST), groupParams(method, data, isGroupBuy), callback);
    }

    /** A method of the activity service open to everybody, of the group-buy group when isGroupBuy. */
    public static void proxyNoLogin(Context context, String method, String data, CommonCallback callback, boolean isGroupBuy) {
        ApiManager.mPost(KiliUtils.getNewApiUrl(NO_LOGIN_POST), groupParams(method, data, isGroupBuy), callback);
    }

    private static Map<String, String> groupParams(String method, String data, boolean isGroupBuy) {
        Map<String, String> params = params(method, data);
        if (isGroupBuy) {
            params.put("group", "groupbuy");
        }
        return params;
    }

    /** A method of the airtime top-up group, open to everybody. */
    public static void proxyNoLoginAirtime(String method, String data, CommonCallback callback) {
        Map<String, String> params = params(method, data);
        params.put("group", "airtime");
        ApiManager.mPost(KiliUtils.getNewApiUrl(NO_LOGIN_POST), params, callback);
    }

    /** A post to a path of the shop's API. */
    public static void proxyPost(Context context, String path, Map<String, String> params, CommonCallback callback) {
        ApiManager.mPost(KiliUtils.getNewApiUrl(path), params, callback);
    }
}
