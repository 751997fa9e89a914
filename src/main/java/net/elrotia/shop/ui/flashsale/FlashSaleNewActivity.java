/*
 * Shows flash-sale scenes as ViewPager tabs, one fragment page per scene, with a horizontal
 * category strip above that mirrors the categories of the selected page. initView wires the views
 * and reads the launch extras, and initData fetches the scene list; on success initPager builds
 * the fragment adapter and picks the starting tab. Category taps come back through changePos and
 * are forwarded to the current fragment. The public methods refreshCategoryData, hideSort,
 * showSort and refreshFragment let other code update the strip, slide the tab strip, or roll a
 * finished scene over to the next one. Tab-strip slide animations are RxJava intervals, which
 * onDestroy disposes through rxjavaRoomManager.
 */
package net.elrotia.shop.ui.flashsale;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.flashsale.FlashSaleCategoryItemAdapter;
import net.elrotia.shop.adapter.flashsale.FlashSaleFragmentAdapter;
import net.elrotia.shop.bean.Cart;
import net.elrotia.shop.bean.flashsale.CategoryStatusBean;
import net.elrotia.shop.bean.flashsale.ResFSSceneBean;
import net.elrotia.shop.bean.flashsale.ResFSSceneList;
import net.elrotia.shop.callback.PositionChangeCallback;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.RxjavaRoomManager;
import net.elrotia.shop.event.FlashSaleUpdateEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.CartNewActivity;
import net.elrotia.shop.view.FunctionPopWindow;
import net.elrotia.shop.view.PagerSlidingTabStrip;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.QBadgeView;

public class FlashSaleNewActivity extends BaseActivity implements PositionChangeCallback {
    /**
     * Scene hour requested by the launching intent. When it is empty or null, initPager falls back
     * to the scene flagged show.
     */
    private String helpChoiceHour = "";
    private Timer timerBegainCountDown = new Timer();
    private ImageView ivBack;
    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    private QBadgeView cartBadgeView;
    private FlashSaleFragmentAdapter adapter;
    private LoadPage mLoadPage;
    /**
     * Stays null until the scene request succeeds, so refreshFragment and the timer task check it
     * before use.
     */
    private List<ResFSSceneBean> mScenes;
    /**
     * Whenever an intent exists, this is replaced by the sort extra, so it can become null; a push
     * launch forces it to 2.
     */
    private String mSort = "0";
    private String mGoodsId;
    private FunctionPopWindow functionPopWindow;
    private RecyclerView mRvTopCategory;
    private FlashSaleCategoryItemAdapter categoryTopAdapter;
    /**
     * Starts as the same list instance passed to the strip adapter, and is later swapped for the
     * list of the visible fragment.
     */
    private List<CategoryStatusBean> goodsCategoryList = new ArrayList<>();
    /**
     * True from the moment the tab strip starts sliding out until showSort starts sliding it back.
     * hideSort and showSort use it so each transition starts only once.
     */
    private boolean isHide;
    /**
     * Holds the slide animation that is running, so the opposite animation can cancel it and the
     * two never both write the top margin.
     */
    private Disposable sortDisposable;
    private RxjavaRoomManager rxjavaRoomManager;
    /**
     * Defaults to true, so back navigation opens MainV3Activity unless the intent explicitly
     * passes false.
     */
    private boolean isFromDeepLink = true;

    @Override
    protected void initView() {
        setStatusBarFullTransparent();
        setContentView(R.layout.activity_newflashsale);
        rxjavaRoomManager = new RxjavaRoomManager();
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tabs = findViewById(R.id.tabs);
        pager = findViewById(R.id.pager);
        // Keeps one neighbouring page on each side alive, so switching to an adjacent tab reuses
        // its fragment.
        pager.setOffscreenPageLimit(1);
        ImageView ivCart = findViewById(R.id.iv_cart);
        ImageView ivmore = findViewById(R.id.iv_more);
        cartBadgeView = new QBadgeView(this);
        cartBadgeView.bindTarget(ivCart).setBadgeBackgroundColor(getResources().getColor(R.color.color_white)).setBadgeTextColor(getResources().getColor(R.color.color_ff582a)).setBadgeTextSize(7, true).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(0, 6, true);
        ivCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), CartNewActivity.class);
                intent.putExtra("showfulldialog", false);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ivmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (functionPopWindow == null) {
                    // Created on first tap and reused afterwards; it is anchored at the cart icon
                    // even though the more icon opens it.
                    functionPopWindow = new FunctionPopWindow(FlashSaleNewActivity.this, null, 4, false);
                }
                functionPopWindow.showPopWindow(findViewById(R.id.iv_cart));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        Intent intent = this.getIntent();
        if (intent != null) {
            helpChoiceHour = intent.getStringExtra("STRFLASHSALECHOICESCENE");
            boolean isFromFCMPush = intent.getBooleanExtra("STRISFROMFCMPUSH", false);
            boolean isFromPromotionPush = intent.getBooleanExtra("STRISFROMPROMOTIONPUSH", false);
            mGoodsId = intent.getStringExtra("goodsId");
            mSort = intent.getStringExtra("sort");
            isFromDeepLink = intent.getBooleanExtra("isFromDeepLink", true);
            if (isFromFCMPush) {
                trackEvent("appClickPushNotification", "FlashSale");
            }
            // Push launches override any sort extra with 2, while only FCM pushes send the
            // tracking event.
            if (isFromFCMPush || isFromPromotionPush) {
                mSort = "2";
            }
        }
        mLoadPage = findViewById(R.id.mLoadPage);
        // The retry action switches back to page 0, the same page shown before the first fetch,
        // and repeats the scene request.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                initData();
            }
        });
        mLoadPage.switchPage(0);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pulls the category list of the newly selected fragment, then passes it on; it
                // passes the position check because it equals the current item.
                FlashSaleNewFragment fragment = (FlashSaleNewFragment) adapter.getItem(position);
                goodsCategoryList = fragment.getGoodsCategoryList();
                refreshCategoryData(goodsCategoryList, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        mRvTopCategory = findViewById(R.id.rv_top_category);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTopCategory.canScrollHorizontally(0);
        mRvTopCategory.setLayoutManager(mLayoutManager);
        // The activity is passed as the PositionChangeCallback, so category taps in the strip
        // arrive at changePos.
        categoryTopAdapter = new FlashSaleCategoryItemAdapter(this, goodsCategoryList, this);
        mRvTopCategory.setAdapter(categoryTopAdapter);
    }

    @Override
    protected void initData() {
        getNet_flashScenes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateCartNum();
    }

    public void refreshCategoryData(List<CategoryStatusBean> categoryList, int position) {
        // Only a list for the visible page is accepted. For example, with the pager on page 1, a
        // call for position 2 is ignored and the strip keeps page 1's categories.
        if (position == pager.getCurrentItem()) {
            goodsCategoryList = categoryList;
            categoryTopAdapter.setNewData(categoryList);
        }
    }

    @Override
    public void changePos(int pos) {
        // Tapping a category also brings the tab strip back if it was hidden.
        if (isHide) {
            showSort(0);
        }
        // An out-of-range pos is ignored. Otherwise exactly one entry is marked chosen: pos 2 in a
        // list of five sets only index 2 to true.
        if (goodsCategoryList != null && goodsCategoryList.size() > pos) {
            for (int i = 0; i < goodsCategoryList.size(); i++) {
                goodsCategoryList.get(i).isChoiced = pos == i ? true : false;
            }
            // The same list is passed back in so the strip redraws the new selection before the
            // fragment is told to move.
            refreshCategoryData(goodsCategoryList, pager.getCurrentItem());
            CategoryStatusBean bean = goodsCategoryList.get(pos);
            int item = pager.getCurrentItem();
            if (adapter != null) {
                FlashSaleNewFragment fragment = (FlashSaleNewFragment) adapter.getItem(item);
                fragment.changePos(bean);
            }
        }
    }

    private void updateCartNum() {
        String cartNum = Cart.getCartNum(this);
        // The badge is hidden only for the exact string "0"; any other value is shown as the badge
        // text.
        if ("0".equals(cartNum)) {
            cartBadgeView.setVisibility(View.GONE);
        } else {
            cartBadgeView.setVisibility(View.VISIBLE);
            cartBadgeView.setBadgeText(cartNum);
        }
    }

    public void hideSort(int scrollY) {
        if (!isHide) {
            isHide = true;
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabs.getLayoutParams();
            LogUtils.i("FlashSaleNewActivity", "hide");
            // Cancels any show animation still running before the hide starts.
            if (sortDisposable != null) sortDisposable.dispose();
            // The first tick comes at once, then one every 5 ms. takeWhile passes values 0 to 57,
            // which is 58 ticks or about 285 ms. The top margin goes from 0 to -57 dp, pulling the
            // tab strip up out of view.
            Disposable subscribe = Observable.interval(0, 5, TimeUnit.MILLISECONDS).takeWhile(new Predicate<Long>() {
                @Override
                public boolean test(@NonNull Long aLong) throws Exception {
                    return aLong <= 57;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(@NonNull Long aLong) throws Exception {
                    LogUtils.i("FlashSaleNewActivity", "aLong:" + aLong);
                    layoutParams.setMargins(0, -KiliUtils.dip2px(FlashSaleNewActivity.this, aLong), 0, 0);
                    tabs.setLayoutParams(layoutParams);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {

                }
            });
            sortDisposable = subscribe;
            // It is also registered with the room manager, so onDestroy stops it if it is still
            // running.
            rxjavaRoomManager.addDisposable(subscribe);

        }
    }

    public void showSort(int scrollY) {
        if (isHide) {
            isHide = false;
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabs.getLayoutParams();
            LogUtils.i("FlashSaleNewActivity", "show");
            if (sortDisposable != null) sortDisposable.dispose();
            // Unlike hideSort, the first tick comes after 5 ms. The margin is 57 minus the tick in
            // dp, so tick 20 gives -37 dp and tick 57 restores 0.
            Disposable subscribe = Observable.interval(5, TimeUnit.MILLISECONDS).takeWhile(new Predicate<Long>() {
                @Override
                public boolean test(@NonNull Long aLong) throws Exception {
                    return aLong <= 57;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(@NonNull Long aLong) throws Exception {
                    LogUtils.i("FlashSaleNewActivity", "aLong:" + aLong);
                    layoutParams.setMargins(0, -KiliUtils.dip2px(FlashSaleNewActivity.this, 57.0F - aLong), 0, 0);
                    tabs.setLayoutParams(layoutParams);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                }
            });
            sortDisposable = subscribe;
            rxjavaRoomManager.addDisposable(subscribe);
        }
    }

    /**
     * Any exception from the tracker is swallowed, so an analytics failure cannot interrupt the
     * activity's start.
     */
    private static void trackEvent(String event, String msgType) {
        try {
            Map<String, String> data = new HashMap<>();
            data.put("msgType", msgType);
            KiliTracker.getInstance().trackEvent(event, data);
        } catch (Exception e) {
        }
    }

    private void initPager() {
        // Builds one page per scene and hands every page the same goods id and sort from the
        // intent.
        adapter = new FlashSaleFragmentAdapter(getSupportFragmentManager(), mScenes, mGoodsId, mSort);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager, null);
        // The loop does not break, so the last match wins. For example, if scenes 1 and 3 both
        // have show set, page 3 is selected. If a requested hour matches no scene, the pager stays
        // on page 0.
        for (int i = 0; i < mScenes.size(); i++) {
            if (TextUtils.isEmpty(helpChoiceHour)) {
                if (mScenes.get(i).show) {
                    pager.setCurrentItem(i);
                }
            } else {
                if (mScenes.get(i).hour.equals(helpChoiceHour)) {
                    pager.setCurrentItem(i);
                }
            }
        }
    }

    private void getNet_flashScenes() {
        HashMap<String, String> map = new HashMap<String, String>();
        String url = KiliUtils.getNewApiUrl("/v1/siteCode/flashsales/info");
        OkHttpUtils.get().url(url).params(map).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult response) {
                // A non-200 code shows page 1, a 200 with empty data shows page 2, and a 200 with
                // no scenes shows page 1. Only a non-empty scene list shows page 3 and builds the
                // pager.
                if (200 == response.code) {
                    if (!TextUtils.isEmpty(response.datas)) {
                        ResFSSceneList resFSSceneLists = JSON.parseObject(response.datas, ResFSSceneList.class);
                        if (resFSSceneLists != null && resFSSceneLists.scenes != null && resFSSceneLists.scenes.size() > 0) {
                            mLoadPage.switchPage(3);
                            mScenes = resFSSceneLists.scenes;
                            if (mScenes != null) {
                                initPager();
                            } else {
                                mLoadPage.switchPage(1);
                            }
                        } else {
                            mLoadPage.switchPage(1);
                        }
                    } else {
                        mLoadPage.switchPage(2);
                    }
                } else {
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    /**
     * Finds the first scene whose hour matches, marks it over and marks the scene after it as on
     * going, posting an update event for each. Then it redraws the pager and the tab strip. For
     * the last scene, only the over change is made.
     */
    public void refreshFragment(ResFSSceneBean sceneBean) {
        //刷新当前场景下面的fragment
        if (mScenes != null) {
            for (int i = 0; i < mScenes.size(); i++) {
                if (mScenes.get(i).hour.equals(sceneBean.hour)) {
                    // Posted after the change, so subscribers read the scene as over.
                    mScenes.get(i).text = "Over";
                    mScenes.get(i).status = -1;
                    EventBus.getDefault().post(new FlashSaleUpdateEvent(mScenes.get(i)));
                    if (i + 1 < mScenes.size()) {
                        ResFSSceneBean nextScene = mScenes.get(i + 1);
                        nextScene.text = "On Going";
                        nextScene.status = 1;
                        EventBus.getDefault().post(new FlashSaleUpdateEvent(nextScene));
                    }
                    // Both the pager adapter and the tab strip are told about the change, so tab
                    // titles pick up the new scene text.
                    adapter.notifyDataSetChanged();
                    tabs.notifyDataSetChanged();
                    tabs.helpChoice();
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // For a deep-link launch, the home screen is opened before this activity finishes;
                // otherwise it just finishes.
                if (isFromDeepLink) {
                    startActivity(new Intent(this, MainV3Activity.class));
                }
                finish();
                break;
        }
        // Tracking runs for every click routed here, including views not handled by the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /*拦截返回键，返回首页*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same handling as the back icon. Returning true consumes the event,
        // so the default back handling does not also run.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isFromDeepLink) {
                    startActivity(new Intent(this, MainV3Activity.class));
                }
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every slide animation registered in initView's room manager, so no margin
        // updates run against a destroyed view.
        rxjavaRoomManager.dispose();
    }

    /**
     * Marks the first scene as on going and notifies its fragment.
     */
    private TimerTask refreshFirstFragmentTask = new TimerTask() {
        @Override
        public void run() {
            // The task runs on a timer thread, so the scene changes and the event post are moved
            // to the UI thread, where mScenes is also written.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Does nothing if it fires before the scene list has arrived, or if the list
                    // is empty.
                    if (mScenes != null && mScenes.size() > 0) {
                        mScenes.get(0).text = "On Going";
                        mScenes.get(0).status = 1;
                        EventBus.getDefault().post(new FlashSaleUpdateEvent(mScenes.get(0)));
                    }
                }
            });
        }
    };
}
