/*
 * Runs a daily coin rewards screen: it shows the coin balance, a daily check-in button, a
 * horizontal strip of check-in periods, up to four coin tasks, up to three coin-to-voucher offers
 * and a reminder switch. onResume picks one of two load paths. Logged-out users get the public
 * periods request. Logged-in users get the check-in state, the balance and their own periods. Both
 * paths then load the task list. Network callbacks write shared fields (coinsSignData, wasSigned,
 * rewardStr, isRemindOff, coinsUserInfo), and the click handlers read them later. Returning from a
 * share sets notRefresh, so the next onResume skips its reloads once.
 */
package net.elrotia.shop.ui.store;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.CoinsSignedAdapter;
import net.elrotia.shop.adapter.vochers.CoinsTaskItemAdapter;
import net.elrotia.shop.bean.CoinsSign;
import net.elrotia.shop.bean.CoinsSignInfo;
import net.elrotia.shop.bean.CoinsSignNew;
import net.elrotia.shop.bean.CoinsTask;
import net.elrotia.shop.bean.CoinsUserInfo;
import net.elrotia.shop.bean.OrderState;
import net.elrotia.shop.bean.vocher.CoinCouponBean;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.NotificationUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.BindEmailActivity;
import net.elrotia.shop.ui.mine.BindPhoneActivity;
import net.elrotia.shop.ui.mine.LoginNewActivity;
import net.elrotia.shop.ui.mine.OrderListActivity;
import net.elrotia.shop.ui.mine.PersonalInfoNewActivity;
import net.elrotia.shop.ui.mine.RegisterByPhoneNewActivity;
import net.elrotia.shop.ui.mine.SelectInterestedNewActivity;
import net.elrotia.shop.view.FunctionPopWindow;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.lline.CoinToCouponCV;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view that a callback writes to is looked up in initView, so the callbacks below assume
 * initView has already run.
 */
public class CoinRewardsActivity extends BaseActivity {

    private CoinsSignedAdapter coinsSignedAdapter;
    private CoinsTaskItemAdapter coinsTaskAdapter;
    private Dialog mTipsDialog;
    /**
     * Backing list handed to coinsTaskAdapter. loadingData clears and refills this same instance,
     * so the adapter keeps seeing the current data without being rebuilt.
     */
    private List<CoinsTask> coinsTasks = new ArrayList<>();
    public int curPage = 1;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private TextView tvEarncoin, tvLoginearncoin, tvCoinsdanwei, tvNoEarncoin, tvVoucherMore, tvCoins, tvRemind;
    private LinearLayout llCoinCoupons, llCoinToVoucher;
    private CoinToCouponCV ccCV1,ccCV2,ccCV3;
    /**
     * Set only by a successful signAdd response and null before that. The share button and
     * showFinishDialog read it, and showFinishDialog needs it to be non-null.
     */
    private CoinsSignNew coinsSignData;
    private Dialog mDialog;
    private String loginKey;
    private TextView tv_dialogsecond;
    private FunctionPopWindow functionPopWindow;
    /**
     * Set by checkisSign from the server's continuous sign flag. The share handler uses it to
     * decide whether rewardStr can go into the share text.
     */
    private boolean wasSigned;
    /**
     * Reward string from the last checkisSign response. It is used in the share text only when
     * wasSigned is true.
     */
    private String rewardStr;
    private ImageView ivWithdraw, ivSwitch;
    private CoinsUserInfo coinsUserInfo;
    /**
     * One-shot flag. onActivityResult sets it after a share, and onResume clears it and returns
     * before reloading anything.
     */
    private boolean notRefresh;
    /**
     * Request code passed to the share call, so onActivityResult can tell a share return apart
     * from other results.
     */
    private static final int REQUEST_SHARE = 2001;
    /**
     * Drives the "Close (Ns)" label on the check-in success dialog and dismisses it after 8000 ms,
     * ticking every 1000 ms. The label writes into tv_dialogsecond, which exists only once
     * showFinishDialog has built the dialog.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(8000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 5400 ms left reads "Close (5s)", and a tick near 8000
            // ms reads 8.
            tv_dialogsecond.setText("Close (" + (millisUntilFinished / 1000) + "s)");
        }

        @Override
        public void onFinish() {
            if (mDialog != null) mDialog.dismiss();
        }
    };
    private RecyclerView rvSigned;
    /**
     * Backing list for the sign-period strip. Both period-loading methods clear and refill it in
     * place.
     */
    private List<CoinsSignInfo> coinsSigedList = new ArrayList<>();
    private RecyclerView recyclerView;
    private LoadPage mLoadPage;
    private View headerview;
    /**
     * Starts true, so a switch tap before any periods response arrives is treated as a request to
     * turn the reminder on.
     */
    private boolean isRemindOff = true;

    /**
     * The header is inflated on its own and attached to the task adapter as a header view, so
     * balance, check-in, periods and vouchers scroll together with the task rows. For that reason
     * header views are found through headerview, not through the activity.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_coinrewards);
        // Tints the status bar with a fixed colour resource through the status bar helper library.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black15110));
        recyclerView = (RecyclerView) findViewById(R.id.rv_coinstask);
        headerview = View.inflate(this, R.layout.layout_header_coinsrewards, null);
        llCoinToVoucher = headerview.findViewById(R.id.llCoinToVoucher);
        tvCoins = (TextView) headerview.findViewById(R.id.tv_coins);
        tvRemind = headerview.findViewById(R.id.tvRemind);
        ivSwitch = headerview.findViewById(R.id.ivSwitch);
        // ivSwitch, tvVoucherMore and tv_earncoinsdetail all go to the activity's own onClick
        // switch, which branches on the view id.
        ivSwitch.setOnClickListener(this);
        rvSigned = (RecyclerView) headerview.findViewById(R.id.rv_sign);
        tvCoinsdanwei = (TextView) headerview.findViewById(R.id.tv_danwei);
        tvEarncoin = (TextView) headerview.findViewById(R.id.tv_earncoins);
        tvVoucherMore = headerview.findViewById(R.id.tvVoucherMore);
        tvVoucherMore.setOnClickListener(this);

        // Placeholder rate text shown until getCoinData answers. setData then replaces it with the
        // server's exchange_rate.
        tvCoinsdanwei.setText("1 Coins = " + KiliUtils.getCurrencySign() + ".1");
        tvNoEarncoin = headerview.findViewById(R.id.tv_notearn);
        llCoinCoupons = headerview.findViewById(R.id.llCoinCoupons);
        ccCV1 = headerview.findViewById(R.id.ccCV1);
        ccCV2 = headerview.findViewById(R.id.ccCV2);
        ccCV3 = headerview.findViewById(R.id.ccCV3);
        // 动图展示
        Glide.with(this) .asGif().load(R.drawable.icon_gif_withdraw).diskCacheStrategy(DiskCacheStrategy.DATA).into((ImageView) headerview.findViewById(R.id.iv_gif_img));

        // The detail row is gated by checkForceLogin. It passes coinsUserInfo, which stays null
        // until getCoinData has succeeded at least once.
        headerview.findViewById(R.id.ll_mydetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (KiliUtils.checkForceLogin(CoinRewardsActivity.this)) {
                    Intent mIntent = new Intent(CoinRewardsActivity.this, MyCoinRewardsActivity.class);
                    mIntent.putExtra("data", coinsUserInfo);
                    mIntent.putExtra("from", "DailyCoins");
                    startActivity(mIntent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvLoginearncoin = (TextView) headerview.findViewById(R.id.tv_loginearncoins);
        // The login shortcut is shown only to logged-out users (see onResume). It tags the login
        // screen with a force-login flag and a "check_in" source.
        tvLoginearncoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CoinRewardsActivity.this, LoginNewActivity.class);
                intent.putExtra("isForceLogin", "isForceLogin");
                intent.putExtra("signUpLoginSource", "check_in");
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Tapping the check-in text posts the sign request. The button is only visible while
        // checkisSign reports that today is unsigned.
        tvEarncoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signAdd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        headerview.findViewById(R.id.tv_earncoinsdetail).setOnClickListener(this);
        initLoadPage();
        initToolbar();
        // A fresh list is created before the adapter so the adapter and loadingData share one
        // instance. The cast holds because the list is an ArrayList.
        coinsTasks = new ArrayList<>();
        coinsTaskAdapter = new CoinsTaskItemAdapter(R.layout.item_new_cointask, (ArrayList<CoinsTask>) coinsTasks);
        coinsTaskAdapter.addHeaderView(headerview);
        recyclerView.setAdapter(coinsTaskAdapter);

        // Logged-out taps open the login tips dialog. Logged-in taps dispatch on the task's
        // action_type and open the matching screen or order tab. An unknown type shows an "update
        // to use this feature" toast.
        coinsTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CoinsTask coinsTask = (CoinsTask) adapter.getItem(position);
                if (KiliUtils.isLogin()) {
                    CoinsTask data = coinsTask;
                    // For tasks flagged by getOnly, navigation happens only when isEarn is true;
                    // otherwise the tap does nothing. This branch has no "review_has_picture"
                    // case, so that type falls through to the unsupported toast here.
                    if (data.getOnly()) {
                        if (data.isEarn()) {
                            if (data.getAction_type().equals("profile")) {
                                // 完善个人信息 跳转到个人信息页
                                KiliUtils.startAct(CoinRewardsActivity.this, PersonalInfoNewActivity.class);
                            }  else if (data.getAction_type().equals("verify")) {
                                // 验证手机号
                                KiliUtils.startAct(CoinRewardsActivity.this, BindPhoneActivity.class);
                            }else if (data.getAction_type().equals("reg")) {
                                KiliUtils.startAct(CoinRewardsActivity.this, RegisterByPhoneNewActivity.class);
                            }  else if (data.getAction_type().equals("review")) {
                                // 待评价跳转
                                enterOrder(OrderState.STATE_FEEDBACK);
                            } else if (data.getAction_type().equals("pay_on2")) {
                                // 待付款
                                enterOrder(OrderState.STATE_PENDING_PAYMENT);
                            } else if (data.getAction_type().equals("order_comp")) {
                                // 确认收货
                                enterOrder(OrderState.STATE_IN_TRANSIT);
                            }else if (data.getAction_type().equals("invitee_order_comp") || data.getAction_type().equals("invite")) {
                                //Invite Friends
                                if (KiliUtils.checkLogin(CoinRewardsActivity.this)) {
                                    // Builds the invite page URL from the logged-in user. For
                                    // example, member_id 42 and userName "a b" give
                                    // ".../invitFriends?userId=42&userName=a%20b". The
                                    // contains("?") check chooses "&" once a query exists, so a
                                    // null member_id still yields a valid "?userName=" query.
                                    Intent _mIntent = new Intent(CoinRewardsActivity.this, WebViewActivity.class);
                                    String weburl = KiliUtils.getWholeUrl("/invitFriends");
                                    if (myApplication.userinfo != null) {
                                        if (myApplication.userinfo.member_id != null) weburl += "?userId=" + myApplication.userinfo.member_id;
                                        if (myApplication.userinfo.userName != null) weburl += (weburl.contains("?") ? "&" : "?") + "userName=" + Uri.encode(String.valueOf(myApplication.userinfo.userName));
                                    }
                                    _mIntent.putExtra("data", weburl);
                                    _mIntent.putExtra("title", "Invite Friends");
                                    startActivity(_mIntent);
                                }
                            } else if (data.getAction_type().equals("pay_on8")) {
                                // 有订单未支付
                                enterOrder(OrderState.STATE_PENDING_PAYMENT);
                            } else if (data.getAction_type().equals("fav")) {
                                KiliUtils.startAct(CoinRewardsActivity.this, SelectInterestedNewActivity.class);
                            } else if (data.getAction_type().equals("verify_email")) {
                                KiliUtils.startAct(CoinRewardsActivity.this, BindEmailActivity.class);
                            } else {
                                ToastUtil.toast(R.string.text_has_update_featuresupport);
                            }
                        }
                    } else {
                        // Tasks without the getOnly flag navigate whatever their earn state is.
                        // This branch also maps "review_has_picture" to the feedback order tab.
                        if (data.getAction_type().equals("profile")) {
                            // 完善个人信息
                            KiliUtils.startAct(CoinRewardsActivity.this, PersonalInfoNewActivity.class);
                        } else if (data.getAction_type().equals("verify")) {
                            // 绑定手机
                            KiliUtils.startAct(CoinRewardsActivity.this, BindPhoneActivity.class);
                        }else if (data.getAction_type().equals("reg")) {
                            // 注册
                            KiliUtils.startAct(CoinRewardsActivity.this, RegisterByPhoneNewActivity.class);
                        } else if (data.getAction_type().equals("review")) {
                            // 待评价跳转
                            enterOrder(OrderState.STATE_FEEDBACK);
                        } else if (data.getAction_type().equals("pay_on2")) {
                            // 待付款
                            enterOrder(OrderState.STATE_PENDING_PAYMENT);
                        } else if (data.getAction_type().equals("order_comp")) {
                            // 确认收货
                            enterOrder(OrderState.STATE_IN_TRANSIT);
                        }else if (data.getAction_type().equals("invitee_order_comp") || data.getAction_type().equals("invite")) {
                            //Invite Friends
                            if (KiliUtils.checkLogin(CoinRewardsActivity.this, "coins_invite")) {
                                Intent _mIntent = new Intent(CoinRewardsActivity.this, WebViewActivity.class);
                                String weburl = KiliUtils.getWholeUrl("/invitFriends");
                                if (myApplication.userinfo != null) {
                                    if (myApplication.userinfo.member_id != null) weburl += "?userId=" + myApplication.userinfo.member_id;
                                    if (myApplication.userinfo.userName != null) weburl += (weburl.contains("?") ? "&" : "?") + "userName=" + Uri.encode(String.valueOf(myApplication.userinfo.userName));
                                }
                                _mIntent.putExtra("data", weburl);
                                _mIntent.putExtra("title", "Invite Friends");
                                startActivity(_mIntent);
                            }
                        } else if (data.getAction_type().equals("pay_on8")) {
                            // 有订单未支付
                            enterOrder(OrderState.STATE_PENDING_PAYMENT);
                        } else if (data.getAction_type().equals("fav")) {
                            KiliUtils.startAct(CoinRewardsActivity.this, SelectInterestedNewActivity.class);
                        } else if (data.getAction_type().equals("verify_email")) {
                            KiliUtils.startAct(CoinRewardsActivity.this, BindEmailActivity.class);
                        } else if (data.getAction_type().equals("review_has_picture")) {
                            enterOrder(OrderState.STATE_FEEDBACK);
                        } else {
                            ToastUtil.toast(R.string.text_has_update_featuresupport);
                        }
                    }
                } else {
                    showTipsDialog();
                }

            }
        });
        // The task list scrolls vertically with the default manager. The sign-period strip gets
        // its own horizontal manager.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(this);
        mLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        coinsSignedAdapter = new CoinsSignedAdapter(R.layout.item_coins_signed, coinsSigedList);
        rvSigned.setLayoutManager(mLayoutManager2);
        rvSigned.setAdapter(coinsSignedAdapter);
    }

    /**
     * Fetches the top voucher exchanges for the current member and fills up to three voucher
     * cards. A progress dialog is shown for the duration. An error switches the load page to page
     * 1, the same page the other loaders use on failure.
     */
    private void getNet_couponTop() {
        weixinDialogInit();
        Map<String, String> params = new HashMap<>();
        // Asks for three entries to match the three card views ccCV1 to ccCV3.
        params.put("size", "3");
        params.put("userId", myApplication.getMemberID());
        String url = KiliUtils.getNewApiUrl("/v1/siteCode/voucher/top_exchanges");
        OkHttpUtils.get().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                cancelWeiXinDialog();
                // A non-200 result or an empty voucher list leaves both voucher sections at
                // whatever visibility the layout gave them.
                if (result != null && result.code == 200) {
                    CoinCouponBean bean = JSON.parseObject(result.datas, CoinCouponBean.class);
                    if (bean != null && bean.vouchers != null && bean.vouchers.size() > 0) {
                        llCoinToVoucher.setVisibility(View.VISIBLE);
                        llCoinCoupons.setVisibility(View.VISIBLE);
                        // The cases fall through on purpose. Size 3 fills ccCV3, ccCV2 and ccCV1;
                        // size 2 fills ccCV2 and ccCV1; size 1 fills only ccCV1. A size above 3
                        // hits default and hides the card row, while the outer llCoinToVoucher
                        // section stays visible.
                        switch (bean.vouchers.size()) {
                            case 3:
                                ccCV3.setVisibility(View.VISIBLE);
                                ccCV3.setVoucher(bean.vouchers.get(2));
                            case 2:
                                ccCV2.setVisibility(View.VISIBLE);
                                ccCV2.setVoucher(bean.vouchers.get(1));
                            case 1:
                                ccCV1.setVisibility(View.VISIBLE);
                                ccCV1.setVoucher(bean.vouchers.get(0));
                                break;
                            default:
                                llCoinCoupons.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the order list on a given tab after a login check tagged "coins_task_order". The
     * OrderState enum travels as a Serializable extra.
     */
    private void enterOrder(OrderState state) {
        if (!KiliUtils.checkLogin(this,"coins_task_order")) return;
        Intent intent = new Intent(this, OrderListActivity.class);
        intent.putExtra("state", state);
        state.ordinal();
        startActivity(intent);
    }

    /**
     * Posts the daily check-in with empty params. On code 200 it updates the header and shows the
     * reward dialog, then refreshes the balance and the period strip. A non-200 code only toasts
     * the server error. Any exception while handling the response is caught and printed, and the
     * progress dialog is already dismissed by then.
     */
    private void signAdd() {
        weixinDialogInit();
        HashMap<String, String> params = new HashMap<>(10);
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/sign"), params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                cancelWeiXinDialog();
                try {
                    if (result.code == 200) {
                        // coinsSignData must be assigned before showFinishDialog, which reads
                        // coinsSignData.next for its description.
                        coinsSignData = JSON.parseObject(result.datas, CoinsSignNew.class);
                        // The balance text briefly shows the coins just earned. getCoinData,
                        // called below, replaces it with the account total once it answers.
                        tvCoins.setText(coinsSignData.get);
                        // 签到成功展示
                        tvEarncoin.setVisibility(View.GONE);
                        tvNoEarncoin.setVisibility(View.VISIBLE);
                        tvNoEarncoin.setText("Come back tomorrow to get " + coinsSignData.next + " coins");
                        showFinishDialog(coinsSignData.get);
                        // Both refreshes run in parallel after the dialog is shown.
                        // getCoinsSignedLog also re-reads the reminder switch state.
                        getCoinData();
                        getCoinsSignedLog();
                    } else {
                        ToastUtil.toast(result.error);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
    }

    /**
     * The share text falls back in order. The amount from a check-in made in this session comes
     * first, then rewardStr when checkisSign reported today as signed, then a generic message.
     * Every variant is started with REQUEST_SHARE so onActivityResult can suppress the reload on
     * return.
     */
    private void initToolbar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("Daily Coin Rewards");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.iv_menu).setBackgroundResource(R.drawable.ic_share_transparent);
        findViewById(R.id.iv_menu).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coinsSignData != null) {
                    KiliUtils.shareWithResult(CoinRewardsActivity.this, "I have earned " + coinsSignData.get + "coins on Elrotia shopping app. Kindly claim your coins rewards every day. Download Elrotia app here: https://play.google.com/store/apps/details?id=net.elrotia.shop", REQUEST_SHARE);
                } else {
                    if (wasSigned) {
                        KiliUtils.shareWithResult(CoinRewardsActivity.this, "I have earned " + rewardStr + " coins on Elrotia shopping app. Kindly claim your coins rewards every day. Download Elrotia app here: https://play.google.com/store/apps/details?id=net.elrotia.shop", REQUEST_SHARE);
                    } else {
                        KiliUtils.shareWithResult(CoinRewardsActivity.this, "I have earned some coins on Elrotia shopping app. Kindly claim your coins rewards every day. Download Elrotia app here: https://play.google.com/store/apps/details?id=net.elrotia.shop", REQUEST_SHARE);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Inflates the store toolbar menu. Returning true makes the menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_store_new, menu);
        return true;
    }

    /**
     * Item handling is left to the superclass. Its result is returned after the selection is
     * recorded by the analytics helper.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        boolean optionsItemSelected = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return optionsItemSelected;
    }

    /**
     * The load page starts on page 0. Its retry callback goes back to page 0 and reloads only the
     * task list, not the balance or periods.
     */
    private void initLoadPage() {
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                //进行加载数据操作
                mLoadPage.switchPage(0);
                loadingData();
            }
        });
        mLoadPage.switchPage(0);
    }

    /**
     * On API 19 and above, makes the status bar and navigation bar translucent by adding both
     * window flags.
     */
    private void initStateBar() {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //虚拟键盘也透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * A launch carrying the STRISFROMFCMPUSH extra records a push-click event first. The voucher
     * offers are requested here once, while the other sections reload in every onResume.
     */
    @Override
    protected void initData() {
        //推送CLICK
        if (getIntent()!=null&&getIntent().getBooleanExtra("STRISFROMFCMPUSH",false)){
            KiliTracker.getInstance();
            KiliTracker.trackMsgEvent("appClickPushNotification", "FlashSale");
        }
        getNet_couponTop();

    }

    /**
     * Loads the logged-in user's check-in periods and reminder state from the buyer endpoint. It
     * also dismisses the progress dialog that signAdd may have left open. A non-200 code toasts
     * the server error.
     */
    private void getCoinsSignedLog() {
        HashMap<String, String> params = new HashMap<>();
        ApiManager.mGet(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/sign/periods"), params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                cancelWeiXinDialog();
                if (result.code == 200) {
                    JSONObject data = null;
                    try {
                        data = new JSONObject(result.datas);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // optString returns an empty string when "periods" is absent, and that string
                    // is then passed to the array parser.
                    String Periods = data.optString("periods");
                    // isRemind == 1 means the reminder is on, so isRemindOff is false and the
                    // switch is drawn in its "on" state. isRemindOff therefore means "tapping
                    // will turn the reminder on".
                    if (1 == data.optInt("isRemind")) {
                        isRemindOff = false;
                    } else {
                        isRemindOff = true;
                    }
                    setRemindStatus();
                    ArrayList<CoinsSignInfo> coinsSignInfos = (ArrayList<CoinsSignInfo>) JSON.parseArray(Periods, CoinsSignInfo.class);
                    // The strip list is cleared before the new periods are copied in. The adapter
                    // is notified only when the new list is non-empty.
                    coinsSigedList.clear();
                    if (coinsSignInfos != null && coinsSignInfos.size() > 0) {
                        coinsSigedList.addAll(coinsSignInfos);
                        coinsSignedAdapter.notifyDataSetChanged();
                    }

                } else {
                    ToastUtil.toast(result.error);
                }
            }
        });
    }

    /**
     * Same period and reminder handling as getCoinsSignedLog, but it uses the public endpoint
     * without the buyer prefix and without a login key, for logged-out users.
     */
    private void getCoinsSignedLogWithNoLogin() {
        Map<String, String> params = new HashMap<>();
        OkHttpUtils.get().params(params).url(KiliUtils.getNewApiUrl("/v1/siteCode/sign/periods")).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                cancelWeiXinDialog();
                if (result.code == 200) {
                    JSONObject data = null;
                    try {
                        data = new JSONObject(result.datas);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Same mapping as the logged-in path: isRemind == 1 clears isRemindOff.
                    if (1 == data.optInt("isRemind")) {
                        isRemindOff = false;
                    } else {
                        isRemindOff = true;
                    }
                    setRemindStatus();
                    ArrayList<CoinsSignInfo> coinsSignInfos = (ArrayList<CoinsSignInfo>) JSON.parseArray(data.optString("periods"), CoinsSignInfo.class);
                    coinsSigedList.clear();
                    if (coinsSignInfos != null && coinsSignInfos.size() > 0) {
                        coinsSigedList.addAll(coinsSignInfos);
                        coinsSignedAdapter.notifyDataSetChanged();
                    }

                } else {
                    ToastUtil.toast(result.error);
                }

            }
        });

    }

    /**
     * 获取积分信息
     **/

    public void getCoinData() {
        String url = Constant.URL_USERCOINS_INFO;
        Map<String, String> params = new HashMap<>(10);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.get().url(url).tag(this).params(params).build().execute(new CommonCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult result) {
                // Moves to page 3 before checking the result, so a failed response ends on page 1
                // and a good one stays on page 3.
                mLoadPage.switchPage(3);
                if (result.hasError()) {
                    mLoadPage.switchPage(1);
                     ToastUtil.toast(result.error);
                    return;
                }
                coinsUserInfo = JSON.parseObject(result.datas, CoinsUserInfo.class);
                setData(coinsUserInfo);
            }

        });
    }

    /**
     * Overwrites the balance and the rate line. This version puts a space between the currency
     * sign and the server's rate, unlike the placeholder set in initView.
     */
    private void setData(CoinsUserInfo coinsUserInfo) {
        tvCoins.setText(coinsUserInfo.getTotal());
        tvCoinsdanwei.setText("1 Coins = " + KiliUtils.getCurrencySign() + " " + coinsUserInfo.getExchange_rate());
    }

    /**
     * The login key is re-read on every resume, because the user may have logged in or out on
     * another screen. A logged-in resume fires checkisSign, getCoinData and getCoinsSignedLog in
     * parallel. loadingData runs on both paths, using an empty key when logged out.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loginKey = MyShopApplication.getInstance().getLoginKey();
        // After a share return, the flag is cleared and nothing reloads. The following resume
        // reloads normally.
        if (notRefresh) {
            notRefresh = false;
            return;
        }
        if (KiliUtils.isEmpty(loginKey)) {
            tvEarncoin.setVisibility(View.GONE);
            tvLoginearncoin.setVisibility(View.VISIBLE);
            getCoinsSignedLogWithNoLogin();
        } else {
            tvLoginearncoin.setVisibility(View.GONE);
            checkisSign();
            getCoinData();
            getCoinsSignedLog();
        }
        loadingData();
    }

    /**
     * Reads today's check-in state and toggles between the check-in button and the "come back
     * tomorrow" text. The server's "already earned today" error is not toasted but still returns
     * early. For example, continuous_rewards 5 with continuous_is_sign 0 shows "Check in today to
     * get 5 coins >".
     */
    public void checkisSign() {
        String url = Constant.URL_COINSREWARDS_CHECK;
        Map<String, String> params = new HashMap<>(10);
        params.put("key", loginKey);
        OkHttpUtils.get().url(url).tag(this).params(params).build().execute(new CommonCallback() {

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.hasError()) {
                        if (!result.error.equals("Daily bonus has already been earned today.")) {
                            ToastUtil.toast(result.error);
                        }
                        return;
                    }
                    CoinsSign coinsSign = JSON.parseObject(result.datas, CoinsSign.class);
                    if (coinsSign != null) {
                        // rewardStr and wasSigned are stored for the share text, while the visible
                        // labels use continuous_rewards.
                        rewardStr = coinsSign.getRewards();
                        mContinuousRewards = coinsSign.getContinuous_rewards();
                        if (coinsSign.getContinuous_is_sign() == 0) {
                            wasSigned = false;
                            tvNoEarncoin.setVisibility(View.GONE);
                            tvEarncoin.setVisibility(View.VISIBLE);
                            tvEarncoin.setText("Check in today to get " + mContinuousRewards + " coins >");
                        } else {
                            wasSigned = true;
                            tvNoEarncoin.setVisibility(View.VISIBLE);
                            tvNoEarncoin.setText("Come back tomorrow to get " + mContinuousRewards + " coins");
                            tvEarncoin.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
    }

    /**
     * Continuous-check-in reward from the last checkisSign response, used only for the two header
     * labels.
     */
    private int mContinuousRewards;

    //Tasks list
    public void loadingData() {
        String url = Constant.URL_COINSREWARDS_INFO;
        Map<String, String> params = new HashMap<>(10);
        params.put("key", loginKey);
        OkHttpUtils.get().url(url).tag(this).params(params).build().execute(new CommonCallback() {

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    mLoadPage.switchPage(3);
                    if (result.hasError()) {
                        mLoadPage.switchPage(1);
                        ToastUtil.toast(result.error);
                        return;
                    }
                    ArrayList<CoinsTask> coinsTaskList = (ArrayList<CoinsTask>) JSON.parseArray(result.datas, CoinsTask.class);
                    coinsTasks.clear();
                    if (coinsTaskList != null && coinsTaskList.size() > 0) {
                        // 最多显示前4个任务
                        coinsTasks.addAll(coinsTaskList.subList(0, Math.min(4, coinsTaskList.size())));
                    }
                    coinsTaskAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadPage.switchPage(1);
                }

            }

        });
    }

    /**
     * cancelTag(this) reaches only requests built with tag(this), which are getCoinData,
     * checkisSign and loadingData. Calling onFinish dismisses the reward dialog if it was ever
     * built, and cancel then stops any pending ticks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
        countDownTimer.onFinish();
        countDownTimer.cancel();
    }

    /**
     * Shared click handler for views registered with this activity. The switch routes on
     * isRemindOff: if the reminder is off it goes to checkRemind to turn it on; if on, it asks for
     * confirmation before turning it off.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_earncoinsdetail:
                //查看积分
                if (KiliUtils.isLogin()) {
                    KiliUtils.startAct(CoinRewardsActivity.this, CoinTaskListActivity.class);
                } else {
                    showTipsDialog();
                }
                break;
            case R.id.tvVoucherMore:
                PageControl.toCoinToCouponActivity(this);
                break;
            case R.id.ivSwitch:
                if (isRemindOff) checkRemind();
                else setCancelNotice();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * When the system reports notifications as disabled on API 19 and above, only a dialog leading
     * to the notification settings is shown and no request is sent. Otherwise the remind request
     * goes out directly.
     */
    private void checkRemind() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean notificationEnabled = NotificationUtil.isNotificationEnabled(this);
            if (!notificationEnabled) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.dialog_title_tips).setMessage(R.string.dialog_content_opennotify);
                builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NotificationUtil.gotoSet(CoinRewardsActivity.this);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setNegativeButton(R.string.btn_cancel, null).create().show();
            } else {
                getNet_setRemind();
            }
        } else {
            getNet_setRemind();
        }
    }

    /**
     * Redraws the switch icon from isRemindOff. It must be called after every change to the flag,
     * because the icon is not bound to it.
     */
    private void setRemindStatus() {
        // The switch icon follows isRemindOff: true means the reminder is off.
        if (isRemindOff) {
            ivSwitch.setImageResource(R.drawable.ic_switch_off);
        } else ivSwitch.setImageResource(R.drawable.ic_switch_on);
    }

    /**
     * Confirmation dialog before turning the reminder off. Only the positive button sends the
     * request, which posts "invalid" because isRemindOff is false at that point.
     */
    private void setCancelNotice() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_coin_notice).setMessage(R.string.dialog_coin_exit);
        builder.setPositiveButton(R.string.btn_stop_reminder, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getNet_setRemind();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).setNegativeButton(R.string.text_back, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).create().show();

    }

    /**
     * Sends the opposite of the current state: "valid" when the reminder is off, "invalid" when it
     * is on. The local flag flips only after a 200 response, so a failed request leaves the switch
     * as it was. For example, with isRemindOff true, a 200 reply sets it false and draws the "on"
     * icon.
     */
    private void getNet_setRemind() {
        weixinDialogInit();
        Map<String, String> params = new HashMap<>(10);
        if (isRemindOff) params.put("status", "valid");
        else params.put("status", "invalid");
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/remind/sign"), params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                cancelWeiXinDialog();
                try {
                    if (result.code == 200) {
                        isRemindOff = !isRemindOff;
                        setRemindStatus();
                    } else {
                        ToastUtil.toast(result.error);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
    }

    /**
     * The dialog is built once and cached. The amount and the description are written only during
     * that first build, so a later call shows the first texts again. The timer restarts on every
     * show, giving each showing a fresh 8 second countdown.
     */
    private void showFinishDialog(String amount) {
        if (mDialog == null) {
            mDialog = DialogUtil.getUp2DownDialog(this, R.layout.dialog_gaid_coins);
            ImageView iv_close = (ImageView) mDialog.findViewById(R.id.iv_close);
            TextView tv_des = (TextView) mDialog.findViewById(R.id.tv_des);
            tv_dialogsecond = (TextView) mDialog.findViewById(R.id.tv_counttime);
            TextView tv_amount = (TextView) mDialog.findViewById(R.id.tv_amount);
            tv_amount.setText("+" + amount);
            // Reads coinsSignData.next, so this method depends on signAdd having stored the
            // response first.
            tv_des.setText("Come back tomorrow to get " + coinsSignData.next + " coins,Remember to check in tomorrow");
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        countDownTimer.start();
        mDialog.show();
    }

    /**
     * Built once and reused. Its login button opens the login screen with the force-login flag and
     * closes the dialog.
     */
    private void showTipsDialog() {
        if (mTipsDialog == null) {
            mTipsDialog = DialogUtil.getKiliAlertDialog(this, R.layout.dialog_login_coinrewards_tips);
            TextView mLogin = (TextView) mTipsDialog.findViewById(R.id.tv_dialog_common_tips_left);
            mLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CoinRewardsActivity.this, LoginNewActivity.class);
                    intent.putExtra("isForceLogin", "isForceLogin");
                    startActivity(intent);
                    mTipsDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        mTipsDialog.show();
    }

    /**
     * Any result with the share request code, whatever its resultCode, marks the next onResume to
     * skip its reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 分享返回后不刷新页面
        if (requestCode == REQUEST_SHARE) notRefresh = true;
    }

    /**
     * Back goes to the main activity and finishes this one, instead of returning to whichever
     * screen opened it. Other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 当点击了返回键 则跳转到MainActivity
            Intent intent = new Intent(this, MainV3Activity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
