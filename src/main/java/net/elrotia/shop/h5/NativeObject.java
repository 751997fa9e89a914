/*
 * Exposes native app actions to JavaScript running in a WebView; each @JavascriptInterface method
 * can be called from page script once the object is added to the WebView as a JavaScript
 * interface. Many methods start an app screen through explicit intents, KiliUtils.startAct,
 * PageControl or the goods-list companion helpers, passing the script's arguments as extras.
 * Others hand the login token and key to the page, copy text, report to Adjust and Sensors Data,
 * or post an EventBus event. The rest forward title, share and loading calls to the hosting
 * activity. Android invokes these methods on a WebView background thread, not the main thread.
 */
package net.elrotia.shop.h5;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.bean.IntentParam;
import net.elrotia.shop.bean.OrderState;
import net.elrotia.shop.common.AdjustUtils;
import net.elrotia.shop.common.AuthManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.event.VoucherReceivedEvent;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.flashsale.FlashSaleNewActivity;
import net.elrotia.shop.ui.home.SearchActivity;
import net.elrotia.shop.ui.mine.BindPhoneActivity;
import net.elrotia.shop.ui.mine.LoginNewActivity;
import net.elrotia.shop.ui.mine.OrderListActivity;
import net.elrotia.shop.ui.mine.PersonalInfoNewActivity;
import net.elrotia.shop.ui.mine.SelectInterestedNewActivity;
import net.elrotia.shop.ui.store.CoinRewardsActivity;
import net.elrotia.shop.ui.store.StoreNewActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.ui.type.GoodsListNewActivity;
import net.elrotia.shop.utils.IntentController;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NativeObject {
    private Activity mActivity;
    private WebView mWebView;

    public NativeObject(Activity act, WebView webView) {
        this.mActivity = act;
        this.mWebView = webView;
    }

    /**
     * 版本号
     */
    @JavascriptInterface
    public int getAppVersion() {
        // Returns the integer version code read through the application instance.
        return SystemHelper.getAppVersionCode(MyShopApplication.getInstance());
    }

    /**
     * copy
     */
    @JavascriptInterface
    public void copyText(String shop) {
        KiliUtils.setClipboard(shop);
    }

    /**
     * 访问令牌
     */
    @JavascriptInterface
    public String obtainAccessToken() {
        // The token string from AuthManager is returned to page script unchanged.
        return AuthManager.getLoginNewToken();
    }

    /**
     * 用户key
     */
    @JavascriptInterface
    public String obtainKey() {
        return MyShopApplication.getInstance().getLoginKey();
    }

    /**
     * 登录
     */
    @JavascriptInterface
    public void login(String source) {
        // A null or empty source is normalized to an empty string, so the signUpLoginSource extra
        // is always a non-null String.
        if (KiliUtils.isEmpty(source)) {
            source = "";
        }
        KiliUtils.startAct(mActivity, LoginNewActivity.class, new IntentParam("signUpLoginSource", source));
    }

    /**
     * 搜索
     */
    @JavascriptInterface
    public void search(String key) {
        // The opened list carries the traffic source (h5, search, key), built from the same
        // keyword that is searched.
        net.elrotia.shop.part.goods.activity.GoodsListActivity.Companion.startKeywordsGoodsListActivity(mActivity, key, null, null, new com.elrotia.data.track.TrafficSourceTrackBean("h5", "search", key));
    }

    /**
     * 分类
     *
     * @param gcId
     * @param gcName
     */
    @JavascriptInterface
    public void category(String gcId, String gcName) {
        // Category pages get the traffic source (h5, category, gcName), labelled by the category
        // name rather than by gcId.
        net.elrotia.shop.part.goods.activity.GoodsListActivity.Companion.startFrontAllCategoryGoodsListActivity(mActivity, gcId, gcName, new com.elrotia.data.track.TrafficSourceTrackBean("h5", "category", gcName));
    }

    /**
     * 商品访问
     *
     * @param id
     */
    @JavascriptInterface
    public void goodsDetail(String id, String trafficSourceType, String trafficSourceUrl) {
        // Opens details directly, with present fixed to android_app_h5 and both traffic-source
        // values passed through unchanged; goodsDetailNew instead hands the same arguments to
        // PageControl.
        KiliUtils.startAct(mActivity, GoodsDetailsActivity.class, new IntentParam("goods_id", id)
                , new IntentParam("present", "android_app_h5")
                ,new IntentParam("trafficSourceType", trafficSourceType)
                ,new IntentParam("trafficSourceUrl", trafficSourceUrl));
    }

    /**
     * 商品访问
     *
     * @param id
     */
    @JavascriptInterface
    public void goodsDetailNew(String id, String trafficSourceType, String trafficSourceUrl) {
        PageControl.toGoodsDetailsActivity(mActivity, id, trafficSourceType, trafficSourceUrl);
    }

    /**
     * 商店访问
     */
    @JavascriptInterface
    public void storeDetail(String shop) {
        KiliUtils.startAct(mActivity, StoreNewActivity.class, new IntentParam("store_id", shop));
    }

    /**
     * 首页
     */
    @JavascriptInterface
    public void appHome() {
        // Relaunches the main screen with position 0 and finishes the current activity, so the web
        // page is not left on the back stack. homeCategory, homeMessage, homeCart and userCenter
        // follow the same pattern with positions 1, 2, 3 and 4.
        Intent intent = new Intent(mActivity, MainV3Activity.class);
        intent.putExtra("position", 0);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    /**
     * jumpToCategoryPage
     */
    @JavascriptInterface
    public void homeCategory() {
        Intent intent = new Intent(mActivity, MainV3Activity.class);
        intent.putExtra("position", 1);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    /**
     * 购物车
     */
    @JavascriptInterface
    public void homeCart() {
        Intent intent = new Intent(mActivity, MainV3Activity.class);
        intent.putExtra("position", 3);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @JavascriptInterface
    public void homeMessage() {
        Intent intent = new Intent(mActivity, MainV3Activity.class);
        intent.putExtra("position", 2);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @JavascriptInterface
    public void userCenter() {
        Intent intent = new Intent(mActivity, MainV3Activity.class);
        intent.putExtra("position", 4);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @JavascriptInterface
    public void enterSearch() {
        Intent intent = new Intent(mActivity, SearchActivity.class);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void enterSearchKeyword(String gc_id, boolean isRecommend, String type) {
        Intent intent = new Intent(mActivity, GoodsListNewActivity.class);
        // The argument named gc_id is sent as the keyword after trim() strips surrounding
        // whitespace. It must be non-null, because a null value from script throws
        // NullPointerException here.
        intent.putExtra("keyword", gc_id.trim());
        intent.putExtra("isRecommend", isRecommend);
        intent.putExtra("search_type_forphp", type);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void enterSearchResult(String categoryId, String name, String search_type_forphp) {
        Intent intent = new Intent(mActivity, GoodsListNewActivity.class);
        intent.putExtra("gc_id", categoryId);
        intent.putExtra("gc_name", name);
        intent.putExtra("search_type_forphp", search_type_forphp);
        mActivity.startActivity(intent);
    }

    /**
     * 秒杀
     *
     * @param goodsId
     * @param sort
     *
     */
    @JavascriptInterface
    public void enterFlashSaleActivity(String goodsId, String sort) {
        Intent intent = new Intent(mActivity, FlashSaleNewActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("sort", sort);
        mActivity.startActivity(intent);
    }

    /**
     * 订单列表
     */
    @JavascriptInterface
    public void enterOrderList() {
        Intent intent = new Intent(mActivity, OrderListActivity.class);
        intent.putExtra("state", OrderState.STATE_PENDING_DISPATCH);
        mActivity.startActivity(intent);
    }

    /**
     * 领券中心
     */
    @JavascriptInterface
    public void enterVoucherCenter() {
        PageControl.toFreeVoucherActivity(mActivity);
    }

    /**
     * 每日签到
     */
    @JavascriptInterface
    public void enterDailyCoin() {
        Intent intent = new Intent(mActivity, CoinRewardsActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * 我的优惠券
     */
    @JavascriptInterface
    public void enterMyVoucher() {
        // The voucher screen intent comes from IntentController with argument 1; enterDailyCoin
        // and enterCoins both open CoinRewardsActivity.
        Intent intent = IntentController.INSTANCE.getVoucherActivityIntent(mActivity, 1);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void enterCoins() {
        Intent intent = new Intent(mActivity, CoinRewardsActivity.class);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void bindPhone() {
        KiliUtils.startAct(mActivity, BindPhoneActivity.class);
    }

    /**
     * 首次购买
     *
     * @param price
     *
     */
    @JavascriptInterface
    public void isNewBuyer(String price) {
        // price must parse as a double. For example, "12.5" becomes revenue 12.5 in the currency
        // from AdjustUtils.getCurrency(), while a null or non-numeric price throws before the
        // event is tracked, so nothing is sent.
        AdjustEvent adjustEvent = new AdjustEvent("j0pnf2");
        adjustEvent.setRevenue(Double.valueOf(price), AdjustUtils.getCurrency());
        Adjust.trackEvent(adjustEvent);
    }

    private void html5(String url) {
        mWebView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(mWebView, url);
    }

    /**
     * @param text copy
     */
    @JavascriptInterface
    public void copy(String text) {
        KiliUtils.setClipboard(text);
    }

    /**
     * Favourites
     */
    @JavascriptInterface
    public void fav() {
        KiliUtils.startAct(mActivity, SelectInterestedNewActivity.class);
    }

    /**
     * User profile
     */
    @JavascriptInterface
    public void profile() {
        KiliUtils.startAct(mActivity, PersonalInfoNewActivity.class);
    }

    @JavascriptInterface
    public void setTitle(String title) {
        // The cast succeeds only when the host is a WebViewActivity. For any other activity the
        // ClassCastException is caught and printed, so the call does nothing; setShareUrl and
        // nativeShare guard their casts the same way.
        try {
            ((WebViewActivity) mActivity).setWebTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void setShareUrl(String url) {
        try {
            ((WebViewActivity) mActivity).setShareUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void nativeShare(String url, String title, String imageUrl, String link) {
        try {
            ((WebViewActivity) mActivity).nativeShare(url, title, imageUrl, link);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void receiveVoucherSuccess() {
        // Posts on the default EventBus, so every subscriber registered for VoucherReceivedEvent
        // is notified, not only this page's activity.
        EventBus.getDefault().post(new VoucherReceivedEvent());
    }

    @JavascriptInterface
    public String getSa() {
        try {
            // Starts from Sensors Data's preset properties and adds the channel, client name,
            // platform and anonymous id; put overwrites any preset key of the same name.
            JSONObject jsonObject = SensorsDataAPI.sharedInstance().getPresetProperties();
            jsonObject.put("app_market", KiliUtils.getChannel());
            jsonObject.put("client_name", "android_buyer");
            jsonObject.put("platform_type", "Android");
            jsonObject.put("anonymousId", SensorsDataAPI.sharedInstance().getAnonymousId());

            // The JSON text is Base64 encoded with NO_WRAP, so the page receives one line with no
            // inserted newlines. The bytes come from the platform default charset, which is UTF-8
            // on Android.
            return Base64.encodeToString(jsonObject.toString().getBytes(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure while reading properties, adding fields or encoding makes the page receive
        // an empty string rather than an exception.
        return "";
    }

    @JavascriptInterface
    public void hideLoading() {
        // The cast lets this call cancelWeiXinDialog on a BaseActivity host; for any other host
        // the exception is only logged.
        try {
            ((BaseActivity) mActivity).cancelWeiXinDialog();
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }
}
