/*
 * Shows a web page in a bridge-enabled WebView and links it to native screens. initView reads the
 * launching intent, sets up headers, cookies, settings and a client that intercepts dial,
 * payment-success, in-app, intent and top-up links, appends client and login-key query parameters,
 * and loads the page. registerJsBridgeHandler then turns each "submitFromWeb" message from the
 * page into a native screen, a callback value or a share. Windows opened by script become a child
 * WebView stacked in a frame layout. The back key, the title-bar buttons and EventBus login and
 * invite events decide whether to go back in history, reload or finish, and onDestroy detaches and
 * destroys the WebView.
 */
package net.elrotia.shop.h5;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.Field;
import java.net.URISyntaxException;
import java.util.HashMap;

import net.elrotia.core.jsbridge.BridgeHandler;
import net.elrotia.core.jsbridge.CallBackFunction;
import net.elrotia.core.jsbridge.DefaultHandler;
import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.IntentParam;
import net.elrotia.shop.bean.JsBridgeParam;
import net.elrotia.shop.bean.OrderState;
import net.elrotia.shop.common.AdjustUtils;
import net.elrotia.shop.common.AuthManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.event.InviteFriendsFinishEvent;
import net.elrotia.shop.event.LoginSuccessEvent;
import net.elrotia.shop.event.VoucherReceivedEvent;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.airtimetopup.TopupResultActivity;
import net.elrotia.shop.ui.contactstopup.AirtimeRecordsActivity;
import net.elrotia.shop.ui.contactstopup.ContactsActivity;
import net.elrotia.shop.ui.mine.BindPhoneActivity;
import net.elrotia.shop.ui.mine.LoginNewActivity;
import net.elrotia.shop.ui.mine.OrderListActivity;
import net.elrotia.shop.ui.mine.PersonalInfoNewActivity;
import net.elrotia.shop.ui.mine.SelectInterestedNewActivity;
import net.elrotia.shop.ui.store.StoreNewActivity;
import net.elrotia.shop.ui.store.WithDrawCoinRewardsActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.part.goods.activity.GoodsListActivity;
import com.elrotia.data.track.TrafficSourceTrackBean;
import net.elrotia.shop.view.MyJsBridgeWebView;
import net.elrotia.shop.view.SlowlyProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * One onClick serves the back, previous-page and share buttons that initView wires up.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Picture attached when the page asks for the shareFriends action.
     */
    private static final String IC_SHARE_INVITATION_CODE = "http://image.acmeshop.example/app/share_cash_rewards.png";

    private MyJsBridgeWebView mWebView;
    private ImageView mIvWebViewShare;
    /**
     * Origin tag from the intent; "payment" skips the query-parameter appending and changes back
     * handling, while "splash" and "push" make back open the main screen.
     */
    private String from;
    private SlowlyProgressBar mSlowlyProgressBar;
    private TextView textGoodsTabTitleName;
    private FrameLayout flSubjectWv;
    /**
     * Latest window created by onCreateWindow; set to null again when onCloseWindow closes that
     * same window.
     */
    private WebView childWebView;
    /**
     * Title from the intent or the setTitle bridge action; the share button prefers it over
     * webTitle unless it contains "detail".
     */
    private String mTitle;
    private String webTitle;
    /**
     * When non-empty, loadWebUrl sends these bytes as a POST body instead of a GET with headMap.
     */
    private String postStr;
    /**
     * Link used by the share button; stays null when from is "payment" or the original URL already
     * has source=, until setShareUrl replaces it.
     */
    private String mShareUrl;
    /**
     * Full URL before client and app_key are appended; reused for reloads, share links, traffic
     * tracking and the onStop and onResume checks.
     */
    private String mOriginalUrl;
    private boolean isFromDeepLink = false;
    private boolean isDirectBack = false;
    /**
     * Extra request headers version, key and client sent with GET loads and handed to the bridge
     * client; set to null in onDestroy.
     */
    private HashMap<String, String> headMap = new HashMap<String, String>();

    private static final String TAG = "WebViewActivity";
    /**
     * Pages whose original URL contains this name are finished as soon as the activity stops, so
     * they are never returned to.
     */
    private static final String WEB_BACK_FINISH_STR = "LinkAppNoback.html";

    /**
     * Runs in a fixed order: intent extras, views, headers, cookies, settings, the
     * link-intercepting client, URL building, the first load, and finally the bridge handler
     * registration.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_webview);
        // May be a relative path; getWholeUrl turns it into a full URL further down.
        String url = getIntent().getStringExtra("data");
        isFromDeepLink = getIntent().getBooleanExtra("isFromDeepLink", false);
        isDirectBack = getIntent().getBooleanExtra("isDirectBack", false);
        mTitle = getIntent().getStringExtra("title");
        postStr = getIntent().getStringExtra("postStr");
        from = getIntent().getStringExtra("from");
        ProgressBar progressBar = findViewById(R.id.pb_web_view);
        mSlowlyProgressBar = new SlowlyProgressBar(progressBar);

        RelativeLayout rl_subject_title = findViewById(R.id.rl_subject_title);
        textGoodsTabTitleName = findViewById(R.id.textGoodsTabTitleName);
        // The title is only set when one is passed; "Global Shopping" also recolours both the
        // title bar and the status bar.
        if (!KiliUtils.isEmpty(mTitle)) {
            textGoodsTabTitleName.setText(KiliUtils.formatTitle(mTitle));
            if ("Global Shopping".equals(mTitle)) {
                rl_subject_title.setBackgroundColor(getResources().getColor(R.color.color_global));
                SystemHelper.setStateBarTint(this, getResources().getColor(R.color.color_global));
            }
        }

        mIvWebViewShare = findViewById(R.id.iv_web_view_share);
        mIvWebViewShare.setOnClickListener(this);

        mWebView = findViewById(R.id.wv_web_view);
        ImageView imageBack = findViewById(R.id.imageBack);
        ImageView iv_web_pre_page = findViewById(R.id.iv_web_pre_page);
        View line_web_pre_page = findViewById(R.id.line_web_pre_page);
        flSubjectWv = findViewById(R.id.fl_subject_wv);
        // The version code string feeds both the version header and the user-agent suffix.
        String versionCode = SystemHelper.getAppVersionCode(getApplicationContext()) + "";
        headMap.put("version", versionCode);
        headMap.put("key", myApplication.getLoginKey());
        headMap.put("client", "android");

        //初始化cookie
        CookieManager cookieManager = CookieManager.getInstance();
        // From Lollipop on, third-party cookies must be enabled per WebView; older versions only
        // have the global accept flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }

        WebSettings webSettings = mWebView.getSettings();
        //设置缩放的位置
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR); //设置缩放比例远一点
        webSettings.setSupportZoom(false);//隐藏掉放大缩小按钮
        webSettings.setBuiltInZoomControls(false);//隐藏掉放大缩小按钮
        // Script and DOM storage are required for the bridge calls and the H5 pages themselves.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);  //开启H5(APPCache)缓存
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // With LOAD_NO_CACHE every load goes to the network even though the app cache is enabled
        // above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allows an https page to load http resources on Lollipop and later.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Lets script open windows without a user gesture; such requests arrive in onCreateWindow.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Appends a marker with the version code, e.g. version code 120 adds
        // "[elrotia,android,120]" to the default agent string.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "[elrotia,android," + versionCode + "]");

        mWebView.setDefaultHandler(new DefaultHandler());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mBridgeWebViewClient = new MyBridgeWebViewClient(this, mWebView) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("shouldOverrideUrlLoading------------------" + url);
                //拨号
                if (url.startsWith("tel:")) {
                    // If the permission check reports no permission, the link is consumed without
                    // dialing.
                    if (KiliUtils.isNoPhonePermission(WebViewActivity.this))
                        return true;
                    // Kept in a field so the permission-result path for request code 201 can dial
                    // the same number.
                    phoneNum = url.substring(4);
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                    startActivity(intent);
                    return true;
                }
                //拼团支付完成
                try {
                    if (url.startsWith("http://www.acmeshop.example/paysuccess")) {
                        Uri uri = Uri.parse(url);
                        // The id runs from just past "regId=" to the next "&" or the end, e.g.
                        // "...paysuccess?regId=88&x=1" gives "88"; any parse exception is caught
                        // below and the remaining checks still run.
                        int idIndexStart = uri.toString().indexOf("regId=") + 6;
                        int idIndexEnd = uri.toString().indexOf("&", idIndexStart);
                        if (idIndexEnd < 0) idIndexEnd = uri.toString().length();
                        String groupId = uri.toString().substring(idIndexStart, idIndexEnd);
                        if (!TextUtils.isEmpty(groupId)) {
                            PageControl.toGroupBuyResultActivity(WebViewActivity.this, groupId);
                            WebViewActivity.this.finish();
                        }
                        // The payment-success link is consumed even when the id is empty; in that
                        // case the page stays open.
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //APP内部链接
                if (url.startsWith("kiliapp")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }

                if (url.startsWith("intent://")) {
                    try {
                        // Adding BROWSABLE and clearing component and selector means only
                        // activities that accept browsable intents can be resolved, not an
                        // explicit class named in the link.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        if (intent != null) {
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                intent.setSelector(null);
                            }
                            PackageManager packageManager = getPackageManager();
                            // resolveActivity confirms a default handler exists before launching;
                            // otherwise the link's browser_fallback_url is loaded in this WebView
                            // instead.
                            ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            if (info != null) {
                                startActivity(intent);
                                //没有可返回的页面时关闭当前页
                                if (!WebViewActivity.this.mWebView.canGoBack()) {
                                    WebViewActivity.this.finish();
                                }
                            } else {
                                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                view.loadUrl(fallbackUrl);
                                SensorsDataAutoTrackHelper.loadUrl2(view, fallbackUrl);
                            }
                            return true;
                        }
                    } catch (URISyntaxException e) {
                        LogUtils.e("Can't resolve intent://");
                    }
                }
                //充值结果
                if (url.contains("topupcenter/airtime/success.html")) {
                    Uri uri = Uri.parse(url);
                    IntentParam param = new IntentParam("merchantOrderNo", uri.getQueryParameter("id"));
                    KiliUtils.startAct(WebViewActivity.this, TopupResultActivity.class, param);
                    WebViewActivity.this.finish();
                    return true;
                }
                //非http链接交给外部APP处理
                try {
                    // Links starting with http (which covers https) or yy fall through to the
                    // bridge client; every other scheme is handed to the system.
                    if (url.startsWith("http") || url.startsWith("https") || url.startsWith("yy")) {
                    } else {
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            // A failed launch, such as no app for the scheme, is only printed, and
                            // the link is still consumed so the WebView never tries to load it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                // Restarts the progress bar on every page start; MyWebChromeClient then feeds it
                // progress values.
                super.onPageStarted(view, s, bitmap);
                if (mSlowlyProgressBar != null) {
                    mSlowlyProgressBar.onProgressStart();
                }
            }
        };

        // The same header map instance is shared with the client.
        mBridgeWebViewClient.setHeadMap(headMap);
        mWebView.setWebViewClient(mBridgeWebViewClient);
        // Page script reaches this object under the global name appBean.
        mWebView.addJavascriptInterface(new NativeObject(this, mWebView), "appBean");
        // Registers this WebView with the Sensors Data SDK for H5 tracking.
        SensorsDataAPI.sharedInstance().showUpWebView(mWebView, true);
        String urlStringTemp = KiliUtils.getWholeUrl(url);
        mOriginalUrl = urlStringTemp;
        // Payment pages load the URL unchanged and keep the previous-page button; others get
        // client and app_key unless app_key= is present, e.g. "h/x" becomes
        // "h/x?client=android&app_key=K" and "h/x?a=1" becomes "h/x?a=1&client=android&app_key=K".
        if (!"payment".equals(from)) {
            iv_web_pre_page.setVisibility(View.GONE);
            line_web_pre_page.setVisibility(View.GONE);
            if (!KiliUtils.isEmpty(urlStringTemp)) {
                if (!urlStringTemp.contains("app_key=")) {
                    if (urlStringTemp.contains("?"))
                        urlStringTemp = urlStringTemp + "&client=android&app_key=" + myApplication.getLoginKey();
                    else
                        urlStringTemp = urlStringTemp + "?client=android&app_key=" + myApplication.getLoginKey();
                }

                // The share link is built from mOriginalUrl, so it carries source=android but not
                // the app_key appended above.
                if (!mOriginalUrl.contains("source=")) {
                    if (mOriginalUrl.contains("?")) {
                        mShareUrl = mOriginalUrl + "&source=android";
                    } else {
                        mShareUrl = mOriginalUrl + "?source=android";
                    }
                }
            }
        }
        loadWebUrl(urlStringTemp);
        imageBack.setOnClickListener(this);
        iv_web_pre_page.setOnClickListener(this);
        registerJsBridgeHandler();
    }

    /**
     * Every page message arrives as JSON, parsed into JsBridgeParam and dispatched on its action;
     * only obtainAccessToken, obtainKey, getPhone and getSa answer through the callback, unknown
     * actions are ignored, and any exception, including malformed JSON, is caught and printed.
     */
    private void registerJsBridgeHandler() {
        mWebView.registerHandler("submitFromWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    Gson gson = new Gson();
                    JsBridgeParam jsBridgeParam = gson.fromJson(data, new TypeToken<JsBridgeParam>() {
                    }.getType());
                    if (jsBridgeParam != null) {
                        LogUtils.e(jsBridgeParam.toString());
                        // Both token and key are answered with an empty string rather than null
                        // when missing.
                        if ("obtainAccessToken".equals(jsBridgeParam.action)) {
                            //访问登录token
                            String token = AuthManager.getLoginNewToken();
                            if (!KiliUtils.isEmpty(token)) {
                                function.onCallBack(token);
                            } else {
                                function.onCallBack("");
                            }
                        } else if ("obtainKey".equals(jsBridgeParam.action)) {
                            //访问登录key
                            String loginKey = MyShopApplication.getInstance().getLoginKey();
                            if (!KiliUtils.isEmpty(loginKey)) {
                                function.onCallBack(loginKey);
                            } else {
                                function.onCallBack("");
                            }
                        } else if ("getPhone".equals(jsBridgeParam.action)) {
                            //获取手机号
                            function.onCallBack(myApplication.getPhone());
                        } else if ("login".equals(jsBridgeParam.action)) {
                            //跳转登录注册
                            Intent intent = new Intent(WebViewActivity.this, LoginNewActivity.class);
                            intent.putExtra("signUpLoginSource", jsBridgeParam.tst);
                            WebViewActivity.this.startActivity(intent);
                            // When needFinish is "true" this page closes behind the login screen.
                            if(jsBridgeParam.needFinish.equals("true")){
                                WebViewActivity.this.finish();
                            }
                        } else if ("search".equals(jsBridgeParam.action)) {
                            //搜索
                            GoodsListActivity.Companion.startKeywordsGoodsListActivity(WebViewActivity.this, jsBridgeParam.keywords, null, null, new TrafficSourceTrackBean("h5", "search", jsBridgeParam.keywords));
                        } else if ("category".equals(jsBridgeParam.action)) {
                            //分类
                            GoodsListActivity.Companion.startFrontAllCategoryGoodsListActivity(WebViewActivity.this, jsBridgeParam.ref_id, KiliUtils.formatTitle(jsBridgeParam.gc_name), new TrafficSourceTrackBean("h5", "category", jsBridgeParam.gc_name));
                        } else if ("goodsDetail".equals(jsBridgeParam.action)) {
                            //跳转商品详情页面
                            Intent intent = new Intent(WebViewActivity.this, GoodsDetailsActivity.class);
                            intent.putExtra("goods_id", jsBridgeParam.ref_id);
                            intent.putExtra("trafficSourceType", jsBridgeParam.tst);
                            // The original URL, without app_key, is passed as the traffic source.
                            intent.putExtra("trafficSourceUrl", mOriginalUrl);
                            intent.putExtra("present", "android_app_h5");
                            WebViewActivity.this.startActivity(intent);
                        } else if ("storeDetail".equals(jsBridgeParam.action)) {
                            //店铺
                            Intent intent = new Intent(WebViewActivity.this, StoreNewActivity.class);
                            intent.putExtra("store_id", jsBridgeParam.ref_id);
                            WebViewActivity.this.startActivity(intent);
                        } else if ("orderList".equals(jsBridgeParam.action)) {
                            //订单列表
                            Intent intent = new Intent(WebViewActivity.this, OrderListActivity.class);
                            // Opens the order list on pending-dispatch orders and closes this
                            // page.
                            intent.putExtra("state", OrderState.STATE_PENDING_DISPATCH);
                            WebViewActivity.this.startActivity(intent);
                            WebViewActivity.this.finish();
                        } else if ("buyMore".equals(jsBridgeParam.action)) {
                            //再次购买首页
                            Intent intent = new Intent(WebViewActivity.this, MainV3Activity.class);
                            // Opens the main screen with position 0 and closes; userCenter does
                            // the same with position 4.
                            intent.putExtra("position", 0);
                            WebViewActivity.this.startActivity(intent);
                            WebViewActivity.this.finish();
                        } else if ("verifyPhone".equals(jsBridgeParam.action)) {
                            //需完善手机号码
                            Intent intent = new Intent(WebViewActivity.this, BindPhoneActivity.class);
                            WebViewActivity.this.startActivity(intent);
                            WebViewActivity.this.finish();
                        } else if ("isNewBuyer".equals(jsBridgeParam.action)) {
                            //Adjust的event事件
                            AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
                            // ref_id is parsed as the revenue, e.g. "12.5" gives 12.5 in
                            // AdjustUtils' currency; a non-numeric value throws and is caught
                            // below, so no event is tracked.
                            adjustEvent.setRevenue(Double.valueOf(jsBridgeParam.ref_id), AdjustUtils.getCurrency());
                            Adjust.trackEvent(adjustEvent);
                        } else if ("html5".equals(jsBridgeParam.action)) {
                            //跳转H5网页
                            mWebView.loadUrl(jsBridgeParam.url);
                            SensorsDataAutoTrackHelper.loadUrl2(mWebView, jsBridgeParam.url);
                        } else if ("userCenter".equals(jsBridgeParam.action)) {
                            //跳转Mine页面
                            Intent intent = new Intent(WebViewActivity.this, MainV3Activity.class);
                            intent.putExtra("position", 4);
                            WebViewActivity.this.startActivity(intent);
                            WebViewActivity.this.finish();
                        } else if ("share".equals(jsBridgeParam.action)) {
                            // The share link is the full address of the lifestyle share path plus
                            // ref_id, e.g. ref_id "77" ends in "share_id=77".
                            String shareDetailUrl = KiliUtils.getWholeUrlNew("/lifestyle/share?share_id=") + jsBridgeParam.ref_id;
                            KiliUtils.share(WebViewActivity.this, KiliUtils.formatTitle(jsBridgeParam.title), "Amazing product,try it out!", jsBridgeParam.share_pic, shareDetailUrl);
                        } else if ("shareFriends".equals(jsBridgeParam.action)) {
                            String invitationCode = SpUtil.getString(getApplicationContext(), "invitationCode");
                            // Without a saved invitation code nothing is shared and the page gets
                            // no answer.
                            if (KiliUtils.isEmpty(invitationCode)) {
                                return;
                            }
                            KiliUtils.share(WebViewActivity.this, KiliUtils.formatTitle("Acmeshop Coins Rewards!"), "", IC_SHARE_INVITATION_CODE, jsBridgeParam.share_content);
                        } else if ("copy".equals(jsBridgeParam.action)) {
                            // Copies ref_id to the clipboard.
                            KiliUtils.setClipboard(jsBridgeParam.ref_id);
                        } else if ("fav".equals(jsBridgeParam.action)) {
                            //个人兴趣列表
                            Intent intent = new Intent(WebViewActivity.this, SelectInterestedNewActivity.class);
                            WebViewActivity.this.startActivity(intent);
                        } else if ("profile".equals(jsBridgeParam.action)) {
                            //个人信息列表
                            Intent intent = new Intent(WebViewActivity.this, PersonalInfoNewActivity.class);
                            WebViewActivity.this.startActivity(intent);
                        } else if ("setTitle".equals(jsBridgeParam.action)) {
                            // Applied as given, without the formatTitle step the intent title
                            // gets.
                            setWebTitle(jsBridgeParam.title);
                        } else if ("setShareUrl".equals(jsBridgeParam.action)) {
                            // Replaces the share-button link; see setShareUrl for the source
                            // suffix.
                            setShareUrl(jsBridgeParam.share_url);
                        } else if ("nativeShare".equals(jsBridgeParam.action)) {
                            String title = jsBridgeParam.title;
                            String content = jsBridgeParam.share_content;
                            String share_pic = jsBridgeParam.share_pic;
                            String share_url = jsBridgeParam.share_url;
                            nativeShare(title, content, share_pic, share_url);
                            // Shows a toast with the fixed text "nativeShare" after sharing.
                            ToastUtil.toast("nativeShare");
                        }else if ("receiveVoucherSuccess".equals(jsBridgeParam.action)){
                            //领取优惠券成功，通知app
                            EventBus.getDefault().post(new VoucherReceivedEvent());
                        } else if ("getSa".equals(jsBridgeParam.action)) {
                            JSONObject properties = SensorsDataAPI.sharedInstance().getPresetProperties();
                            properties.put("app_market", KiliUtils.getChannel());
                            properties.put("client_name", "android_buyer");
                            properties.put("platform_type", "Android");
                            properties.put("anonymousId", SensorsDataAPI.sharedInstance().getAnonymousId());
                            // Adds four keys to the SDK's preset properties and returns the JSON
                            // as single-line Base64, so the page must decode it.
                            function.onCallBack(Base64.encodeToString(properties.toString().getBytes(), Base64.NO_WRAP));
                        } else if ("airtimeKeepInviting".equals(jsBridgeParam.action)) {
                            //邀请有奖
                            if (KiliUtils.checkLogin(myApplication)) {
                                Intent intent = new Intent(WebViewActivity.this, ContactsActivity.class);
                                // The amount is sent as a string extra by concatenation.
                                intent.putExtra("friend_can_get", "" + jsBridgeParam.freeAirtimeAmount);
                                WebViewActivity.this.startActivity(intent);
                            }
                        } else if ("airtimeRecords".equals(jsBridgeParam.action)) {
                            //充值记录
                            if (KiliUtils.checkLogin(myApplication)) {
                                Intent intent = new Intent(WebViewActivity.this, AirtimeRecordsActivity.class);
                                WebViewActivity.this.startActivity(intent);
                            }
                        } else if ("coinswithdraw".equals(jsBridgeParam.action)) {
                            //金币提现
                            if (KiliUtils.checkLogin(myApplication)) {
                                Intent intent = new Intent(WebViewActivity.this, WithDrawCoinRewardsActivity.class);
                                WebViewActivity.this.startActivity(intent);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Thin wrapper over KiliUtils.share with the page-supplied values.
     */
    public void nativeShare(String title, String content, String share_pic, String share_url) {
        KiliUtils.share(this, title, content, share_pic, share_url);
    }

    /**
     * Always appends source=android, even if the link already has one, e.g. "a?b=1" becomes
     * "a?b=1&source=android" and "a" becomes "a?source=android"; empty input leaves the current
     * link.
     */
    public void setShareUrl(String shareUrl) {
        if (!KiliUtils.isEmpty(shareUrl)) {
            mShareUrl = shareUrl;
            if (shareUrl.contains("?")) {
                mShareUrl = shareUrl + "&source=android";
            } else {
                mShareUrl = shareUrl + "?source=android";
            }
        }
    }

    /**
     * Also updates mTitle, so the share button uses this title unless it contains "detail".
     */
    public void setWebTitle(String title) {
        if (!KiliUtils.isEmpty(title)) {
            textGoodsTabTitleName.setText(title);
            mTitle = title;
        }
    }

    /**
     * Last number taken from a tel: link.
     */
    String phoneNum;

    /**
     * Request code 201 dials phoneNum again; other codes go to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 201:
                //再次执行拨号方法
                KiliUtils.callPhone(phoneNum);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Releases the progress bar after the base finish; onDestroy checks for null, so it is
     * released only once.
     */
    @Override
    public void finish() {
        super.finish();
        if (mSlowlyProgressBar != null) {
            mSlowlyProgressBar.destroy();
            mSlowlyProgressBar = null;
        }
    }

    /**
     * Kept in a field so onBack and isHelpH5 can query payment state and the current URL.
     */
    private MyBridgeWebViewClient mBridgeWebViewClient;

    /**
     * Used by the main WebView and by every child window, so progress, titles and file choosers
     * from pop-ups all update this activity's fields.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mSlowlyProgressBar != null) {
                mSlowlyProgressBar.onProgressChange(newProgress);
            }
        }

        /**
         * Hides the child window with a fade, then removes and destroys any closed window other
         * than the main one; childWebView is cleared only when it is the window that closed.
         */
        @Override
        public void onCloseWindow(WebView window) {
            if (childWebView != null) {
                if (childWebView.isShown()) {
                    childWebView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out));
                    childWebView.setVisibility(View.GONE);
                }
            }
            if (window != mWebView) {
                flSubjectWv.removeView(window);
                window.destroy();
                if (window == childWebView) childWebView = null;
            }
            super.onCloseWindow(window);
        }

        /**
         * Builds a child WebView with the main settings except user agent, mixed content and media
         * playback, keeps all its navigation inside itself, and hands it back through the
         * WebViewTransport message; returning true tells the WebView a window was created.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            // Each call replaces the childWebView reference; an earlier child stays in the frame
            // layout until closed.
            childWebView = new WebView(getApplicationContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            childWebView.setLayoutParams(layoutParams);
            WebSettings webSettings = childWebView.getSettings();
            //设置缩放的位置
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR); //设置缩放比例远一点
            webSettings.setSupportZoom(false);//隐藏掉放大缩小按钮
            webSettings.setBuiltInZoomControls(false);//隐藏掉放大缩小按钮
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAppCacheEnabled(true);  //开启H5(APPCache)缓存
            webSettings.setDatabaseEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setAllowFileAccess(true); //设置可以访问文件
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            childWebView.setVisibility(View.VISIBLE);
            childWebView.setWebChromeClient(new MyWebChromeClient());
            childWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    childWebView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(childWebView, url);
                    return true;
                }
            });
            // Added last to the frame layout, so it draws above the main WebView.
            flSubjectWv.addView(childWebView);
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(childWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Updated by the main page and by child windows alike; the share button falls back to
            // it.
            webTitle = title;
        }

        /**
         * The openFileChooser overloads serve pre-Lollipop WebViews; the accept type and capture
         * are ignored and any file type is offered.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "*/*");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg, acceptType, null);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "File Browser"), FILE_CHOOSER_RESULT_CODE);
        }

        /**
         * A pending callback is answered with null first, since each callback must receive exactly
         * one value; if no picker activity exists the callback is dropped and false tells the
         * WebView the request was not handled.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            if (mUploadMessage5 != null) {
                mUploadMessage5.onReceiveValue(null);
                mUploadMessage5 = null;
            }

            mUploadMessage5 = filePathCallback;

            Intent intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
            } catch (ActivityNotFoundException e) {
                mUploadMessage5 = null;
                return false;
            }
            return true;
        }

    }

    /**
     * Registers with EventBus once, so repeated calls do not register twice.
     */
    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Triggers on every stop, including when another app or screen is opened on top.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!TextUtils.isEmpty(mOriginalUrl) && mOriginalUrl.contains(WEB_BACK_FINISH_STR)) {
            finish();
        }
    }

    /**
     * 加载web的url
     */
    private void loadWebUrl(String urlString) {
        try {
            if (!TextUtils.isEmpty(postStr)) {
                mWebView.postUrl(urlString, postStr.getBytes());
                SensorsDataAutoTrackHelper.postUrl2(mWebView, urlString, postStr.getBytes());
            } else {
                mWebView.loadUrl(urlString.trim(), headMap);
                SensorsDataAutoTrackHelper.loadUrl2(mWebView, urlString.trim(), headMap);
            }
            LogUtils.e("loadWebUrl url: ", urlString + "-----postStr: " + postStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request codes for the two file-chooser paths, matched in onActivityResult.
     */
    public static final int FILE_CHOOSER_RESULT_CODE = 5173;
    public static final int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 5174;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessage5;

    /**
     * Each path answers its pending callback once and clears it, so the next chooser starts fresh;
     * the old path sends null on cancel or missing data, the newer one lets parseResult decide.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == mUploadMessage) return;
            Uri uploadResult = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                uploadResult = intent.getData();
            }
            mUploadMessage.onReceiveValue(uploadResult);
            mUploadMessage = null;
        }

        if (requestCode == FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5) {
            if (null == mUploadMessage5) return;
            mUploadMessage5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            mUploadMessage5 = null;
        }
    }

    @Override
    public void onClick(View view) {
        // from "splash" or "push" opens the main screen; a deep link does so only when from is
        // also non-empty, otherwise the page just closes.
        switch (view.getId()) {
            case R.id.imageBack:
                boolean isHomePage = false;
                // 如果是从启动页进来的 点击返回进入主界面
                if ("splash".equals(from) || "push".equals(from) || isFromDeepLink) {
                    isHomePage = true;
                }
                if (!KiliUtils.isEmpty(from) && isHomePage) {
                    Intent intent = new Intent(this, MainV3Activity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.iv_web_pre_page:
                // Passes false, so the previous-page button never steps back in history; it stays
                // visible only for payment pages.
                onBack(false);
                break;
            case R.id.iv_web_view_share:
                String title;
                // e.g. mTitle "Goods Detail" and webTitle "Phone X" share as "Phone X"; with both
                // empty the title is "Share".
                if (!KiliUtils.isEmpty(mTitle) && !mTitle.toLowerCase().contains("detail")) {
                    title = mTitle;
                } else title = !KiliUtils.isEmpty(webTitle) ? webTitle : "Share";

                KiliUtils.share(this, KiliUtils.formatTitle(title), "", "", mShareUrl);
                break;
        }
        // Reports every click to the Sensors Data SDK after handling it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers pauses script timers for all WebViews in the process; onResume restarts
        // them.
        mWebView.pauseTimers();
    }

    /**
     * Reloads the original page with the new login key, e.g. "h/x" becomes
     * "h/x?client=android&app_key=NEW"; if "&app_key" is present, everything from it onwards is
     * replaced by the new key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        try {
            if (!KiliUtils.isEmpty(mOriginalUrl)) {
                String urlString;
                if (mOriginalUrl.contains("?")) {
                    if (mOriginalUrl.contains("&app_key")) {
                        urlString = mOriginalUrl.substring(0, mOriginalUrl.indexOf("&app_key")) + "&app_key=" + myApplication.getLoginKey();
                    } else {
                        urlString = mOriginalUrl + "&client=android&app_key=" + myApplication.getLoginKey();
                    }
                } else {
                    urlString = mOriginalUrl + "?client=android&app_key=" + myApplication.getLoginKey();
                }
                mWebView.loadUrl(urlString, headMap);
                SensorsDataAutoTrackHelper.loadUrl2(mWebView, urlString, headMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteFriendFinishEvent(InviteFriendsFinishEvent event) {
        // Calls the page's appGetBalance script function so it can refresh its balance.
        refreshH5GetBalance();
    }

    private void refreshH5GetBalance() {
        mWebView.loadUrl("javascript:appGetBalance()");
        SensorsDataAutoTrackHelper.loadUrl2(mWebView,"javascript:appGetBalance()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.resumeTimers();
        // Invite and airtime pages hide the share button on every resume.
        if (mOriginalUrl.contains("airtimeCharge") || mOriginalUrl.contains("invitFriends")) {
            mIvWebViewShare.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed here, because onBack always returns true.
            return onBack(true);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Order of decisions: a direct-back flag finishes; splash, push or deep-link origins open the
     * main screen; payment pages finish once the bridge client reports home, status or
     * already-paid, otherwise reload the original URL; any other page steps back in history only
     * for the back key and otherwise finishes.
     */
    private boolean onBack(boolean isBackKey) {
        if (isDirectBack) {
            finish();
        } else {
            boolean isHomePage = false;
            // 如果是从启动页进来的 点击返回进入主界面
            if ("splash".equals(from) || "push".equals(from) || isFromDeepLink) {
                isHomePage = true;
            }
            if (!KiliUtils.isEmpty(from) && isHomePage) {
                Intent intent = new Intent(WebViewActivity.this, MainV3Activity.class);
                startActivity(intent);
                finish();
            } else {
                if ("payment".equals(from)) {
                    if (mBridgeWebViewClient.isPaymentHomePage() || mBridgeWebViewClient.isPaymentStatus() || mBridgeWebViewClient.isPaymentAlready()) {
                        finish();
                    } else {
                        loadWebUrl(mOriginalUrl);
                    }
                } else {
                    if (mWebView.canGoBack() && isBackKey)
                        mWebView.goBack();
                    else finish();
                }
            }
        }
        return true;
    }

    /**
     * True only when the bridge client's current URL equals the full help address exactly.
     */
    private boolean isHelpH5() {
        String wholeUrlNew = KiliUtils.getWholeUrlNew("/help");
        String curUrl = mBridgeWebViewClient.getCurUrl();
        return wholeUrlNew.equals(curUrl);
    }

    /**
     * The WebView is removed from its parent before destroy; headMap is nulled and EventBus is
     * unregistered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        headMap = null;
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            releaseAllWebViewCallback();
            mWebView.destroy();
            mWebView = null;
        }
        if (mSlowlyProgressBar != null) {
            mSlowlyProgressBar.destroy();
            mSlowlyProgressBar = null;
        }
        EventBus.getDefault().unregister(this);
    }

    // 清除WebView内部的静态回调引用
    public void releaseAllWebViewCallback() {
        if (Build.VERSION.SDK_INT < 16) {
            try {
                Field field = WebView.class.getDeclaredField("mWebViewCore");
                field = field.getType().getDeclaredField("mBrowserFrame");
                field = field.getType().getDeclaredField("sConfigCallback");
                field.setAccessible(true);
                field.set(null, null);
            } catch (NoSuchFieldException e) {

            } catch (IllegalAccessException e) {
            }
        } else {
            try {
                Field sConfigCallback = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback");
                if (sConfigCallback != null) {
                    sConfigCallback.setAccessible(true);
                    sConfigCallback.set(null, null);
                }
            } catch (NoSuchFieldException e) {
            } catch (ClassNotFoundException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }
}
