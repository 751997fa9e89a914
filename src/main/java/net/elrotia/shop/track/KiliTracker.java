/*
 * Sends analytics from one lazily created singleton. Most event methods put their arguments into a
 * map and end in trackEvent(String, Map), which turns the map into JSON for the Sensors Data SDK.
 * Screen views go to Google Analytics, Facebook events go to the application's logger, and
 * group-buy views are posted to the shop's own API. Events stored on the phone are uploaded by
 * uploadTrackRecord and removed by the separate clearEvents.
 */
package net.elrotia.shop.track;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.StatUtils;
import net.elrotia.shop.db.RecordDao;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class KiliTracker {

    /**
     * Event name sent by trackGoodsClick.
     */
    public final static String CLICK_BANNER = "clickBanner";

    public final static String VIEW_PRODUCTS_DETAIL_DESCRIPTION = "view_products_detail_description";

    /**
     * Private, so getInstance returns the only instance.
     */
    private KiliTracker() {
    }

    public static KiliTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM loads this holder on the first getInstance call, so INSTANCE is created once, lazily
     * and without explicit locking.
     */
    private static class SingletonHolder {
        static final KiliTracker INSTANCE = new KiliTracker();
    }

    /**
     * Every other trackEvent overload ends here, as do most named track methods. A failure while
     * building the JSON or sending it is printed and the event is lost; the caller never sees it.
     */
    public void trackEvent(String event, Map properties) {
        //神策
        try {
            JSONObject propertiesJson = new JSONObject(properties);
            SensorsDataAPI.sharedInstance(MyShopApplication.getInstance()).track(event, propertiesJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** An event of the older pages without properties. */
    public void trackEvent(String event) {
        // An empty map sends the event with no properties.
        trackEvent(event, new HashMap<String, Object>());
    }

    /** An event with the kind of action that caused it (Constant_Event.Action_Type). */
    public void trackEvent(String event, String actionType) {
        // With a null refType, only action_type is sent.
        trackEvent(event, actionType, null, null);
    }

    /**
     * An event with the kind of action and what it was about: a Constant_Event.Ref_Type and the
     * id of that thing (a goods id, a pay number, a position...).
     */
    public void trackEvent(String event, String actionType, String refType, String refId) {
        // For example, ("x", "click", "goods", "123") sends {action_type: click, ref_type: goods,
        // ref_id: 123}. With refType null it sends only {action_type: click}.
        Map<String, Object> properties = new HashMap<>();
        properties.put("action_type", actionType);
        // refId is added only together with refType; a refId passed without a refType is dropped.
        if (refType != null) {
            properties.put("ref_type", refType);
            properties.put("ref_id", refId);
        }
        trackEvent(event, properties);
    }

    public void trackScreenView(String screenName) {
        try {
            // ------------------------Google-----------------------------
            // Set screen name.
            Tracker tracker = MyShopApplication.getInstance().getDefaultTracker();
            // The name is set on the shared tracker itself, so later hits from that tracker carry
            // it as well.
            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void trackInstallation() {
        try {
            String trackChannel = "";
            // Reads the KILI_CHANNEL value from the manifest meta-data. If the app has no
            // meta-data, metaData is null and the NullPointerException is caught, so no install
            // event is sent.
            ApplicationInfo appInfo = MyShopApplication.getInstance().getPackageManager().getApplicationInfo(MyShopApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString returns null when the key is missing, which overwrites the empty
            // default.
            trackChannel = appInfo.metaData.getString("KILI_CHANNEL");
            JSONObject properties = new JSONObject();
            properties.put("DownloadChannel", trackChannel);
            // The channel goes out as the DownloadChannel property of the AppInstall install
            // event.
            SensorsDataAPI.sharedInstance(MyShopApplication.getInstance()).trackInstallation("AppInstall", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义用户属性
     *
     * @param userProperties
     */
    public void traceProfile(Map userProperties) {
        try {
            JSONObject properties = new JSONObject(userProperties);
            // Unlike trackEvent, this calls sharedInstance without a context and sets user profile
            // properties rather than sending an event.
            SensorsDataAPI.sharedInstance().profileSet(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackGoodsClick(String bannerType, String bannerCurrentPageType, String bannerBelongArea
            , String bannerRanking, String bannerToPageType) {
        try {
            // The five banner fields become the properties of one CLICK_BANNER event. Errors are
            // logged through LogUtils instead of printed.
            Map map = new HashMap(10);
            map.put("bannerType", bannerType);
            map.put("bannerCurrentPageType", bannerCurrentPageType);
            map.put("bannerBelongArea", bannerBelongArea);
            map.put("bannerRanking", bannerRanking);
            map.put("bannerToPageType", bannerToPageType);
            trackEvent(CLICK_BANNER, map);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * 通知权限事件
     */
    public void trackNotifyEvent(String operating, String typePage) {
        try {
            Map map = new HashMap(10);
            map.put("operating", operating);
            map.put("typePage", typePage);
            trackEvent("getNotificationPermissions", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品浏览量（只组装参数，不上报）
     *
     * @param bannerType
     * @param bannerCurrentPageType
     * @param bannerBelongArea
     * @param bannerRanking
     * @param bannerToPageType
     */
    public void trackGoodsView(String bannerType, String bannerCurrentPageType, String bannerBelongArea
            , String bannerRanking, String bannerToPageType) {

        Map map = new HashMap(10);
        map.put("bannerType", bannerType);
        map.put("bannerCurrentPageType", bannerCurrentPageType);
        map.put("bannerBelongArea", bannerBelongArea);
        map.put("bannerRanking", bannerRanking);
        map.put("bannerToPageType", bannerToPageType);
    }


    /**
     * 商品曝光埋点
     *
     * @param trafficSourceType 流量来源为Feed流的流量入口
     * @param goodsIds          商品ID，多个用","隔开
     */
    public void trackcommodityShowView(String goodsIds, String trafficSourceType) {
        try {
            // goodsIds is sent as a single string property. For example, "12,34" arrives as
            // "12,34" and is not split into separate ids.
            Map map = new HashMap(10);
            map.put("goodsIds", goodsIds);
            map.put("trafficSourceType", trafficSourceType);
            getInstance().trackEvent("commodityShow", map);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    public void trackcommodityGroupBuyDetailView(String goodsId, boolean initiate, int groupNumber) {
        // Posts directly to the shop API instead of Sensors Data. The initiate flag only changes
        // activityType between initiateGroup and joinGroup; all other fields are the same.
        Map map = new HashMap(10);
        map.put("goodsId", goodsId);
        if (initiate) {
            map.put("trafficSourceType", "groupBuy");
            map.put("isActivity", "1");
            map.put("activityType", "initiateGroup");
            map.put("activityTitle", "groupBuy");
            // groupNumber is turned into a string, so 3 is sent as "3".
            map.put("activityRequire", "" + groupNumber);
            // TextUtils.isEmpty is true for null as well as "", so userId is sent as "" whenever
            // there is no member id.
            map.put("userId", !TextUtils.isEmpty(MyShopApplication.getInstance().getMemberID())
                    ? MyShopApplication.getInstance().getMemberID() : "");
            map.put("key", MyShopApplication.getInstance().getLoginKey());
            // Both callback bodies are empty, so the response and any network failure are ignored.
            OkHttpUtils.post().url(KiliUtils.getNewApiUrl("/v1/siteCode/analyses/group_buy/view_goods")).params(map).build().execute(new CommonCallback() {
                @Override
                public void onError(Call call, Exception e) {
                }

                @Override
                public void onResponse(ResponseResult result) {
                }
            });
        } else {
            map.put("trafficSourceType", "groupBuy");
            map.put("isActivity", "1");
            map.put("activityType", "joinGroup");
            map.put("activityTitle", "groupBuy");
            map.put("activityRequire", "" + groupNumber);
            map.put("userId", !TextUtils.isEmpty(MyShopApplication.getInstance().getMemberID())
                    ? MyShopApplication.getInstance().getMemberID() : "");
            map.put("key", MyShopApplication.getInstance().getLoginKey());
            OkHttpUtils.post().url(KiliUtils.getNewApiUrl("/v1/siteCode/analyses/group_buy/view_goods")).params(map).build().execute(new CommonCallback() {
                @Override
                public void onError(Call call, Exception e) {
                }

                @Override
                public void onResponse(ResponseResult result) {
                }
            });
        }
    }

    public void setViewID(View view, String viewID) {
        // Gives the view a fixed id inside the Sensors Data SDK.
        SensorsDataAPI.sharedInstance().setViewID(view, viewID);
    }

    public void trackFilterBarClick(String filtertype, String filtername, String filterstatus) {
        //筛选栏点击
        Map map = new HashMap();
        map.put("filtertype", filtertype);
        map.put("filtername", filtername);
        map.put("filterstatus", filterstatus);
        getInstance().trackEvent("FilterBarClick", map);
    }

    public void trackFlashSaleCategoryClick(String paramname) {
        // FlashSaleClick 分类tab点击
        Map map = new HashMap();
        map.put("paramname", paramname);
        getInstance().trackEvent("FlashSaleClick", map);
    }

    public static void trackMsgEvent(String eventName, String msgType) {
        try {
            // Any exception here is swallowed without logging.
            Map map = new HashMap();
            map.put("msgType", msgType);
            getInstance().trackEvent(eventName, map);
        } catch (Exception ignored) {
        }
    }

    //统计FaceBook事件
    public static void trackByFaceBook(String eventName, Bundle bundle) {
        try {
            // logger is a field of the application. If it is null, the NullPointerException is
            // caught and printed.
            MyShopApplication.getInstance().logger.logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //统计FaceBook事件，带金额
    public static void trackByFaceBook(String eventName, double price, Bundle bundle) {
        try {
            // Same as the overload above, but also passes the price as the event's value.
            MyShopApplication.getInstance().logger.logEvent(eventName, price, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //接收到推送
    public static void trackPushReceive(String json) {
        // Only valid JSON is tracked; the keys of the payload become the event's properties.
        // Anything else is silently skipped.
        if (KiliUtils.isJson(json)) {
            KiliTracker.getInstance().trackEvent("ReceivePushNotification", KiliUtils.getJsonMap(json));
        }
    }
    //点击推送
    public static void trackPushClick(String json) {
        // Same rule as trackPushReceive, but sent as the click event.
        if (KiliUtils.isJson(json)) {
            KiliTracker.getInstance().trackEvent("ClickPushNotification", KiliUtils.getJsonMap(json));
        }
    }


    /**
     * Sends the tracked events kept on the phone (RecordDao) to the tracker as one JSON list; they
     * are dropped once it accepts them (clearEvents). Nothing is sent when none are kept.
     */
    public static void uploadTrackRecord(Context context) {
        RecordDao recordDao = new RecordDao(context);
        List<Record> records = recordDao.getRecords();
        if (records == null || records.isEmpty()) {
            return;
        }
        JSONArray array = new JSONArray();
        for (Record record : records) {
            // Each stored record is converted by RecordDao.eventToJSON, and the whole array goes
            // out as one string.
            array.put(recordDao.eventToJSON(record));
        }
        // The records are not removed here; that happens only when clearEvents is called.
        StatUtils.getInstance().statKiliTracker(StatUtils.URL_KILI_TRACK, array.toString());
    }

    /** Drops the kept tracked events (after the tracker accepted them). */
    public void clearEvents() {
        // Uses the application context, so this can be called without an activity.
        new RecordDao(MyShopApplication.getInstance()).clearRecords();
    }
}
