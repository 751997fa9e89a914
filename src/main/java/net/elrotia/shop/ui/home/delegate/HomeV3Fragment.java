/*
 * Builds the shop home screen: a pull-to-refresh area with a search bar, a category tab strip and
 * a ViewPager2 of category pages, plus a side activity icon and a chain of popup dialogs. Home
 * content comes from NetCacheManager by tag; the app_home payload is parsed into a HomeBean that
 * is kept between refreshes, and then setThemeView colours the screen and setCategoryTabs rebuilds
 * the tabs and pages. A separate splash-info request, sent only after a city has been chosen,
 * drives the notification prompt, the popup ads, the splash image download and the side entry. The
 * views must be bound in initView before either request starts, because every callback writes to
 * them.
 */
package net.elrotia.shop.ui.home.delegate;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.GlobalSettingBean;
import net.elrotia.shop.bean.HomeBean;
import net.elrotia.shop.bean.SplashInfo;
import net.elrotia.shop.bean.home.MorePopUpAdv;
import net.elrotia.shop.callback.PopUpAdvCallBack;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DeepLinkJumpUtils;
import net.elrotia.shop.common.GlobalSettingUtils;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.NotificationUtil;
import net.elrotia.shop.common.SpUtil;
import com.elrotia.base.utils.TimeUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.UserInfoManager;
import net.elrotia.shop.common.cache.NetCacheCallback;
import net.elrotia.shop.common.cache.NetCacheManager;
import com.elrotia.data.db.entity.CdnCacheEntity;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseFragment;
import net.elrotia.shop.ui.home.GsonUtil;
import net.elrotia.shop.ui.home.adapter.HomeCategoryFragmentAdapter;
import net.elrotia.shop.ui.home.bean.CategoryHomeBean;
import net.elrotia.shop.ui.home.widgets.HomeSearchView;
import net.elrotia.shop.ui.home.widgets.HomeTabLayout;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.home.MorePopUpAdvDialog;
import net.elrotia.shop.view.home.NotifyPopUpAdvDialog;
import com.elrotia.widgets.tablayout.OnTabSelectListener;
import com.elrotia.widgets.tablayout.SlidingTabLayout;

import okhttp3.Call;

public class HomeV3Fragment extends BaseFragment implements View.OnClickListener {
    /**
     * True while the theme background is the default grey (or could not be parsed). setThemeView
     * sets it before setCategoryTabs hands it to the tab layout, so that call order matters.
     */
    public boolean isDefault = true;
    /**
     * Created on the first parse and reused afterwards, so a field missing from a later payload
     * keeps its earlier value.
     */
    private HomeBean mHomeData;
    private SmartRefreshLayout smartRefreshHome;
    private HomeTabLayout tabLayoutHome;
    private ViewPager2 viewPagerHome;
    private LoadPage mLoadPage;
    private HomeSearchView searchViewHome;
    /**
     * Set once setCategoryTabs has built the pages. It decides whether a failed or empty fetch
     * replaces the screen with a LoadPage state or only shows a toast.
     */
    private boolean mHomeDataLoaded;
    private ConstraintLayout clHomeFragmentRoot;
    private RelativeLayout rlHomeActivityEntry;
    private ImageView ivHomeActivityEntry;
    private ImageView ivHomeClose;
    /**
     * Updated on tab selection; pull-to-refresh is enabled only while it is 0, the Hot tab.
     */
    private int currentTabIndex = 0;

    public HomeV3Fragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are bound first because the ad request and the cache callbacks below read them
        // as soon as they answer.
        View homeView = inflater.inflate(R.layout.fragment_new_home, container, false);
        initView(homeView);
        setTitleBarPadding(homeView);
        loadAdInfo();
        getHomeData();
        return homeView;
    }

    private void initView(View view) {
        initLoadPage(view);
        clHomeFragmentRoot = view.findViewById(R.id.cl_home_fragment_root);
        rlHomeActivityEntry = view.findViewById(R.id.rl_home_activity_entry);
        ivHomeActivityEntry = view.findViewById(R.id.iv_home_activity_entry);
        ivHomeClose = view.findViewById(R.id.iv_home_activity_close);
        smartRefreshHome = view.findViewById(R.id.refresh_home);
        searchViewHome = view.findViewById(R.id.search_view_home);
        tabLayoutHome = view.findViewById(R.id.tab_layout_home);
        viewPagerHome = view.findViewById(R.id.view_pager_home);
        setViewPagerSwipe();
        ClassicsHeader homeHeader = new ClassicsHeader(getActivity());
        homeHeader.setEnableLastTime(false);
        smartRefreshHome.setRefreshHeader(homeHeader);
        smartRefreshHome.setEnableLoadMore(false);
        smartRefreshHome.setEnableRefresh(true);
        smartRefreshHome.setEnableOverScrollBounce(false);
        // A pull re-runs the whole tagged cache fetch; the callbacks in getHomeData end the
        // refresh animation.
        smartRefreshHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getHomeData();
            }
        });
    }

    // Doubles the touch slop of ViewPager2's inner RecyclerView so a page swipe needs a longer drag
    private void setViewPagerSwipe() {
        // Both fields are private library fields read by reflection. Any failure, such as a field
        // that is not found, is swallowed, and the default slop then stays in effect.
        try {
            Field mRecyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            mRecyclerViewField.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) mRecyclerViewField.get(viewPagerHome);
            Field mTouchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            mTouchSlopField.setAccessible(true);
            int touchSlop = (int) mTouchSlopField.get(recyclerView);
            mTouchSlopField.set(recyclerView, touchSlop * 2);
        } catch (Exception e) {
        }
    }

    private void initLoadPage(View view) {
        mLoadPage = view.findViewById(R.id.load_page_home);
        // The retry hook reloads home data. If the global settings have not been loaded yet, it
        // also fetches them and starts the socket connection whether that fetch succeeds or fails.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                getHomeData();
                if (!GlobalSettingUtils.GLOBAL_SETTING_STATUS) {
                    GlobalSettingUtils.getGlobalSetting(new GlobalSettingUtils.Callback() {
                        @Override
                        public void response(GlobalSettingBean gs) {
                            MyShopApplication.getInstance().initSocketIO();
                        }

                        @Override
                        public void error(Exception e) {
                            MyShopApplication.getInstance().initSocketIO();
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks the cache layer for four tags at once; the callbacks arrive per tag, and only app_home
     * and hot_search_terms are acted on here.
     */
    private void getHomeData() {
        List<String> tags = new ArrayList<>();
        tags.add("app_home");
        tags.add("hot_search_terms");
        tags.add("app_home_frequently_updated_data");
        tags.add("hot_class_tree");
        NetCacheManager.getInstance().getCacheInfoListByTag(tags, new NetCacheCallback() {
            @Override
            public void localCache(String tag, CdnCacheEntity localCache) {
                try {
                    LogUtils.i("NetCache", "call local cache");
                    if ("app_home".equals(tag)) {
                        // With no usable local copy, LoadPage page 0 is shown, but only on a first
                        // load; content already on screen is left untouched.
                        if (localCache == null || TextUtils.isEmpty(localCache.getData())) {
                            if (!mHomeDataLoaded) {
                                mLoadPage.switchPage(0);
                                mLoadPage.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                        parseCacheData(localCache);
                    } else if ("hot_search_terms".equals(tag) && localCache != null
                            && !TextUtils.isEmpty(localCache.getData())) {
                        searchViewHome.setData(localCache.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void cacheAvailable(String tag, boolean isNewData, CdnCacheEntity newDataCache) {
                try {
                    if ("app_home".equals(tag)) {
                        mLoadPage.switchPage(3);
                        smartRefreshHome.finishRefresh(true);
                        LogUtils.i("NetCache", "call cache available");
                        if (isNewData) {
                            parseCacheData(newDataCache);
                        }
                    } else if ("hot_search_terms".equals(tag) && isNewData && !TextUtils.isEmpty(newDataCache.getData())) {
                        searchViewHome.setData(newDataCache.getData());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void unavailable(String tag, CdnCacheEntity unavailableCache) {
                if ("app_home".equals(tag)) {
                    if (unavailableCache == null && !mHomeDataLoaded) {
                        mLoadPage.switchPage(1);
                    } else {
                        if (mHomeDataLoaded) {
                            ToastUtil.toastCenter(getResources().getString(R.string.text_load_fail_1), Toast.LENGTH_LONG);
                        }
                        mLoadPage.switchPage(3);
                    }
                    // Ends the refresh animation on both failure paths, so a pull never stays
                    // spinning.
                    smartRefreshHome.finishRefresh();
                }
                LogUtils.i("NetCache", "call unavailable");
            }
        });
    }

    private void parseCacheData(CdnCacheEntity newDataCache) {
        // Callbacks can arrive after the fragment has detached; without an activity the adapters
        // and resources used below cannot be built.
        if (getActivity() == null) {
            return;
        }
        if (mHomeData == null) {
            mHomeData = new HomeBean();
        }
        String data = newDataCache.getData();
        // A payload that is not a JSON object throws here; the exception is caught by the calling
        // cache callback.
        JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
        JsonObject bgColorObject = GsonUtil.getJsonObject("bg_color", jsonObject);
        JsonArray hotCategoryArray = GsonUtil.getJsonArray("hot_class", jsonObject);
        JsonObject settingObject = GsonUtil.getJsonObject("setting", jsonObject);

        if (bgColorObject != null) {
            mHomeData.bgColor = new Gson().fromJson(bgColorObject, HomeBean.BgColor.class);
        }
        // Example: hot_class [A, B] is stored as is, and setCategoryTabs turns it into [Hot, A,
        // B]. A later payload without hot_class takes subList(1) back to [A, B], which again
        // becomes [Hot, A, B].
        if (hotCategoryArray != null) {
            mHomeData.hotCategory = new Gson().fromJson(hotCategoryArray, new TypeToken<List<CategoryHomeBean>>() {
            }.getType());
        } else if (mHomeData.hotCategory != null && !mHomeData.hotCategory.isEmpty()) {
            // The kept list still holds the Hot entry setCategoryTabs put at index 0; a copy
            // without it is kept, so the tabs get a single Hot entry again.
            mHomeData.hotCategory = new ArrayList<>(mHomeData.hotCategory.subList(1, mHomeData.hotCategory.size()));
        }
        if (settingObject != null) {
            mHomeData.setting = new Gson().fromJson(settingObject, HomeBean.HomeSetting.class);
        }
        // Runs on every parse, so tabs and pages are rebuilt even when only the colours changed.
        setHomeView();
    }

    private void setHomeView() {
        setThemeView();
        setCategoryTabs();
    }

    /**
     * Inserts the Hot entry at index 0 of the stored list, rebuilds the pager adapter over that
     * list and marks home data as loaded. parseCacheData depends on index 0 being this inserted
     * entry.
     */
    private void setCategoryTabs() {
        // With no categories, a single placeholder "Hot" entry is added and the tab bar is hidden;
        // the pager then shows only the Hot page.
        if (mHomeData.hotCategory == null || mHomeData.hotCategory.isEmpty()) {
            CategoryHomeBean categoryHomeBean = new CategoryHomeBean();
            categoryHomeBean.gc_name = "Hot";
            if (mHomeData.hotCategory == null) {
                mHomeData.hotCategory = new ArrayList<>();
            }
            // Example: a previous list of just [Hot] with no new hot_class becomes empty after
            // subList(1, 1), and this branch restores the single Hot entry.
            mHomeData.hotCategory.add(0, categoryHomeBean);
            //隐藏二级tab
            tabLayoutHome.setVisibility(View.GONE);
            viewPagerHome.setAdapter(new HomeCategoryFragmentAdapter(getActivity(), mHomeData.hotCategory));
        } else {
            tabLayoutHome.setVisibility(View.VISIBLE);
            // Index 0 holds the unselected colour and index 1 the selected one; setData below
            // takes them in the order selected, then unselected.
            int[] tabSelectTextColors = {
                    Color.parseColor("#666666"),
                    Color.parseColor("#333333")
            };
            String hotTabTitle = "Hot";
            if (mHomeData.setting != null) {
                HomeBean.FontColor fontColor = mHomeData.setting.getFontColor();
                if (fontColor != null) {
                    // An empty server colour falls back to its default; a value Color.parseColor
                    // cannot read resets both colours to the defaults.
                    try {
                        String normalColor = fontColor.getNormalColor();
                        if (TextUtils.isEmpty(normalColor)) {
                            normalColor = "#666666";
                        }
                        String selectedColor = fontColor.getSelectedColor();
                        if (TextUtils.isEmpty(selectedColor)) {
                            selectedColor = "#333333";
                        }
                        tabSelectTextColors[0] = Color.parseColor(normalColor);
                        tabSelectTextColors[1] = Color.parseColor(selectedColor);
                    } catch (Exception e) {
                        e.printStackTrace();
                        tabSelectTextColors[0] = Color.parseColor("#666666");
                        tabSelectTextColors[1] = Color.parseColor("#333333");
                    }

                }
                if (!TextUtils.isEmpty(mHomeData.setting.getHotCategoryTitle())) {
                    hotTabTitle = mHomeData.setting.getHotCategoryTitle();
                }
            }
            CategoryHomeBean categoryHomeBean = new CategoryHomeBean();
            categoryHomeBean.gc_name = hotTabTitle;
            mHomeData.hotCategory.add(0, categoryHomeBean);
            // Turns off prefetch and sizes the view cache to the page count, so every category
            // page stays attached instead of being recycled. The cast assumes the pager's first
            // child is its RecyclerView, and any failure is only logged.
            try {
                RecyclerView childAt = (RecyclerView) viewPagerHome.getChildAt(0);
                childAt.getLayoutManager().setItemPrefetchEnabled(false);
                childAt.setItemViewCacheSize(mHomeData.hotCategory.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
            HomeCategoryFragmentAdapter categoryAdapter = new HomeCategoryFragmentAdapter(getActivity(), mHomeData.hotCategory);
            viewPagerHome.setAdapter(categoryAdapter);
            // Receives isDefault as setThemeView just computed it, so the tab styling matches the
            // background.
            tabLayoutHome.setData(viewPagerHome, mHomeData.hotCategory, tabSelectTextColors[1], tabSelectTextColors[0], isDefault);
            tabLayoutHome.setTabsSelectChangeListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    currentTabIndex = position;
                    // Refresh pulls only on the Hot tab, whose content is the app_home data this
                    // fragment reloads.
                    smartRefreshHome.setEnableRefresh(currentTabIndex == 0);
                    // The bounds check skips tracking if the position is outside the list after a
                    // rebuild.
                    if (mHomeData.hotCategory != null && !mHomeData.hotCategory.isEmpty() && mHomeData.hotCategory.size() > position) {
                        CategoryHomeBean categoryHomeBean1 = mHomeData.hotCategory.get(position);
                        KiliTracker.getInstance().trackGoodsClick("navigation", "home_page", "hot_category", "hot_category_" + categoryHomeBean1.gc_name, "");
                    }
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        }
        mHomeDataLoaded = true;
    }


    /**
     * Colours the root, search bar, tabs, refresh header and status bar from bg_color. The default
     * is #F5F5F5 for both stops.
     */
    private void setThemeView() {
        String startColor = "#F5F5F5";
        String endColor = "#F5F5F5";
        if (mHomeData.bgColor != null) {
            startColor = mHomeData.bgColor.getStart();
            endColor = mHomeData.bgColor.getEnd();
        }
        int[] themeColors = new int[2];
        try {
            // The comparison ignores case, so #f5f5f5 also counts as default. A null start or end
            // throws on toUpperCase and is handled like an unparsable colour.
            isDefault = ("#F5F5F5".equals(startColor.toUpperCase()) && ("#F5F5F5".equals(endColor.toUpperCase())));
            themeColors[0] = Color.parseColor(startColor);
            themeColors[1] = Color.parseColor(endColor);
        } catch (Exception e) {
            e.printStackTrace();
            themeColors[0] = Color.parseColor("#F5F5F5");
            themeColors[1] = Color.parseColor("#F5F5F5");
            isDefault = true;
        }
        setAndroidNativeLightStatusBar(getActivity(), isDefault);
        // The default theme shows white rather than the grey value; a custom theme fills the root
        // with its start colour.
        clHomeFragmentRoot.setBackgroundColor(isDefault ? getResources().getColor(R.color.color_white) : themeColors[0]);

        if (isDefault) {
            searchViewHome.setSearchDefaultBackground();
        } else {
            searchViewHome.setSearchThemeBackground(themeColors[0]);
        }
        tabLayoutHome.setThemeView(isDefault, themeColors[0]);
        RefreshHeader refreshHeader = smartRefreshHome.getRefreshHeader();
        if (refreshHeader instanceof ClassicsHeader) {
            ClassicsHeader classicsHeader = (ClassicsHeader) refreshHeader;
            // On a coloured theme the header text turns white and its background takes the start
            // colour, so the pull header blends with the screen.
            classicsHeader.setAccentColor(
                    isDefault ? getResources().getColor(R.color.color_font_explain_999) : getResources().getColor(R.color.color_white)
            );
            classicsHeader.setPrimaryColor(
                    isDefault ? getResources().getColor(R.color.color_white) : themeColors[0]
            );
        }

    }

    /**
     * 修改状态栏字体颜色
     */
    private static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        // setSystemUiVisibility replaces every flag at once. Both branches keep LAYOUT_FULLSCREEN
        // so content still draws under the status bar, and only the light-status-bar flag, which
        // gives dark icons, switches.
        View decor = activity.getWindow().getDecorView();

        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    //-------------------splash ad info-----------------------------------
    private void loadAdInfo() {
        // The splash request is sent only once the sel_city_channel key exists in preferences.
        SharedPreferences sp = SpUtil.getSharePerference(getContext());
        if (sp.contains("sel_city_channel")) {
            getNewSplashInfo();
        } else {
            LogUtils.e("还未选择过城市，则无需检测启动广告");
        }
    }

    /**
     * Sends the login key and, on success, runs the popups, member ads, splash image, side entry
     * and wallet flags in that order. Errors are only logged, apart from a server error message,
     * which is shown as a toast.
     */
    private void getNewSplashInfo() {
        Map<String, String> params = new HashMap<>(10);
        String key = MyShopApplication.getInstance().getLoginKey();
        params.put("key", key);
        OkHttpUtils.post().url(Constant.URL_SPLASH_INFO).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                        return;
                    }
                    SplashInfo res = new Gson().fromJson(response.datas, SplashInfo.class);
                    // The first step failing (for example, the popup list) skips the later steps,
                    // because they all share this one try block.
                    if (res == null) return;

                    showNotifyPopWindow(res.activity_popup_list, 0);
                    UserInfoManager.getInstance().saveMineAdvData(res.member_adv_list);
                    downLoadSplashPic(res);
                    showBlackFive(res);

                    MyShopApplication.getInstance().garsatixPitaOpen = res.garsatix_pita_open;
                    SpUtil.setInt(getContext(), "walletstatus", res.garsatix_wallet_open);
                    if (!KiliUtils.isEmpty(res.kiliAgent)) {
                        SpUtil.setString(getContext(), "kiliAgent", res.kiliAgent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Kept in a field so the submit callback can cancel the dialog it belongs to.
     */
    private NotifyPopUpAdvDialog mDialog = null;
    /**
     * Set by onStop and cleared nowhere in this class, so once the fragment has been stopped, a
     * response arriving later shows no dialogs.
     */
    private boolean activityIsStop = false;

    private void showNotifyPopWindow(final List<MorePopUpAdv> activeAdvList, final int posItem) {
        if (activityIsStop) {
            return;
        }
        // The notification prompt comes first, and only when notifications are off and isOutdays
        // passes. Each path continues to the ad chain, after the prompt is closed or right away.
        if (!isOpenNotifycation()) {
            if (!TextUtils.isEmpty("notify_home_pop") && isOutdays()) {
                mDialog = new NotifyPopUpAdvDialog(getActivity(), new PopUpAdvCallBack() {
                    @Override
                    public void onSubmit() {
                        NotificationUtil.gotoSet(getActivity());
                        KiliTracker.getInstance().trackNotifyEvent("open now", "home");
                        if (mDialog != null) {
                            mDialog.cancel();
                        }
                        jumpShowPopWindow(activeAdvList, posItem);
                    }

                    @Override
                    public void onCanceld() {
                        KiliTracker.getInstance().trackNotifyEvent("close", "home");
                        jumpShowPopWindow(activeAdvList, posItem);
                    }
                });
                mDialog.show();
            } else {
                jumpShowPopWindow(activeAdvList, posItem);
            }
        } else {
            jumpShowPopWindow(activeAdvList, posItem);
        }
    }

    /**
     * Counts whole days since the stored time and needs more than 7. Example: 8.5 days gives (8.5
     * × 86,400,000) / 86,400,000 = 8 with integer division, which passes, while 7.9 days gives 7
     * and fails. With no stored time the default 0 makes the gap span everything since the epoch,
     * so the check passes.
     */
    private boolean isOutdays() {
        long now = System.currentTimeMillis();

        long last = SpUtil.getLong(getActivity(), "notify_home_pop", 0);

        long oneDayMillis = 1000 * 60 * 60 * 24;

        long daysPassed = (now - last) / oneDayMillis;

        return daysPassed > 7;
    }

    private boolean isOpenNotifycation() {
        // Below API 19 notifications count as enabled, so the prompt is never shown there.
        if (Build.VERSION.SDK_INT >= 19) {
            return NotificationUtil.isNotificationEnabled(getActivity());
        } else {
            return true;
        }
    }

    /**
     * Starts the ad chain at the first entry; a null or empty list shows nothing.
     */
    private void jumpShowPopWindow(List<MorePopUpAdv> activeAdvList, int posItem) {
        if (activeAdvList != null && activeAdvList.size() > 0) {
            showPopWindow(activeAdvList, 0);
        }
    }

    /**
     * Shows the entry at posItem, and either button moves on to posItem + 1. Example: three ads
     * show as 0, 1, 2, and the call with 3 returns at the bounds check. A null entry ends the
     * chain early.
     */
    private void showPopWindow(final List<MorePopUpAdv> activeAdvList, final int posItem) {
        if (activeAdvList == null || activeAdvList.size() <= 0 || posItem >= activeAdvList.size())
            return;
        final MorePopUpAdv activeAdv = activeAdvList.get(posItem);
        if (activeAdv == null) return;
        try {
            MorePopUpAdvDialog mMorePopUpAdvDialog = new MorePopUpAdvDialog(getActivity(), activeAdv, new PopUpAdvCallBack() {

                @Override
                public void onCanceld() {
                    showPopWindow(activeAdvList, posItem + 1);
                }

                @Override
                public void onSubmit() {
                    if (activeAdv != null) {
                        // A numeric type is passed to the deep-link handler with type_value. Any
                        // other type opens the ad URL, expanded by getWholeUrl, in the web view.
                        if (!TextUtils.isEmpty(activeAdv.type) && KiliUtils.canParseInt(activeAdv.type)) {
                            DeepLinkJumpUtils.doJumpAfterLogin(getActivity(), Integer.parseInt(activeAdv.type), activeAdv.type_value, "", activeAdv.title);
                        } else {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("data", KiliUtils.getWholeUrl(activeAdv.url));
                            intent.putExtra("title", activeAdv.title);
                            startActivity(intent);
                        }
                    }
                    // The next ad follows the jump, so the remaining popups stay queued behind the
                    // opened screen.
                    showPopWindow(activeAdvList, posItem + 1);
                }
            });
            mMorePopUpAdvDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the floating side entry at most once per formatted date, and only when
     * is_open_side_pic is 1. The date is saved as soon as the entry is shown, so a second response
     * on the same day hides it.
     */
    private void showBlackFive(final SplashInfo splashInfo) {
        String curDate = TimeUtil.getFormatDate(TimeUtil.DATE_PATTERN_2, new Date());
        String longPre = SpUtil.getString(FacebookSdk.getApplicationContext(), "DATEYMD");

        // A missing stored date never equals the current one, so the first response shows the
        // entry.
        boolean isToday = curDate != null && curDate.equals(longPre);
        boolean isOpenActivity = (splashInfo.is_open_side_pic == 1);
        if (isOpenActivity && !isToday) {
            SpUtil.setString(FacebookSdk.getApplicationContext(), "DATEYMD", curDate);
            rlHomeActivityEntry.setVisibility(View.VISIBLE);
            ivHomeClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlHomeActivityEntry.setVisibility(View.GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            ivHomeActivityEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The default title is written into the SplashInfo itself, so later taps reuse
                    // it.
                    if (KiliUtils.isEmpty(splashInfo.side_pop_title)) {
                        splashInfo.side_pop_title = "Details";
                    }
                    Intent i = new Intent(getContext(), WebViewActivity.class);
                    i.putExtra("data", splashInfo.side_pop_url);
                    i.putExtra("title", splashInfo.side_pop_title);
                    startActivity(i);

                    KiliTracker.getInstance().trackGoodsClick("banner", "home_page"
                            , "right_side_float_icon", "0", "activity");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            ImageManager.load(getActivity(), splashInfo.side_pop_pic, ivHomeActivityEntry);

            KiliTracker.getInstance().trackGoodsView("banner", "home_page"
                    , "right_side_float_icon", "0", "activity");
        } else {
            rlHomeActivityEntry.setVisibility(View.GONE);
        }
    }

    /**
     * The image URL itself is the preference key that records a finished download, so a new URL
     * downloads again while a repeated one is skipped. The URL and link are stored on every
     * response, even when img is empty.
     */
    private void downLoadSplashPic(SplashInfo res) {
        if (!KiliUtils.isEmpty(res.img)) {
            if (!SpUtil.getBoolean(getContext(), res.img)) {
                LogUtils.e("去下载：" + res.img);
                downloadSplashImg(res);
            } else {
                LogUtils.e("下载过：" + res.img);
            }
        }
        SpUtil.setString(getContext(), "splashImg", res.img);
        SpUtil.setString(getContext(), "splashImgLink", res.url);
    }

    /**
     * The flag is set only in onResourceReady; a failed load leaves it false, so the next response
     * tries again.
     */
    private void downloadSplashImg(final SplashInfo splashInfo) {
        ImageManager.load(getActivity(), splashInfo.img, new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                SpUtil.setBoolean(getContext(), splashInfo.img, true);
                LogUtils.e("启动图下载成功");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Called from outside. On the Hot tab it starts a refresh; on any other tab it only switches
     * back to tab 0. The null checks cover calls made before the views exist.
     */
    public void setCurrentHotTab() {
        if (tabLayoutHome != null) {
            SlidingTabLayout slidingTabLayout = tabLayoutHome.getSlidingTabLayout();
            if (slidingTabLayout != null) {
                int currentTab = slidingTabLayout.getCurrentTab();
                if (currentTab == 0) {
                    if (smartRefreshHome != null) {
                        smartRefreshHome.autoRefresh();
                    }
                } else {
                    slidingTabLayout.setCurrentTab(0, true);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Records the click for analytics and does nothing else.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops dialogs that later splash responses would open, because showNotifyPopWindow checks
        // this flag first.
        activityIsStop = true;
    }
}
