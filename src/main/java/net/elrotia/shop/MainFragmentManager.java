/*
 * Runs the shop's main screen. A bottom tab group swaps fragments into R.id.content, creating each
 * one on first use. A left drawer opens web pages or other activities, and a top bar shows the
 * cart count and a new-message dot. initView builds the views and shows the home fragment.
 * initData then registers the broadcast receiver, posts a version check that can start an update
 * dialog or a background patch download, fetches the advertising id once and schedules a first-run
 * guide. onResume refreshes the cart count and message state on every return. Guide steps advance
 * through onClick: navi, then msg, then cart, then cleanup.
 */
package net.elrotia.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.euler.andfix.patch.PatchManager;
import com.kili.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.bean.AreaConfig;
import net.elrotia.shop.bean.VersionInfo;
import net.elrotia.shop.common.AdvertisingIdClient;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DeepLinkJumpUtils;
import net.elrotia.shop.common.DeviceUuidUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.Constant_Event;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.CommonFragmentActivity;
import net.elrotia.shop.ui.home.HomeFragment;
import net.elrotia.shop.ui.home.LifeStyleFragment;
import net.elrotia.shop.ui.home.SearchActivity;
import net.elrotia.shop.ui.mine.MessageActivity;
import net.elrotia.shop.ui.mine.MineFragment;
import net.elrotia.shop.ui.mine.OrderListActivity;
import net.elrotia.shop.ui.mine.RegisterByPhoneActivity;
import net.elrotia.shop.ui.mine.UpdateManager;
import net.elrotia.shop.ui.selective.SelectiveGoodsFragment;
import net.elrotia.shop.ui.type.CategoryFragment;

import okhttp3.Call;

import org.json.JSONObject;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

/**
 * 主Activity类
 * 点击底部的RadioGroup就会切换到另外一个Fragment
 */
public class MainFragmentManager extends BaseActivity {
    private static final String TAG = MainFragmentManager.class.getSimpleName();
    /**
     * showFragment has cases only for HOME, CATEGORY, SELECTIVE_GOODS and MINE; any other value,
     * such as FRAGMENT_LIFESTYLE or FRAGMENT_CART, falls to default, so every fragment is hidden
     * and none is shown.
     */
    public static final int FRAGMENT_HOME = 0X1;
    private static final int FRAGMENT_LIFESTYLE = 0X2;
    private static final int FRAGMENT_CART = 0X3;
    public static final int FRAGMENT_MINE = 0X4;
    public static final int FRAGMENT_CATEGORY = 0X5;
    public static final int FRAGMENT_SELECTIVE_GOODS = 0X6;
    /**
     * Set in initView before the first showFragment call, which begins every transaction on it.
     */
    private FragmentManager fragmentManager;
    /**
     * Each fragment field stays null until showFragment first adds it to R.id.content; after that
     * the same instance is only hidden and shown, so a non-null field means the fragment is
     * attached.
     */
    private HomeFragment homeFragment;
    private SelectiveGoodsFragment selectiveGoodsFragment;
    private LifeStyleFragment lifeStyleFragment;
    private CategoryFragment categoryFragment;
    private MineFragment mineFragment;
    //用来展示所有的页面
    private RadioGroup main_tab_group;
    /**
     * btnLifeStyle is checked for both the CATEGORY and SELECTIVE_GOODS fragments, and its top
     * icon is swapped by showSelectiveIcon.
     */
    private RadioButton btnHome, btnLifeStyle, btnMine;
    /**
     * Null until the first guide step plays; onClick treats a visible tooltip on it as "the guide
     * is running" and advances the guide instead of doing the normal action.
     */
    private TourGuide mTourGuideHandler;
    private View iv_main_cart;
    private TextView tv_main_cart, tv_main_menu_more;
    private ImageView iv_main_menu;
    private DrawerLayout drawer_layout_main;
    private View iv_main_msg;
    private ImageView iv_main_msg_new, iv_home_slide_msg_new;
    private TextView tv_home_slide_home, tv_home_slide_account;
    private MyShopApplication myApplication;
    /**
     * The bounce entry animation is built for the first guide step and reused by every later step,
     * so each tooltip enters the same way.
     */
    Animation animation;
    /**
     * True only during the 2000 ms after a first back press; because it is static, the flag is
     * shared by every instance of this activity.
     */
    private static boolean isExit = false;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so this relies on initData having called registerBoradcastReceiver.
        unregisterReceiver(mBroadcastReceiver);

    }

    /**
     * Nothing is written to outState, so fragment state is not carried into a recreated activity;
     * the fragment fields start null there, and showFragment adds fresh instances.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    /**
     * 注册广播 to receive action
     */
    public void registerBoradcastReceiver() {
        // mBroadcastReceiver compares against these same literal action strings, so a sender must
        // use exactly these values to reach it.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("80003");
        myIntentFilter.addAction("80009");
        myIntentFilter.addAction("80013");

        // 注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /**
     * Dispatches on the action string: "80003" opens the cart after a login check, "80009"
     * switches to the home tab, and "80013" re-queries the new-message dot.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("80003")) {
                // When checkLogin returns false the cart is not opened; whatever checkLogin itself
                // does is its own concern.
                if (KiliUtils.checkLogin(myApplication)) {
                    startActivity(new Intent(getApplicationContext(), CartActivity.class));
                }

            } else if (action.equals("80009")) {
                showFragment(FRAGMENT_HOME);
            } else if (action.equals("80013")) {
                checkMessage();
            }
        }
    };

    /**
     * Only fragments that were already added are hidden; null ones were never attached, so there
     * is nothing to hide.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null)
            transaction.hide(homeFragment);
        if (lifeStyleFragment != null)
            transaction.hide(lifeStyleFragment);
        if (mineFragment != null)
            transaction.hide(mineFragment);
        if (categoryFragment != null)
            transaction.hide(categoryFragment);
        if (selectiveGoodsFragment != null)
            transaction.hide(selectiveGoodsFragment);
    }

    /**
     * 根据点击的RadioButton切换Fragment
     *
     * @param type
     */
    private void showFragment(int type) {
        // Hiding everything and then adding or showing the target in one transaction leaves one
        // visible fragment for each handled type, with no frame where two overlap.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //先隐藏所有的Fragment
        hideFragments(transaction);
        switch (type) {
            case FRAGMENT_HOME://主页面
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    // The first visit adds the fragment; later visits only show it, so its views
                    // and scroll state survive tab switches.
                    transaction.add(R.id.content, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                // Setting the title and checking the radio button here keeps the top bar and tabs
                // in sync when the switch comes from a broadcast, the drawer or onNewIntent rather
                // than a tab tap.
                tv_main_menu_more.setText(getString(R.string.title_home));
                btnHome.setChecked(true);

                break;

            case FRAGMENT_CATEGORY:
                if (categoryFragment == null) {
                    categoryFragment = new CategoryFragment();
                    transaction.add(R.id.content, categoryFragment);
                } else {
                    transaction.show(categoryFragment);
                }
                tv_main_menu_more.setText(getString(R.string.category_title_2));
                // Both CATEGORY and SELECTIVE_GOODS check btnLifeStyle, so onKeyDown's
                // btnLifeStyle.isChecked() test is true for either, but only categoryFragment is
                // consulted there.
                btnLifeStyle.setChecked(true);
                break;
            case FRAGMENT_SELECTIVE_GOODS:
                if (selectiveGoodsFragment == null) {
                    selectiveGoodsFragment = new SelectiveGoodsFragment();
                    transaction.add(R.id.content, selectiveGoodsFragment);
                } else {
                    transaction.show(selectiveGoodsFragment);
                }
                tv_main_menu_more.setText(getString(R.string.text_selective_goods));
                btnLifeStyle.setChecked(true);
                break;

            case FRAGMENT_MINE://我的
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.content, mineFragment);
                } else {
                    // Only an already-existing MineFragment gets checkLogin before being shown; a
                    // newly added one receives no such call from here.
                    mineFragment.checkLogin();
                    transaction.show(mineFragment);
                }
                tv_main_menu_more.setText(getString(R.string.title_account));
                btnMine.setChecked(true);
                break;

            default:
                break;
        }
        // commitAllowingStateLoss lets a switch commit even after the activity state has been
        // saved, for example from the broadcast receiver while in the background; plain commit()
        // would throw IllegalStateException in that case.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Posts the app version, device identifiers and login key. The response drives two separate
     * decisions: whether to show the update prompt, and whether to fetch a hot patch.
     */
    public void checkAppVersion() {
        String url = Constant.URL_CHECK_VERSION;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ver", SystemHelper.getAppVersionCode(this) + "");
        params.put("ver_name", SystemHelper.getAppVersionName(getApplicationContext()));
        params.put("client", "android");
        params.put("phoneMac", DeviceUuidUtil.getPhoneMac(getApplicationContext()));
        params.put("deviceId", DeviceUuidUtil.getDeviceId(getApplicationContext()));
        params.put("androidId", DeviceUuidUtil.getAndroidId(getApplicationContext()));
        params.put("uuid", DeviceUuidUtil.getRandomUuid(getApplicationContext()));
        params.put("key", myApplication.getLoginKey());

        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new CommonCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onResponse(ResponseResult response) {
                        try {


                            // response.datas is parsed with the shared Gson into VersionInfo; a
                            // null result skips both the update and the patch steps.
                            if (!response.hasError()) {
                                final VersionInfo result = KiliUtils.createGson().fromJson(response.datas, VersionInfo.class);
                                //检查版本更新的时候，也对bug补丁进行检查
                                if (result != null) {

                                    //检查更新版本
                                    int ignoreVer = SpUtil.getInt(getApplicationContext(), "ignoreVer", 0);
                                    // ignoreVer defaults to 0 when nothing is stored; when it
                                    // equals the server's latest version, the update prompt is
                                    // suppressed for that version.
                                    boolean isThisVerIgnore = false;
                                    if (ignoreVer == result.mobile_apk_version) {//表示该版本已经忽略过了
                                        isThisVerIgnore = true;
                                    }

                                    int curVer = KiliUtils.getVersionCode(getApplicationContext());//当前版本
                                    // The prompt needs the current version to be below both the
                                    // minimum and the latest, and not ignored. Example: curVer 40,
                                    // min 42, latest 45, ignoreVer 0 shows it; with curVer 43 the
                                    // first test fails and nothing is shown.
                                    if (curVer < result.mobile_apk_min_version
                                            && curVer < result.mobile_apk_version
                                            && !isThisVerIgnore) {
                                        UpdateManager mUpdateManager = new UpdateManager(MainFragmentManager.this, result);
                                        mUpdateManager.checkUpdateInfo();
                                    }

                                    //下载补丁
                                    boolean patchValue = false;
                                    // A patch is only for the exact build it names. Example:
                                    // installed version code 40 with mobile_apk_patch_code 40 sets
                                    // patchValue; 41 does not.
                                    if (SystemHelper.getAppVersionCode(getApplicationContext()) == result.mobile_apk_patch_code) {
                                        patchValue = true;
                                    }

                                    String prePatchUrl = SpUtil.getString(getApplicationContext(), "patch_url");
                                    // The patch URL must also be non-empty and differ from the URL
                                    // stored under "patch_url" after the last successful addPatch,
                                    // so an applied patch is not fetched again.
                                    if (!KiliUtils.isEmpty(result.mobile_apk_patch) && patchValue && !result.mobile_apk_patch.equals(prePatchUrl)) {
                                        // downloadPatch uses a blocking HttpURLConnection, so it
                                        // runs on a plain thread; on the main thread Android would
                                        // throw NetworkOnMainThreadException.
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                downloadPatch(result);
                                            }
                                        }.start();
                                    }
                                }
                            } else {
                                // A server-side error is only shown as a toast; no version or
                                // patch step runs.
                                ToastUtil.toast(response.error);
                            }
                        } catch (Exception e) {
                            // Any parse or runtime failure in the handling above is only printed,
                            // leaving the screen unchanged.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs on a background thread and never touches views directly; the patch load is posted
     * through mHandler.
     */
    private void downloadPatch(final VersionInfo result) {
        try {
            // The file name is the text after the last '/' of the patch URL. Example:
            // ".../p/fix_41.apatch" gives "fix_41.apatch", stored under CACHE_DIR_PATCH; a URL
            // with no '/' gives lastIndexOf -1, so the whole string is used.
            final String patchName = result.mobile_apk_patch.substring(result.mobile_apk_patch.lastIndexOf("/") + 1, result.mobile_apk_patch.length());
            final String patchFileString = Constant.CACHE_DIR_PATCH + patchName;
            File file = new File(patchFileString);
            // If a file with this name already exists, nothing is downloaded or loaded; the branch
            // only logs the path.
            if (!file.exists()) {//如果存在下载过了，就不继续下载
                URL url = new URL(result.mobile_apk_patch);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                InputStream is = null;
                FileOutputStream fos = null;
                // done turns true only after the whole body is copied, so the finally block
                // deletes any partial file and a later check does not mistake it for a finished
                // download.
                boolean done = false;
                try {
                    conn.connect();
                    is = conn.getInputStream();
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[1024];
                    int numread = 0;
                    // Copies in 1024-byte chunks until read returns -1 at end of stream; the > 0
                    // test also stops on a zero-length read.
                    while ((numread = is.read(buf)) > 0) {
                        fos.write(buf, 0, numread);
                    }
                    LogUtils.e("patch 下载完成");
                    // The streams are closed here and again in finally; Closeable.close on an
                    // already closed stream has no effect, and any IOException there is ignored
                    // anyway.
                    is.close();
                    fos.close();
                    done = true;
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    conn.disconnect();
                    if (!done) {
                        file.delete();
                    }
                }

                // When the application has no PatchManager, the downloaded file stays on disk but
                // is not loaded, and "patch_url" is not recorded.
                final PatchManager andFixManager = MyShopApplication.getInstance().getAndFixManager();
                if (andFixManager != null) {
                    // All earlier patches are removed before the new file is added, so only the
                    // latest patch stays registered.
                    andFixManager.removeAllPatch();
                    // addPatch runs 500 ms later via mHandler; "patch_url" is saved only if
                    // addPatch returns without an IOException.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                andFixManager.addPatch(patchFileString);
                                //记录补丁下载完成
                                SpUtil.setString(getApplicationContext(), "patch_url", result.mobile_apk_patch);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }, 500);
                }
            } else {
                LogUtils.e(patchFileString + "-----exists");
            }

        } catch (Exception e) {
            // Any failure, including a malformed URL or a failed connection, is only printed; the
            // version check's own flow is not affected.
            e.printStackTrace();
        }
    }

    /**
     * 点击返回键退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled entirely here and super.onKeyDown is not called for it, so the default
        // back action never runs; exit() alone decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //判断是否显示category
            if (btnLifeStyle != null && btnLifeStyle.isChecked() && categoryFragment != null) {
                // The category fragment gets the first chance at back, for example to step back
                // inside itself; a true result consumes the press before the exit logic.
                boolean result = categoryFragment.onKeyDown(keyCode, event);
                if (result) {
                    return true;
                }
            }
            //显示是否退出
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Needs two back presses within 2000 ms. Example: presses at 0 s and 1.5 s finish the app;
     * presses at 0 s and 2.5 s just show the toast twice, because the Runnable has reset isExit in
     * between.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            ToastUtil.toast(R.string.text_click_again_exit);
            //启动定时器不能快速点击。如果不是快速点击就不能退出程序
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();
            // Killing the process after finish ends every thread in the app process too, including
            // any patch download still running.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void onClick(View v) {
        // Shared handler for every view registered with this activity as listener, including the
        // guide overlay views inflated in showTourGuide's callers.
        switch (v.getId()) {

            case R.id.iv_main_cart:
            case R.id.iv_guide_home_cart:
                // The cart click is the last guide step: while a tooltip is visible it only ends
                // the guide and does not open the cart.
                if (mTourGuideHandler != null && mTourGuideHandler.getToolTip().isShown()) {
                    mTourGuideHandler.cleanUp();
                    return;
                }

                if (KiliUtils.checkLogin(myApplication)) {
                    Intent intent = new Intent(getApplicationContext(), CartActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_main_msg:
            case R.id.iv_guide_home_msg:
                //提示卖场购物车
                if (mTourGuideHandler != null && mTourGuideHandler.getToolTip().isShown()) {
                    // While the guide runs, a message click advances it to the cart step instead
                    // of opening messages.
                    ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getApplicationContext()).inflate(R.layout.guide_view_home_cart, null);
                    viewGroup.findViewById(R.id.iv_guide_home_cart).setOnClickListener(this);
                    showTourGuide(iv_main_cart, getString(R.string.text_guide_home_cart), false, viewGroup, Gravity.LEFT);
                    return;
                }

                enterMsgActivity();
                break;
            case R.id.iv_guide_home_navi:
            case R.id.ll_main_menu_more:
                //提示卖场消息
                if (mTourGuideHandler != null && mTourGuideHandler.getToolTip().isShown()) {
                    // While the guide runs, a menu click advances it to the message step instead
                    // of opening the drawer or tracking the event.
                    ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getApplicationContext()).inflate(R.layout.guide_view_home_msg, null);
                    viewGroup.findViewById(R.id.iv_guide_home_msg).setOnClickListener(this);
                    showTourGuide(iv_main_msg, getString(R.string.text_guide_home_msg), false, viewGroup, Gravity.LEFT);
                    return;
                }
                drawer_layout_main.openDrawer(Gravity.LEFT);
                //add track
                KiliTracker.getInstance().trackEvent(Constant_Event.HOME_MN_ICON);
                break;
            case R.id.iv_main_search:
                //add track
                KiliTracker.getInstance().trackEvent(Constant_Event.HOME_SEARCH, Constant_Event.Action_Type.TEXT_BUTTON);
                KiliUtils.startAct(this, SearchActivity.class);
                break;

            case R.id.btnHome:// 首页
                showFragment(FRAGMENT_HOME);
                break;

            // The bottom tab always opens CATEGORY here; SELECTIVE_GOODS is never chosen from this
            // handler, even though it shares the same button.
            case R.id.btnLifeStyle://商品类
                showFragment(FRAGMENT_CATEGORY);
                KiliTracker.getInstance().trackEvent(Constant_Event.HOME_CAT);
                break;

            case R.id.btnMine://我的
                showFragment(FRAGMENT_MINE);
                break;
            // Drawer shortcuts close the drawer before switching, so the chosen tab is not
            // covered.
            case R.id.tv_home_slide_home:
                drawer_layout_main.closeDrawers();
                showFragment(FRAGMENT_HOME);
                break;
            case R.id.tv_home_slide_account:
                drawer_layout_main.closeDrawers();
                showFragment(FRAGMENT_MINE);
                break;
            case R.id.tv_home_slide_register:
                KiliUtils.startAct(MainFragmentManager.this, RegisterByPhoneActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * The views must be found before initSlideDraw and showFragment, since showFragment writes the
     * title and radio buttons. doDeeplink runs last, so any jump opens on top of the already shown
     * home tab.
     */
    @Override
    protected void initView() {
        //初始化第三方登录KEY
        KiliUtils.initThirdApiKey();
        fragmentManager = getSupportFragmentManager();
        myApplication = MyShopApplication.getInstance();
        setContentView(R.layout.main_fragment_manager);
        drawer_layout_main = (DrawerLayout) findViewById(R.id.drawer_layout_main);
        iv_main_msg = findViewById(R.id.iv_main_msg);
        findViewById(R.id.ll_main_menu_more).setOnClickListener(this);
        findViewById(R.id.iv_main_search).setOnClickListener(this);
        iv_main_cart = findViewById(R.id.iv_main_cart);//顶部购物车
        iv_main_cart.setOnClickListener(this);
        findViewById(R.id.tv_home_slide_account).setOnClickListener(this);
        findViewById(R.id.tv_home_slide_home).setOnClickListener(this);
        findViewById(R.id.rl_main_msg).setOnClickListener(this);
        iv_main_menu = ((ImageView) findViewById(R.id.iv_main_menu));//菜单
        iv_main_msg_new = ((ImageView) findViewById(R.id.iv_main_msg_new));//消息红点
        tv_main_cart = ((TextView) findViewById(R.id.tv_main_cart));
        tv_main_menu_more = (TextView) findViewById(R.id.tv_main_menu_more);//菜单 more
        main_tab_group = (RadioGroup) findViewById(R.id.main_tab_group);
        btnHome = (RadioButton) findViewById(R.id.btnHome);
        btnLifeStyle = (RadioButton) findViewById(R.id.btnLifeStyle);
        btnMine = (RadioButton) findViewById(R.id.btnMine);
        btnHome.setOnClickListener(this);
        btnLifeStyle.setOnClickListener(this);
        btnMine.setOnClickListener(this);
        initSlideDraw(drawer_layout_main);
        showFragment(FRAGMENT_HOME);//刚开始的时候 加载的Fragment
        doDeeplink();

    }

    /**
     * 处理deeplink 跳转
     */
    private void doDeeplink() {
        // With no "isFromDeepLink" extra nothing happens. Otherwise "type" defaults to -1 and
        // "data" to "" when absent.
        boolean isFromDeepLink = getIntent().getBooleanExtra("isFromDeepLink", false);

        if (isFromDeepLink) {
            int type = getIntent().getIntExtra("type", -1);
            String data = "";
            if (getIntent().hasExtra("data")) {
                data = getIntent().getStringExtra("data");
            }
            // The jump target is decided by DeepLinkJumpUtils.doJump from type and data; this call
            // passes empty strings for two of its arguments and true for the last.
            DeepLinkJumpUtils.doJump(this, type, data, "", "", true);
        }
    }

    /** The home page's choice: the selective icon on the fifth tab when show, the category icon otherwise. */
    public void showSelectiveIcon(boolean show) {
        // setCompoundDrawables draws nothing for a drawable whose bounds are empty, so the bounds
        // are set from its minimum size first.
        Drawable drawable = getResources().getDrawable(show ? R.drawable.ic_main_selective : R.drawable.ic_main_category_bg);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btnLifeStyle.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * ke version show selective icon
     */
    private void showSelectiveIconKe() {
        // Makes the same icon choice as showSelectiveIcon, but decides it from AreaConfig: the
        // selective icon when isKenya() or isTest() is true, the category icon otherwise.
        Drawable selectiveDrawable = getResources().getDrawable(R.drawable.ic_main_selective);
        Drawable categoryDrawable = getResources().getDrawable(R.drawable.ic_main_category_bg);
        selectiveDrawable.setBounds(0, 0, selectiveDrawable.getMinimumWidth(), selectiveDrawable.getMinimumHeight());
        categoryDrawable.setBounds(0, 0, categoryDrawable.getMinimumWidth(), categoryDrawable.getMinimumHeight());
        if (AreaConfig.isKenya() || AreaConfig.isTest()) {
            btnLifeStyle.setCompoundDrawables(null, selectiveDrawable, null, null);
        } else {
            btnLifeStyle.setCompoundDrawables(null, categoryDrawable, null, null);
        }
    }


    /**
     * 侧滑布局
     */
    private void initSlideDraw(final DrawerLayout drawer_layout_main) {
        // Register visibility is set once, from the login state at creation; nothing in this class
        // updates it later.
        iv_home_slide_msg_new = (ImageView) findViewById(R.id.iv_home_slide_msg_new);
        View tv_home_slide_register = findViewById(R.id.tv_home_slide_register);
        tv_home_slide_register.setOnClickListener(this);
        if (KiliUtils.isLogin()) {
            tv_home_slide_register.setVisibility(View.GONE);
        } else {
            tv_home_slide_register.setVisibility(View.VISIBLE);
        }
        TextView tv_item_home_slide_selective = (TextView) findViewById(R.id.tv_item_home_slide_selective);
        View tv_item_home_slide_under_5k = findViewById(R.id.tv_item_home_slide_under_5k);
        // Under-5k is visible only when isNigeria() or isTest() is true; its click listener is
        // attached either way.
        if (AreaConfig.isNigeria() || AreaConfig.isTest()) {
            tv_item_home_slide_under_5k.setVisibility(View.VISIBLE);
        } else {
            tv_item_home_slide_under_5k.setVisibility(View.GONE);
        }

        // Each web shortcut closes the drawer, then opens WebViewActivity with a full URL built by
        // getWholeUrlNew from a relative path as "data", and a fixed "title".
        tv_item_home_slide_under_5k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer_layout_main.closeDrawers();
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("data", KiliUtils.getWholeUrlNew("/promotion?under5K=1"));
                intent.putExtra("title", "Under 5k Shop");
                startActivity(intent);
                //add track
                KiliTracker.getInstance().trackEvent(Constant_Event.HOME_MN_5K);
            }
        });

        //tv_item_home_slide_deal
        findViewById(R.id.tv_item_home_slide_deal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer_layout_main.closeDrawers();
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("data", KiliUtils.getWholeUrlNew("/promotion"));
                intent.putExtra("title", "Today's Deal");
                startActivity(intent);
                //add track
                KiliTracker.getInstance().trackEvent(Constant_Event.HOME_MN_TD);
            }
        });

        tv_item_home_slide_selective.setOnClickListener(new View.OnClickListener() {//跳转到精选 界面
            @Override
            public void onClick(View view) {
                drawer_layout_main.closeDrawers();
                Intent intent = new Intent(getApplicationContext(), CommonFragmentActivity.class);
                // CommonFragmentActivity interprets the integer "target" extra: this entry passes
                // 4, and the lifestyle entry below passes 3.
                intent.putExtra("target", 4);
                startActivity(intent);
            }
        });


        //global shopping click
        findViewById(R.id.tv_item_home_slide_gs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer_layout_main.closeDrawers();
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("data", KiliUtils.getWholeUrlNew("/promotion?global=1"));
                intent.putExtra("title", "Global Shopping");
                startActivity(intent);
                //add track
                KiliTracker.getInstance().trackEvent(Constant_Event.HOME_NM_GS);
            }
        });


        //life style
        findViewById(R.id.tv_item_home_slide_lifestyle).setOnClickListener(new View.OnClickListener() {//跳转到生活 界面
            @Override
            public void onClick(View view) {
                drawer_layout_main.closeDrawers();
                Intent intent = new Intent(getApplicationContext(), CommonFragmentActivity.class);
                intent.putExtra("target", 3);
                startActivity(intent);
                //add track
                KiliTracker.getInstance().trackEvent(Constant_Event.HOME_MN_LIFE);
            }
        });
        findViewById(R.id.tv_item_home_slide_order).setOnClickListener(new View.OnClickListener() {//跳转到订单 界面
            @Override
            public void onClick(View view) {
                drawer_layout_main.closeDrawers();
                //未登录时弹出登录
                if (KiliUtils.checkLogin(getApplicationContext())) {
                    startActivity(new Intent(getApplicationContext(), OrderListActivity.class));
                    //add track
                    KiliTracker.getInstance().trackEvent(Constant_Event.HOME_MN_ORDER);
                }
            }
        });
        findViewById(R.id.tv_item_home_slide_msg).setOnClickListener(new View.OnClickListener() {//跳转到消息 界面
            @Override
            public void onClick(View view) {
                drawer_layout_main.closeDrawers();
                // The drawer message item reuses enterMsgActivity, so it has the same login gate
                // and tracking as the top bar message icon.
                enterMsgActivity();
            }
        });

        findViewById(R.id.tv_item_home_slide_cash_rewards).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout_main.closeDrawers();
                if (KiliUtils.checkLogin(myApplication)) {
                    Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("data", KiliUtils.getWholeUrlNew("/cashRewards"));
                    intent.putExtra("title", "Cash Rewards");
                    startActivity(intent);
                    //add track
                    KiliTracker.getInstance().trackEvent(Constant_Event.HOME_MN_CASH);
                }
            }
        });

        findViewById(R.id.tv_item_home_slide_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout_main.closeDrawers();
                if (KiliUtils.checkLogin(getApplicationContext())) {
                    Intent inviteIntent = new Intent(getApplicationContext(), WebViewActivity.class);
                    inviteIntent.putExtra("data", KiliUtils.getWholeUrlNew("/invitFriends"));
                    inviteIntent.putExtra("title", "Invite Friends");
                    startActivity(inviteIntent);
                }
            }
        });

    }

    /**
     * Starts MessageActivity from the application context after a login check; the event is
     * tracked only when the check passes.
     */
    private void enterMsgActivity() {
        if (KiliUtils.checkLogin(myApplication)) {
            KiliUtils.startAct(myApplication, MessageActivity.class);
            //add track
            KiliTracker.getInstance().trackEvent(Constant_Event.HOME_MN_MSG);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume the queued tracking records are uploaded, and the cart badge and message
        // dots are re-fetched, so changes made in other screens show up here.
        KiliTracker.uploadTrackRecord(getApplicationContext());
        //更新购物车
        updateCartNum();
        checkMessage();
    }

    /**
     * With no login key both dots are hidden at once and no request is sent. Otherwise the stored
     * "preGetMsgTime" is sent as "time" when present, and the response's "status" sets both dots.
     */
    private void checkMessage() {
        String loginKey = MyShopApplication.getInstance().getLoginKey();
        if (KiliUtils.isEmpty(loginKey)) {
            dismissNewMsgState();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("key", loginKey);
        String preGetMsgTime = SpUtil.getString(getApplicationContext(), "preGetMsgTime");
        if (!KiliUtils.isEmpty(preGetMsgTime)) {
            params.put("time", preGetMsgTime);
        }

        OkHttpUtils.post()
                .url(Constant.URL_CHECK_NEW_MSG)
                .params(params)
                .build()
                .execute(new CommonCallback() {

                    // On a network error the dots keep their current state.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(ResponseResult response) {
                        try {
                            if (!response.hasError()) {
                                // optBoolean returns false when "status" is missing, so a reply
                                // without it hides the dots.
                                boolean hasNewMsg = new JSONObject(response.datas).optBoolean("status");
                                if (hasNewMsg) {
                                    showNewMsgState();
                                } else {
                                    dismissNewMsgState();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The main-bar dot and the drawer dot are always changed together, so they never disagree.
     */
    private void dismissNewMsgState() {
        iv_home_slide_msg_new.setVisibility(View.INVISIBLE);
        iv_main_msg_new.setVisibility(View.INVISIBLE);
    }

    private void showNewMsgState() {
        iv_main_msg_new.setVisibility(View.VISIBLE);
        iv_home_slide_msg_new.setVisibility(View.VISIBLE);
    }

    /**
     * 更新购物车数量
     */
    private void updateCartNum() {
        // When logged out, no request is made and the badge keeps whatever it last showed.
        final String loginKey = MyShopApplication.getInstance().getLoginKey();
        if (!KiliUtils.isEmpty(loginKey)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("key", loginKey);

            OkHttpUtils.post()
                    .url(Constant.URL_CART_NUM)
                    .params(params)
                    .build()
                    .execute(new CommonCallback() {

                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(ResponseResult response) {
                            try {
                                if (!response.hasError()) {
                                    // optInt gives 0 when "cart_count" is missing;
                                    // KiliUtils.showCartNum decides how a count is rendered on
                                    // tv_main_cart.
                                    int count = new JSONObject(response.datas).optInt("cart_count");
                                    KiliUtils.showCartNum(count, tv_main_cart);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Unlike checkMessage, a parse failure here also shows the
                                // server-down toast.
                                ToastUtil.toast(getString(R.string.text_server_down));
                            }
                        }
                    });
        }
    }


    @Override
    protected void initData() {
        //注册广播接收器
        registerBoradcastReceiver();
        // The receiver registered above is the one onDestroy unregisters; the version check runs
        // on every creation of this activity.
        checkAppVersion();
        // Fetched only while "gps_adid" is empty; after one attempt it holds the id, "unknown" or
        // "ungps", so the fetch is not repeated.
        if (TextUtils.isEmpty(SpUtil.getString(this, "gps_adid"))) {
            getGpsAdid();
        }


        // The guide runs once per install: the flag sits in the "unclearable" preference file and
        // is set as soon as the first step plays, even if the user never finishes the guide.
        boolean isShowedMainMaskGuide = SpUtil.getBoolean(this, "unclearable", "isShowedMainMaskGuide");
        if (!isShowedMainMaskGuide) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getApplicationContext()).inflate(R.layout.guide_view_home_navi, null);
                    viewGroup.findViewById(R.id.iv_guide_home_navi).setOnClickListener(MainFragmentManager.this);
                    showTourGuide(iv_main_menu, getString(R.string.text_guide_home_menu), true, viewGroup, Gravity.RIGHT);
                    SpUtil.setBoolean(getApplicationContext(), "unclearable", "isShowedMainMaskGuide", true);
                }
            }, 2000);
        }


    }

    /**
     * isFirst builds the whole guide: click technique, pointer, overlay and first tooltip. Later
     * calls reuse mTourGuideHandler, clean up the old tooltip and play a new one on the next view,
     * so they need a non-null handler, which the onClick callers check first.
     */
    private void showTourGuide(View view, String desc, boolean isFirst, ViewGroup viewGroup, int gravity) {
        if (isFirst) {

            // Slides the tooltip up from 200 px below to its place over 1000 ms with a bounce;
            // fillAfter keeps it at its final position.
            animation = new TranslateAnimation(0, 0, 200, 0);
            animation.setDuration(1000);
            animation.setFillAfter(true);
            animation.setInterpolator(new BounceInterpolator());

            // The overlay colour is parsed from an ARGB string, so the screen behind the guide is
            // dimmed; the pointer uses R.color.color_money.
            mTourGuideHandler = TourGuide.init(this).with(TourGuide.Technique.Click)
                    .setPointer(new Pointer().setColor(getResources().getColor(R.color.color_money)))
                    .setToolTip(new ToolTip()
                            .setEnterAnimation(animation)
                            .setCustomView(viewGroup)
                            .setShadow(false)
                            .setGravity(gravity)).setOverlay(new Overlay().setBackgroundColor(Color.parseColor("#aa000000"))).playOn(view);
        } else {
            mTourGuideHandler.getToolTip().clearAnimation();
            mTourGuideHandler.cleanUp();
            mTourGuideHandler.setToolTip(new ToolTip()
                    .setEnterAnimation(animation)
                    .setCustomView(viewGroup)
                    .setShadow(false)
                    .setGravity(gravity)).playOn(view);
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only index 1 (home) and 4 (mine) are acted on; any other value, including the default
        // -1, leaves the current tab.
        int index = intent.getIntExtra("index", -1);
        if (index == 1) {
            showFragment(FRAGMENT_HOME);
            btnHome.setChecked(true);
        } else if (index == 4) {
            showFragment(FRAGMENT_MINE);
            btnMine.setChecked(true);
        }


    }

    /**
     * The lookup runs on its own thread, off the main thread. It stores the id on success,
     * "unknown" when no info comes back, and "ungps" on any exception, then logs whatever was
     * stored.
     */
    private void getGpsAdid() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.AdInfo adInfo = AdvertisingIdClient.getAdvertisingIdInfo(MainFragmentManager.this);
                    if (adInfo != null) {
                        String advertisingId = adInfo.getId();
                        SpUtil.setString(MainFragmentManager.this, "gps_adid", advertisingId);
                    } else {
                        SpUtil.setString(MainFragmentManager.this, "gps_adid", "unknown");
                    }
                } catch (Exception e) {
                    SpUtil.setString(MainFragmentManager.this, "gps_adid", "ungps");
                    e.printStackTrace();
                }
                LogUtils.e("adjust adid" + SpUtil.getString(MainFragmentManager.this, "gps_adid"));
            }
        }).start();
    }
}
