/*
 * Shows the member's coin total and the vouchers that coins can be exchanged for, in one
 * RecyclerView built from two stacked adapters. initView binds the views and sets the load page to
 * state 3. initData registers with EventBus and builds the list. Fetches start from the load-more
 * callback or from a LoginSuccessEvent. A successful response refills both shared backing lists,
 * refreshes the adapters and turns load-more off, so the whole list arrives in one request.
 * exchangeVoucher opens an exchange dialog only after a login check.
 */
package net.elrotia.shop.ui.coin;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.vochers.CoinToCouponAdapter;
import net.elrotia.shop.adapter.vochers.CoinTotalAdapter;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.bean.vocher.CoinCouponBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.event.LoginSuccessEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.dialog.CoinExchangeDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分换券
 *
 */

public class CoinToCouponActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;
    private int curPage = 0;
    private LoadMoreWrapper mWrapper;
    /**
     * Handle passed in by the wrapper's onLoadMore. It is kept so a successful response can switch
     * load-more off, and it stays null until the first load-more callback.
     */
    private LoadMoreAdapter.Enabled loadMorenEnable;
    private ImageView ivBack;
    private CoinTotalAdapter coinTotalAdapter;
    /**
     * Backing list for the header adapter. It holds at most one entry, the coin total as text, and
     * is replaced on each successful response.
     */
    private List<String> totalCouponList = new ArrayList<>();
    private CoinToCouponAdapter coinToCouponAdapter;
    /**
     * Shared by reference with CoinToCouponAdapter. It is cleared and refilled in place, so the
     * adapter sees new data through this same list instance.
     */
    private List<VoucherList> coinToCouponList = new ArrayList<>();
    private LoadPage mLoadPage;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_coin_coupon);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rvContent);
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        // The load page starts in state 3 before any request. The callbacks below move it to 1 on
        // a network error and to 2 when a 200 response has no data.
        mLoadPage.switchPage(3);
    }

    @Override
    protected void initData() {
        // The guard stops a repeated initData call from registering twice, which EventBus rejects
        // by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initsRecycleView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        // Every click is reported to the analytics helper, including the one that finishes the
        // activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sends a GET with the login key and member id as query parameters. The progress dialog opens
     * first and is closed in both callbacks.
     */
    public void getNet_couponList() {
        weixinDialogInit();
        Map<String, String> map = new HashMap<String, String>();
        map.put("key", myApplication.getLoginKey());
        map.put("userId", myApplication.getMemberID());
        String url = KiliUtils.getNewApiUrl("/v1/siteCode/voucher/exchanges");
        OkHttpUtils.get().url(url).params(map).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                cancelWeiXinDialog();
                // A null result or a code other than 200 only closes the dialog. The lists and the
                // load page stay as they were.
                if (result != null) {
                    if (result.code == 200) {
                        if (result.datas != null) {
                            // Example: if datas parses to coinsTotal 120, totalCouponList becomes
                            // ["120"], which gives one header row.
                            CoinCouponBean coinCouponBean = JSON.parseObject(result.datas, CoinCouponBean.class);
                            totalCouponList.clear();
                            totalCouponList.add(String.valueOf(coinCouponBean.coinsTotal));
                            coinTotalAdapter.notifyDataSetChanged();

                            coinToCouponList.clear();
                            coinToCouponList.addAll(coinCouponBean.vouchers);
                            coinToCouponAdapter.notifyDataSetChanged();
                            // All vouchers come in this single response, so further loading is
                            // switched off after the first success. The wrapper was set to show
                            // its no-more state.
                            loadMorenEnable.setLoadMoreEnabled(false);
                            // The child adapters were already notified; this also refreshes the
                            // DelegateAdapter that joins them.
                            delegateAdapter.notifyDataSetChanged();
                        } else {
                            mLoadPage.switchPage(2);
                        }
                    }
                }
            }
        });
    }

    /**
     * When KiliUtils.checkLogin returns false, no dialog is opened here.
     */
    public void exchangeVoucher(VoucherList bean) {
        if (KiliUtils.checkLogin(CoinToCouponActivity.this)) {
            showPopInfo(bean);
        }
    }

    private void showPopInfo(VoucherList bean) {
        // No dialog is shown while the activity is finishing, because its window is going away.
        if (!isFinishing()) {
            CoinExchangeDialog coinExchangeDialog = new CoinExchangeDialog(CoinToCouponActivity.this, bean);
            coinExchangeDialog.show();
        }
    }

    /**
     * Builds two SingleLayoutHelper sections in a VirtualLayoutManager: the coin-total header
     * first, then the voucher section. Helpers and adapters are added in the same order, so their
     * positions line up.
     */
    private void initsRecycleView() {
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        // false means each child adapter keeps its own view types rather than sharing one set
        // across the DelegateAdapter.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        recyclerView.setLayoutManager(virtualLayoutManager);
        final List<LayoutHelper> helpers = new LinkedList<>();
        virtualLayoutManager.setLayoutHelpers(helpers);

        //顶部积分总和
        SingleLayoutHelper totalLayoutHelper = new SingleLayoutHelper();
        helpers.add(totalLayoutHelper);
        coinTotalAdapter = new CoinTotalAdapter(this, totalCouponList, totalLayoutHelper);
        delegateAdapter.addAdapter(coinTotalAdapter);

        SingleLayoutHelper coinToCouponHelper = new SingleLayoutHelper();
        helpers.add(coinToCouponHelper);
        coinToCouponAdapter = new CoinToCouponAdapter(this, coinToCouponList, coinToCouponHelper);
        delegateAdapter.addAdapter(coinToCouponAdapter);

        // The load-more wrapper goes around the DelegateAdapter and is installed on the recycler
        // by into, so the footer follows the last section.
        mWrapper = LoadMoreWrapper.with(delegateAdapter);
        mWrapper.setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        // The Enabled handle is saved before the request so the success callback
                        // can disable further loads.
                        loadMorenEnable = enabled;
                        curPage++;
                        getNet_couponList();
                    }
                }).into(recyclerView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // After a login, the list is fetched again with the new login key and member id.
        getNet_couponList();
    }
}
