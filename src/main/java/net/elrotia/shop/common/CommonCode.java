/*
 * Shared UI helpers: setting up a phone field's hint with an area-code spinner, stripping '+' from
 * phone numbers, and routing banner clicks. The click path is `onBannerClick`, which binds a
 * listener, then `doBannerClick`, which first sends a tracking event when a banner is given. After
 * that it starts the screen chosen by the target type string, passing the target data as an intent
 * extra or a URL part. Empty or unknown target types open nothing.
 */
package net.elrotia.shop.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.Banner;
import net.elrotia.shop.bean.GoodsListType;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.CommonFragmentActivity;
import net.elrotia.shop.ui.mine.GetFreeAirtimeActivity;
import net.elrotia.shop.ui.store.StoreNewActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.part.goods.activity.GoodsListActivity;
import com.elrotia.data.track.TrafficSourceTrackBean;
import net.elrotia.shop.ui.type.TypeGoodsListActivity;

public class CommonCode {

    /**
     * 初始化手机号码提示
     *
     */
    public static void initPhoneTip(Activity activity, final EditText etPhone, Spinner spinner) {
        // Sets the default hint first, so the field has a hint before any spinner selection fires.
        KiliUtils.setPhoneEgHint(etPhone);
        // The same array feeds the adapter and the listener, so `pos` in `onItemSelected` always
        // indexes a shown area code.
        final String[] mCountryCodeItems = KiliUtils.getAreaCodes();
        ArrayAdapter<String> aa = new ArrayAdapter<>(activity, R.layout.spinner_phone_text, mCountryCodeItems);
        aa.setDropDownViewResource(R.layout.spinner_phone_dropdown);
        spinner.setAdapter(aa);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Each selection swaps the hint to match the chosen area code.
                KiliUtils.setPhoneEgHint(etPhone, mCountryCodeItems[pos]);
                // Reports the selection to Sensors analytics after the hint update.
                SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public static String removeAreaCodePlus(String phone) {
        // A null or empty number becomes "", so the result is never null.
        phone = KiliUtils.isEmpty(phone) ? "" : phone;
        if (phone.startsWith("+")) {
            // `replace` removes every '+', not only the leading one: "+254712" gives "254712", and
            // "+25+4" gives "254". A number not starting with '+' is returned unchanged even if it
            // contains one.
            return phone.replace("+", "");
        } else {
            return phone;
        }
    }

    public static void onBannerClick(Activity activity, View v, final String targetType, final String targetData, final String targetTitle, final String pageType, final Banner banner, final String bannerBelongArea, final int pos) {
        // All values are captured when the listener is bound, so later changes to the caller's
        // variables do not affect the click.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBannerClick(banner, targetType, targetData, pageType, bannerBelongArea, pos, activity, targetTitle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static void doBannerClick(Banner banner, String targetType, String targetData, String pageType, String bannerBelongArea, int pos, Activity activity, String targetTitle) {
        // Tracking happens only when a banner object is given. The position is sent 1-based (pos 0
        // gives "1"), and a custom "FreeAirtime" target is reported as "airtime_activity" instead
        // of its type.
        if (banner != null) {
            if ("custom".equals(targetType) && "FreeAirtime".equals(targetData)) {
                KiliTracker.getInstance().trackGoodsClick("banner", pageType, bannerBelongArea, (pos + 1) + "", "airtime_activity");
            } else {
                KiliTracker.getInstance().trackGoodsClick("banner", pageType, bannerBelongArea, (pos + 1) + "", targetType);
            }
        }
        // An empty type stops here, after tracking has already been sent.
        if (KiliUtils.isEmpty(targetType)) return;
        if ("keyword".equals(targetType)) {
            // The "gameAirtime" keyword opens the top-up screen through the application context
            // and ignores `activity`. Any other keyword opens a keyword goods list.
            if (!KiliUtils.isEmpty(targetData) && "gameAirtime".equals(targetData)) {
                enterContactsTopUp();
            } else {
                GoodsListActivity.Companion.startKeywordsGoodsListActivity(activity, targetData, null, null, new TrafficSourceTrackBean("banner", pageType, targetData));
            }
        } else if ("special".equals(targetType)) {
            // The native list opens only with a non-null banner whose `allow_app_original` is 1. A
            // null banner or any other value opens the web page instead.
            if (banner != null && banner.allow_app_original == 1) {//是否是原生,1打开原生，0打开h5
                Intent it = new Intent(activity, TypeGoodsListActivity.class);
                GoodsListType smallType = new GoodsListType();
                smallType.title = targetTitle;
                smallType.type = "special";
                smallType.id = targetData;
                it.putExtra("type", smallType);
                activity.startActivity(it);
            } else {
                Intent it = new Intent(activity, WebViewActivity.class);
                // The special id and `type=html` are appended with '&' straight onto the
                // host-switched `URL_SPECIAL`.
                it.putExtra("data", KiliUtils.switchHost(Constant.URL_SPECIAL) + "&special_id=" + targetData + "&type=html");
                it.putExtra("title", targetTitle);
                activity.startActivity(it);
            }
        } else if ("goods".equals(targetType)) {
            Intent it = new Intent(activity, GoodsDetailsActivity.class);
            it.putExtra("goods_id", targetData);
            // The traffic source is always "banner", and the page type goes in as "present".
            it.putExtra("trafficSourceType", "banner");//流量来源，多个情况需要设置
            it.putExtra("present", pageType);
            activity.startActivity(it);
        } else if ("url".equals(targetType)) {
            Intent it = new Intent(activity, WebViewActivity.class);
            // The target data is loaded as the page URL as it is, with a fixed detail title.
            it.putExtra("data", targetData);
            it.putExtra("title", activity.getString(R.string.text_view_detail));
            activity.startActivity(it);
        } else if ("selected".equals(targetType)) {
            Intent it = new Intent(activity, CommonFragmentActivity.class);
            // "selected" and "redeem" open the same screen with target 4; only "redeem" adds
            // `isRedeem` true.
            it.putExtra("target", 4);
            activity.startActivity(it);
        } else if ("redeem".equals(targetType)) {
            Intent it = new Intent(activity, CommonFragmentActivity.class);
            it.putExtra("target", 4);
            it.putExtra("isRedeem", true);
            activity.startActivity(it);
        } else if ("store".equals(targetType)) {//店铺
            Intent intent = new Intent(activity, StoreNewActivity.class);
            intent.putExtra("store_id", targetData);
            activity.startActivity(intent);
        } else if ("goods_class".equals(targetType)) {//商品list两级页面
            // The title is passed through `formatTitle` before the category list opens.
            GoodsListActivity.Companion.startFrontAllCategoryGoodsListActivity(activity, targetData, KiliUtils.formatTitle(targetTitle), new TrafficSourceTrackBean("banner", pageType, targetData));
        } else if ("custom".equals(targetType)) {
            // Only "FreeAirtime" acts here; any other custom data does nothing.
            if ("FreeAirtime".equals(targetData)) {
                Intent intent = new Intent(activity, GetFreeAirtimeActivity.class);
                activity.startActivity(intent);
            }
        }
    }


    /**
     * 进入我的通讯录充值
     */
    public static void enterContactsTopUp() {
        Intent it = new Intent(MyShopApplication.getInstance(), GetFreeAirtimeActivity.class);
        // The start uses the application context, not an activity, so `FLAG_ACTIVITY_NEW_TASK` is
        // needed for Android to allow it.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyShopApplication.getInstance().startActivity(it);
    }



    private static void trackRecharge(String isEnableAirtime) {
        // Sends one "valid" entry, holding the given string, under the recharge event name.
        Map<String, String> trackParam = new HashMap<>(5);
        trackParam.put("valid", isEnableAirtime);
        KiliTracker.getInstance().trackEvent("Game_Airtime2.0_Recharge", trackParam);
    }
}
