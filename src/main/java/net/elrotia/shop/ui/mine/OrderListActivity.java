/*
 * Shows orders in status tabs, loading them a page at a time from the order list endpoint with the
 * login key and binding them to one XListView through an adapter for each tab. Tab clicks,
 * pull-to-refresh, load-more, onResume, a broadcast, an EventBus after-sale event and an activity
 * result all lead into loadingListData, which posts the current page number and a status string.
 * Its callback clears the shared lists on page 1, appends the parsed rows, updates the badge
 * counters and calls notifyAllChanged. The fields state_type and page are shared: callers set them
 * before loading, and the callback reads state_type to choose the adapter.
 */
package net.elrotia.shop.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.OrderGroupListViewAdapter;
import net.elrotia.shop.adapter.orders.AfterSaleAdapter;
import net.elrotia.shop.adapter.orders.CancelAdapter;
import net.elrotia.shop.adapter.orders.CompletedAdapter;
import net.elrotia.shop.adapter.orders.InTransitAdapter;
import net.elrotia.shop.adapter.orders.PendingDispatchAdapter;
import net.elrotia.shop.adapter.orders.PendingPaymentAdapter;
import net.elrotia.shop.adapter.orders.PendingReviewAdapter;
import net.elrotia.shop.bean.AfterSaleOrder;
import net.elrotia.shop.bean.OrderGroupList;
import net.elrotia.shop.bean.OrderInfo;
import net.elrotia.shop.bean.OrderState;
import net.elrotia.shop.bean.OrderTipCount;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.AfterSaleApplyFinishEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.aftersale.AfterSaleDetailsActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.MyRadioGroup;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OrderListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    /**
     * Local tab ids. loadingListData maps each one to the state_type string sent to the server,
     * and notifyAllChanged maps it to an adapter. ORDER_SHIPPING has a status string but no
     * adapter case, and the shipping tab uses ORDER_SEND.
     */
    public static final int ORDER_AFTERSALE = 8;       //售后
    public static final int ORDER_PENDING = 2;       //待付款
    public static final int ORDER_COMPLETE = 1;       //已完成
    public static final int ORDER_SHIPPING = 3;
    public static final int ORDER_FEEDBACK = 4;       //待评价
    public static final int ORDER_CANCEL = 5;       //已取消
    public static final int ORDER_PENDINGDISPATCH = 6;       //待配送
    public static final int ORDER_SEND = 7;       //配送中
    private HorizontalScrollView hsv_order_list;

    private RadioButton rb_completed;
    private RadioButton rb_after_sale;
    private RadioButton rb_pending;
    private RadioButton rb_shipping;
    private RadioButton rb_feedback;
    private RadioButton rb_order_cancel;
    private RadioButton rb_pending_dispatch;
    private XListView xListView;

    private TextView tv_count_pending;      //待付款
    private TextView tv_count_shipping;     //配送中
    private TextView tv_count_feedback;     //待评价
    private TextView tv_count_completed;    //已完成
    private TextView tv_count_after_sale;   //售后
    private TextView tv_count_pending_dispatch;
    private TextView tv_count_order_cancel;

    public CancelAdapter adaCancel;
    public PendingPaymentAdapter adaPendingPayment;
    public InTransitAdapter adaInTransit;
    public PendingReviewAdapter adaPendingReview;
    public CompletedAdapter adaCompleted;
    public AfterSaleAdapter adaAfterSale;
    public PendingDispatchAdapter adaPendingDispatch;

    /**
     * Tab currently shown. It stays ORDER_PENDING unless initData, a tab click or onActivityResult
     * changes it. The response callback reads it rather than the requested type.
     */
    private int state_type = ORDER_PENDING;
    private MyShopApplication mApplication;
    private LoadPage mLoadPage;

    /**
     * One-based page number sent as curpage. It is reset to 1 before each fresh load and raised
     * only by onLoadMore. Page 1 makes the callback clear the lists and build new adapters.
     */
    public int page = 1;
    /**
     * Order groups shared by the six order adapters. The callback appends each page to it, and the
     * item click handler indexes into it.
     */
    private ArrayList<OrderGroupList> orderLists = new ArrayList<>();
    /**
     * After-sale rows, filled from after_sales_list and shown only by the after-sale tab's
     * adapter.
     */
    private List<AfterSaleOrder> mAfterSaleOrders = new ArrayList<>();

    /**
     * Reloads the current tab from page 1 when the "80007" action arrives. Pull-up loading is
     * re-enabled because a previous last page may have turned it off.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("80007")) {
                page = 1;
                xListView.setPullLoadEnable(true);
                loadingListData(state_type);
            }
        }
    };

    /**
     * Posts a list request for mType. While it is in flight the tab buttons stop taking clicks.
     * The callback uses state_type, not mType, so keeping the tab fixed stops one tab's rows from
     * landing in another tab's adapter.
     */
    public void loadingListData(final int mType) {
        setRadioBtnClickStatus(false);

        //获取订单列表
        String url = Constant.URL_ORDER_APP_LIST + "&curpage=" + page + "&page=10";
        HashMap<String, String> params = new HashMap<>();
        params.put("key", mApplication.getLoginKey());

        // A type matching no case, such as 0 from onActivityResult, sends no state_type parameter.
        switch (mType) {
            case ORDER_COMPLETE:
                params.put("state_type", "state_complete");
                break;
            case ORDER_PENDING:
                params.put("state_type", "state_new");
                break;
            case ORDER_SHIPPING:
                params.put("state_type", "state_order_pay");
                break;
            case ORDER_FEEDBACK:
                params.put("state_type", "not_evaluated");
                break;
            case ORDER_CANCEL:
                params.put("state_type", "state_cancel");
                break;
            case ORDER_PENDINGDISPATCH:
                params.put("state_type", "state_pay");
                break;
            case ORDER_SEND:
                params.put("state_type", "state_send");
                break;
            case ORDER_AFTERSALE:
                params.put("state_type", "after_sales");
                break;
        }

        KiliUtils.setRefreshTime(xListView);
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new CommonCallback() {

                    // Runs after success or failure, so the tabs always become clickable again.
                    @Override
                    public void onAfter() {
                        setRadioBtnClickStatus(true);
                    }

                    // A network failure switches the loading view to 1, the state used for errors
                    // here, and leaves the lists as they were.
                    @Override
                    public void onError(Call call, Exception e) {
                        xListView.stopLoadMore();
                        xListView.stopRefresh();
                        mLoadPage.switchPage(1);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(ResponseResult mResult) {
                        xListView.stopLoadMore();
                        xListView.stopRefresh();

                        // Clearing only on page 1 lets later pages append. The clear happens
                        // before the error check, so a failed page-1 load leaves an empty list.
                        if (1 == page) {
                            orderLists.clear();
                            mAfterSaleOrders.clear();
                        }

                        if (mResult != null) {
                            if (mResult.hasError()) {
                                mLoadPage.switchPage(1);
                                ToastUtil.toast(mResult.error);
                                // On page 1 this rebinds the adapter to the just-cleared list, so
                                // stale rows from the previous tab disappear.
                                notifyAllChanged(state_type, 1 == page);
                                return;
                            }

                            try {
                                // Any code other than 200 goes to the error state without touching
                                // the lists. Parse failures in the block below land in the catch
                                // and do the same.
                                if (mResult.code == 200) {
                                    mLoadPage.switchPage(3);

                                    // A false hasmore means this was the last page, so pull-up
                                    // loading is turned off until a reset re-enables it.
                                    if (!mResult.hasmore)
                                        xListView.setPullLoadEnable(false);
                                    else
                                        xListView.setPullLoadEnable(true);

                                    JSONObject json = new JSONObject(mResult.datas);

                                    // optString gives an empty string for a missing key. Gson then
                                    // returns null for the counts, which the null check below
                                    // covers.
                                    String orderJson = json.optString("order_group_list");
                                    String countJson = json.optString("state_order_count");
                                    String afterSaleJson = json.optString("after_sales_list");
                                    OrderTipCount count = new Gson().fromJson(countJson, OrderTipCount.class);
                                    // Every response refreshes the badges, whichever tab is
                                    // showing. tv_count_order_cancel is never updated here.
                                    if (count != null) {
                                        setTipCountStatus(tv_count_pending, count.state_new_count);
                                        setTipCountStatus(tv_count_shipping, count.state_send);
                                        setTipCountStatus(tv_count_feedback, count.not_evaluated_count);
                                        setTipCountStatus(tv_count_completed, count.state_complete);
                                        setTipCountStatus(tv_count_pending_dispatch, count.state_pay);
                                        setTipCountStatus(tv_count_after_sale, count.after_sales);
                                    }

                                    // After-sale rows are appended whenever the key is present,
                                    // even on order tabs. The empty state 2 is shown only if the
                                    // accumulated list is still empty.
                                    if (!KiliUtils.isEmpty(afterSaleJson)) {
                                        List<AfterSaleOrder> lists = new Gson().fromJson(afterSaleJson, new TypeToken<ArrayList<AfterSaleOrder>>() {
                                        }.getType());
                                        if (lists != null && lists.size() != 0) {
                                            mAfterSaleOrders.addAll(lists);
                                        }
                                        if (mAfterSaleOrders.size() == 0) {
                                            mLoadPage.switchPage(2);
                                        }
                                    }

                                    // Order rows accumulate across pages. If the key is present
                                    // but the total is still zero, the loading view switches to 2.
                                    // That can override a 2 or 3 set just above.
                                    if (!KiliUtils.isEmpty(orderJson)) {
                                        ArrayList<OrderGroupList> lists = new Gson().fromJson(orderJson, new TypeToken<ArrayList<OrderGroupList>>() {
                                        }.getType());

                                        if (lists != null && lists.size() != 0) {
                                            orderLists.addAll(lists);
                                        }

                                        if (orderLists.size() == 0) {
                                            mLoadPage.switchPage(2);
                                        }
                                    }

                                    notifyAllChanged(state_type, 1 == page);
                                } else {
                                    mLoadPage.switchPage(1);

                                }
                            } catch (Exception e) {
                                mLoadPage.switchPage(1);
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * On page 1 it builds a new adapter over the matching list and attaches it. Later pages reuse
     * that adapter and only notify it once the list has been appended to. So a later page needs
     * page 1 of the same tab to have run first, or the adapter field is null. A
     * NullPointerException there would escape to the callback's catch.
     */
    public void notifyAllChanged(int state_type, boolean isFirst) {
        switch (state_type) {
            case ORDER_PENDING:
                if (isFirst) {
                    adaPendingPayment = new PendingPaymentAdapter(this, orderLists);
                    xListView.setAdapter(adaPendingPayment);
                }

                adaPendingPayment.notifyDataSetChanged();
                break;

            case ORDER_SEND:
                if (isFirst) {
                    adaInTransit = new InTransitAdapter(this, orderLists);
                    xListView.setAdapter(adaInTransit);
                }

                adaInTransit.notifyDataSetChanged();
                break;

            case ORDER_FEEDBACK:
                if (isFirst) {
                    adaPendingReview = new PendingReviewAdapter(this, orderLists);
                    xListView.setAdapter(adaPendingReview);
                }

                adaPendingReview.notifyDataSetChanged();
                break;

            case ORDER_COMPLETE:
                if (isFirst) {
                    adaCompleted = new CompletedAdapter(this, orderLists);
                    xListView.setAdapter(adaCompleted);
                }

                adaCompleted.notifyDataSetChanged();
                break;

            case ORDER_CANCEL:
                if (isFirst) {
                    adaCancel = new CancelAdapter(this, orderLists);
                    xListView.setAdapter(adaCancel);
                }

                adaCancel.notifyDataSetChanged();
                break;

            case ORDER_PENDINGDISPATCH:
                if (isFirst) {
                    adaPendingDispatch = new PendingDispatchAdapter(this, orderLists);
                    xListView.setAdapter(adaPendingDispatch);
                }

                adaPendingDispatch.notifyDataSetChanged();
                break;

            // The after-sale case falls through into default, which only breaks.
            case ORDER_AFTERSALE:
                if (isFirst) {
                    adaAfterSale = new AfterSaleAdapter(this, mAfterSaleOrders);
                    xListView.setAdapter(adaAfterSale);
                }
                adaAfterSale.notifyDataSetChanged();
            default:
                break;
        }
    }

    /**
     * Applies the same clickable flag to all seven tab buttons. It brackets each request: off in
     * loadingListData, on in onAfter.
     */
    private void setRadioBtnClickStatus(boolean status) {
        rb_completed.setClickable(status);
        rb_pending.setClickable(status);
        rb_shipping.setClickable(status);
        rb_feedback.setClickable(status);
        rb_after_sale.setClickable(status);
        rb_order_cancel.setClickable(status);
        rb_pending_dispatch.setClickable(status);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the receiver and EventBus registrations made in initData.
        unregisterReceiver(mBroadcastReceiver);
        EventBus.getDefault().unregister(this);
    }

    public void registerBroadcastReceiver() {
        IntentFilter mFilter = new IntentFilter();
        // Only this action string reaches mBroadcastReceiver.
        mFilter.addAction("80007");
        registerReceiver(mBroadcastReceiver, mFilter);
    }

    @Override
    public void onClick(View v) {
        // Each tab case reloads only when it differs from the current tab. The order matters:
        // state_type and page are set first, then the request starts, then the loading view
        // switches to 0. Tapping the active tab again does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rb_completed:
                if (state_type != ORDER_COMPLETE) {
                    state_type = ORDER_COMPLETE;
                    page = 1;
                    loadingListData(ORDER_COMPLETE);
                    mLoadPage.switchPage(0);
                }
                break;

            case R.id.rb_pending:
                if (state_type != ORDER_PENDING) {
                    page = 1;
                    state_type = ORDER_PENDING;
                    loadingListData(ORDER_PENDING);
                    mLoadPage.switchPage(0);
                }
                break;

            // The shipping button selects ORDER_SEND, whose status string is state_send.
            case R.id.rb_shipping:
                if (state_type != ORDER_SEND) {
                    page = 1;
                    state_type = ORDER_SEND;
                    loadingListData(ORDER_SEND);
                    mLoadPage.switchPage(0);
                }

                break;

            case R.id.rb_feedback:
                if (state_type != ORDER_FEEDBACK) {
                    page = 1;
                    state_type = ORDER_FEEDBACK;
                    loadingListData(ORDER_FEEDBACK);
                    mLoadPage.switchPage(0);
                }

                break;
            case R.id.rb_pending_dispatch:
                if (state_type != ORDER_PENDINGDISPATCH) {
                    page = 1;
                    state_type = ORDER_PENDINGDISPATCH;
                    loadingListData(ORDER_PENDINGDISPATCH);
                    mLoadPage.switchPage(0);
                }
                break;
            case R.id.rb_order_cancel:
                if (state_type != ORDER_CANCEL) {
                    page = 1;
                    state_type = ORDER_CANCEL;
                    loadingListData(ORDER_CANCEL);
                    mLoadPage.switchPage(0);
                }
                break;
            // The after-sale tab goes through loadAfterSaleList, which applies the same guard and
            // reset as the other tabs.
            case R.id.rb_after_sale:
                loadAfterSaleList();
                break;
        }
        // Called on every path, including the back button, so each click is tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Switches to the after-sale tab and loads its first page, unless that tab is already showing.
     */
    private void loadAfterSaleList() {
        if (state_type != ORDER_AFTERSALE) {
            state_type = ORDER_AFTERSALE;
            page = 1;
            loadingListData(ORDER_AFTERSALE);
            mLoadPage.switchPage(0);
        }
    }

    @Override
    public void onRefresh() {

        // Waits one second, then reloads the current tab from page 1. The tab is read when the
        // runnable runs, not when the pull happened.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                loadingListData(state_type);
            }
        }, 1000);

    }

    @Override
    public void onLoadMore() {

        // Captures the tab at the moment of the pull, so the check below can compare it.
        final int loadType = state_type;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A tab switch after this was posted makes it stale, so it is dropped.
                if (loadType != state_type) {
                    xListView.stopLoadMore();
                    return;
                }
                // Incremented only after the tab check passes. Page 1 of this tab has therefore
                // already built the adapter that notifyAllChanged reuses.
                page++;
                loadingListData(state_type);
            }
        }, 1000);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_list);
        mApplication = MyShopApplication.getInstance();

        //加载提示
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        // Retry from the error or empty view: it shows loading and refetches the current page
        // without resetting page.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadingListData(state_type);
            }
        });

        //Tab切换
        rb_completed = (RadioButton) findViewById(R.id.rb_completed);
        rb_after_sale = (RadioButton) findViewById(R.id.rb_after_sale);
        rb_pending = (RadioButton) findViewById(R.id.rb_pending);
        rb_shipping = (RadioButton) findViewById(R.id.rb_shipping);
        rb_feedback = (RadioButton) findViewById(R.id.rb_feedback);
        rb_pending_dispatch = (RadioButton) findViewById(R.id.rb_pending_dispatch);
        rb_order_cancel = (RadioButton) findViewById(R.id.rb_order_cancel);

        //Counter
        tv_count_pending = (TextView) findViewById(R.id.tv_count_pending);
        tv_count_shipping = (TextView) findViewById(R.id.tv_count_shipping);
        tv_count_feedback = (TextView) findViewById(R.id.tv_count_feedback);
        tv_count_completed = (TextView) findViewById(R.id.tv_count_completed);
        tv_count_after_sale = (TextView) findViewById(R.id.tv_count_after_sale);
        tv_count_pending_dispatch = (TextView) findViewById(R.id.tv_count_pending_dispatch);
        tv_count_order_cancel = (TextView) findViewById(R.id.tv_count_order_cancel);

        hsv_order_list = (HorizontalScrollView) findViewById(R.id.hsv_order_list);
        MyRadioGroup radioGroup = (MyRadioGroup) findViewById(R.id.main_tab_group);
        // Scrolls the tab strip so the checked button ends up centered on screen.
        radioGroup.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                RadioButton check = (RadioButton) findViewById(checkedId);
                int[] location = new int[2];
                check.getLocationOnScreen(location);

                int left = location[0];
                // Offset = button's left edge − half the screen + half the button. For example, on
                // a 1080-pixel screen a 200-pixel button at x=900 gives 900−540+100=460. Scrolling
                // 460 moves its center from 1000 to 540.
                int width = left - SystemHelper.getScreenWidth(getApplicationContext()) / 2 + check.getWidth() / 2;

                hsv_order_list.smoothScrollBy(width, 0);

            }
        });

        //列表
        xListView = (XListView) findViewById(R.id.listViewID);
        xListView.setXListViewListener(this);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long id) {
                try {
                    // Subtracts the list header count, so index 0 is the first data row. A header
                    // tap gives a negative index.
                    int index = postion - xListView.getHeaderViewsCount();
                    if (state_type == ORDER_AFTERSALE) {
                        if (index < 0) {
                            SensorsDataAutoTrackHelper.trackListView(adapterView, view, postion);
                            return;
                        }
                        Intent intent = new Intent(OrderListActivity.this, AfterSaleDetailsActivity.class);
                        // Opens the after-sale detail page for the tapped row's id. The header
                        // case above returns early, and both paths track the click themselves.
                        intent.putExtra("returnId", mAfterSaleOrders.get(index).id);
                        startActivity(intent);
                        SensorsDataAutoTrackHelper.trackListView(adapterView, view, postion);
                        return;
                    }

                    OrderGroupList orderGroup = orderLists.get(index);
                    // Order states 10 and 15 open the pending-payment page with the group's
                    // pay_sn. For pre-sale groups it also passes preSellMoneyType: 1 when tips is
                    // empty, 2 otherwise.
                    if (orderGroup.order_state == 10 || orderGroup.order_state == 15) {
                        Intent intent = new Intent(OrderListActivity.this, OrderDetailsPendingPaymentActivity.class);
                        intent.putExtra("unPay", true);
                        intent.putExtra("paySn", orderGroup.pay_sn);
                        if (orderGroup.is_pre_sell == 1) {
                            if (KiliUtils.isEmpty(orderGroup.tips))
                                intent.putExtra("preSellMoneyType", 1);
                            else
                                intent.putExtra("preSellMoneyType", 2);
                        }

                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(OrderListActivity.this, OrderDetailActivity.class);
                        List<OrderInfo> orderInfos = orderGroup.order_list;
                        intent.putExtra("unPay", false);
                        // Any other state opens the detail page for the first order in the group.
                        // An empty order_list throws here and is caught below.
                        intent.putExtra("request_id", orderInfos.get(0).order_id);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, postion);
            }
        });

        //标题
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_main_title = (TextView) findViewById(R.id.tv_title);
        tv_main_title.setText(getResources().getString(R.string.order_list_title));

        iv_back.setOnClickListener(this);
        rb_completed.setOnClickListener(this);
        rb_pending.setOnClickListener(this);
        rb_shipping.setOnClickListener(this);
        rb_feedback.setOnClickListener(this);
        rb_pending_dispatch.setOnClickListener(this);
        rb_order_cancel.setOnClickListener(this);
        rb_after_sale.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The optional "state" extra picks the starting tab and checks its button. Without it, the
        // tab stays ORDER_PENDING. The actual load happens in onResume.
        Serializable orderState = getIntent().getSerializableExtra("state");
        if (orderState != null) {
            OrderState state = (OrderState) orderState;
            switch (state) {
                case STATE_COMPLETE:
                    state_type = ORDER_COMPLETE;
                    rb_completed.setChecked(true);
                    break;

                case STATE_FEEDBACK:
                    state_type = ORDER_FEEDBACK;
                    rb_feedback.setChecked(true);
                    break;

                case STATE_IN_TRANSIT:
                    state_type = ORDER_SEND;
                    rb_shipping.setChecked(true);
                    break;

                case STATE_PENDING_PAYMENT:
                    state_type = ORDER_PENDING;
                    rb_pending.setChecked(true);
                    break;
                case STATE_PENDING_DISPATCH:
                    state_type = ORDER_PENDINGDISPATCH;
                    rb_pending_dispatch.setChecked(true);
                    break;

                // The after-sale case falls through into default, which only breaks.
                case STATE_AFTERSALE:
                    state_type = ORDER_AFTERSALE;
                    rb_after_sale.setChecked(true);
                default:
                    break;
            }
        }
        // The isRegistered check prevents a second registration, which EventBus would reject by
        // throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerBroadcastReceiver();
    }

    /**
     * An after-sale application finishing elsewhere reloads the current tab from page 1 on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AfterSaleApplyFinishEvent mEvent) {
        page = 1;
        loadingListData(state_type);
    }

    @Override
    protected void onResume() {
        // Every resume, including returning from a detail page, reloads the current tab from page
        // 1. This discards any further pages loaded earlier.
        super.onResume();
        page = 1;
        loadingListData(state_type);
        mLoadPage.switchPage(0);
    }

    /**
     * Badge rule: a count above 99 shows "…", 1 to 99 shows the number, and zero or less hides the
     * badge. For example, 5 shows "5" and 150 shows "…".
     */
    private void setTipCountStatus(TextView tv_count, int state_new_count) {
        if (state_new_count > 0) {
            if (state_new_count > 99)
                tv_count.setText("…");
            else
                tv_count.setText(state_new_count + "");
            tv_count.setVisibility(View.VISIBLE);
        } else
            tv_count.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an evaluation returns with a type extra, that type becomes the current tab and
        // reloads from page 1. A missing extra gives 0, which sends no status and binds no
        // adapter.
        if (requestCode == OrderGroupListViewAdapter.REQUEST_EVALUATE && resultCode == RESULT_OK && data != null) {
            int mType = data.getIntExtra("type", 0);
            state_type = mType;
            page = 1;
            loadingListData(mType);
            mLoadPage.switchPage(0);
        }
    }
}
