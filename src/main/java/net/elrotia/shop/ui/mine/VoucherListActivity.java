/*
 * Shows the user's vouchers in a paged, pull-to-refresh list split into available, expired and
 * used tabs, with per-tab counts on the tab labels. mCategory holds the tab and is sent as
 * state_type, and curPage is the page; loadingListData fetches one page, clearing the list on page
 * 1 and appending otherwise, and drops replies for a tab that is no longer selected. Counts reload
 * on every onResume, and a VoucherReceivedEvent posted through EventBus reloads page 1. initView
 * must run before initData, since initData uses mLoadPage and the list.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kili.okhttp.OkHttpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.VoucherListAdapter;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.VoucherReceivedEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as its own click and XListView listener; onRefresh and onLoadMore both end in
 * loadingListData.
 */
public class VoucherListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    /**
     * 当前的页码
     */
    public int curPage = 1;

    /**
     * Its checked-change listener sets mCategory to 1, 2 or 3 and reloads page 1.
     */
    private RadioGroup mrg_voucher_list;
    /*
* 优惠券可以用
* */
    private RadioButton rb_voucher_list_available;
    /*
     * 优惠券已过期
     * */
    private RadioButton rb_voucher_list_expired;
    /*
     * 优惠券以用
     * */
    private RadioButton rb_voucher_list_used;
    /*
    *
    * 优惠券列表数据
    * */
    private List<VoucherList> mVouchers = new ArrayList<>();
    /*
     * 优惠券列表,可以用过使用的类型, (1 2 3 )
     * */
    private int mCategory = 1;
    /**
     * XListView
     */
    private XListView xListView;

    /**
     * VoucherListAdapter
     */
    private VoucherListAdapter mAdapter;
    /**
     * States used here: 0 before a request, 1 on a failure, 2 when the list is empty, 3 once a
     * reply arrives; its retry listener reloads the current page.
     */
    private LoadPage mLoadPage; //加载状态页面

    /*
     * 点击充值兑换
     * */
    private TextView tv_voucher_list_recharge;

    /**
     * Registration is guarded because EventBus rejects registering the same subscriber twice.
     */
    @Override
    protected void initData() {
        mLoadPage.switchPage(0);
        loadingListData();
	    if(!EventBus.getDefault().isRegistered(this))
		    EventBus.getDefault().register(this);
    }

	/**
	 * Runs on the main thread, so it can touch the list; it restarts the current tab at page 1 to
	 * show the new voucher.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onVoucherReceivedEvent(VoucherReceivedEvent voucherReceivedEvent){
		curPage = 1;
		loadingListData();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters so the bus no longer holds this finished activity.
		EventBus.getDefault().unregister(this);
	}

	@Override
    protected void onResume() {
        super.onResume();
        // Refreshing the counts on each resume keeps the tab labels current after returning from
        // other screens.
        getVoucherCount();
    }

    /**
     * 获取 已使用 未使用 已过期 优惠券的个数
     */
    private void getVoucherCount() {
        // Fetches the three counts for the tab labels, independent of the selected tab.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils
                .get()
                .url(Constant.URL_VOUCHER_COUNT)
                .params(params)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        // A failed count request also stops the list's loading indicators and
                        // shows the error page.
                        xListView.stopLoadMore();
                        xListView.stopRefresh();
                        mLoadPage.switchPage(1);
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        try {
                            // No hasError check here; optString yields an empty string for a
                            // missing count, so a label then reads like "Available ()".
                            JSONObject jsonObject = new JSONObject(result.datas);
                            String used_count = jsonObject.optString("used_count");
                            String available_count = jsonObject.optString("available_count");
                            String expired_count = jsonObject.optString("expired_count");
                            // Example: available_count 4 gives the available label followed by "
                            // (4)".
                            rb_voucher_list_available.setText(getString(R.string.text_available) + " (" + available_count + ")");
                            rb_voucher_list_expired.setText(getString(R.string.text_expired_2) + " (" + expired_count + ")");
                            rb_voucher_list_used.setText(getString(R.string.text_used_2) + " (" + used_count + ")");
                        } catch (Exception e) {
                            e.printStackTrace();
                            mLoadPage.switchPage(1);
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_voucher_list);
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        // Retry from the error page shows state 0 and reloads the current page of the current tab.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadingListData();
            }
        });

        mrg_voucher_list = (RadioGroup) findViewById(R.id.mrg_voucher_list);
        rb_voucher_list_available = (RadioButton) findViewById(R.id.rb_voucher_list_available);
        rb_voucher_list_expired = (RadioButton) findViewById(R.id.rb_voucher_list_expired);
        rb_voucher_list_used = (RadioButton) findViewById(R.id.rb_voucher_list_used);
        tv_voucher_list_recharge = (TextView) findViewById(R.id.tv_voucher_list_recharge);

        xListView = (XListView) findViewById(R.id.xlv_voucher_list);
        // The adapter is built on mVouchers itself, so the clear and addAll in loadingListData
        // change what it shows.
        mAdapter = new VoucherListAdapter(mVouchers);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Only vouchers on the available tab open a destination; taps on the other
                    // tabs do nothing.
                    if (mCategory == 1) {
                        int headerViewsCount = xListView.getHeaderViewsCount();
                        // XListView positions include header views; with one header, position 1 is
                        // mVouchers index 0.
                        int index = position - headerViewsCount;
                        VoucherList list = mVouchers.get(index);
                        // Redirect type 2 opens the voucher's store, 3 opens the goods page, and
                        // anything else opens the home page and closes this screen.
                        switch (list.redirect_type) {
                            case 2:
                                KiliUtils.enterStore(list.voucher_store_id);
                                break;
                            case 3:
                                KiliUtils.enterGoodsDetails(list.goods_id, "voucher", "my_voucher_list");
                                break;
                            default:
                                KiliUtils.enterHomePage(VoucherListActivity.this);
                                finish();
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        xListView.setAdapter(mAdapter); // 设置数据适配器

        xListView.setXListViewListener(this);

        mrg_voucher_list.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // All three labels go back to normal weight so only the newly checked one ends up
                // bold.
                rb_voucher_list_available.setTypeface(null, Typeface.NORMAL);
                rb_voucher_list_expired.setTypeface(null, Typeface.NORMAL);
                rb_voucher_list_used.setTypeface(null, Typeface.NORMAL);
                switch (checkedId) {
                    case R.id.rb_voucher_list_available:
                        rb_voucher_list_available.setTypeface(null, Typeface.BOLD);
                        mCategory = 1;
                        break;
                    case R.id.rb_voucher_list_expired:
                        rb_voucher_list_expired.setTypeface(null, Typeface.BOLD);
                        mCategory = 2;
                        break;
                    case R.id.rb_voucher_list_used:
                        rb_voucher_list_used.setTypeface(null, Typeface.BOLD);
                        mCategory = 3;
                        break;
                }
                // A new tab always starts from page 1 and shows the loading state.
                curPage = 1;
                mLoadPage.switchPage(0);
                loadingListData();
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        // Bolds the default tab to match the initial mCategory of 1, since no check-change has
        // fired yet.
        rb_voucher_list_available.setTypeface(null, Typeface.BOLD);
        ImageView backView = (ImageView) findViewById(R.id.iv_back); //返回按钮
        TextView tv_title = (TextView) findViewById(R.id.tv_title); //标题  优惠券
        tv_title.setText(getText(R.string.text_voucher));
        backView.setOnClickListener(this);
        tv_voucher_list_recharge.setOnClickListener(this);
        findViewById(R.id.tv_voucher_list_go_center).setOnClickListener(this);

        // For XListView
        KiliUtils.setRefreshTime(xListView);//设置默认刷新时间
        xListView.setPullRefreshEnable(true); //下拉刷新
        // Load-more stays off until a reply reports hasmore.
        xListView.setPullLoadEnable(false);  //加载更多  false 表示不能加载  true 表示能加载
    }

    /**
     * Builds the page request for the current tab and page and captures the tab so a late reply
     * can be recognised.
     */
    public void loadingListData() {
        // The page number goes into the URL, while key and state_type go in the params.
        String url = Constant.URL_VOUCHER + "&curpage=" + curPage;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", myApplication.getLoginKey());
        switch (mCategory) {
            case 1:
                params.put("state_type", "state_available");
                break;
            case 2:
                params.put("state_type", "state_expired");
                break;
            case 3:
                params.put("state_type", "state_used");
                break;
        }
        // Copied at send time so the callback can compare it with whatever tab is selected when
        // the reply lands.
        final int requestCategory = mCategory;
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        xListView.stopLoadMore();
                        xListView.stopRefresh();
                        mLoadPage.switchPage(1);
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        try {
                            // Example: switch from available (1) to expired (2) while page 1 of
                            // available is loading; that reply carries requestCategory 1 and is
                            // discarded so it cannot mix into the expired list.
                            if (requestCategory != mCategory) {
                                return;
                            }
                            mLoadPage.switchPage(3);
                            xListView.stopLoadMore();
                            xListView.stopRefresh();
                            if (result.hasError()) {
                                // Undoes the page advance made by onLoadMore so the next load-more
                                // asks for the same page; page 1 stays at 1.
                                if (curPage > 1) curPage--;
                                ToastUtil.toast(result.error);
                                return;
                            }
                            // Only a first-page reply clears the list, so later pages append to
                            // what is shown.
                            if (curPage == 1) {
                                mVouchers.clear();
                            }

                            // hasmore decides whether pulling up may ask for the next page.
                            if (!result.hasmore) { //如果没有更多的了，禁止加载更多功能
                                xListView.setPullLoadEnable(false);
                            } else {
                                xListView.setPullLoadEnable(true);
                            }

                            JSONObject jsonObject = new JSONObject(result.datas);
                            // getString throws when voucher_list is missing, which the catch turns
                            // into the error page.
                            String voucherListJson = jsonObject.getString("voucher_list");
                            //通过Gson 来解析JSONObject
                            Gson gson = new Gson();
                            //将json传转成 bean对象
                            ArrayList<VoucherList> list = gson.fromJson(voucherListJson,
                                    new TypeToken<ArrayList<VoucherList>>() {
                                    }.getType());
                            mVouchers.addAll(list);
                            // Passes the current tab to the adapter along with the refreshed data.
                            mAdapter.notify(mCategory);
                            // An empty list after merging shows the empty state instead of the
                            // list.
                            if(mVouchers != null && mVouchers.size() == 0)
                                mLoadPage.switchPage(2);

                        } catch (Exception e) {
                            e.printStackTrace();
                            mLoadPage.switchPage(1);
                        }

                    }
                });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_voucher_list_recharge:
                // Opens the voucher recharge record screen.
                startActivity(new Intent(this, VoucherRechargeRecordActivity.class));
                break;
            case R.id.tv_voucher_list_go_center:
                // Opens the voucher center web page built from the H5 base URL.
                KiliUtils.enterWeb(VoucherListActivity.this, KiliUtils.getH5BaseUrl()+
                        "voucher-center","Voucher Center");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onRefresh() {
        // The reload runs one second after the pull, on the activity's handler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                curPage = 1;
                loadingListData();
                // Records the refresh time shown in the pull header.
                KiliUtils.setRefreshTime(xListView);
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // Like refresh, the next page is requested after a one-second delay.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page advances before the request. An error reply rolls it back, a failed
                // request does not (the error page's Try again asks for that page again).
                curPage++;
                loadingListData();
            }
        }, 1000);
    }
}
