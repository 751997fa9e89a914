/*
 * Sends the app's HTTP requests through OkHttpUtils and attaches the saved login token, refreshing
 * the token first when its stored expiry time has passed. Each token-aware entry point calls
 * isApiTokenOverTimeNew. If the token has expired, getApiTokenNew posts the refresh token, saves
 * the new auth data through AuthManager, and then replays the original call through mPost,
 * mPostString or mGet, chosen by a type string. The mGet, mPost and mPostString methods open the
 * login screen and stop when no token is stored. get and post work without a login, and the
 * WithoutToken, WithoutLogin and NoLogin variants skip the expiry check. Every request is
 * asynchronous, and results arrive only through the Callback that is passed in.
 */
package net.elrotia.shop.http;

import android.text.TextUtils;
import android.util.Base64;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.core.okhttp.builder.GetBuilder;
import net.elrotia.core.okhttp.builder.PostFormBuilder;
import net.elrotia.core.okhttp.callback.Callback;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.AreaConfig;
import net.elrotia.shop.bean.HttpsToken;
import net.elrotia.shop.bean.token.RefreshTokenData;
import net.elrotia.shop.common.AuthManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.ui.mine.LoginNewActivity;

import okhttp3.Call;

import org.json.JSONObject;

public class ApiManager {
    /**
     * Filled once by the static block when the class loads. If anything before the puts throws,
     * the map stays empty.
     */
    public static Map<String, String> simpleHeader = new HashMap<>();

    static {
        // The payload starts from the analytics SDK's preset properties and adds the channel,
        // client name, platform and anonymous id.
        try {
            JSONObject jsonObject = SensorsDataAPI.sharedInstance().getPresetProperties();
            jsonObject.put("app_market", KiliUtils.getChannel());
            jsonObject.put("client_name", "android_buyer");
            jsonObject.put("platform_type", "Android");
            jsonObject.put("anonymousId", SensorsDataAPI.sharedInstance().getAnonymousId());
            // Read from shared preferences and added only when non-empty, so the key is left out
            // of the payload when no id is stored.
            String adjustId = SpUtil.getString(MyShopApplication.getInstance(), "elrotia_adjust_id");
            if (!TextUtils.isEmpty(adjustId)) {
                jsonObject.put("adjustid", adjustId);
            }
            // NO_WRAP keeps the encoded JSON on a single line, which a header value needs.
            String saString = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.NO_WRAP);
            simpleHeader.put("appVersion", SystemHelper.getAppVersionName(MyShopApplication.getInstance()));
            simpleHeader.put("client", "android");
            // The integer version code is concatenated with an empty string to turn it into a
            // String for the map.
            simpleHeader.put("version", SystemHelper.getAppVersionCode(MyShopApplication.getInstance()) + "");
            simpleHeader.put("sa", saString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload that sends no file part: an empty key and an empty map.
     */
    public static void mGet(String url, Map<String, String> params, Callback callback) {
        mGet(url, params, callback, "", new HashMap());
    }

    /**
     * A stored token is required. Without one, the user sees a toast, the login screen opens and
     * the callback is never called.
     */
    public static void mGet(String url, Map<String, String> params, Callback callback, final String fileKey, final Map files) {
        final String token = AuthManager.getLoginNewToken();
        if (KiliUtils.isEmpty(token)) {
            ToastUtil.toast("Please Login");
            KiliUtils.startAct(MyShopApplication.getInstance(), LoginNewActivity.class);
            return;
        }
        // On expiry the request waits for the refresh. The retry re-enters this method with the
        // newly saved token.
        if (isApiTokenOverTimeNew()) {
            getApiTokenNew(url, params, "", callback, fileKey, files, "get");
        } else {
            // Uses the Bearer scheme and a 20000 ms read timeout. fileKey and files are used only
            // when the request is handed to the refresh path.
            OkHttpUtils.get().url(url).addHeader("Authorization", "Bearer " + token).params(params).build().readTimeOut(20000L).execute(callback);
        }
    }

    /**
     * Works without a login. However, an expired-token retry comes back through mGet, which does
     * demand a stored token.
     */
    public static void get(String url, Map<String, String> params, Callback callback) {
        if (isApiTokenOverTimeNew()) {
            getApiTokenNew(url, params, "", callback, "", new HashMap<>(), "get");
        } else {
            String token = AuthManager.getLoginNewToken();
            // For example, token "abc" gives the header "Bearer abc". An empty token gives no
            // Authorization header at all.
            String auth = TextUtils.isEmpty(token) ? "" : "Bearer " + token;
            GetBuilder builder = OkHttpUtils.get().url(url);
            if (TextUtils.isEmpty(auth)) {
                builder.params(params).build().readTimeOut(20000L).execute(callback);
            } else {
                builder.addHeader("Authorization", auth).params(params).build().readTimeOut(20000L).execute(callback);
            }
        }
    }

    /**
     * No Authorization header and no expiry check.
     */
    public static void mGetWithoutToken(String url, Map<String, String> params, Callback callback) {
        OkHttpUtils.get().url(url).params(params).build().readTimeOut(20000L).execute(callback);
    }

    /**
     * Overload for form posts that carry no files.
     */
    public static void mPost(String url, Map<String, String> params, Callback callback) {
        mPost(url, params, callback, "", new HashMap());
    }

    /**
     * Form-post counterpart of get: optional Bearer header, with the refresh replayed through
     * mPost.
     */
    public static void post(String url, Map<String, String> params, Callback callback) {
        if (isApiTokenOverTimeNew()) {
            getApiTokenNew(url, params, "", callback, "", new HashMap<>(), "post");
        } else {
            String token = AuthManager.getLoginNewToken();
            String auth = TextUtils.isEmpty(token) ? "" : "Bearer " + token;
            PostFormBuilder builder = OkHttpUtils.post().url(url);
            if (TextUtils.isEmpty(auth)) {
                builder.params(params).addFiles("", new HashMap<>()).build().readTimeOut(20000L).execute(callback);
            } else {
                builder.addHeader("Authorization", auth).params(params).addFiles("", new HashMap<>()).build().readTimeOut(20000L).execute(callback);
            }
        }
    }

    /**
     * A URL containing "login" anywhere skips the missing-token check, so login endpoints can be
     * called before a token exists.
     */
    public static void mPost(String url, Map<String, String> params, Callback callback, final String fileKey, final Map files) {
        final String token = AuthManager.getLoginNewToken();
        if (!url.contains("login")) {
            if (KiliUtils.isEmpty(token)) {
                ToastUtil.toast("Please Login");
                KiliUtils.startAct(MyShopApplication.getInstance(), LoginNewActivity.class);
                return;
            }
        }
        if (isApiTokenOverTimeNew()) {
            getApiTokenNew(url, params, "", callback, fileKey, files, "post");
        } else {
            // Files are attached under fileKey next to the form fields.
            OkHttpUtils.post().url(url).addHeader("Authorization", "Bearer " + token).params(params).addFiles(fileKey, files).build().readTimeOut(20000L).execute(callback);
        }
    }

    /**
     * With null params the builder gets no params call, and the post is sent with no form fields.
     */
    public static void mPostWithoutLogin(String url, Map<String, String> params, Callback callback) {
        if (params != null) {
            OkHttpUtils.post().url(url).params(params).build().readTimeOut(20000L).execute(callback);
        } else {
            OkHttpUtils.post().url(url).build().readTimeOut(20000L).execute(callback);
        }
    }

    /**
     * Sends params as the raw request body. The token goes in a "token" header, not as Bearer
     * Authorization.
     */
    public static void mPostString(String url, String params, Callback callback) {
        String token = AuthManager.getLoginNewToken();
        if (!url.contains("login")) {
            if (KiliUtils.isEmpty(token)) {
                ToastUtil.toast("Please Login");
                KiliUtils.startAct(MyShopApplication.getInstance(), LoginNewActivity.class);
                return;
            }
        }
        if (isApiTokenOverTimeNew()) {
            // The string body travels as content. The empty map only fills the form-params slot of
            // the refresh call.
            getApiTokenNew(url, new HashMap<String, String>(), params, callback, "", new HashMap<>(), "postString");
        } else {
            OkHttpUtils.postString().content(params).url(url).addHeader("token", token).build().readTimeOut(20000L).execute(callback);
        }
    }

    /**
     * No login check and no expiry check. Whatever token is stored, possibly empty, is sent in the
     * "token" header.
     */
    public static void mPostStringNoLogin(String url, String params, Callback callback) {
        String token = AuthManager.getLoginNewToken();
        OkHttpUtils.postString().content(params).url(url).addHeader("token", token).build().readTimeOut(20000L).execute(callback);
    }

    /**
     * 已保存的过期时间戳早于当前时间时，视为 token 已过期
     */
    private static boolean isApiTokenOverTimeNew() {
        // The stored value is compared as epoch milliseconds, and 0 means no expiry is stored. For
        // example, expiresIn 1000 with a current time of 5000 counts as expired, while 0 never
        // counts as expired.
        long expiresIn = AuthManager.getExpiresIn();
        if (expiresIn != 0 && expiresIn < System.currentTimeMillis()) {
            LogUtils.e("new  user  api token 过期 " + expiresIn);
            return true;
        }
        LogUtils.e("new user api token 未过期 " + expiresIn);
        return false;
    }

    /**
     * Carries every argument of the original request so the request can be replayed once a new
     * token arrives. type selects the replay: "post", "postString", or anything else as a GET.
     */
    private static void getApiTokenNew(final String url, final Map<String, String> params, final String content, final Callback callback, final String fileKey, final Map files, final String type) {
        Map<String, String> formParams = new HashMap<>();
        formParams.put("client_id", "2");
        formParams.put("client_secret", "YOUR_CLIENT_SECRET");
        // Sends the refresh token that AuthManager currently holds, alongside the fixed client
        // fields.
        formParams.put("refresh_token", AuthManager.getRefreshToken());
        final String newUrl = KiliUtils.getNewApiBaseUrl() + "/v1/fresh_token";
        // The reply is parsed by NetJsonCallback into RefreshTokenData. No read timeout is set on
        // this request.
        OkHttpUtils.post().url(newUrl).params(formParams).build()
                .execute(new NetJsonCallback<RefreshTokenData>(RefreshTokenData.class) {
                    @Override
                    public void onResponse(RefreshTokenData refreshTokenBean) {
                        try {
                            // Any other code means the auth is no longer valid, so the login
                            // screen opens.
                            if (HttpConstant.OK == refreshTokenBean.code) {
                                HttpsToken data = refreshTokenBean.data;
                                if (data == null || TextUtils.isEmpty(data.access_token)) {
                                    //没有 body 或 token 为空，强制登录
                                    ToastUtil.toast("Auth information Invalid");
                                    KiliUtils.startAct(MyShopApplication.getInstance(), LoginNewActivity.class);
                                    return;
                                }
                                // The new token, expiry and refresh token are saved before the
                                // replay, so the replayed call reads them from AuthManager.
                                AuthManager.saveUserAuthInfo(data.access_token, data.expires_in, data.refresh_token);
                                // Any type other than "post" or "postString", including "get",
                                // falls through to mGet.
                                if ("post".equals(type)) {
                                    mPost(url, params, callback, fileKey, files);
                                } else if ("postString".equals(type)) {
                                    mPostString(url, content, callback);
                                } else {
                                    mGet(url, params, callback, fileKey, files);
                                }
                            } else {
                                ToastUtil.toast("Auth information Invalid");
                                KiliUtils.startAct(MyShopApplication.getInstance(), LoginNewActivity.class);
                            }
                        } catch (Exception e) {
                            // Any exception, including a null parsed body reaching the code check,
                            // shows the server-down message. The original callback is not called.
                            e.printStackTrace();
                            ToastUtil.toast(MyShopApplication.getInstance().getString(R.string.text_server_down));
                        }
                    }

                    // A network failure on the refresh is passed on to the original callback.
                    @Override
                    public void onError(Call call, Exception e) {
                        callback.onError(call, e);
                    }
                });
    }

    /**
     * @param url token 过期时原本要请求的 url
     */
    @Deprecated
    private static void getApiToken(final String url, final Map<String, String> params, final String content, final Callback callback, final String fileKey, final Map files, final String type) {
        Map<String, String> formParams = new HashMap<>();
        formParams.put("grant_type", "refresh_token");
        if (AreaConfig.isTest()) {
            formParams.put("client_id", "3");
            formParams.put("client_secret", "YOUR_TEST_CLIENT_SECRET");
        } else {
            formParams.put("client_id", "7");
            formParams.put("client_secret", "YOUR_PRO_CLIENT_SECRET");
        }
        formParams.put("refresh_token", AuthManager.getRefreshToken());
        formParams.put("site_code", AreaConfig.getAreaCode());
        final String newUrl = KiliUtils.getNewApiBaseUrl() + "/oauth/token";
        OkHttpUtils.post().url(newUrl).params(formParams).addFiles(fileKey, files).build().execute(new NetJsonCallback<HttpsToken>(HttpsToken.class) {
            @Override
            public void onResponse(HttpsToken refreshTokenBean) {
                // When the parsed token is null, nothing is saved or replayed.
                if (refreshTokenBean != null) {
                    try {
                        if (KiliUtils.isEmpty(refreshTokenBean.access_token)) {
                            ToastUtil.toast("Auth information Invalid");
                            KiliUtils.startAct(MyShopApplication.getInstance(), LoginNewActivity.class);
                            return;
                        }
                        AuthManager.saveUserAuthInfo(refreshTokenBean.access_token, refreshTokenBean.expires_in, refreshTokenBean.refresh_token);
                        // The replay dispatch is the same as in getApiTokenNew.
                        if ("post".equals(type)) {
                            mPost(url, params, callback, fileKey, files);
                        } else if ("postString".equals(type)) {
                            mPostString(url, content, callback);
                        } else {
                            mGet(url, params, callback, fileKey, files);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.toast(MyShopApplication.getInstance().getString(R.string.text_server_down));
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }
}
