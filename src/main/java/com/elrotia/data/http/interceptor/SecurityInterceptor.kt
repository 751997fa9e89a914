/*
 * Stamps every outgoing OkHttp request with identity, locale, app and device headers, then passes
 * it down the chain. intercept first chooses between access-token headers and an anonymous
 * device-id header. It uses isNotAuth to spot requests flagged with notAuthRequestKey, and for
 * POST that check reads the body through bodyToString, which also logs it. Country-derived headers
 * are added only when country info exists. Requests whose host appears in the gateway base URL
 * also get an sa header carrying Base64-encoded analytics properties.
 */
package com.elrotia.data.http.interceptor

import android.os.Build
import android.text.TextUtils
import android.util.Base64
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.utils.AppUtils
import com.elrotia.data.utils.DeviceUtils
import com.elrotia.data.utils.DisplayUtils
import com.elrotia.data.utils.NetUtils
import com.orhanobut.logger.Logger
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

/*
 * 功能描述：安全拦截器
 */

class SecurityInterceptor : Interceptor {

    /**
     * Returns true when the request asks to skip authentication. For GET, the encoded query is
     * split on & and ?, and each name=value pair goes into a map. So "page=2&notAuthRequestKey=1"
     * gives true and "notAuthRequestKey=0" gives false, while "a=b=c" stores only "b". GET without
     * a query, and methods other than GET and POST, give false.
     */
    private fun isNotAuth(request: Request): Boolean {
        if (request.method == "GET" && request.url.encodedQuery != null) {
            val keyValues = request.url.encodedQuery?.split("&", "?")
            val map = HashMap<String, String>()
            if (keyValues != null) {
                for (param in keyValues) {
                    val keyValue = param.split("=")
                    // Parameters without a value carry no flag
                    if (keyValue.size > 1) {
                        map[keyValue[0]] = keyValue[1]
                    }
                }
            }
            return map.containsKey("notAuthRequestKey") && map["notAuthRequestKey"] == "1"
        } else if (request.method == "POST") {
            // Any occurrence of the key text anywhere in the body counts, whatever value follows
            // it. A body that fails to serialize yields the fallback message, which does not
            // contain the key.
            return bodyToString(request).contains("notAuthRequestKey")
        }
        return false
    }

    /**
     * Writes the body of a rebuilt request into an in-memory buffer and decodes it as UTF-8,
     * logging the text under the Net tag. A request without a body gives an empty string, and an
     * IOException gives a fixed message instead.
     */
    private fun bodyToString(request: Request): String {
        val copy = request.newBuilder().build()
        val buffer = Buffer()
        return try {
            copy.body?.writeTo(buffer)
            val body = buffer.readUtf8()
            Logger.t("Net").i(body)
            body
        } catch (e: IOException) {
            "something error,when show requestBody"
        }
    }


    override fun intercept(chain: Interceptor.Chain): Response {

        val originRequest = chain.request()
        val builder = originRequest.newBuilder()

        // Only a logged-in user whose request is not flagged gets the token headers, and a null
        // token is sent as an empty value ("Bearer " for Authorization). Every other case sends
        // the device id as the anonymous session header.
        if (UserManager.isLogin()) {
            if (!isNotAuth(originRequest)) {
                builder.addHeader("Pfx-AccessToken", UserManager.getUserInfo().accessToken ?: "")
                builder.addHeader("Authorization", "Bearer ${UserManager.getUserInfo().accessToken ?: ""}")
            } else builder.addHeader("Pfx-Anon-Sid", DeviceUtils.getDeviceId())
        } else {
            builder.addHeader("Pfx-Anon-Sid", DeviceUtils.getDeviceId())
        }


        // With no stored country info, none of the region, language, currency or time-zone headers
        // are added.
        UserManager.getCountryInfo()?.let {
            // The builder already holds the original headers, so adding unconditionally would give
            // a second Pfx-Region value; a caller-supplied region wins.
            if (TextUtils.isEmpty(originRequest.header("Pfx-Region"))) {
                builder.addHeader("Pfx-Region", "${it.id}")
            }

            if (TextUtils.isEmpty(originRequest.header("Pfx-Region-Code"))) {
                builder.addHeader("Pfx-Region-Code", "${it.code}")
            }

            builder.addHeader("Pfx-Language", it.language ?: "")
            builder.addHeader("Pfx-Currency", "${it.currencyId}")
            builder.addHeader("Pfx-TimeZone", it.timeZone ?: "")
        }



        builder.addHeader("Pfx-AppVersion", "${AppUtils.getAppInfo().versionCode}")
        builder.addHeader("Pfx-AppVersionName", "${AppUtils.getAppInfo().versionName}")
        builder.addHeader("Pfx-DNA-APIVersion", "1.0")
        builder.addHeader("Pfx-OS", "Android")
        builder.addHeader("Pfx-Platform", "Android-App")
        builder.addHeader("platform",UserManager.getCountryInfo()?.paymentConfig?.merchantId?:"")
        builder.addHeader("Pfx-OS-Version", android.os.Build.VERSION.RELEASE)
        builder.addHeader("Pfx-Android-API", "${Build.VERSION.SDK_INT}")
        builder.addHeader("Pfx-Device-Name", Build.MODEL)
        builder.addHeader("Pfx-Device-Id", DeviceUtils.getDeviceId())
        builder.addHeader("Pfx-Install-Id", DeviceUtils.getAppInstallId())
        builder.addHeader("Pfx-Device-Manufacturer", Build.MANUFACTURER)
        builder.addHeader("Pfx-Network", NetUtils.getNetworkState())
        builder.addHeader("Pfx-Screen-Size", "${DisplayUtils.getScreenInch()}")
        builder.addHeader("Pfx-Display-Metrics", "${DisplayUtils.loggerDisplayMetrics()}")
        builder.addHeader("Pfx-Resolution", "${DisplayUtils.getScreenWidth(BaseApp.instance)}*${DisplayUtils.getScreenHeight(BaseApp.instance)}")

        // This is a substring check: the analytics header is added only when the request host
        // occurs anywhere in the gateway base URL string.
        if (HttpConstant.BASE_GW_JAVA_URL.contains(originRequest.url.host)) {
            val presetProperties = SensorsDataAPI.sharedInstance().presetProperties
            presetProperties.put("app_market", AppUtils.getAppChannel())
            presetProperties.put("client_name", "android_buyer")
            presetProperties.put("platform_type", "Android")
            presetProperties.put("anonymousId", SensorsDataAPI.sharedInstance().anonymousId)
            val adjustGpsId = MMKVManager.getString("adjust_gps_id")
            if (!TextUtils.isEmpty(adjustGpsId)) {
                presetProperties.put("gps_adid", adjustGpsId)
            }

            val adjustId = MMKVManager.getString("adjust_id")
            if (!TextUtils.isEmpty(adjustId)) {
                presetProperties.put("adjust_id", adjustId)
            }

            val result = presetProperties.toString()
            val bytes = result.toByteArray()
            // NO_WRAP keeps the encoded JSON on one line, since a line break is not allowed inside
            // a header value.
            val base64Str = Base64.encodeToString(bytes, Base64.NO_WRAP)
            builder.addHeader("sa", base64Str)
        }

        return chain.proceed(builder.build())
    }
}
