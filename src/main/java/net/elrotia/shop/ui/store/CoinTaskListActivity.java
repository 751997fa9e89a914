/*
 * Shows the list of coin-reward tasks fetched from the server and sends the user to the matching
 * screen when a task is tapped. initView builds the layout, the load page, the toolbar and a
 * CoinsTaskAdapter over the coinsTasks list. initData calls loadingData, which refills that same
 * list in place and notifies the adapter. Taps are routed by the task's action type, and one-time
 * tasks are only acted on while isEarn() is true. Requests are tagged with this activity so
 * onDestroy can cancel any still in flight.
 */
package net.elrotia.shop.ui.store;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.CoinsTaskAdapter;
import net.elrotia.shop.bean.CoinsTask;
import net.elrotia.shop.bean.CoinsUserInfo;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.bean.OrderState;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.BindEmailActivity;
import net.elrotia.shop.ui.mine.BindPhoneActivity;
import net.elrotia.shop.ui.mine.OrderListActivity;
import net.elrotia.shop.ui.mine.PersonalInfoNewActivity;
import net.elrotia.shop.ui.mine.RegisterByPhoneNewActivity;
import net.elrotia.shop.ui.mine.SelectInterestedNewActivity;
import net.elrotia.shop.view.FunctionPopWindow;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

/**
 * Extends BaseActivity, which supplies myApplication and takes this class as its click listener
 * for the back button.
 */
public class CoinTaskListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private String storeId, storeName;
    private Dialog mDialog;
    private TextView tvCoins, tvCoinsdanwei, tvEarncoin, tv_dialogsecond, tvLoginearncoin, tvNoEarncoin;
    private CoinsUserInfo coinsUserInfo;
    private String loginKey;
    private List<Goods> mGoodsz = new ArrayList<>();
    private boolean isLike;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private LoadPage mLoadPage;
    private int storeCollect;
    private FunctionPopWindow functionPopWindow;
    /**
     * Shared with coinsTaskAdapter. loadingData clears and refills this list before calling
     * notifyDataSetChanged.
     */
    private List<CoinsTask> coinsTasks = new ArrayList<>();
    private CoinsTaskAdapter coinsTaskAdapter;
    public int curPage = 1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cointasklist);
        // The key is read once here, and every later loadingData call, including retries from the
        // load page, sends this value.
        loginKey = MyShopApplication.getInstance().getLoginKey();
        recyclerView = findViewById(R.id.rv_coinstask);
        // initLoadPage must run before loadingData, because the network callbacks switch pages on
        // mLoadPage.
        initLoadPage();
        initToolbar();

        // This is the list handed to the adapter on the next line. loadingData changes its
        // contents instead of replacing the field.
        coinsTasks = new ArrayList<>();
        coinsTaskAdapter = new CoinsTaskAdapter(R.layout.item_cointask, coinsTasks);
        recyclerView.setAdapter(coinsTaskAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        //点击事件
        coinsTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only tasks with getOnly() true are one-time tasks. Everything else goes to the
                // daily branch below.
                CoinsTask coinsTask = (CoinsTask) adapter.getItem(position);
                if (coinsTask.getOnly()) {
                    //一次任务
                    if (coinsTask.isEarn()) {
                        if (coinsTask.getAction_type().equals("profile")) {
                            KiliUtils.startAct(CoinTaskListActivity.this, PersonalInfoNewActivity.class);
                        } else if (coinsTask.getAction_type().equals("verify")) {
                            KiliUtils.startAct(CoinTaskListActivity.this, BindPhoneActivity.class);
                        } else if (coinsTask.getAction_type().equals("reg")) {
                            KiliUtils.startAct(CoinTaskListActivity.this, RegisterByPhoneNewActivity.class);
                        } else if (coinsTask.getAction_type().equals("review")) {
                            // Order-related action types open the order list filtered to the state
                            // where that task can be completed.
                            enterOrder(OrderState.STATE_FEEDBACK);
                        } else if (coinsTask.getAction_type().equals("pay_on2") || coinsTask.getAction_type().equals("pay_on8")) {
                            enterOrder(OrderState.STATE_PENDING_PAYMENT);
                        } else if (coinsTask.getAction_type().equals("order_comp")) {
                            enterOrder(OrderState.STATE_IN_TRANSIT);
                        } else if (coinsTask.getAction_type().equals("invitee_order_comp") || coinsTask.getAction_type().equals("invite")) {
                            // Goes on only when checkLogin returns true. Unlike the daily branch,
                            // no source tag is passed here.
                            if (KiliUtils.checkLogin(CoinTaskListActivity.this)) {//判断是否登录
                                Intent intent = new Intent(CoinTaskListActivity.this, WebViewActivity.class);
                                String sourceUrl = KiliUtils.getWholeUrl("/invitFriends");
                                // With a URL U that has no query, member_id "42" and userName "Ann
                                // Lee", this builds U?userId=42&userName=Ann%20Lee. With a null
                                // member_id, the name is attached with "?" instead.
                                if (myApplication.userinfo != null) {
                                    if (myApplication.userinfo.member_id != null)
                                        sourceUrl = sourceUrl + "?userId=" + myApplication.userinfo.member_id;
                                    sourceUrl = myApplication.userinfo.userName != null ? sourceUrl + (sourceUrl.contains("?") ? "&" : "?") + "userName=" + Uri.encode(myApplication.userinfo.userName) : sourceUrl;
                                    intent.putExtra("data", sourceUrl);
                                } else {
                                    intent.putExtra("data", sourceUrl);
                                }
                                intent.putExtra("title", "Invite Friends");
                                startActivity(intent);
                            }
                        } else if (coinsTask.getAction_type().equals("fav")) {
                            KiliUtils.startAct(CoinTaskListActivity.this, SelectInterestedNewActivity.class);
                        } else if (coinsTask.getAction_type().equals("verify_email")) {
                            KiliUtils.startAct(CoinTaskListActivity.this, BindEmailActivity.class);
                        } else {
                            // Action types this screen does not handle show an update-the-app
                            // toast.
                            ToastUtil.toast(R.string.text_has_update_featuresupport);
                        }
                    }
                } else {
                    //每日
                    if (coinsTask.getAction_type().equals("profile")) {
                        KiliUtils.startAct(CoinTaskListActivity.this, PersonalInfoNewActivity.class);
                    } else if (coinsTask.getAction_type().equals("verify")) {
                        KiliUtils.startAct(CoinTaskListActivity.this, BindPhoneActivity.class);
                    } else if (coinsTask.getAction_type().equals("reg")) {
                        KiliUtils.startAct(CoinTaskListActivity.this, RegisterByPhoneNewActivity.class);
                    } else if (coinsTask.getAction_type().equals("review")) {
                        enterOrder(OrderState.STATE_FEEDBACK);
                    } else if (coinsTask.getAction_type().equals("pay_on2") || coinsTask.getAction_type().equals("pay_on8")) {
                        enterOrder(OrderState.STATE_PENDING_PAYMENT);
                    } else if (coinsTask.getAction_type().equals("order_comp")) {
                        enterOrder(OrderState.STATE_IN_TRANSIT);
                    } else if (coinsTask.getAction_type().equals("invitee_order_comp") || coinsTask.getAction_type().equals("invite")) {
                        // Same invite flow as the one-time branch, but the login check carries the
                        // "coins_task_invite" tag.
                        if (KiliUtils.checkLogin(CoinTaskListActivity.this, "coins_task_invite")) {//判断是否登录
                            Intent intent = new Intent(CoinTaskListActivity.this, WebViewActivity.class);
                            String sourceUrl = KiliUtils.getWholeUrl("/invitFriends");
                            if (myApplication.userinfo != null) {
                                if (myApplication.userinfo.member_id != null)
                                    sourceUrl = sourceUrl + "?userId=" + myApplication.userinfo.member_id;
                                sourceUrl = myApplication.userinfo.userName != null ? sourceUrl + (sourceUrl.contains("?") ? "&" : "?") + "userName=" + Uri.encode(myApplication.userinfo.userName) : sourceUrl;
                                intent.putExtra("data", sourceUrl);
                            } else {
                                intent.putExtra("data", sourceUrl);
                            }
                            intent.putExtra("title", "Invite Friends");
                            startActivity(intent);
                        }
                    } else if (coinsTask.getAction_type().equals("fav")) {
                        KiliUtils.startAct(CoinTaskListActivity.this, SelectInterestedNewActivity.class);
                    } else if (coinsTask.getAction_type().equals("verify_email")) {
                        KiliUtils.startAct(CoinTaskListActivity.this, BindEmailActivity.class);
                    } else if (coinsTask.getAction_type().equals("review_has_picture")) {
                        enterOrder(OrderState.STATE_FEEDBACK);
                    } else {
                        ToastUtil.toast(R.string.text_has_update_featuresupport);
                    }
                }
            }
        });

    }

    /**
     * Returns early without navigating when the login check fails. Otherwise it opens the order
     * list with the given state under the extra key "state".
     */
    private void enterOrder(OrderState state) {
        if (!KiliUtils.checkLogin(CoinTaskListActivity.this, "coins_task_order")) return;
        Intent intent = new Intent(CoinTaskListActivity.this, OrderListActivity.class);
        intent.putExtra("state", state);
        startActivity(intent);
    }

    private void initToolbar() {
        ImageView back = findViewById(R.id.iv_back);
        TextView title = findViewById(R.id.tv_title);
        title.setText("Earn Coin Rewards");
        // The activity itself is the listener, so a back tap reaches onClick below and finishes
        // the screen.
        back.setOnClickListener(this);
        // Reuses the toolbar menu icon as a share button and makes it visible.
        findViewById(R.id.iv_menu).setBackgroundResource(R.drawable.ic_share_transparent);
        findViewById(R.id.iv_menu).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KiliUtils.share(CoinTaskListActivity.this, "I find a shopping app which can earn coins rewards from each purchases on it. The app is Marketly. Download it and claim your coins rewards every day. Download Marketly app here: https://play.google.com/store/apps/details?id=com.example.marketly");
                // Records the click for analytics after the share call.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_menu_store_new, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The menu item is still handled by the superclass. Its result is kept so analytics can be
        // recorded before returning it.
        boolean result = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return result;
    }

    @Override
    protected void initData() {
        // The first load of the task list. A retry through the load page calls the same method.
        loadingData();
    }

    /**
     * Shows page 0 while the first request runs. The retry listener switches back to page 0 before
     * reloading, so a retry looks the same as the first load.
     */
    private void initLoadPage() {
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadingData();
            }
        });
        mLoadPage.switchPage(0);
    }

    /**
     * Sets translucent status and navigation bar flags only on API 19 and above. On older versions
     * the window is left as it is.
     */
    private void initStateBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * GETs the rewards info with the login key. Success replaces the whole task list. Network
     * errors, server errors and parse exceptions all switch the load page to 1, where the retry
     * listener can run again.
     */
    public void loadingData() {
        String url = Constant.URL_COINSREWARDS_INFO + "&curpage=";
        Map<String, String> params = new HashMap<>(10);
        params.put("key", loginKey);
        // tag(this) is what lets onDestroy cancel this request through cancelTag.
        OkHttpUtils.get().url(url).tag(this).params(params).build().execute(new CommonCallback() {

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                // A network failure only logs the error and switches to page 1. The current list
                // is left as it is.
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // Switches to page 3 first. The error branch and the catch block then override
                    // it with page 1.
                    mLoadPage.switchPage(3);
                    if (result.hasError()) {
                        mLoadPage.switchPage(1);
                        // The server's error text is shown as it is.
                        ToastUtil.toast(result.error);
                    } else {
                        // Parses the datas JSON array into CoinsTask objects. Clearing comes after
                        // parsing, so a parse exception leaves the old rows in place.
                        List<CoinsTask> tasks = JSON.parseArray(result.datas, CoinsTask.class);
                        coinsTasks.clear();
                        coinsTasks.addAll(tasks);
                        coinsTaskAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while parsing or updating the list ends on page 1 instead of
                    // crashing the callback.
                    mLoadPage.switchPage(1);
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity in loadingData, so their callbacks do not
        // switch pages or touch the adapter after the screen is gone.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Opens StoreSearchActivity with the given store id and name as the "store_id" and
     * "store_name" extras.
     */
    private void enterStoreSearch(String storeId, String storeName) {

        Intent intent = new Intent(this, StoreSearchActivity.class);
        intent.putExtra("store_id", storeId);
        intent.putExtra("store_name", storeName);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Only the back button closes the screen. Every click that reaches here is still recorded
        // for analytics.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
