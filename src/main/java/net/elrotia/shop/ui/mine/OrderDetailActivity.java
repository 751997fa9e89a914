/*
 * Shows a single order's details for the logged-in user. initView binds the views, starts a
 * recommendations request and calls loadData, which fetches the order by the intent's request_id
 * and hands the JSON to showHasPayOrder to fill the header, address, goods, price rows and action
 * buttons. showHasPayOrder also copies order values into fields (order_id, order_sn, store, goods,
 * tracking numbers) that the click handlers read later, so every action depends on a load having
 * completed. The text placed on the two bottom buttons is the shared state that decides what a tap
 * does: onClick sends those taps to cancel and okButtonClick, which compare that text against
 * string resources. Further requests claim a coin reward, read the newest tracking entry, confirm
 * receipt, pay, cancel a refund or re-add goods to the cart, while EventBus events registered in
 * initView reload or close the screen.
 */
package net.elrotia.shop.ui.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.RecommendGoodsListRecyclerAdapter;
import net.elrotia.shop.adapter.SpacesItemDecoration;
import net.elrotia.shop.bean.Address;
import net.elrotia.shop.bean.CashRewards;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.bean.OrderExtendCommon;
import net.elrotia.shop.bean.OrderGoods;
import net.elrotia.shop.bean.OrderInfo;
import net.elrotia.shop.bean.StoreInfo2;
import net.elrotia.shop.bean.logistics.MultiTrackDatasBean;
import net.elrotia.shop.bean.logistics.NewNodeInfo;
import net.elrotia.shop.bean.logistics.NewTrackInfo;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.PayUtils;
import net.elrotia.shop.common.SpUtil;
import com.elrotia.base.utils.TimeUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.event.EvaluateSuccessEvent;
import net.elrotia.shop.event.GetNewMessageEvent;
import net.elrotia.shop.event.PaySuccessEvent;
import net.elrotia.shop.event.RefreshCartEvent;
import net.elrotia.shop.event.RefundApplySuccessEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.aftersale.PendingDispatchRefundApplyActivity;
import net.elrotia.shop.ui.aftersale.PendingDispatchRefundProgressActivity;
import net.elrotia.shop.ui.message.ChatActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.view.CancelDialog;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.ReceivedTipDialog;
import net.elrotia.shop.view.notifynotice.NotifyNoticeView;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View references are looked up once in initView. The remaining fields hold values copied out of
 * the last loaded order, so click handlers and follow-up requests can use them without parsing the
 * response again.
 */
public class OrderDetailActivity extends BaseActivity {
    private TextView tv_order_time;
    private TextView tv_order_status;
    private RelativeLayout rl_order_detail_refund_status;
    private TextView tv_order_detail_refund_status;
    private TextView tv_order_detail_refund_time;
    private LinearLayout ll_order_detail_refund_time;
    private TextView tv_order_detail_tax;
    /**
     * Goods of the current order as set by addGoods2Order. The whole list is passed to the
     * evaluation screen and to buyAgain.
     */
    private ArrayList<OrderGoods> goods;
    private TextView tv_truename;
    private TextView tv_moblie;
    private TextView tv_addr;
    private TextView tv_view_delivery;
    private TextView tv_total_price_pay;
    private LinearLayout ll_orderdetail_item_goods, ll_order_details_voucher;
    private LinearLayout ll_other_info_container;
    private TextView tv_order_details_voucher_amount;
    private TextView tv_order_detail_cancel, tv_order_detail_ok;
    private LinearLayout ll_order_detail_operation;
    /**
     * Most recent parsed order_info. It is null until the first detail response and is set back to
     * null when a response lacks order_info. getPayCoins, cancelRefundApplyApi and
     * enterDeliveryInfoActivity each check it before use.
     */
    private OrderInfo mOrderInfo;
    /**
     * Order values captured during showHasPayOrder and addGoods2Order. okButtonClick, cancel,
     * onClick and the request methods read them, so they always hold whatever the latest load set.
     */
    private String order_id,
            pay_sn,
            pay_mark,
            order_sn,
            dlyp,
            logistics_url,
            delivery_time_desc,
            store_name,
            store_id,
            dlyp_id,
            rider_id;
    private LinearLayout ll_bottom_pay;
    private LoadPage mLoadPage;
    private LinearLayout llShippingInfo, llShippingInfoNew;
    private TextView tvShippingNewTime;
    /**
     * Copied from the order's tracking_order_sn and tracking_code. getNet_DeliveryList falls back
     * from the first to the second, and the new delivery page opens only when trackingOrderSn is
     * non-empty.
     */
    private String trackingOrderSn, waybillNo;
    private double pay_amount;
    private LinearLayout llCoinstask;
    private TextView tvCoinsReward;
    private TextView tvOrderTitle;
    private TextView tvOrderTime;
    private TextView tvOrderNo;
    private TextView tvCopy;
    private TextView tvOrderPayMethod;
    private TextView tvShippinglast;
    private TextView tvOrderPaymentTime;
    private TextView tvOrderDes;
    private TextView tvCoinsState;
    private RecommendGoodsListRecyclerAdapter mRecommendGoodsAdapter;
    private String credits_postage_amount;
    private LinearLayout llContactSeller;
    private Double freight = 0.0;
    private NotifyNoticeView notifyNoticeView;
    /**
     * Coin reward dialog. It is built on the first showFinishDialog call and reused afterwards;
     * both its close icon and countDownDialogTimer dismiss it.
     */
    private Dialog mDialog;
    /**
     * Set to true when the user closes the coin dialog through its close icon.
     */
    private boolean isFinish;
    private LinearLayout llRecomandTitle;
    private RecyclerView rvContent;
    /**
     * Guard for getNet_DeliveryList. It is reset to false before each tracking query and set on
     * the first tracking entry shown, which stops both nested loops after one entry.
     */
    private boolean isGetNodeInfo;
    /**
     * Order id taken from the "request_id" intent extra. Every call to loadData sends this same
     * value as order_id.
     */
    private String requestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the loading page and sets its retry callback, which switches back to page index 0 and
     * calls loadData again.
     */
    private void initLoadPage() {
        mLoadPage = findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadData();
            }
        });
        mLoadPage.switchPage(0);
    }

    @Override
    protected void initView() {
        // The layout must be set before any of the findViewById calls below; otherwise each lookup
        // returns null.
        setContentView(R.layout.activity_order_detail);
        // Read here because loadData, called at the end of this method, sends it as the order id.
        requestId = getIntent().getStringExtra("request_id");
        // EventBus throws when the same subscriber registers twice, so the check stops a repeated
        // initView from failing. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initLoadPage();
        ImageView iv_back = findViewById(R.id.iv_back);
        TextView tv_title = findViewById(R.id.tv_title);
        notifyNoticeView = (NotifyNoticeView) findViewById(R.id.nnv_activity_order_detail);
        notifyNoticeView.hiddenDefault();
        tv_title.setText(getResources().getString(R.string.title_order_detail));
        mLoadPage = findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadData();
            }
        });
        tvOrderTime = findViewById(R.id.tvOrderTime);
        tvOrderNo = findViewById(R.id.tvOrderNo);
        tvCopy = findViewById(R.id.tvCopy);
        tvOrderTitle = findViewById(R.id.tvOrderTitle);
        tvOrderPayMethod = findViewById(R.id.tvOrderPayMethod);
        llContactSeller = findViewById(R.id.llContactSeller);
        llShippingInfo = findViewById(R.id.llShippingInfo);
        llShippingInfoNew = findViewById(R.id.llShippingInfoNew);
        tvShippingNewTime = findViewById(R.id.tvShippingNewTime);
        tvShippinglast = findViewById(R.id.tvShippinglast);
        tvOrderPaymentTime = findViewById(R.id.tvOrderPaymentTime);
        tvOrderDes = findViewById(R.id.tvOrderDes);
        llCoinstask = findViewById(R.id.ll_coinstask);
        // Looked up inside the coins task block so these resolve to that block's own tv_des and
        // tv_state children. showHasPayOrder writes the reward preview into one, and getPayCoins
        // writes the claimed state into the other.
        tvCoinsReward = llCoinstask.findViewById(R.id.tv_des);
        tvCoinsState = llCoinstask.findViewById(R.id.tv_state);
        mLoadPage.switchPage(0);
        tv_order_detail_refund_status = findViewById(R.id.tv_order_detail_refund_status);
        tv_order_detail_refund_time = findViewById(R.id.tv_order_detail_refund_time);
        ll_order_detail_refund_time = findViewById(R.id.ll_order_detail_refund_time);
        tv_order_detail_tax = findViewById(R.id.tv_order_detail_tax);
        tv_order_details_voucher_amount = findViewById(R.id.tv_order_details_voucher_amount);
        ll_order_details_voucher = findViewById(R.id.ll_order_details_voucher);

        tv_order_time = findViewById(R.id.tv_order_time);
        tv_order_status = findViewById(R.id.tv_order_status);
        tv_truename = findViewById(R.id.tv_truename);
        tv_moblie = findViewById(R.id.tv_moblie);
        tv_addr = findViewById(R.id.tv_addr);
        tv_view_delivery = findViewById(R.id.tv_view_delivery);
        tv_total_price_pay = findViewById(R.id.tv_total_price_pay);
        // The field is declared further down with the later fields. showHasPayOrder picks its
        // image from logistics_type.
        iv_order_details_logistics_type = findViewById(R.id.iv_order_details_logistics_type);
        //LinearLayout
        ll_orderdetail_item_goods = findViewById(R.id.ll_order_detail_item_goods);
        // Container for the extra price rows. showOrderOtherInfo clears and refills it on each
        // load.
        ll_other_info_container = findViewById(R.id.ll_other_info_container);
        ll_bottom_pay = findViewById(R.id.ll_bottom_pay);
        ll_order_detail_operation = findViewById(R.id.ll_order_detail_operation);
        tv_order_detail_ok = findViewById(R.id.tv_order_detail_ok);
        tv_order_detail_cancel = findViewById(R.id.tv_order_detail_cancel);
        //bind event
        iv_back.setOnClickListener(this);
        rl_order_detail_refund_status = findViewById(R.id.rl_order_detail_refund_status);
        // This call and the ones below route taps to onClick, which switches on the view id.
        rl_order_detail_refund_status.setOnClickListener(this);
        tv_order_detail_cancel.setOnClickListener(this);
        tv_order_detail_ok.setOnClickListener(this);
        tv_view_delivery.setOnClickListener(this);
        // Delivery entry points start hidden. showHasPayOrder reveals tv_view_delivery and
        // llShippingInfoNew depending on order_state.
        tv_view_delivery.setVisibility(View.GONE);
        llShippingInfo.setOnClickListener(this);
        llShippingInfo.setVisibility(View.GONE);
        llShippingInfoNew.setOnClickListener(this);
        llShippingInfoNew.setVisibility(View.GONE);
        llRecomandTitle = findViewById(R.id.ll_rec_mine);
        rvContent = findViewById(R.id.rvContent);
        // Turned off so the grid does not run its own nested scrolling inside the page.
        rvContent.setNestedScrollingEnabled(false);
        // Two columns laid out vertically; items of uneven height are packed into the shorter
        // column.
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        rvContent.setLayoutManager(mStaggeredGridLayoutManager);
        int mHorizontalSpaceWidth = 0;
        SpacesItemDecoration decoration = new SpacesItemDecoration(mHorizontalSpaceWidth);
        rvContent.addItemDecoration(decoration);
        rvContent.setAnimation(null);
        // The adapter is built on mRecGoods itself, which is initialised at its declaration.
        // getRecommend later clears and refills this same list and calls notifyDataSetChanged
        // instead of replacing the list.
        mRecommendGoodsAdapter = new RecommendGoodsListRecyclerAdapter(R.layout.item_recommend_stagger_list, mRecGoods);
        rvContent.setAdapter(mRecommendGoodsAdapter);
        // Recommendations and the order detail are separate requests. Each response updates only
        // its own views, so they may arrive in either order.
        getRecommend();
        // Tapping the coins task block claims the reward. Once a reward comes back, getPayCoins
        // clears this listener, so later taps do nothing.
        findViewById(R.id.ll_coinstask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPayCoins();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        loadData();
    }

    /**
     * 猜你喜欢
     */
    private void getRecommend() {
        // Posts only the login key. The goods come from the "recommend" field of the response's
        // datas JSON.
        String url = Constant.URL_MY_INFO_RECOMMEND;
        HashMap<String, String> params = new HashMap<>(5);
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult response) {
                if (response != null) {
                    try {
                        //猜你喜欢的商品
                        String recommend = new JSONObject(response.datas).optString("recommend");
                        // Gson reads the array into Goods objects. A null or empty list leaves the
                        // title visibility and the grid unchanged, and any parse error is caught
                        // below and likewise ignored.
                        List<Goods> list = new Gson().fromJson(recommend, new TypeToken<ArrayList<Goods>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            llRecomandTitle.setVisibility(View.VISIBLE);
                            mRecommendGoodsAdapter.setBelongArea("order_details");
                            mRecommendGoodsAdapter.setCurrentPageType("order_details_you_may_also_like");
                            mRecommendGoodsAdapter.setBelongArea("recommended_for_you");
                            // Clear followed by addAll keeps the adapter's list instance, so the
                            // notify call below sees the new items.
                            mRecGoods.clear();
                            mRecGoods.addAll(list);
                            mRecommendGoodsAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private TextView tv_dialogsecond;
    /**
     * Counts five seconds in one-second ticks to label the coin dialog and then dismiss it. Each
     * tick shows whole seconds by integer division; for example, 3999 ms left gives "Complete
     * (3s)". There is a single instance, so each start restarts the same countdown.
     */
    private CountDownTimer countDownDialogTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_dialogsecond.setText("Complete (" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            if (null != mDialog) {
                if (isFinish) {
                }
            }
            // Runs five seconds after the last start and closes the coin dialog whether or not the
            // user already closed it.
            mDialog.dismiss();
        }
    };

    /**
     * The dialog and its texts are built only on the first call, so later calls reuse the coin
     * amount shown the first time. Every call restarts the countdown and shows the dialog. For
     * example, coins "20" gives "+20" and " Paid for 20 Coin Reward ".
     */
    private void showFinishDialog(String coins) {
        if (null == mDialog) {
            mDialog = DialogUtil.getUp2DownDialog(this, R.layout.dialog_gaidintereting_coins);
            ImageView iv_close = (ImageView) mDialog.findViewById(R.id.iv_close);
            TextView tv_counttime = (TextView) mDialog.findViewById(R.id.tv_counttime);
            tv_dialogsecond = (TextView) mDialog.findViewById(R.id.tv_counttime);
            TextView tv_amount = mDialog.findViewById(R.id.tv_amount);
            TextView tv_des = mDialog.findViewById(R.id.tv_des);
            tv_des.setText(" Paid for " + coins + " Coin Reward ");
            tv_amount.setText("+" + coins);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records that the user closed the dialog before dismissing it.
                    isFinish = true;
                    mDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        // The countdown starts before the show check, so it also runs when the activity is
        // finishing and the dialog is not shown.
        countDownDialogTimer.start();

        // Showing a dialog on an activity that is finishing can fail because its window is going
        // away, so the dialog is not shown in that case.
        if (!isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Claims the coin reward with type "pay". pay_sn and order_ids are added only once an order
     * has loaded, so a tap before that posts just the key and type.
     */
    private void getPayCoins() {
        Map<String, String> params = new HashMap<>(2);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        if (mOrderInfo != null) {
            params.put("pay_sn", mOrderInfo.pay_sn);
            params.put("order_ids", mOrderInfo.order_id);
        }
        params.put("type", "pay");
        OkHttpUtils.post().url(Constant.URL_GETPAYCOINS).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure uses load page index 1, the same index loadData shows for its
                // failures.
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    mLoadPage.switchPage(3);
                    // fastjson maps datas onto CashRewards. A non-empty cash_rewards opens the
                    // reward dialog, marks the task "Claimed" and removes the click listener, so
                    // the reward is not requested again.
                    CashRewards rewardsBean = JSON.parseObject(response.datas, CashRewards.class);
                    if (null != rewardsBean) {
                        if (!KiliUtils.isEmpty(rewardsBean.cash_rewards)) {
                            showFinishDialog(rewardsBean.cash_rewards);
                            tvCoinsState.setText("Claimed");
                            llCoinstask.setOnClickListener(null);
                        }
                    }
                    // The error is checked after the reward handling, so a response carrying both
                    // an error and a cash_rewards value still shows the dialog before the error
                    // toast.
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse or view failure falls back to page index 1.
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Fetches the order by GET with requestId and the login key. The load page retry, a successful
     * refund cancel and a RefundApplySuccessEvent all call it again, and each call rebuilds the
     * screen through showHasPayOrder.
     */
    public void loadData() {
        HashMap<String, String> params = new HashMap<>(10);
        String url = Constant.URL_ORDER_DETAIL;
        params.put("order_id", requestId);
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils.get().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                LogUtils.e(e.toString());
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    // The page switches to index 3 before any checks. An error response then
                    // switches back to 1, while a non-200 code without an error leaves index 3
                    // showing the previous content.
                    mLoadPage.switchPage(3);
                    if (response != null) {
                        if (response.hasError()) {
                            mLoadPage.switchPage(1);
                            ToastUtil.toast(response.error);
                            return;
                        }
                        if (response.code == 200) {
                            // datas is the response payload as JSON text; showHasPayOrder parses
                            // it again.
                            showHasPayOrder(response.datas);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Parses the detail payload and fills every order section. Only JSONException is caught here;
     * other exceptions reach the try block in loadData's callback, and the screen keeps whatever
     * was set before the failure.
     */
    private void showHasPayOrder(final String datas) {
        try {
            JSONObject obj = new JSONObject(datas);
            // A top-level field outside order_info, later passed to DeliveryInfoActivity.
            delivery_time_desc = obj.optString("delivery_time_desc");
            Gson gson = new Gson();
            // order_info is a nested JSON object, read back as text and converted with Gson. When
            // the field is missing, optString gives an empty string, Gson returns null and nothing
            // below runs.
            OrderInfo orderInfo = gson.fromJson(obj.optString("order_info"), new TypeToken<OrderInfo>() {
            }.getType());
            // Assigned before the null check, so a response without order_info clears the previous
            // order for later click handlers.
            mOrderInfo = orderInfo;
            if (null != orderInfo) {
                KiliUtils.showTax(tv_order_detail_tax, orderInfo.tax_total);
                trackingOrderSn = orderInfo.tracking_order_sn;
                waybillNo = orderInfo.tracking_code;
                tvOrderNo.setText("Order No.:" + mOrderInfo.order_sn);
                tvOrderTime.setText("Order Time:" + KiliUtils.getDateTime(mOrderInfo.add_time));
                // The listener reads mOrderInfo at tap time, so it copies the order number from
                // the latest load. Empty numbers are not copied.
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String orderNumber = mOrderInfo.order_sn;
                        if (!KiliUtils.isEmpty(orderNumber)) {
                            KiliUtils.setClipboard(orderNumber);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                tvOrderTitle.setText(mOrderInfo.state_desc);
                // The tracking query runs when order_sn is non-empty and is keyed by
                // tracking_order_sn; getNet_DeliveryList replaces an empty tracking_order_sn with
                // waybillNo.
                if ("30".equals(mOrderInfo.order_state) || "40".equals(mOrderInfo.order_state)) {// 30 待收货 40 已完成
                    llShippingInfoNew.setVisibility(View.VISIBLE);
                    if (mOrderInfo != null && !TextUtils.isEmpty(mOrderInfo.order_sn)) {
                        getNet_DeliveryList(mOrderInfo.tracking_order_sn);//获取物流轨迹
                    }
                }
                order_id = orderInfo.order_id;
                // Raw add_time, unlike the formatted date shown in tvOrderTime.
                tv_order_time.setText(orderInfo.add_time);
                // Values 0 and 1 select their own icons; every other value falls to the default
                // icon.
                switch (orderInfo.logistics_type) {
                    case 0:
                        iv_order_details_logistics_type.setImageResource(R.drawable.ic_express_ds);
                        break;
                    case 1:
                        iv_order_details_logistics_type.setImageResource(R.drawable.ic_express_fbk);
                        break;
                    default:
                        iv_order_details_logistics_type.setImageResource(R.drawable.ic_express_gs);
                        break;
                }
                // Both buttons and their row are hidden first, so a reload after a state change
                // never keeps a button from the previous state.
                tv_order_detail_cancel.setVisibility(View.GONE);
                tv_order_detail_ok.setVisibility(View.GONE);
                // From here, the if/else-if chain below sets at most one label on the OK button,
                // in priority order: confirm received when if_receive is true, then feedback when
                // showFeedbackBtn allows it, then the order_state_cancel label for state "0". For
                // example, state "40" with evaluation_state "0" and if_receive false gives the
                // feedback label.
                ll_order_detail_operation.setVisibility(View.GONE);
                // State 20 shows the dispatch estimate and also rechecks the notice bar. State 30
                // shows the arrival estimate, and any other state hides the description.
                if ("20".equals(orderInfo.order_state)) { //待发货
                    tvOrderDes.setVisibility(View.VISIBLE);
                    tvOrderDes.setText(mOrderInfo.will_dispatch_time_desc);
                    notifyNoticeView.reCheck();// 待发货时显示提示条
                } else if ("30".equals(orderInfo.order_state)) {
                    tvOrderDes.setVisibility(View.VISIBLE);
                    tvOrderDes.setText(mOrderInfo.will_arrive_time_desc);
                } else {
                    tvOrderDes.setVisibility(View.GONE);
                }
                //确认收货
                if (orderInfo.if_receive) {
                    // okButtonClick matches this exact string to open the receipt confirmation, so
                    // the label here and the check there must use the same resource.
                    ll_order_detail_operation.setVisibility(View.VISIBLE);
                    tv_order_detail_ok.setVisibility(View.VISIBLE);
                    tv_order_detail_ok.setText(getString(R.string.text_order_confirm_received));
                }
                //反馈评价 待评价
                else if (showFeedbackBtn(orderInfo.order_state, orderInfo.evaluation_state)) {
                    ll_order_detail_operation.setVisibility(View.VISIBLE);
                    tv_order_detail_ok.setVisibility(View.VISIBLE);
                    tv_order_detail_ok.setText(getString(R.string.order_state_feedback));
                }
                else if ("0".equals(orderInfo.order_state)) {// 取消订单按钮
                    ll_order_detail_operation.setVisibility(View.VISIBLE);
                    tv_order_detail_ok.setVisibility(View.VISIBLE);
                    tv_order_detail_ok.setText(getString(R.string.order_state_cancel));
                }
                //待收货
                if ("30".equals(orderInfo.order_state)) {
                    // logistics_url is refreshed only for state 30. For other states it keeps any
                    // earlier value, which enterDeliveryInfoActivity still passes on.
                    logistics_url = obj.optString("logistics_url");
                    tv_view_delivery.setVisibility(View.VISIBLE);
                    llShippingInfoNew.setVisibility(View.VISIBLE);
                }
                //退款申请 退款取消入口
                if (orderInfo.isCanApplyRefund == 1) {//可退款
                    tv_order_detail_cancel.setVisibility(View.VISIBLE);
                    tv_order_detail_cancel.setText(getString(R.string.text_apply_refunded));
                    ll_order_detail_operation.setVisibility(View.VISIBLE);
                }
                //退款详情
                if (KiliUtils.isEmpty(orderInfo.refundDesc)) {
                    // An empty refundDesc hides the refund progress row. Otherwise, tapping the
                    // row opens the refund progress screen for order_id.
                    rl_order_detail_refund_status.setVisibility(View.GONE);
                } else {
                    rl_order_detail_refund_status.setVisibility(View.VISIBLE);
                    tv_order_detail_refund_status.setText(orderInfo.refundDesc);
                }
                /**退货退款*/
                if (!KiliUtils.isEmpty(orderInfo.refundCancelId)) {
                    // The cancel button is shown even when isCanApplyRefund is not 1.
                    tv_order_detail_cancel.setVisibility(View.VISIBLE);
                    tv_order_detail_cancel.setText(getString(R.string.text_cancel_refund));
                    ll_order_detail_operation.setVisibility(View.VISIBLE);
                }
                //收货地址
                showAddress(orderInfo.extend_order_common.reciver_info);
                //商品专区
                View addView = View.inflate(this, R.layout.item_orderdetail_order, null);
                ll_orderdetail_item_goods.removeAllViews();
                addGoods2Order(addView, orderInfo);
                ll_orderdetail_item_goods.addView(addView);
                //order time other mode payment
                showOrderOtherInfo(orderInfo);
                //专区优惠券 优惠总价
                if (orderInfo.voucher_amount > 0) {
                    ll_order_details_voucher.setVisibility(View.VISIBLE);
                    tv_order_details_voucher_amount.setText(KiliUtils.getCurrencySign() +
                            KiliUtils.formatPrice(orderInfo.voucher_amount + ""));
                } else {
                    ll_order_details_voucher.setVisibility(View.GONE);
                }
                // A positive preview shows the coins task block with that number; zero or less
                // hides the block.
                if (orderInfo.cash_rewards_preview > 0) {
                    findViewById(R.id.ll_coinstask).setVisibility(View.VISIBLE);
                    tvCoinsReward.setText(orderInfo.cash_rewards_preview + "");
                } else {
                    findViewById(R.id.ll_coinstask).setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * order time other mode payment
     */
    private void showOrderOtherInfo(final OrderInfo orderInfo) {
        // Clears the extra-row container and sets or hides the payment time and payment method
        // lines. It then adds a postage voucher row when that amount is positive.
        ll_other_info_container.removeAllViews();
        //order time
        if (!TextUtils.isEmpty(orderInfo.add_time)) {
            // This overwrites the "Order Time:" text set earlier, with this label and the same
            // formatted add_time. When add_time is empty, the row is hidden instead.
            tvOrderTime.setText(this.getString(R.string.text_orderdetail_order_time) + KiliUtils.getDateTime(orderInfo.add_time));
        } else {
            tvOrderTime.setVisibility(View.GONE);
        }
        //payment time
        if (!TextUtils.isEmpty(orderInfo.payment_time)) {
            tvOrderPaymentTime.setVisibility(View.VISIBLE);
            tvOrderPaymentTime.setText(this.getString(R.string.text_orderdetail_payment_time) + orderInfo.payment_time);
        } else {
            tvOrderPaymentTime.setVisibility(View.GONE);
        }
        //payment method
        if (!TextUtils.isEmpty(orderInfo.payment_name)) {
            tvOrderPayMethod.setVisibility(View.VISIBLE);
            tvOrderPayMethod.setText(this.getString(R.string.text_orderdetail_payment_method) + orderInfo.payment_name);
        } else {
            tvOrderPayMethod.setVisibility(View.GONE);
        }
        // credits_postage_amount
        double value_credits_postage_amount = 0;
        // A null or non-numeric credits_postage_amount throws and is caught, leaving the value at
        // 0 so the container is hidden. For example, "2.50" parses to 2.5 and adds a row of "-"
        // plus the currency sign plus the formatted amount.
        try {
            value_credits_postage_amount = Double.valueOf(orderInfo.credits_postage_amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (value_credits_postage_amount > 0) {
            addOtherItem(getString(R.string.order_postage_voucher),
                    "-" + KiliUtils.getCurrencySign() +
                            KiliUtils.formatPrice(orderInfo.credits_postage_amount));
            // The container is shown only when it holds the postage row.
            ll_other_info_container.setVisibility(View.VISIBLE);
        } else {
            ll_other_info_container.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one key/value row and appends it to ll_other_info_container. Callers clear the
     * container first so rows do not repeat.
     */
    private void addOtherItem(String name, String val) {
        View view = View.inflate(this, R.layout.item_orderdetail_time, null);
        TextView tv_item_time_key = (TextView) view.findViewById(R.id.tv_item_key);
        TextView tv_item_time_val = (TextView) view.findViewById(R.id.tv_item_value);
        tv_item_time_key.setText(name);
        tv_item_time_val.setText(val);
        ll_other_info_container.addView(view);
    }

    //收货地址 Address
    private void showAddress(Address address) {
        // A null address leaves the name, phone and address views as they were. The label is
        // text_physical when dlyp is empty and text_selfpick otherwise, and only the bracketed
        // prefix, characters 0 to ship.length(), gets the title color.
        if (address != null) {
            tv_truename.setText(address.true_name);
            tv_moblie.setText(address.recvier_phone);
            String type = KiliUtils.isEmpty(address.dlyp) ? getString(R.string.text_physical) :
                    getString(R.string.text_selfpick);
            String ship = "[" + type + "] ";
            String addressStr = ship + address.address;
            KiliUtils.setPartTextColor(tv_addr, addressStr, 0, ship.length(), getResources().getColor(R.color.color_font_title));
        }
    }

    /**
     * Fills the goods block passed in and the total, wires the contact-seller action, and copies
     * store, rider and goods values into fields for okButtonClick. The total shown is
     * real_pay_amount with the currency sign.
     */
    public void addGoods2Order(View view, final OrderInfo orderList) {
        tv_total_price_pay.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderList.real_pay_amount));
        RelativeLayout rl_item_order_detail_shop_name = (RelativeLayout) view.findViewById(R.id.rl_item_order_detail_shop_name);
        // The shop name row is hidden but still gets the listener below; llContactSeller is the
        // visible way to reach the same chat action.
        rl_item_order_detail_shop_name.setVisibility(View.GONE);
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Posted before the login and store checks, so it goes out even when no chat
                    // opens.
                    EventBus.getDefault().post(new GetNewMessageEvent());
                    StoreInfo2 store_info2 = orderList.extend_store;
                    if (store_info2 != null && KiliUtils.checkLogin(OrderDetailActivity.this, "activity_chat")) {
                        // A stored boolean chooses between ChatActivity and MessageTalkActivity;
                        // both receive the same extras.
                        boolean isNewChat = SpUtil.getBoolean(getApplicationContext(), "socket_io_chat_open");
                        Intent intent = new Intent(OrderDetailActivity.this, isNewChat ? ChatActivity.class :
                                MessageTalkActivity.class);
                        intent.putExtra("bMemberId", store_info2.member_id);
                        intent.putExtra("storeId", store_info2.store_id);
                        intent.putExtra("businessName", store_info2.store_name);
                        intent.putExtra("businessLogo", store_info2.store_avatar);
                        intent.putExtra("store_last_seen", store_info2.last_active_time_desc);
                        // Has its own try so an order with no goods still opens the chat, just
                        // without the goods and order extras.
                        try {
                            OrderGoods order_goods = orderList.extend_order_goods.get(0);
                            intent.putExtra("goodsName", order_goods.goods_name);
                            intent.putExtra("goodsPrice", order_goods.goods_price);
                            intent.putExtra("goodsImg", order_goods.goods_image_url);
                            intent.putExtra("orderId", orderList.order_id);
                            intent.putExtra("orderSn", orderList.order_sn);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        rl_item_order_detail_shop_name.setOnClickListener(listener);
        llContactSeller.setOnClickListener(listener);
        TextView tv_store_name = (TextView) view.findViewById(R.id.tv_store_name);
        ImageView iv_order_chat = (ImageView) view.findViewById(R.id.iv_order_chat);
        TextView tv_item_vouchez = (TextView) view.findViewById(R.id.tv_item_voucher);
        LinearLayout collSaleGoods = (LinearLayout) view.findViewById(R.id.ll_order_item_goods);
        LinearLayout collGifts = (LinearLayout) view.findViewById(R.id.ll_order_item_gifts);
        tv_store_name.setText(orderList.store_name);
        String currency = KiliUtils.getCurrencySign();
        String price = currency + KiliUtils.formatPrice(orderList.order_amount);
        List<OrderGoods> orderGoods = orderList.extend_order_goods;
        // Copied for okButtonClick, which forwards them to the evaluation screen.
        store_name = orderList.store_name;
        store_id = orderList.store_id;
        dlyp_id = orderList.dlyp_id;
        rider_id = orderList.rider_id;
        order_sn = orderList.order_sn;
        dlyp = orderList.extend_order_common.reciver_info.dlyp;
        // Gson builds List fields as ArrayList, so the cast holds for parsed orders. okButtonClick
        // passes this list as an intent extra.
        this.goods = (ArrayList<OrderGoods>) orderGoods;
        if (orderGoods != null) {
            // Adds every goods_num to items and skips any count that is not an integer. For
            // example, "2" and "3" add 5.
            for (OrderGoods order_goods : orderGoods) {
                try {
                    int num = Integer.parseInt(order_goods.goods_num);
                    items = items + num;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        OrderExtendCommon extend_order_common = orderList.extend_order_common;
        // Both helpers append into containers of the freshly inflated view. showHasPayOrder
        // attaches that view only after this method returns.
        addGoods(collSaleGoods, orderGoods);
        addGift(collGifts, orderList.zengpin_list);
    }

    /**
     * Inflates one row per non-null gift and adds a one-pixel divider after every entry except the
     * last, so three gifts give two dividers. The divider test uses the list index, so a null
     * entry still counts toward it.
     */
    private void addGift(LinearLayout addTo, List<OrderGoods> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                final OrderGoods orderGoods = list.get(i);
                if (orderGoods != null) {
                    View child = View.inflate(this, R.layout.item_order_gift, null);
                    addTo.addView(child);
                    if (i < list.size() - 1) {
                        View line = new View(this);
                        line.setBackgroundColor(getResources().getColor(R.color.color_divider));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        line.setLayoutParams(params);
                        addTo.addView(line);
                    }
                    TextView gift_title = child.findViewById(R.id.tv_gift_title);
                    gift_title.setText(orderGoods.goods_name);
                }
            }
        }
    }

    /**
     * Follows the same divider rule as addGift, with one-pixel dividers inset by 5dp on each side.
     * Each row shows the formatted title, price and "x " quantity and loads the image with a
     * default placeholder.
     */
    private void addGoods(LinearLayout addTo, List<OrderGoods> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                final OrderGoods orderGoods = list.get(i);
                if (orderGoods != null) {
                    View child = View.inflate(this, R.layout.item_order_goods_2, null);
                    addTo.addView(child);
                    if (i < list.size() - 1) {
                        View line = new View(this);
                        line.setBackgroundColor(getResources().getColor(R.color.color_divider));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        params.setMargins(KiliUtils.dip2px(this, 5), 0, KiliUtils.dip2px(this, 5), 0);
                        line.setLayoutParams(params);
                        addTo.addView(line);
                    }
                    ImageView imageGoodsPic = (ImageView) child.findViewById(R.id.imageGoodsPic);
                    TextView textGoodsName = (TextView) child.findViewById(R.id.textGoodsName);
                    TextView textGoodsPrice = (TextView) child.findViewById(R.id.textGoodsPrice);
                    TextView textGoodsNUM = (TextView) child.findViewById(R.id.textGoodsNUM);
                    textGoodsName.setText(KiliUtils.formatTitle(orderGoods.goods_name));
                    textGoodsPrice.setText(KiliUtils.getCurrencySign() +
                            KiliUtils.formatPrice(orderGoods.goods_price));
                    textGoodsNUM.setText("x " + orderGoods.goods_num);
                    ImageManager.load(this, orderGoods.goods_image_url, R.drawable
                            .ic_goods_default, imageGoodsPic);
                    // The row captures its own final orderGoods, so each tap opens
                    // GoodsDetailsActivity for the goods it shows, passing goods_id and tst.
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String goods_id = orderGoods.goods_id;
                            Intent intent = new Intent(OrderDetailActivity.this, GoodsDetailsActivity.class);
                            intent.putExtra("goods_id", goods_id);
                            intent.putExtra("trafficSourceType", orderGoods.tst);
                            startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
        }
    }

    /**
     * Cuts both values to whole numbers before subtracting: order_amount "120.50" with
     * voucher_price "10.90" shows the currency sign and 110. A zero voucher shows the formatted
     * order_amount. Any parse failure, including an empty order_amount, falls back to the same
     * formatted amount.
     */
    private void showPayPrice(OrderInfo orderInfo) {
        try {
            int voucherPrice = (int) Double.parseDouble(orderInfo.extend_order_common.voucher_price);
            int order_amount = (int) Double.parseDouble(orderInfo.order_amount);
            if (KiliUtils.isEmpty(orderInfo.order_amount) || voucherPrice == 0) {
                tv_total_price_pay.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderInfo.order_amount));
            } else {
                tv_total_price_pay.setText(KiliUtils.getCurrencySign() + (order_amount - voucherPrice));
            }
        } catch (Exception e) {
            e.printStackTrace();
            tv_total_price_pay.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderInfo.order_amount));
        }
    }

    /**
     * Sum of goods quantities, accumulated by addGoods2Order.
     */
    private int items = 0;
    /**
     * Backing list shared with mRecommendGoodsAdapter; it must stay the same instance.
     */
    private List<Goods> mRecGoods = new ArrayList<>();
    /**
     * Refund countdown created by startCountDown; onDestroy finishes and cancels it.
     */
    private RemainTimer mCountDownTimer;
    private ImageView iv_order_details_logistics_type;

    @Override
    public void onClick(View v) {
        // Delivery taps and refund row taps open new screens. The two action buttons hand off to
        // cancel and okButtonClick, which decide by the label text.
        switch (v.getId()) {
            case R.id.llShippingInfo:
                enterDeliveryInfoActivity();//物流详情
                break;
            case R.id.tv_view_delivery:
                enterDeliveryInfoActivity();//物流详情
                break;
            case R.id.tv_order_detail_cancel: //申请退款
                cancel();
                break;
            case R.id.llShippingInfoNew:
                if (!TextUtils.isEmpty(trackingOrderSn)) {
                    PageControl.toNewOrderDeliveryDetailJavaActivity(this, trackingOrderSn, waybillNo);
                }
                break;
            case R.id.tv_order_detail_ok: //确认收货 取消订单 提交评价 付款
                okButtonClick();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_order_detail_refund_status:
                startActivity(new Intent(this, PendingDispatchRefundProgressActivity.class).putExtra("orderId", order_id));
                break;
        }
        // The tracking call runs for every click, including ids that no case handles.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Chooses the action from the label set in showHasPayOrder. The cancel-refund text asks for
     * confirmation, the apply-refund text opens the refund form, and the refund-status text opens
     * the refund log; any other text does nothing.
     */
    private void cancel() {//取消订单 取消退货
        if (tv_order_detail_cancel.getText().equals(getString(R.string.text_cancel_refund))) {
            cancelRefundApply();
        } else if (tv_order_detail_cancel.getText().equals(getString(R.string.text_apply_refunded))) {
            startActivity(new Intent(OrderDetailActivity.this, PendingDispatchRefundApplyActivity.class).putExtra("orderId", order_id));
        } else if (tv_order_detail_cancel.getText().equals(getString(R.string.order_refund_status))) {
            startActivity(new Intent(OrderDetailActivity.this, RefundLogActivity.class).putExtra("order_id", order_id));
        }
    }

    //退货取消
    private void cancelRefundApply() {
        // Asks for confirmation. Only the positive button calls cancelRefundApplyApi; the negative
        // button just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title).setMessage(getString(R.string.text_apply_refund_tips_cancel));
        builder.setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                cancelRefundApplyApi();
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            }
        }).setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            }
        }).create().show();
    }

    /**
     * Sends order_id with the loaded order's refundCancelId, or an empty id when no order is
     * loaded. A progress dialog covers the request from onBefore to onAfter, and a 200 code
     * reloads the order so the buttons show the new refund state.
     */
    private void cancelRefundApplyApi() {
        HashMap<String, String> params = new HashMap<>(10);
        String url = Constant.URL_CANCEL_REFUND_APPLY;
        params.put("order_id", order_id);
        params.put("refund_cancel_id", (mOrderInfo == null) ? "" : mOrderInfo.refundCancelId);
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                LogUtils.e(e.toString());
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                weixinDialogInit(getString(R.string.wx_dialog_process));
            }

            @Override
            public void onAfter() {
                super.onAfter();
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                if (response != null) {
                    try {
                        if (response.hasError()) {
                            ToastUtil.toast(response.error);
                            return;
                        }
                        if (response.code == 200) {
                            loadData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Formats the remaining milliseconds with getCountDownTime and shows the refund time row. If
     * formatting throws, the row is hidden.
     */
    private void showRemainTime(long millisUntilFinished) {
        try {
            String value = KiliUtils.getCountDownTime(millisUntilFinished);
            tv_order_detail_refund_time.setText(value);
            ll_order_detail_refund_time.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            ll_order_detail_refund_time.setVisibility(View.GONE);
        }
    }

    /**
     * Matches the OK button's label against four string resources, each with its own action. The
     * labels must stay in step with showHasPayOrder, because an unmatched label makes the tap do
     * nothing. Exceptions from any branch are caught and printed.
     */
    private void okButtonClick() {
        try {
            //确认收货
            if (tv_order_detail_ok.getText().toString().equals(getString(R.string.text_order_confirm_received))) {
                ReceivedTipDialog alertDialog = new ReceivedTipDialog(OrderDetailActivity.this, new CancelDialog.OnOkClickListener() {
                    @Override
                    public void onSubmit() {//调用确认收货接口
                        // The dialog's submit posts the receive request; closing the dialog any
                        // other way sends nothing.
                        loadingSaveOrderData(Constant.URL_ORDER_RECEIVE, order_id);
                    }
                });
                alertDialog.show();
            } else if (tv_order_detail_ok.getText().toString().equals(getString(R.string.order_state_feedback))) {
                Intent intent = new Intent(getApplicationContext(), EvaluateNewActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("order_sn", order_sn);
                intent.putExtra("store_name", store_name);
                intent.putExtra("store_id", store_id);
                intent.putExtra("dlyp_id", dlyp_id);
                intent.putExtra("rider_id", rider_id);
                // The whole goods list goes along so the evaluation screen gets the order's items.
                intent.putExtra("goods", goods);
                if (!KiliUtils.isEmpty(dlyp)) {
                    intent.putExtra("dlyp", dlyp);
                }
                startActivity(intent);
            } else if (tv_order_detail_ok.getText().toString().equals(getString(R.string.order_state_cancel))) {
                buyAgain(goods);//再次购买
            } else if (tv_order_detail_ok.getText().toString().equals(getString(R.string.order_pay))) {
                // An empty pay_mark is sent as an empty method with isWeb false; otherwise the
                // mark is passed with isWeb true. pay_amount becomes text by concatenation, so
                // 12.5 becomes "12.5".
                if (KiliUtils.isEmpty(pay_mark)) {
                    loadingPaymentListData(pay_sn, "", "" + pay_amount, false);
                } else {
                    loadingPaymentListData(pay_sn, pay_mark, "" + pay_amount, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void enterDeliveryInfoActivity() {
        // Needs a loaded order; before the first load the tap is ignored.
        if (mOrderInfo != null) {
            Intent intent = new Intent(this, DeliveryInfoActivity.class);
            intent.putExtra("order", mOrderInfo);
            intent.putExtra("logistics_url", logistics_url);
            intent.putExtra("delivery_time_desc", delivery_time_desc);
            startActivity(intent);
        }
    }
    //物流跟踪 track 更新物流信息方法
    private void getNet_DeliveryList(String numbers) {
        // Resets the first-entry guard and greys the receiver name, phone and address, then
        // queries tracking with langType "en" and identity "1". The number falls back from
        // tracking_order_sn to waybillNo; with neither, a toast appears and no request is sent,
        // though the greying has already happened.
        isGetNodeInfo = false;
        tv_addr.setTextColor(getResources().getColor(R.color.color_font_explain_999));
        tv_truename.setTextColor(getResources().getColor(R.color.color_font_explain_999));
        tv_moblie.setTextColor(getResources().getColor(R.color.color_font_explain_999));
        Map<String, String> params_langType = new HashMap<>(5);
        params_langType.put("langType", "en");
        params_langType.put("identity", "1");
        if (TextUtils.isEmpty(numbers)) {//如果物流单号为空使用运单号查询
            if (TextUtils.isEmpty(waybillNo)) {//如果都为空 不请求结果 提示弹框
                ToastUtil.toast("Sorry , No result");
                return;
            } else {
                numbers = waybillNo;
            }
        }
        // getTrackingInfo builds the URL from the chosen number; only langType and identity go as
        // query parameters.
        OkHttpUtils.get().url(KiliUtils.getTrackingInfo(numbers)).params(params_langType).build().execute(new CommonCallback() {
            // Failures are ignored, so the shipping panel keeps its layout text.
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    if (response != null) {
                        if (200 == response.code) {
                            // Rejects null, empty text and the literal text "null" before parsing.
                            if (response.datas != null && !TextUtils.isEmpty(response.datas) && !"null".equals(response.datas)) {
                                MultiTrackDatasBean mJsonEntity = JSON.parseObject(response.datas, MultiTrackDatasBean.class);
                                if (mJsonEntity != null) {
                                    if (mJsonEntity.waybillList != null && mJsonEntity.waybillList.size() > 0) {
                                        // With exactly one waybill, the first tracking entry found
                                        // is shown. Nodes without entries are skipped, and
                                        // isGetNodeInfo stops both loops after one entry. For
                                        // example, nodes [A with none, B with two] show B's first
                                        // entry and its time.
                                        if (mJsonEntity.waybillList.size() == 1) {
                                            //单个运单信息
                                            List<NewNodeInfo> nodeInfo = mJsonEntity.waybillList.get(0).nodeInfos;
                                            if (nodeInfo != null && nodeInfo.size() > 0) {
                                                for (int i = 0; i < nodeInfo.size(); i++) {
                                                    if (isGetNodeInfo) {
                                                        break;
                                                    }
                                                    NewNodeInfo newNodeInfo = nodeInfo.get(i);
                                                    if (newNodeInfo != null) {
                                                        if (newNodeInfo.trackingInfo != null && newNodeInfo.trackingInfo.size() > 0) {
                                                            for (int j = 0; j < newNodeInfo.trackingInfo.size(); j++) {
                                                                NewTrackInfo newTrackInfo = newNodeInfo.trackingInfo.get(j);
                                                                if (isGetNodeInfo) {
                                                                    break;
                                                                }
                                                                isGetNodeInfo = true;
                                                                tvShippinglast.setText(newTrackInfo.tracking);
                                                                tvShippingNewTime.setVisibility(View.VISIBLE);
                                                                // trackingTime is a boxed number; formatTimeStamp
                                                                // receives its long value.
                                                                tvShippingNewTime.setText(TimeUtil.formatTimeStamp(newTrackInfo.trackingTime.longValue()));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (mJsonEntity.waybillList.size() > 1) {
                                            // With several waybills no single entry is shown: the
                                            // panel shows a prompt and hides the time. Tapping it
                                            // still opens the delivery page when trackingOrderSn
                                            // is set.
                                            tvShippinglast.setText("Query Delivery Information");
                                            tvShippingNewTime.setVisibility(View.GONE);
                                            tvShippingNewTime.setText("");
                                        }
                                    }
                                }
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
     * Posts order_id with the login key to the given URL, which okButtonClick sets to the receive
     * URL. The progress dialog is shown before the request and closed in onError, onAfter and
     * onResponse.
     */
    public void loadingSaveOrderData(String url, String order_id) {
        weixinDialogInit(getString(R.string.wx_dialog_process));
        HashMap<String, String> params = new HashMap<>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("order_id", order_id);
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                cancelWeiXinDialog();
            }

            @Override
            public void onAfter() {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                cancelWeiXinDialog();
                try {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                        return;
                    }
                    // Only exactly "1" counts as success, which closes the screen and toasts; any
                    // other payload toasts failure.
                    if ("1".equals(response.datas)) {
                        finish();
                        ToastUtil.toast(getString(R.string.text_successful));
                    } else {
                        ToastUtil.toast(getString(R.string.text_failed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //再次支付
    public void loadingPaymentListData(String pay_sn, String method, String amount, boolean isWeb) {
        // Sends the login key and pay_sn. pay_info is read with getString, which also returns a
        // nested object as its JSON text; it is parsed again before PayUtils.goWebPay, and the
        // screen closes only when that returns true.
        weixinDialogInit(getString(R.string.wx_dialog_process));
        HashMap<String, String> params = new HashMap<>(10);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("pay_sn", pay_sn);
        OkHttpUtils.post().url(Constant.URL_ORDER_PAYMENT_LIST2).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                cancelWeiXinDialog();
            }

            @Override
            public void onAfter() {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                cancelWeiXinDialog();
                try {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                        return;
                    }
                    String datas = new JSONObject(response.datas).getString("pay_info");//支付参数的内部一个key
                    JSONObject obj = new JSONObject(datas);
                    if (PayUtils.goWebPay(OrderDetailActivity.this, obj)) finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //只有交易完成且未评价时才显示反馈按钮
    private boolean showFeedbackBtn(String order_state, String evaluation_state) {
        // Returns true only for order_state "40" with evaluation_state "0"; every other pair
        // returns false. For example, ("40", "1") gives false.
        if ("40".equals(order_state)) {
            if ("0".equals(evaluation_state)) {
                return true;
            } else if ("1".equals(evaluation_state)) {
            } else if ("2".equals(evaluation_state)) {
            }
        }
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // bus 事件
    ///////////////////////////////////////////////////////////////////////////

    //   接收bus消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        //        订单支付成功
        LogUtils.e("PaySuccessEvent");
        // A completed payment closes the screen. Likewise, a refund success event reloads the
        // order and an evaluation success event closes the screen.
        finish();
    }

    //   接收bus消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefundSuccessEvent(RefundApplySuccessEvent event) {
        //        退款成功
        loadData();
    }

    //   接收bus消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvaluateSuccessEvent(EvaluateSuccessEvent event) {
        //        评论 晒单成功
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and stops the coin countdown. When a refund countdown exists,
        // it calls that timer's onFinish to show a zero time, then cancels it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        countDownDialogTimer.cancel();
        if (mCountDownTimer != null) {
            mCountDownTimer.onFinish();
            mCountDownTimer.cancel();
        }
    }

    /**
     * expire is the remaining time in milliseconds. Each call creates a new timer and overwrites
     * the field.
     */
    private void startCountDown(long expire) {
        mCountDownTimer = new RemainTimer(expire);
        mCountDownTimer.start();
    }

    /**
     * Ticks every second with the remaining milliseconds and reports zero at the end, both through
     * showRemainTime.
     */
    class RemainTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         */
        RemainTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            showRemainTime(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            showRemainTime(0);
        }
    }

    /**
     * Cancels by pay_sn. On "1" the status line switches to the cancelled text and both buttons
     * hide without reloading; other values toast failure.
     */
    public void cancelOrder(String url, String pay_sn) {
        weixinDialogInit(getString(R.string.wx_dialog_process));
        HashMap<String, String> params = new HashMap<>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("pay_sn", pay_sn);
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                cancelWeiXinDialog();
            }

            @Override
            public void onAfter() {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                cancelWeiXinDialog();
                try {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                        return;
                    }
                    if ("1".equals(response.datas)) {
                        tv_order_status.setText(getString(R.string.order_cancelled));
                        tv_order_detail_cancel.setVisibility(View.GONE);
                        tv_order_detail_ok.setVisibility(View.GONE);
                        ToastUtil.toast(getString(R.string.toast_operation_success));
                    } else {
                        ToastUtil.toast(getString(R.string.text_failed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Confirmation dialog whose positive button calls cancelOrder with the batch cancel URL and
     * the current pay_sn.
     */
    public void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title).setMessage(R.string.order_dialog_cancel_tips);
        builder.setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                cancelOrder(Constant.URL_ORDER_CANCEL_BATCH, pay_sn);
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            }
        }).setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            }
        }).create().show();
    }

    /**
     * 订单界面再次购买 多个商品
     */
    public void buyAgain(ArrayList<OrderGoods> selectOrderByID) {
        // A null or empty goods list sends nothing.
        if (selectOrderByID == null || selectOrderByID.size() == 0) {
            return;
        }
        StringBuilder goods_id = new StringBuilder();
        for (OrderGoods orderGoods : selectOrderByID) {
            // Joins goods ids with a trailing bar, then cuts at the last bar: ids 12 and 34 give
            // "12|34|" and then "12|34".
            goods_id = goods_id.append(orderGoods.goods_id + "|");
        }
        String cart_id = goods_id.substring(0, goods_id.lastIndexOf("|"));
        String url = Constant.URL_ADD_CART_MULTI;
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_ids", cart_id);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        // The entrance value comes from the first goods only.
        params.put("entrance", selectOrderByID.get(0).tst);
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                weixinDialogInit(getString(R.string.wx_dialog_process));
            }

            @Override
            public void onAfter() {
                super.onAfter();
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                        return;
                    }
                    if ("1".equals(response.datas)) {
                        // A "1" response posts RefreshCartEvent(true) for subscribers and shows a
                        // toast; other values produce no message.
                        EventBus.getDefault().post(new RefreshCartEvent(true));
                        ToastUtil.toast(R.string.text_goods_add_cart_ok);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
