/*
 * Sends statistics requests through OkHttpUtils from one lazily created instance. stat issues a
 * GET with the caller's parameters plus a device tag and only logs the outcome; statKiliTracker
 * POSTs a JSON payload under a data field and, when the response code is 200, clears the events
 * held by KiliTracker. Both calls are asynchronous and return before the response arrives.
 */
package net.elrotia.shop.common;

import com.kili.okhttp.OkHttpUtils;

import java.util.HashMap;

import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;

import okhttp3.Call;

public class StatUtils {
    public static String URL_KILI_TRACK = "http://bi.tracker.example/bi/servlet/applog/saveAppLog";
    public static String SHOW_STORE = Constant.URL_CONTEXTPATH + "act=show_store&op=ajax_flowstat_record";

    public static StatUtils getInstance() {
        return StatUtils.SingletonHolder.instance;
    }

    /**
     * Holder idiom: the JVM creates instance on first access to this nested class, giving
     * thread-safe lazy creation without locking.
     */
    private static class SingletonHolder {
        static final StatUtils instance = new StatUtils();
    }

    // 传入url与参数集合
    public void stat(String url, HashMap<String, String> map) {
        // A null map skips the device tag and is handed to params as is; a non-null map is changed
        // in place, so the caller sees the added entry.
        if (map != null) {
            map.put("device", "app");
        }
        OkHttpUtils
                .get()//
                .url(url)
                .params(map)
                .build()//
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        LogUtils.e(result.toString());
                    }
                });
    }


    // 传入url与json数据，上传成功后清空已记录的事件
    public void statKiliTracker(String url, String request) {
        HashMap<String, String> map = new HashMap<>();
        map.put("data", request);
        OkHttpUtils
                .post()//
                .url(url)
                .params(map)
                .build()//
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e("track uploaded error" + e.toString());
                        e.printStackTrace();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        LogUtils.e("track after");
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        LogUtils.e("track  uploaded");
                        // Events are cleared only on a 200 code; on any other code or on an error
                        // they stay in KiliTracker.
                        if (result.code == 200) {
                            KiliTracker.getInstance().clearEvents();
                            LogUtils.e(result.toString());
                        }


                    }
                });
    }

}
