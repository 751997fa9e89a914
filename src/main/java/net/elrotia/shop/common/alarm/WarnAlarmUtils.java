package net.elrotia.shop.common.alarm;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;

/**
 * Reports an alarm (a fault the app cannot mend itself) to the shop's monitoring, under its alarm
 * code.
 */
public class WarnAlarmUtils {

    public static void report(String alarmCode, Object body) {
        String content = new Gson().toJson(body);
        LogUtils.w("WarnAlarm", alarmCode + " " + content);
        Map<String, String> params = new HashMap<>();
        params.put("alarm_code", alarmCode);
        params.put("content", content);
        params.put("client", "android");
        OkHttpUtils.post().url(KiliUtils.getJavaApiUrl("/monitor/alarm/report")).params(params).build().execute(null);
    }
}
