/*
 * Shows the outcome of one payment, identified by the "pay_sn" intent extra, inside a header view
 * that scrolls above a two-column grid of recommended goods. Two seconds after startup it asks the
 * server for the payment status. A paid status reveals the success layout and a coin-reward task,
 * and it requests a scratch-card preview. Scratching past a threshold requests the real card
 * result, and that can open a prize dialog. Each request puts the load page on page 3 when it
 * answers and page 1 on failure; a retry or Refresh shows page 0 and repeats the status check. The
 * pay serial, the last card info and the last payment status are shared by the callbacks and the
 * click handler.
 */
package net.elrotia.shop.ui.pay;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nineoldandroids.animation.ObjectAnimator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.BannerDefaultImageAdapter;
import net.elrotia.shop.adapter.RecommendGoodsListRecyclerAdapter;
import net.elrotia.shop.adapter.SpacesItemDecoration;
import net.elrotia.shop.bean.CashRewards;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.bean.OrderState;
import net.elrotia.shop.bean.ScratchCardInfo;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.common.CommonCode;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.OrderListActivity;
import net.elrotia.shop.ui.store.NewUserAreaListActivity;
import net.elrotia.shop.utils.IntentController;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.ScratchAwardView;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * loadData's callbacks write to mLoadPage and to the header views that initView looks up, so
 * initView must have run before the delayed status check in initData fires.
 */
public class PaymentResultNewActivity extends BaseActivity {
    /**
     * Holds the header view and the same recommendList instance, so filling that list and
     * notifying the adapter is enough to redraw the grid.
     */
    private RecommendGoodsListRecyclerAdapter mAdapter;
    private RecyclerView mlvPaymentResult;
    private Button mBtnShareNow;
    private RelativeLayout mRlPaymentProcessing;
    private LinearLayout mLlPaymentSuccess;
    private LoadPage mLoadPage;
    private TextView mTvRightRefresh;
    private Dialog mPrizeDialog;
    private Banner mBannerPayResultAdv;
    private ImageView ivHand;
    private ObjectAnimator handAnimator;

    /**
     * This list is owned jointly with mAdapter. getRecommendGoods clears and refills it in place
     * rather than replacing the reference, because a new list would not be seen by the adapter.
     */
    private List<Goods> recommendList = new ArrayList<>();
    /**
     * Read from the "pay_sn" extra and sent with the status, coin, scratch-preview and
     * scratch-result requests; the recommendation request does not carry it.
     */
    private String paySn;
    /**
     * Read from the "timeLeft" extra, defaulting to 0, and shown only when the payment is not yet
     * confirmed.
     */
    private int timeLeftTime;
    /**
     * Counts hint-crossing callbacks from the scratch view; the value 0 marks the first scratch,
     * which triggers the start-of-scratch tracking events.
     */
    private int scratchCount = 0;
    /**
     * The check is strictly greater-than, so the result is requested on the 66th crossing: 65
     * crossings leave the count at 65, and the next one raises it to 66, which passes.
     */
    public static final int SCRATCH_COUNT_TO_SEE_RESULT = 65;

    private ImageView ivPaymentResultStatus;
    private TextView tvPaymentResultStatus;
    private TextView tvPaymentResultTips;
    private TextView tvPayLeftTime;
    private TextView tvPaymentAmount;
    private TextView tvPaymentSave;
    private TextView tvGoodsname;
    private TextView tvShiptips;
    private TextView tvOrdersn;
    private TextView tvPaymentResultBuyMore;
    private TextView tvRecommendTitle;
    private TextView tvPaymentResultUnchangedExplain;
    private TextView tvCoinsDanwei;
    private TextView tvCoinsReward;
    private TextView tvCoinsState;
    private TextView mTvProcessTips;
    private TextView tvAreaContent;
    private TextView tvNoprize;
    private LinearLayout llCoinstask;
    private LinearLayout llOrderSn;
    private RelativeLayout llGgl;
    /**
     * Set only once, when the threshold is passed, and never reset in this class, so
     * getScratchCard is requested at most once per activity instance.
     */
    private boolean isScratchFinish;//like check is scratch finished or not
    private ImageView ivBgGgl;

    /**
     * Assigned only when showFinishDialog first builds mDialog; onTick relies on it, which holds
     * because the timer is started only from that method.
     */
    private TextView tv_dialogsecond;
    private LinearLayout payHeader;
    private ScratchAwardView scratchAwardView;
    /**
     * Last status from the status check. Before any response it stays 0, so "view order" then
     * opens the pending-payment list.
     */
    private int payStatus;
    private boolean isFinish;
    /**
     * Runs for 5000 ms with a tick every 1000 ms and dismisses mDialog at the end; onDestroy
     * cancels it so it cannot touch a dialog of a destroyed activity.
     */
    private CountDownTimer countDownDialogTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long l) {
            // Integer division truncates, so 3999 ms remaining shows "Complete (3s)".
            tv_dialogsecond.setText("Complete (" + (l / 1000) + "s)");
        }

        @Override
        public void onFinish() {
            mDialog.dismiss();
        }
    };
    /**
     * Built once and reused; its coin texts are filled only when it is first built.
     */
    private Dialog mDialog;
    /**
     * Overwritten by both the preview and the result responses; the voucher-use click reads
     * voucher_info from whichever of them arrived last.
     */
    private ScratchCardInfo scratchCardInfo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_payment_result_new);
        KiliUtils.initTitle(this, R.string.text_payment_result);
        // With a null root the attach flag has no effect and the inflated header is returned
        // unattached; the adapter adds it later as a header view so it scrolls with the grid.
        payHeader = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_pay_status_header, null, true);
        tvPaymentResultUnchangedExplain = payHeader.findViewById(R.id.tv_payment_result_unchanged_explain);
        ivPaymentResultStatus = payHeader.findViewById(R.id.iv_payment_result_status);
        tvPaymentResultTips = payHeader.findViewById(R.id.tv_payment_result_tips);
        tvPaymentAmount = payHeader.findViewById(R.id.tv_paid_amount);
        tvPaymentSave = payHeader.findViewById(R.id.tv_saved_amount);
        llCoinstask = payHeader.findViewById(R.id.ll_coinstask);
        // The coin request is sent on every tap until a successful claim, which removes this
        // listener.
        llCoinstask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPayCoins();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ivHand = (ImageView) payHeader.findViewById(R.id.iv_hand);
        // Four evenly spaced keyframes over 3100 ms: the hand slides 400 px left, returns, and
        // then rests for the last third. It repeats forever until onDestroy cancels it.
        handAnimator = ObjectAnimator.ofFloat(ivHand, "translationX", 0, -400f, 0f, 0f);
        handAnimator.setDuration(3100);
        handAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        handAnimator.start();


        llOrderSn = payHeader.findViewById(R.id.ll_order_sn);
        llGgl = payHeader.findViewById(R.id.ll_ggl);
        ivBgGgl = (ImageView) llGgl.findViewById(R.id.iv_gglbg);
        tvCoinsReward = llCoinstask.findViewById(R.id.tv_des);
        tvCoinsDanwei = llCoinstask.findViewById(R.id.tv_des1);
        // Only the unit text is fixed here; the reward number goes into tvCoinsReward from the
        // status response.
        tvCoinsDanwei.setText(" coins Rewards, 1 Coins = 1 " + KiliUtils.getCurrencySign() + " ");
        tvCoinsState = llCoinstask.findViewById(R.id.tv_state);
        tvPaymentResultStatus = payHeader.findViewById(R.id.tv_payment_result_status);
        tvPayLeftTime = payHeader.findViewById(R.id.tv_payleft_time);
        tvPaymentResultBuyMore = payHeader.findViewById(R.id.tv_payment_result_buy_more);
        scratchAwardView = payHeader.findViewById(R.id.scratch_main);
        tvAreaContent = payHeader.findViewById(R.id.tv_areacontent);
        tvNoprize = payHeader.findViewById(R.id.tv_noprize);
        mTvProcessTips = payHeader.findViewById(R.id.tv_payment_process_tips);
        mLlPaymentSuccess = payHeader.findViewById(R.id.ll_payment_success);
        mRlPaymentProcessing = payHeader.findViewById(R.id.ll_payment_processing);
        // This view lives in the activity layout, not the header. Its click goes to onClick, which
        // restarts the status check.
        mTvRightRefresh = findViewById(R.id.tv_right);
        mTvRightRefresh.setOnClickListener(this);
        mTvRightRefresh.setVisibility(View.VISIBLE);
        mTvRightRefresh.setText("Refresh");
        mBtnShareNow = payHeader.findViewById(R.id.btn_share_now);
        mBtnShareNow.setOnClickListener(this);
        payHeader.findViewById(R.id.tv_item_voucher_list_use).setOnClickListener(this);
        KiliUtils.addUnderLine(mTvRightRefresh);

        View scratchView = View.inflate(this, R.layout.item_scratchawardview_hint, null);
        // ScratchAwardView calls this listener with the hint view. Each call counts as one scratch
        // step, and once enough steps pass, the server result replaces the local scratching.
        scratchAwardView.enableAcrossMonitor(scratchView, new ScratchAwardView.OnAcrossHintViewListener() {
            @Override
            public void onAcrossHintView(View alerView) {
                // Ignores further crossings after the threshold, so no second result request is
                // sent.
                if (isScratchFinish) return;
                // The first crossing reports a scratch start plus an "unfinished" result.
                // getScratchCard later reports "success" or "fail" for the same event name.
                if (scratchCount == 0) {
                    Map<String, String> params = new HashMap<>();
                    params.put("element_id", "Scratch-off");
                    params.put("element_content", "Scratch-off");
                    KiliTracker.getInstance().trackEvent("ScratchOff", params);

                    Map<String, String> params2 = new HashMap<>();
                    params2.put("scratch_off_result", "unfinished");
                    KiliTracker.getInstance().trackEvent("ScratchOffResult", params2);
                }
                scratchCount++;
                payHeader.findViewById(R.id.tv_hint).setVisibility(View.GONE);
                // The mask view is made INVISIBLE rather than GONE, so it keeps its space while
                // the result section underneath becomes visible.
                if (scratchCount > SCRATCH_COUNT_TO_SEE_RESULT) {
                    isScratchFinish = true;
                    scratchAwardView.setVisibility(View.INVISIBLE);
                    getScratchCard();
                }
            }
        });
        // The mask bitmap is decoded once here. Stroke width 55 sets how wide each scratch line
        // is.
        Bitmap mask = BitmapFactory.decodeResource(getResources(), R.drawable.bg_ggl_gglayout);
        scratchAwardView.setMaskImage(mask);
        scratchAwardView.setStrokeWidth(55);

        tvGoodsname = payHeader.findViewById(R.id.tv_goods_name);
        tvOrdersn = payHeader.findViewById(R.id.tv_order_sn);
        tvShiptips = payHeader.findViewById(R.id.tv_ship_str);

        payHeader.findViewById(R.id.tv_payment_result_view_order).setOnClickListener(this);
        payHeader.findViewById(R.id.tv_payment_result_buy_more).setOnClickListener(this);

        mBannerPayResultAdv = payHeader.findViewById(R.id.banner_pay_result_adv);

        tvRecommendTitle = payHeader.findViewById(R.id.tv_recommend_title);
        mlvPaymentResult = findViewById(R.id.mlv_payment_result);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);//禁止自动 重新排列
        SpacesItemDecoration decoration = new SpacesItemDecoration(1);
        mlvPaymentResult.addItemDecoration(decoration);
        mlvPaymentResult.setLayoutManager(layoutManager);
        mlvPaymentResult.setAnimation(null);
        // The header must be added before setAdapter so that the grid's first item is the header.
        mAdapter = new RecommendGoodsListRecyclerAdapter(R.layout.item_recommend_stagger_list, recommendList);
        mAdapter.setCurrentPageType("pay_result_you_may_also_like");
        mAdapter.addHeaderView(payHeader);//add head view
        mlvPaymentResult.setAdapter(mAdapter);

        // Shows page 0 at once and installs the retry listener that reruns the status check.
        initLoadPage();
        initKiliTracker();
    }

    @Override
    protected void onDestroy() {
        // Stops the infinite animator, the countdown and the coin dialog so that none of them
        // outlives the activity.
        if (handAnimator != null) {
            handAnimator.cancel();
        }
        countDownDialogTimer.cancel();
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Gives the coin task the same element id in both trackers; a failure to build the properties
     * is only printed.
     */
    private void initKiliTracker() {
        KiliTracker.getInstance().setViewID(llCoinstask, "getItCoin");
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_content", "getItCoin");
            SensorsDataAPI.sharedInstance(this).setViewProperties(llCoinstask, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call builds the dialog and writes the coin texts, so for coins "20" it shows "+20"
     * and "20 Coins Have Been Received ". The countdown starts before the finishing check, so it
     * still runs, and later dismisses, even when show is skipped.
     */
    private void showFinishDialog(String coins) {
        if (mDialog == null) {
            mDialog = DialogUtil.getUp2DownDialog(this, R.layout.dialog_gaidintereting_coins);
            ImageView ivClose = (ImageView) mDialog.findViewById(R.id.iv_close);
            TextView tvCount = (TextView) mDialog.findViewById(R.id.tv_counttime);
            tv_dialogsecond = (TextView) mDialog.findViewById(R.id.tv_counttime);
            TextView tvAmount = (TextView) mDialog.findViewById(R.id.tv_amount);
            TextView tvDes = (TextView) mDialog.findViewById(R.id.tv_des);
            tvDes.setText(coins + " Coins Have Been Received ");
            tvAmount.setText("+" + coins);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isFinish = true;
                    mDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

        }
        countDownDialogTimer.start();
        // Showing a dialog while the activity is finishing would attach a window to a closing
        // activity, so show is skipped in that case.
        if (!isFinishing()) {
            mDialog.show();
        }


    }

    /**
     * Built once on first use. Both the close icon and the invite button dismiss it; the button
     * first opens the voucher screen from IntentController.
     */
    private void showPrizeDialog() {
        if (mPrizeDialog == null) {
            mPrizeDialog = DialogUtil.getUp2DownDialog(this, R.layout.dialog_win_prize);
            ImageView ivClose = (ImageView) mPrizeDialog.findViewById(R.id.iv_del);
            Button btn = (Button) mPrizeDialog.findViewById(R.id.bt_invite);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isFinish = true;
                    mPrizeDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = IntentController.INSTANCE.getVoucherActivityIntent(PaymentResultNewActivity.this, 1);
                    startActivity(intent);
                    mPrizeDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

        }
        mPrizeDialog.show();
    }

    /**
     * Sends key, pay_sn and type "pay". A non-empty cash_rewards opens the countdown dialog, marks
     * the task "Claimed" and removes its click listener so it cannot be claimed twice. An empty
     * reward leaves the screen unchanged.
     */
    private void getPayCoins() {
        Map<String, String> params = new HashMap<>(2);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("pay_sn", paySn);
        params.put("type", "pay");
        OkHttpUtils.post().url(Constant.URL_GETPAYCOINS).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                try {
                    mLoadPage.switchPage(3);

                    // Parsing comes before the error check, so a datas body that cannot be parsed
                    // on an error response lands in the catch and shows page 1 instead of the
                    // toast.
                    CashRewards cashRewards = JSON.parseObject(responseResult.datas, CashRewards.class);

                    if (responseResult.hasError()) {
                        ToastUtil.toast(responseResult.error);
                    } else if (cashRewards != null && !KiliUtils.isEmpty(cashRewards.cash_rewards)) {
                        showFinishDialog(cashRewards.cash_rewards);
                        tvCoinsState.setText("Claimed");
                        llCoinstask.setOnClickListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    /**
     * Sets page 0 before the first request is even scheduled, so the loading state covers the
     * two-second delay in initData.
     */
    private void initLoadPage() {
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadData();
            }
        });
        mLoadPage.switchPage(0);
    }

    /**
     * mHandler delays the first status check by 2000 ms. Only the extras are read here, and all
     * views come from initView.
     */
    @Override
    protected void initData() {
        paySn = getIntent().getStringExtra("pay_sn");
        timeLeftTime = getIntent().getIntExtra("timeLeft", 0);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 2000);
    }

    /**
     * Asks the preview endpoint whether this payment earned a scratch card. When it did, the card
     * area, background and result section are filled in advance beneath the mask. If the parse
     * yields null, reading voucher_info throws and the catch shows page 1.
     */
    private void loadScratchCard() {
        Map<String, String> params = new HashMap<>(2);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("show_page", "1");
        params.put("pay_sn", paySn);
        OkHttpUtils.post().url(Constant.URL_SCRATCHCARDINFO_PREVIEW).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                try {
                    mLoadPage.switchPage(3);

                    scratchCardInfo = JSON.parseObject(responseResult.datas, ScratchCardInfo.class);
                    VoucherList voucherList = scratchCardInfo.voucher_info;
                    if (scratchCardInfo.has_scratch_card == 1) {
                        llGgl.setVisibility(View.VISIBLE);
                        // bg_ggl is the placeholder and fallback while the server background image
                        // loads into ivBgGgl.
                        ImageManager.load(PaymentResultNewActivity.this, scratchCardInfo.bg_image, R.drawable.bg_ggl, ivBgGgl);
                        tvAreaContent.setText(scratchCardInfo.area_content);
                        // The reward or no-prize layout is built from the preview, so it is
                        // already in place when scratching uncovers it.
                        setScrachCardResult(scratchCardInfo);
                    } else {
                        llGgl.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    /**
     * Asks the result endpoint once the scratch threshold is passed. This response replaces
     * scratchCardInfo, but the visible result section still comes from the preview, because
     * setScrachCardResult is not called again here.
     */
    private void getScratchCard() {
        Map<String, String> params = new HashMap<>(2);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("show_page", "1");
        params.put("pay_sn", paySn);
        OkHttpUtils.post().url(Constant.URL_SCRATCHCARDINFO).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                try {
                    mLoadPage.switchPage(3);

                    scratchCardInfo = JSON.parseObject(responseResult.datas, ScratchCardInfo.class);

                    VoucherList voucherList = scratchCardInfo.voucher_info;

                    if (responseResult.hasError()) {
                        ToastUtil.toast(responseResult.error);
                    } else if (scratchCardInfo.has_rewards == 1) {
                        // Tags the scratch view for both trackers only when there is a reward, so
                        // later clicks on it are reported as the use-now element.
                        KiliTracker.getInstance().setViewID(scratchAwardView, "Scratch-off-use-now");
                        JSONObject properties = new JSONObject();
                        try {
                            properties.put("$element_content", "Scratch-off-use-now");
                            SensorsDataAPI.sharedInstance(PaymentResultNewActivity.this).setViewProperties(scratchAwardView, properties);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("scratch_off_result", "success");
                        KiliTracker.getInstance().trackEvent("ScratchOffResult", params);

                        // Clearing the bitmap and then setting a transparent colour removes the
                        // grey mask in both branches, so the result beneath stays visible even
                        // when there is no reward.
                        scratchAwardView.setMaskImage(null);
                        scratchAwardView.setMaskImage(getResources().getColor(R.color.transparent));
                        showPrizeDialog();
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("scratch_off_result", "fail");
                        scratchAwardView.setMaskImage(null);
                        scratchAwardView.setMaskImage(getResources().getColor(R.color.transparent));
                        KiliTracker.getInstance().trackEvent("ScratchOffResult", params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    /**
     * Chooses between the voucher card, when has_rewards is 1, and the no-prize block. With a
     * reward, voucher_info must be non-null, or reading voucher_type throws into the caller's
     * catch. voucher_type "3" gets the shipping style; any other value gets the goods style.
     */
    private void setScrachCardResult(ScratchCardInfo scratchCardInfo) {
        View llRoot = payHeader.findViewById(R.id.ll_scratchresult);
        TextView itemstorename = llRoot.findViewById(R.id.tv_item_my_voucher_store_name);
        TextView itemtype = llRoot.findViewById(R.id.tv_voucher_type);

        TextView itemdesc = llRoot.findViewById(R.id.tv_item_my_voucher_desc);
        TextView itemsence = llRoot.findViewById(R.id.tv_item_my_voucher_scene);
        TextView itemtime = llRoot.findViewById(R.id.tv_item_my_voucher_time);
        VoucherList voucherList = scratchCardInfo.voucher_info;
        // This local shadows the field of the same name and looks up the same header view again.
        TextView tvNoprize = payHeader.findViewById(R.id.tv_noprize);
        TextView tvScratchcardtitle = payHeader.findViewById(R.id.tv_scratchcardtitle);

        LinearLayout llNoPrizecontainer = payHeader.findViewById(R.id.ll_no_prize_container);
        TextView tvShareTips = payHeader.findViewById(R.id.tv_share_tips);
        if (scratchCardInfo.has_rewards == 1) {
            llNoPrizecontainer.setVisibility(View.GONE);
            llRoot.setVisibility(View.VISIBLE);
            tvScratchcardtitle.setText(scratchCardInfo.title);
            KiliUtils.showVoucherBasicInfo(itemstorename, itemdesc, itemsence, itemtime, scratchCardInfo.voucher_info);
            if ("3".equals(voucherList.voucher_type)) {
                itemtype.setText("Shipping Voucher");
                itemtype.setBackgroundResource(R.drawable.ic_payment_shippingvouchertype);
                itemtype.setTextColor(llRoot.getContext().getResources().getColor(R.color.bg_home_off));
            } else {
                itemtype.setText("Goods Voucher");
                itemtype.setBackgroundResource(R.drawable.ic_payment_vouchertype);
                itemtype.setTextColor(llRoot.getContext().getResources().getColor(R.color.bg_4A90E2));
            }
        } else {//no prize
            tvScratchcardtitle.setText(scratchCardInfo.title);
            llRoot.setVisibility(View.GONE);
            llNoPrizecontainer.setVisibility(View.VISIBLE);
            tvNoprize.setText(scratchCardInfo.message);
            // is_fission 1 shows the share text and button using server-supplied wording.
            // Otherwise both are hidden, so the share click cannot be reached.
            if (scratchCardInfo.is_fission == 1) {
                tvShareTips.setVisibility(View.VISIBLE);
                mBtnShareNow.setVisibility(View.VISIBLE);
                tvShareTips.setText(scratchCardInfo.fission_content);
                mBtnShareNow.setText(scratchCardInfo.fission_btn_content);
            } else {
                tvShareTips.setVisibility(View.GONE);
                mBtnShareNow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts key and pay_sn, then fills the header from the response and chains getRecommendGoods,
     * which also runs on every Refresh or retry. A parse failure shows page 1 and skips the
     * recommendations.
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>(5);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("pay_sn", paySn);
        OkHttpUtils.post().url(Constant.URL_CHECK_PAY_STATUS).params(params).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult responseResult) {
                try {
                    mLoadPage.switchPage(3);

                    // optInt and optString return 0 or "" for missing fields, so a sparse response
                    // falls through to the not-paid branch and empty texts instead of throwing.
                    JSONObject jsonObject = new JSONObject(responseResult.datas);
                    int status = jsonObject.optInt("status");
                    String des = jsonObject.optString("rec_list");
                    String goodsName = jsonObject.optString("goods_name");
                    String orderSn = jsonObject.optString("order_sn");
                    String tips = jsonObject.optString("tips");
                    String advList = jsonObject.optString("adv_list");
                    int savePrice = jsonObject.optInt("save_price");
                    String amount = jsonObject.optString("amount");
                    int cashRewardsPreview = jsonObject.optInt("cash_rewards_preview");


                    // Stored before any branching so that the order-list click uses the latest
                    // status even if later parsing throws.
                    payStatus = status;
                    //支付状态，1为支付成功
                    if (status == 1) {
                        mLlPaymentSuccess.setVisibility(View.VISIBLE);
                        mRlPaymentProcessing.setVisibility(View.GONE);
                        ivPaymentResultStatus.setImageResource(R.drawable.ic_payment_success);
                        tvPaymentResultStatus.setText(getString(R.string.text_pay_success));
                        tvPaymentResultUnchangedExplain.setVisibility(View.GONE);
                        tvPaymentResultTips.setVisibility(View.VISIBLE);
                        tvPaymentResultTips.setText(getString(R.string.text_pay_completion));
                        tvPaymentResultBuyMore.setText(getString(R.string.text_continue_shopping));
                        tvPayLeftTime.setVisibility(View.GONE);
                        tvGoodsname.setVisibility(View.VISIBLE);
                        tvShiptips.setVisibility(View.VISIBLE);
                        tvPaymentAmount.setVisibility(View.VISIBLE);
                        tvPaymentSave.setVisibility(View.VISIBLE);
                        tvPaymentAmount.setText("Paid " + KiliUtils.getCurrencySign() + " " + KiliUtils.formatPrice(amount) + "");
                        // savePrice is an int. 150 becomes the string "150" before formatPrice; 0
                        // or negative values hide the saved line.
                        if (savePrice > 0) {
                            tvPaymentSave.setText("Saved " + KiliUtils.getCurrencySign() + " " + KiliUtils.formatPrice(savePrice + "") + "");
                            tvPaymentSave.setVisibility(View.VISIBLE);
                        } else {
                            tvPaymentSave.setVisibility(View.GONE);
                        }
                        // A preview of 20 puts "20" before the unit text and shows the coin task;
                        // 0 hides the task.
                        if (cashRewardsPreview > 0) {
                            tvCoinsReward.setText(cashRewardsPreview + "");
                            llCoinstask.setVisibility(View.VISIBLE);
                        } else {
                            llCoinstask.setVisibility(View.GONE);
                        }
                        llOrderSn.setVisibility(View.VISIBLE);
                        Map<String, String> params1 = new HashMap<>();
                        params1.put("paystate", "finished");
                        KiliTracker.getInstance().trackEvent("PayResultState", params1);
                        // The scratch-card preview is requested only after a confirmed payment.
                        loadScratchCard();
                    } else {

                        mLlPaymentSuccess.setVisibility(View.GONE);
                        mRlPaymentProcessing.setVisibility(View.VISIBLE);

                        tvPaymentResultTips.setVisibility(View.GONE);
                        tvPayLeftTime.setVisibility(View.VISIBLE);
                        tvPaymentAmount.setVisibility(View.GONE);
                        tvPaymentSave.setVisibility(View.GONE);
                        tvGoodsname.setVisibility(View.GONE);
                        llCoinstask.setVisibility(View.GONE);
                        tvShiptips.setVisibility(View.GONE);
                        llOrderSn.setVisibility(View.GONE);
                        // A timeLeft extra of 24 inserts "24 hours". Both text views receive the same
                        // HTML.
                        tvPayLeftTime.setText(Html.fromHtml(getString(R.string.text_pay_lefttime, timeLeftTime + " hours")));
                        mTvProcessTips.setText(Html.fromHtml(getString(R.string.text_pay_lefttime, timeLeftTime + " hours")));
                    }
                    // goods_name and order_sn are JSON arrays carried as strings. Gson parses an
                    // empty string to null, which the size checks below skip.
                    ArrayList<String> listsGoodsName = new Gson().fromJson(goodsName, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    ArrayList<String> listsOrderSn = new Gson().fromJson(orderSn, new TypeToken<ArrayList<String>>() {
                    }.getType());

                    //初始化广告栏
                    if (advList != null && advList.length() > 0) {
                        // fastjson parses the same adv_list string into banner beans; an empty
                        // string never reaches here because of the length check.
                        List<net.elrotia.shop.bean.Banner> banners = JSONArray.parseArray(advList, net.elrotia.shop.bean.Banner.class);
                        initBannerAdvView(new ArrayList<>(banners));
                    }

                    StringBuffer stringBuffer = new StringBuffer();
                    StringBuffer stringBuffer2 = new StringBuffer();
                    if (listsGoodsName != null && listsGoodsName.size() > 0) {
                        // Each name is followed by a space, so ["A","B"] shows "A B " with a
                        // trailing space; order serials are joined the same way.
                        for (String goodName : listsGoodsName) {
                            stringBuffer.append(goodName).append(" ");
                        }
                        tvGoodsname.setText("" + stringBuffer.toString());
                    }
                    if (listsOrderSn != null && listsOrderSn.size() > 0) {
                        for (String orderSn1 : listsOrderSn) {
                            stringBuffer2.append(orderSn1).append(" ");
                        }
                        tvOrdersn.setText("Order Sn : " + stringBuffer2.toString());
                    }
                    // optString never returns null, so this always runs; a missing tips field
                    // clears the text to "".
                    if (tips != null) {
                        tvShiptips.setText("" + tips);
                    }

                    getRecommendGoods();//you may also like

                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadPage.switchPage(1);
                }

            }
        });
    }

    /**
     * Fetches "you may also like" goods with only the login key. Errors are only logged and never
     * touch the load page, so the header stays usable without recommendations.
     */
    private void getRecommendGoods() {
        String url = Constant.URL_MY_INFO_RECOMMEND;
        HashMap<String, String> param = new HashMap<>(5);
        param.put("key", myApplication.getLoginKey());
        OkHttpUtils.post().url(url).params(param).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult obj) {
                if (obj != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(obj.datas);
                        String recommendJson = jsonObject.optString("recommend");
                        ArrayList<Goods> recommends = new Gson().fromJson(recommendJson, new TypeToken<ArrayList<Goods>>() {
                        }.getType());
                        // A non-empty list replaces the shared list's contents in place; an empty
                        // or missing list only hides the title and leaves any earlier items.
                        if (recommends != null && recommends.size() > 0) {
                            tvRecommendTitle.setVisibility(View.VISIBLE);
                            recommendList.clear();
                            recommendList.addAll(recommends);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            tvRecommendTitle.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Routes clicks from header and title views. Every branch, including an id with no case, ends
     * in the tracker call at the bottom.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_item_voucher_list_use:

                // Does nothing until a card response with voucher_info has arrived.
                if (scratchCardInfo != null && scratchCardInfo.voucher_info != null) {
                    VoucherList voucherData = scratchCardInfo.voucher_info;

                    // This break leaves the outer switch, so a register-send voucher skips the
                    // redirect handling and the activity stays open.
                    if (voucherData.voucher_t_is_register_send == 1) {
                        //新人专享优惠券跳到新人列表页面
                        NewUserAreaListActivity.goNewUserListActivity(this, "paymentresult");
                        break;
                    }
                    // Type 2 opens the voucher's store and type 3 its goods; both keep this
                    // activity open. Any other type goes home and closes it.
                    switch (voucherData.redirect_type) {
                        case 2:
                            KiliUtils.enterStore(voucherData.voucher_store_id);
                            break;
                        case 3:
                            KiliUtils.enterGoodsDetails(voucherData.goods_id, "voucher", "payment_result");
                            break;
                        default:
                            //其他类型都是回到主页面
                            KiliUtils.enterHomePage(this);
                            finish();
                            break;
                    }
                }
                break;
            case R.id.btn_share_now:
                Intent intentInvite = new Intent(PaymentResultNewActivity.this, WebViewActivity.class);
                String urlPosts = KiliUtils.getWholeUrl("/invitFriends");
                // With user info, the URL becomes something like
                // /invitFriends?userId=7&userName=ann&entry_page=payment_result. Without it, even
                // entry_page is left off.
                if (myApplication.userinfo != null) {
                    Uri.Builder inviteBuilder = Uri.parse(urlPosts).buildUpon();
                    if (myApplication.userinfo.member_id != null)
                        inviteBuilder.appendQueryParameter("userId", String.valueOf(myApplication.userinfo.member_id));
                    if (myApplication.userinfo.userName != null)
                        inviteBuilder.appendQueryParameter("userName", String.valueOf(myApplication.userinfo.userName));
                    urlPosts = inviteBuilder.appendQueryParameter("entry_page", "payment_result").toString();
                }
                intentInvite.putExtra("data", urlPosts);
                intentInvite.putExtra("title", "Invite Friends");
                startActivity(intentInvite);
                break;
            case R.id.tv_right:
                // Resets to page 0 before reloading, so a Refresh tap reuses the same flow as a
                // retry.
                if (mLoadPage != null) {
                    mLoadPage.switchPage(0);
                    loadData();
                }
                break;
            case R.id.tv_payment_result_view_order:
                Intent orderListIntent = new Intent(this, OrderListActivity.class);
                // Paid orders open the pending-dispatch list and anything else the pending-payment
                // list; this activity closes either way.
                if (payStatus == 1) {
                    orderListIntent.putExtra("state", OrderState.STATE_PENDING_DISPATCH);
                } else {
                    orderListIntent.putExtra("state", OrderState.STATE_PENDING_PAYMENT);
                }
                startActivity(orderListIntent);
                finish();
                break;
            case R.id.tv_payment_result_buy_more:
                KiliUtils.enterHomePage(this);
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns early on an empty list, so the banner stays hidden. Otherwise it shows the ads with
     * a rectangle indicator sized in dp, rotates them every 5000 ms, and registers the banner with
     * this activity's lifecycle.
     */
    private void initBannerAdvView(List<net.elrotia.shop.bean.Banner> adverts) {
        if (adverts == null || adverts.size() == 0) return;
        mBannerPayResultAdv.setVisibility(View.VISIBLE);
        mBannerPayResultAdv.setAdapter(new BannerDefaultImageAdapter<net.elrotia.shop.bean.Banner>(adverts, ImageView.ScaleType.CENTER_CROP) {
            @Override
            public void onBindView(BannerImageHolder holder, net.elrotia.shop.bean.Banner data, int position, int size) {
                try {
                    // ic_img_def_wide is the placeholder and fallback for each ad image.
                    ImageManager.load(PaymentResultNewActivity.this, data.image, R.drawable.ic_img_def_wide, holder.imageView);
                    // onBannerClick is invoked at bind time with the ad's type, data, title, this
                    // page's name and the item's position; any failure in a single bind is only
                    // printed.
                    CommonCode.onBannerClick(PaymentResultNewActivity.this, holder.imageView, data.type, data.data, data.title, "pay_result_page", data, "", position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).setIndicator(new RectangleIndicator(this))
                .setIndicatorRadius(KiliUtils.dip2px(this, 3))
                .setIndicatorSelectedColor(getResources().getColor(R.color.color_orange_F76900))
                .setIndicatorNormalColor(getResources().getColor(R.color.color_white_transparent_99))
                .setIndicatorNormalWidth(KiliUtils.dip2px(this, 6))
                .setIndicatorSelectedWidth(KiliUtils.dip2px(this, 12))
                .setIndicatorHeight(KiliUtils.dip2px(this, 6))
                .addBannerLifecycleObserver(this)
                .setLoopTime(5000);
    }
}
