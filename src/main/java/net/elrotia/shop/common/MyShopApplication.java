/*
 * The set-up runs from getInstance(): onCreate stops early outside the app's main process, then
 * loads the saved area into the shared static mAreaConfig and the OkHttp base URL, creates the
 * main-thread handler, and starts Facebook, Sensors, OkHttp headers, Adjust, push and Freshchat in
 * that order. The order matters: initAreaConfig comes first because later requests go to its host,
 * and the push callback reads mAreaConfig.name for a topic. Sign-in data lives in the default
 * SharedPreferences through SpUtil, where logout wipes it but writes the selected area and chat
 * mode back so the next start restores them.
 */
package net.elrotia.shop.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.alipay.euler.andfix.patch.PatchManager;
import com.elrotia.base.mvvm.base.BaseApp;
import com.facebook.appevents.AppEventsLogger;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.sf.core.SFConfigOptions;
import com.sensorsdata.sf.core.SensorsFocusAPI;
import com.sensorsdata.sf.ui.listener.PopupListener;
import com.sensorsdata.sf.ui.view.SensorsFocusActionModel;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.AreaConfig;
import net.elrotia.shop.bean.BargainUserInfoItemBean;
import net.elrotia.shop.bean.MineInfo;
import net.elrotia.shop.bean.payment.PaymentListBean;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.common.utils.KiliReportUtils;
import net.elrotia.shop.db.KiliDBManager;
import net.elrotia.shop.event.RefreshMsgListEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.socketio.SocketIOEngine;
import net.elrotia.shop.track.KiliTracker;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The older code's view of the app. The program has one Application (BaseApplication); this wraps
 * it, so getInstance() is a Context of that Application, and keeps what the older code reads from
 * the app: the main-thread handler, the selected area, the older sign-in fields in
 * SharedPreferences and the older set-up, run once when the older code first asks for it.
 */
public class MyShopApplication extends ContextWrapper {

    protected static final String TAG = "MyShopApplication";
    private static Handler handler;
    private static MyShopApplication instance;
    public FirebaseAnalytics mFirebaseAnalytics;
    public AppEventsLogger logger;
    public MineInfo userinfo;
    public int garsatixPitaOpen;
    public static String newBuyerNativePayTips;
    public PaymentListBean paymentListConfigBean;
    public int garsatixWalletOpen;
    private PatchManager andFixManager;

    static {
        // Runs once when the class is loaded and registers process-wide factories, so any
        // SmartRefreshLayout that has no header or footer of its own gets these.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Footer settings: 20 for the drawable size, a circular progress drawable, 150 ms
                // shown after loading finishes, and a 10 gap to the text.
                ClassicsFooter footer = new ClassicsFooter(context).setDrawableSize(20);
                footer.setProgressDrawable(new CircularProgressDrawable(context));
                footer.setFinishDuration(150);
                footer.setDrawableMarginRight(10);
                footer.setPrimaryColorId(R.color.app_bg_color);
                return footer;
            }
        });
    }

    /**
     * Google Analytics tracker, made lazily by getDefaultTracker and reused after that.
     */
    private Tracker mTracker;

    /**
     * Private so that every wrapper comes from getInstance, which also runs the set-up.
     */
    private MyShopApplication(Context application) {
        super(application);
    }

    /**
     * The wrapper of the program's Application, made and set up on first use (and again for a new
     * Application, as a new process would).
     */
    public static synchronized MyShopApplication getInstance() {
        // Compares by reference: if BaseApp now holds a different Application object, a fresh
        // wrapper is built and set up again.
        if (instance == null || instance.getBaseContext() != BaseApp.Companion.getInstance()) {
            MyShopApplication app = new MyShopApplication(BaseApp.Companion.getInstance());
            // onCreate runs before the assignment below, but in the main process it sets instance
            // itself so its own getInstance() calls find it.
            app.onCreate();
            instance = app;
        }
        return instance;
    }

    /**
     * ContextWrapper has no lifecycle of its own, so this runs only when called explicitly; it
     * undoes the receiver registration made in initFreshchat.
     */
    public void onTerminate() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(broadcastReceiver);
    }

    /** The older set-up; it runs once, from getInstance(). */
    public void onCreate() {
        // 程序创建的时候执行
        try {
            // An empty name (see getCurrentProcessName) also fails the match below, so set-up is
            // skipped then as well; an exception here is logged and set-up goes on.
            String currentProcessName = getCurrentProcessName();
            String currentPackageName = getPackageName();
            if (!getPackageName().equals(currentProcessName)) {
                LogUtils.d(TAG, "currentPackageName =  " + currentPackageName + ",  getCurrentProcessName = " + currentProcessName);
                return;
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        // Must come before any getInstance() call below (here and in initAreaConfig): getInstance
        // is reentrant for this thread and returns this, but without the assignment it would build
        // and set up another wrapper recursively.
        instance = this;
        LogUtils.d(TAG, "APP on create");
        // Loaded before the SDKs start so that the OkHttp base URL and mAreaConfig exist for every
        // later request and for the push topic list.
        initAreaConfig();
        // 创建全局的主线程的handler
        handler = new Handler(android.os.Looper.getMainLooper());
        getInstance().mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        try {
            // A failure here is printed and the rest of the set-up still runs.
            AppEventsLogger.activateApp((Application) getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        logger = AppEventsLogger.newLogger(this);
        // One callbacks object is shared: Sensors Focus popups pass it to deep-link jumps, and
        // initAdjust registers it for activity lifecycle events.
        AdjustLifecycleCallbacks adjustLifecycleCallbacks = new AdjustLifecycleCallbacks();
        initSensorsData();
        initSensorsFocus(adjustLifecycleCallbacks);
        // Every OkHttp request then carries ApiManager.simpleHeader and gives up connecting after
        // 10 seconds.
        OkHttpUtils.getInstance()
                .addCommonHeaders(ApiManager.simpleHeader)
                .setConnectTimeout(10000, TimeUnit.MILLISECONDS);
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        initAdjust(environment, adjustLifecycleCallbacks);
        initCrashHandler();
        initPush();
        initFreshchat();
        FirebaseCrashlytics.getInstance();
    }

    /**
     * 初始化聊天
     */
    public void initSocketIO() {
        // No member id means not signed in, so no chat connection is made.
        if (TextUtils.isEmpty(getMemberID())) {
            return;
        }

        // Any earlier connection is dropped first, so calling this again reconnects cleanly.
        SocketIOEngine.getInstance().releaseSocketIO();
        // With the flag off, the default engine is used and subscribed to the member's private
        // channel; for example, member id 42 gives channel "private-user42".
        if (!SpUtil.getBoolean(this, "socket_io_chat_open")) {
            SocketIOEngine.getInstance().init();
            String user = "user" + getMemberID();
            String channel = "private-" + user;
            JSONObject authData = new JSONObject();
            JSONObject header = new JSONObject();
            // The stored token is sent as "Bearer <token>" in an Authorization header inside the
            // auth JSON.
            String token = "Bearer " + SpUtil.getString(MyShopApplication.getInstance(), "token", "access_token");
            try {
                header.put("Authorization", token);
                authData.put("headers", header);
                SocketIOEngine.getInstance().subscribe(channel, authData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With the flag on, the engine gets the URL from KiliUtils.getSocketIoUrl and no
            // channel is subscribed here.
            SocketIOEngine.getInstance().init(KiliUtils.getSocketIoUrl(""));
        }
    }

    /**
     * Each time Freshchat announces a newly generated restore id, the Freshchat user is identified
     * again with the current member id and that restore id.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String restoreId = Freshchat.getInstance(getApplicationContext()).getUser().getRestoreId();
            String memberID = MyShopApplication.getInstance().getMemberID();
            Freshchat.getInstance(getApplicationContext()).identifyUser(memberID, restoreId);
        }
    };

    private void initFreshchat() {
        //To initialize the new broadcast receiver
        IntentFilter intentFilter = new IntentFilter(
                "com.freshchat.consumer.sdk.UserRestoreIdGenerated");
        // Registered with the local broadcast manager, so it only hears broadcasts sent inside
        // this app.
        LocalBroadcastManager
                .getInstance(getApplicationContext())
                .registerReceiver(broadcastReceiver, intentFilter);

        // 初始化本地数据库
        KiliDBManager.getInstance();
    }

    private void initAdjust(String environment, AdjustLifecycleCallbacks adjustLifecycleCallbacks) {
        // Captured once at set-up; the listener below compares against it.
        final long beginTimeStamp = System.currentTimeMillis();
        AdjustConfig config = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", environment);
        config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri deeplink) {
                long curTime = System.currentTimeMillis();
                // Adjust opens a deferred deep link only while this returns true, so links that
                // arrive within 10 s of set-up open; one that arrives 12 s later is dropped.
                return (curTime - beginTimeStamp < 10000);
            }
        });
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            // The channel comes from manifest meta-data; if metaData or the key is missing, the
            // exception is caught and no default tracker is set.
            String ADJUST_CHANNEL = appInfo.metaData.getString("ADJUST_CHANNEL");
            LogUtils.i("ADJUST_CHANNEL", ADJUST_CHANNEL);
            if (!TextUtils.isEmpty(ADJUST_CHANNEL)) {
                config.setDefaultTracker(ADJUST_CHANNEL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        config.setLogLevel(LogLevel.VERBOSE);
        // Adjust is started before the lifecycle callbacks are registered, so the callbacks only
        // ever report to a configured SDK.
        Adjust.onCreate(config);
        ((Application) getApplicationContext()).registerActivityLifecycleCallbacks(adjustLifecycleCallbacks);
    }


    /**
     * Google analytics
     *
     * @return
     */
    synchronized public Tracker getDefaultTracker() {
        // Synchronized so that concurrent callers share one tracker; "&cs" sets the campaign
        // source to Constant.CHANNEL on every hit.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(R.xml.analystics);
            mTracker.set("&cs", Constant.CHANNEL);
            mTracker.enableAdvertisingIdCollection(true);
        }
        return mTracker;
    }

    private void initSensorsFocus(AdjustLifecycleCallbacks adjustLifecycleCallbacks) {
        // Popup events other than clicks are only logged; clicks are dispatched below and any
        // exception inside them is printed and swallowed.
        SensorsFocusAPI.startWithConfigOptions(this, new SFConfigOptions(KiliUtils.getSASmartPopUrl()).setPopupListener(new PopupListener() {
            @Override
            public void onPopupLoadSuccess(String url) {
                Log.e("test", "success");
            }

            @Override
            public void onPopupLoadFailed(String url, int errCode, String message) {
                Log.e("test", message);
            }

            @Override
            public void onPopupClick(String popupUrl, SensorsFocusActionModel focusActionModel) {
                try {
                    switch (focusActionModel) {
                        case OPEN_LINK:
                            // The H5 page title is the "title" query value of the link URL.
                            String title = KiliUtils.getValueByNameFromUrl(focusActionModel.getValue(), "title");
                            PageControl.enterH5FromApplication((Application) MyShopApplication.getInstance().getApplicationContext(), focusActionModel.getValue(), title);
                            break;
                        case CUSTOMIZE:
                            JSONObject json = focusActionModel.getExtra();
                            // Without "type" nothing happens; "data" and "shopcode" default to "",
                            // so an extra of {"type":3,"data":"x"} jumps with (3, "x", "").
                            if (json.has("type")) {
                                int type = json.getInt("type");
                                String data = "";
                                if (json.has("data")) {
                                    data = json.getString("data");
                                }
                                String shopcode = "";
                                if (json.has("shopcode")) {
                                    shopcode = json.getString("shopcode");
                                }
                                DeepLinkJumpUtils.doJumpFromApplication(MyShopApplication.getInstance(), type, data, shopcode, adjustLifecycleCallbacks);
                            }// 用户自己处理消息
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPopupClose(String s) {
                Log.e("test", "close");
            }
        }));
    }

    public void initSensorsData() {
        try {
            SAConfigOptions saConfigOptions = new SAConfigOptions(KiliUtils.getSAUrl());
            // 设置自动采集事件
            saConfigOptions.setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_START | SensorsAnalyticsAutoTrackEventType.APP_END | SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN | SensorsAnalyticsAutoTrackEventType.APP_CLICK);
            saConfigOptions.enableHeatMap(true);
            saConfigOptions.enableLog(false);
            SensorsDataAPI.startWithConfigOptions(this, saConfigOptions);
            // 设置统计页面
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
            // 设置公共属性
            JSONObject properties = new JSONObject();
            // Super properties are attached to every later Sensors event.
            properties.put("client_name", "android_buyer");
            properties.put("app_market", KiliUtils.getChannel());
            properties.put("platform_type", "Android");
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
            // id打通
            SensorsDataAPI.sharedInstance().login(MyShopApplication.getInstance().getMemberID());

            // 首次启动事件
            KiliTracker.getInstance().trackInstallation();
        } catch (Exception e) {
            // One failure here skips every later step of this method, including the installation
            // event.
            e.printStackTrace();
        }
    }


    /**
     * google cloud message
     */
    private void initPush() {
        try {
            // The token request is only made when Play services report SUCCESS; otherwise only a
            // log line is written.
            if (checkPlayServices()) {
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // Runs later on completion; a failed token fetch skips topic subscription
                        // and the token upload.
                        if (!task.isSuccessful()) {
                            LogUtils.w(TAG, "getInstanceId failed:" + task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();

                        // A set, so equal values subscribe once; for example, area name A, version
                        // 1.2 and code 12 give /topics/global, /topics/A, /topics/1.2 and
                        // /topics/12.
                        Set<String> stringSet = new HashSet<>();
                        stringSet.add("global");
                        try {
                            // If one of these three throws, the values added before it are still
                            // subscribed.
                            stringSet.add(mAreaConfig.name);//城市
                            stringSet.add(SystemHelper.getAppVersionName(getInstance()));
                            stringSet.add("" + SystemHelper.getAppVersionCode(getInstance()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        for (String topic : stringSet) {
                            try {
                                // A rejected topic name is caught per topic, so the other topics
                                // are still subscribed.
                                FirebaseMessaging.getInstance().subscribeToTopic("/topics/" + topic);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                        // The token is saved locally before it is sent to the server.
                        SpUtil.setString(getApplicationContext(), "GooglePushToken", token);
                        KiliUtils.sendRegistrationToServer(token);
                    }
                });
                // Logged when the request starts, not when the token arrives.
                LogUtils.e("google push ok");
            } else {
                LogUtils.e("google push not ok");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Check the device to make sure it has the Google Play Services APK and,
     * if so, report the advertising id.
     */
    private boolean checkPlayServices() {
        try {
            GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
            int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
            // False is returned only when Play services are unavailable; both branches merely log
            // which kind of error it was.
            if (resultCode != ConnectionResult.SUCCESS) {
                if (apiAvailability.isUserResolvableError(resultCode)) {
                    LogUtils.e(TAG, "isUserResolvableError");
                } else {
                    LogUtils.e(TAG, "This device is not supported.");
                }
                return false;
            }
            // Reports the advertising id to Sensors; if this lookup throws, the exception is
            // printed and the method still returns true.
            String user_gad_id = AdvertisingIdClient.getAdvertisingIdInfo(this).getId();
            KiliReportUtils.uploadGoodsAdToSensors(user_gad_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Static and shared: set by initAreaConfig, read by the push topics and written back by
     * logout.
     */
    public static AreaConfig mAreaConfig;

    /**
     * 根据网络请求初始化选择城市
     */
    public static void initAreaConfig() {
        // The saved JSON from the last city choice (or from logout) is parsed; an empty value
        // falls back to AreaConfig.DEFAULT_CONFIG.
        String cityJson = SpUtil.getString(getInstance(), "sel_city");
        if (!KiliUtils.isEmpty(cityJson)) {
            mAreaConfig = new Gson().fromJson(cityJson, AreaConfig.class);
        } else {
            mAreaConfig = AreaConfig.DEFAULT_CONFIG;
        }
        // The chosen area's host becomes the base URL for OkHttp requests.
        OkHttpUtils.getInstance().setOriginalUrl(mAreaConfig.host);
    }

    /**
     * 设置记住的用户名
     *
     * @param userName
     */
    public void setUserName(String userName) {
        SpUtil.setString(this, "username", userName);
    }

    /**
     * 获取记住的用户名
     *
     * @return
     */
    public String getUserName() {
        return SpUtil.getString(this, "username");
    }

    /**
     * 设置用户头像链接
     *
     * @param headImg
     */
    public void setUserHeadImg(String headImg) {
        SpUtil.setString(this, "userheadimg", headImg);
    }

    /**
     * 获取用户头像链接
     *
     * @return
     */
    public String getUserHeadImg() {
        return SpUtil.getString(this, "userheadimg");
    }


    public String getUserAvatar() {
        return SpUtil.getString(getApplicationContext(), "user_avatar");
    }


    public void setUserAvatar(String avatar) {
        SpUtil.setString(getApplicationContext(), "user_avatar", avatar);
    }


    /**
     * 设置电话
     *
     * @param phone
     */
    public void setPhone(String phone) {
        SpUtil.setString(this, "mobilePhone", phone);
    }

    /**
     * 获取电话
     *
     * @return
     */

    public String getPhone() {
        return SpUtil.getString(this, "mobilePhone");
    }

    /**
     * 设置登录授权
     *
     * @param loginKey
     */
    public void setLoginKey(String loginKey) {
        SpUtil.setString(this, "loginKey", loginKey);
    }

    /**
     * 清空用户登陆信息
     */
    public void clearLoginKey() {
        SpUtil.remove(this, "loginKey");
    }

    /**
     * 获取loginKey
     *
     * @return
     */
    public String getLoginKey() {
        String key = SpUtil.getString(this, "loginKey");
        if (!KiliUtils.isEmpty(key)) {
            return key;
        }
        // Signed in with the program's account only (KiliUtils.isLogin counts it): its token.
        String account = com.elrotia.data.manager.UserManager.INSTANCE.getUserInfo().getAccessToken();
        // When both are missing, the empty value read from SharedPreferences is returned.
        return account != null ? account : key;
    }

    /**
     * 获取用户id
     *
     * @return
     */
    public String getMemberID() {
        return SpUtil.getString(this, "member_id");
    }

    /**
     * 设置用户id
     *
     * @param memberId
     */
    public void setMemberID(String memberId) {
        SpUtil.setString(this, "member_id", memberId);
    }

    /**
     * 设置用户firstName
     *
     * @param firstName
     */
    public void setFirstName(String firstName) {
        SpUtil.setString(this, "firstName", firstName);
    }

    /**
     * 获取firstName
     *
     * @return
     */
    public String getFirstName() {
        return SpUtil.getString(this, "firstName");
    }

    /**
     * 设置用户lastName
     *
     * @param lastName
     */
    public void setLastName(String lastName) {
        SpUtil.setString(this, "lastName", lastName);
    }

    /**
     * 获取用户lastName
     *
     * @return
     */
    public String getLastName() {
        return SpUtil.getString(this, "lastName");
    }

    /**
     * 设置用户邮箱
     *
     * @param email
     */
    public void setEmail(String email) {
        SpUtil.setString(this, "useremail", email);
    }

    /**
     * 获取用户邮箱
     *
     * @return
     */
    public String getEmail() {
        return SpUtil.getString(this, "useremail");
    }

    /**
     * 设置优惠券价值
     *
     * @param voucherPrice
     */
    public void setVoucherPrice(int voucherPrice) {
        SpUtil.setInt(this, "voucherPrice", voucherPrice);
    }

    public int getVoucherPrice() {
        // Returns 0 when no price has been saved.
        return SpUtil.getInt(this, "voucherPrice", 0);
    }

    /** The AndFix patch manager of downloaded patches, made on first use. */
    public PatchManager getAndFixManager() {
        // Built on the first call and reused after that.
        if (andFixManager == null) {
            andFixManager = new PatchManager(this);
        }
        return andFixManager;
    }

    /**
     * 获取全局的handler
     *
     * @return
     */
    public static Handler getHandler() {
        // Null until onCreate has run in the main process.
        return handler;
    }

    /**
     * 注销登录,保留必要的sp信息
     */
    public void logout() {

        // Read before the wipe so the chat mode can be written back at the end.
        boolean socket_io_chat = SpUtil.getBoolean(this, "socket_io_chat_open");
        // Wipes every key in the default preferences, including the selected area, which is
        // rewritten below.
        SpUtil.getSharePerference(this).edit().clear().apply();
        SpUtil.setString(getApplicationContext(), "preGetMsgTime", "");
        KiliDBManager.getInstance().clearAllMessages();

        // Sticky, so message-list subscribers that register later still receive the refresh.
        EventBus.getDefault().postSticky(new RefreshMsgListEvent());

        SpUtil.getSharePerference(this, "invited").edit().clear().apply();
        SpUtil.getSharePerference(this).edit()
                .remove("isEnterRealName")
                .apply();
        // 保存选中的城市
        String cityTemplate = new Gson().toJson(mAreaConfig);
        SpUtil.setString(getApplicationContext(), "sel_city", cityTemplate);
        SpUtil.setString(getApplicationContext(), "sel_city_channel", mAreaConfig.channel);
        // 记住聊天模式
        SpUtil.setBoolean(getApplicationContext(), "socket_io_chat_open", socket_io_chat);
        // Drops the chat connection; initSocketIO makes no new one until a member id is stored
        // again.
        SocketIOEngine.getInstance().releaseSocketIO();
    }

    protected String getCurrentProcessName() {
        // Finds this process's entry by matching its pid in the running processes; returns "" when
        // there is no ActivityManager or no match.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                String msg = "currentProcessName=" + pid + " --processInfo.processName=" + appProcess.processName;
                LogUtils.d(TAG, msg);
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return "";
    }

    private void initCrashHandler() {
    }

    public void saveUserInfo(BargainUserInfoItemBean userInfoItemBean) {
        // Only non-empty fields are written, so an empty name, avatar or mobile keeps the value
        // already stored; the writes go through getInstance().
        if (!TextUtils.isEmpty(userInfoItemBean.member_name)) {
            getInstance().setUserName(userInfoItemBean.member_name);
        }
        if (!TextUtils.isEmpty(userInfoItemBean.avatar)) {
            getInstance().setUserHeadImg(userInfoItemBean.avatar);
        }
        if (!TextUtils.isEmpty(userInfoItemBean.member_mobile)) {
            getInstance().setPhone(userInfoItemBean.member_mobile);
        }
    }
}
