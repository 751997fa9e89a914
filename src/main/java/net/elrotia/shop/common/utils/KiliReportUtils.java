/*
 * Sends small reports with nothing coming back to the caller. One method posts a read mark for a
 * message type to the server. The other two set a single profile property, a push id or a GAID, on
 * the Sensors Data SDK's shared instance. Every method returns early on missing input, and
 * failures are ignored or only printed.
 */
package net.elrotia.shop.common.utils;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;

import okhttp3.Call;

import org.json.JSONObject;

public class KiliReportUtils {
    //上报消息已读
    public static void reportReadedMsg(int type, String target_value) {
        // Users who are not logged in send nothing.
        if (!KiliUtils.isLogin())
            return;
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        // A null or empty target value leaves typevalue out, so the post carries only type.
        if (!TextUtils.isEmpty(target_value))
            map.put("typevalue", target_value);
        String url = KiliUtils.getNewApiUrl("/buyer/v1/siteCode/set-read");
        // Both callbacks are empty, so the result of the post is dropped.
        ApiManager.mPost(url, map, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(ResponseResult response) {

            }
        });
    }

    /**
     * 给神策数据设置用户的GooglePushId属性，供数据分析使用
     * @param pushid
     */
    public static void uploadGooglePushIdToSensors(String pushid) {
        // A null or empty id sets nothing.
        if (TextUtils.isEmpty(pushid)) return;
        try {
            JSONObject properties = new JSONObject();
            properties.put("GooglePushId", pushid);
            SensorsDataAPI.sharedInstance().profileSet(properties);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            }catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 给神策数据设置用户的Gaid属性，供数据分析使用
     */
    public static void uploadGoodsAdToSensors(String gaid) {
        if (TextUtils.isEmpty(gaid))
            return;
        try {
            JSONObject profile = new JSONObject();
            profile.put("GAID", gaid);
            SensorsDataAPI.sharedInstance().profileSet(profile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
