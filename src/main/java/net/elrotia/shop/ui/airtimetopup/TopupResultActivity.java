/*
 * Shows the result of one airtime top-up order, named by the "merchantOrderNo" intent extra,
 * together with an advert banner and a grid of recommended goods. initView binds the views and
 * starts the recommendation request. initData reads the order number and requests the banner
 * adverts. onResume fetches the order record again each time the screen returns, so status and
 * amounts refresh. The network callbacks write into shared fields (mRecGoods, mBannerList) and
 * into views, and they log parse failures instead of rethrowing them.
 */
package net.elrotia.shop.ui.airtimetopup;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.part.topup.ui.TopUpCenterRecordsActivity;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.BannerDefaultImageAdapter;
import net.elrotia.shop.adapter.RecommendGoodsListRecyclerAdapter;
import net.elrotia.shop.adapter.SpacesItemDecoration;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.bean.airtimetopup.TopupResultBean;
import net.elrotia.shop.common.CommonCode;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class TopupResultActivity extends BaseActivity {

    private TextView mTvOrderStatus;
    private LinearLayout mLlPaymentMethod;
    private TextView mTvPaymentMethod;
    private TextView mTvPaymentMethodDetail;
    private TextView mTvTopupDescription;
    private TextView mTvPaymentMobile;
    private TextView mTvPaymentAmount;
    private TextView mTvPaidAmount;
    private TextView mTvPaymentOrderNum;
    private Banner mBannerPaymentResult;
    /**
     * Starts empty and is replaced as a whole once the advert response arrives, so onResume can
     * redraw whatever adverts were last loaded.
     */
    List<net.elrotia.shop.bean.Banner> mBannerList = new ArrayList<>();
    private Button mBtnTopupAgain;
    private Button mBtnShopNow;
    private RecyclerView rvContent;
    private RecommendGoodsListRecyclerAdapter mRecommendGoodsAdapter;
    /**
     * The adapter is built around this exact list instance, so new results must be copied into it
     * rather than assigned as a new list.
     */
    private List<Goods> mRecGoods = new ArrayList<>();
    private LinearLayout llRecomandTitle;

    /**
     * Set in initData and read by onResume, so the order lookup depends on initData having run
     * first.
     */
    private String mMerchantOrderNo;
    private ImageView mIvTopupProgress;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_topup_result);
        setStatusBarFullTransparent();
        setAndroidNativeLightStatusBar(true);
        ((TextView) findViewById(R.id.tv_title)).setText("Top Up Result");
        findViewById(R.id.iv_topup_records).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mLlPaymentMethod = findViewById(R.id.ll_payment_method);
        mTvPaymentMethod = findViewById(R.id.tv_payment_method);
        mBtnTopupAgain = findViewById(R.id.btn_topup_again);
        mBtnShopNow = findViewById(R.id.btn_shop_now);
        mBtnTopupAgain.setOnClickListener(this);
        mBtnShopNow.setOnClickListener(this);
        llRecomandTitle = findViewById(R.id.ll_rec_mine);

        mTvPaymentMethodDetail = findViewById(R.id.tv_payment_method_detail);
        mTvTopupDescription = findViewById(R.id.tv_topup_description);
        mTvPaymentMobile = findViewById(R.id.tv_payment_mobile);
        mTvPaymentAmount = findViewById(R.id.tv_payment_amount);
        mTvPaidAmount = findViewById(R.id.tv_paid_amount);
        mTvPaymentOrderNum = findViewById(R.id.tv_payment_order_num);
        mBannerPaymentResult = findViewById(R.id.banner_payment_result);
        mTvOrderStatus = findViewById(R.id.tv_payment_status);
        mIvTopupProgress = findViewById(R.id.iv_topup_progress);


        rvContent = findViewById(R.id.rvContent);
        // Nested scrolling is off so the grid does not run its own nested scroll inside the page.
        rvContent.setNestedScrollingEnabled(false);
        // Goods are laid out in two vertical staggered columns.
        rvContent.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        SpacesItemDecoration decoration = new SpacesItemDecoration(0);
        rvContent.addItemDecoration(decoration);

        rvContent.setAnimation(null);
        mRecommendGoodsAdapter = new RecommendGoodsListRecyclerAdapter(R.layout.item_recommend_stagger_list, mRecGoods);
        rvContent.setAdapter(mRecommendGoodsAdapter);


        // The grid starts empty and is filled when this asynchronous request answers.
        getRecommend();
    }

    private void getRecommend() {
        String url = Constant.URL_MY_INFO_RECOMMEND;
        HashMap<String, String> params = new HashMap<>(5);
        // The login key is the only parameter sent.
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils.post().url(url).params(params)
                .build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult data) {
                if (data != null)
                    try {
                        // The payload's "recommend" field holds the goods array, and optString
                        // returns "" when it is missing, which Gson turns into null, so the list
                        // stays as it was.
                        String re = new JSONObject(data.datas).optString("recommend");
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<ArrayList<Goods>>() {
                        }.getType();
                        List<Goods> goodsList = gson.fromJson(re, type);
                        // A null or empty list keeps the title hidden and leaves any earlier items
                        // in place.
                        if (goodsList != null && goodsList.size() > 0) {
                            llRecomandTitle.setVisibility(View.VISIBLE);
                            mRecommendGoodsAdapter.setBelongArea("airitime_result");
                            mRecommendGoodsAdapter.setCurrentPageType("airime_top_up_pay_result_you_may_also_like");
                            // This later call replaces the value set two lines above, so items
                            // carry "recommended_for_you".
                            mRecommendGoodsAdapter.setBelongArea("recommended_for_you");
                            // Cleared and refilled in place because the adapter holds this same
                            // list reference.
                            mRecGoods.clear();
                            mRecGoods.addAll(goodsList);
                            mRecommendGoodsAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        });
    }

    @Override
    protected void initData() {
        // At this point the list is still empty, so the call returns at once and the banner keeps
        // its layout visibility.
        initBannerAdvView(mBannerList);

        mMerchantOrderNo = getIntent().getStringExtra("merchantOrderNo");

        initAirtimeTopUpResultAdv();

    }

    /**
     * 获取广告
     */
    private void initAirtimeTopUpResultAdv() {
        OkHttpUtils.post()
                .url(Constant.URL_GET_ADV_INFO + "&code=AirtimeTopUpResult")
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onResponse(ResponseResult data) {
                        if (data != null && data.code == 200) {
                            try {
                                String datasStr = data.datas;
                                com.alibaba.fastjson.JSONObject datas = (com.alibaba.fastjson.JSONObject) JSON.parse(datasStr);
                                if (!TextUtils.isEmpty(datasStr)) {
                                    // Replacing the field means onResume's later initBannerAdvView
                                    // call shows these same adverts again.
                                    mBannerList = JSONArray.parseArray(datas.getString("member_adv_list"), net.elrotia.shop.bean.Banner.class);
                                    initBannerAdvView(mBannerList);
                                }
                            } catch (Exception e) {
                                LogUtils.e(e.toString());
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so a return from another screen reloads the
        // order status.
        getPaymentResultData(mMerchantOrderNo);
        initBannerAdvView(mBannerList);

    }

    private void getPaymentResultData(String merchantOrderNo) {
        com.alibaba.fastjson.JSONObject dataJson = new com.alibaba.fastjson.JSONObject();
        // The order id is wrapped in a JSON string under "data", while "re_method" and "group"
        // select the airtime record lookup.
        dataJson.put("id", merchantOrderNo);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("re_method", "record");
        requestMap.put("group", "airtime");
        requestMap.put("data", dataJson.toJSONString());
        ApiManager.mPost(KiliUtils.getNewApiUrl("/activity/v1/siteCode/activity_post"), requestMap, new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The loading dialog is shown before sending and closed in both onError and
                // onResponse.
                weixinDialogInit();
            }

            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult data) {
                cancelWeiXinDialog();
                // The payload carries its own code and message layer inside the outer response;
                // null or "[]" means nothing to show.
                if (data.datas != null && !"[]".equals(data.datas))
                    try {
                        com.alibaba.fastjson.JSONObject responseJson = (com.alibaba.fastjson.JSONObject) com.alibaba.fastjson.JSONObject.parse(data.datas);
                        // If "code" is not an integer the cast throws, and the catch below logs it
                        // at debug level without updating the screen.
                        int code = (int) responseJson.get("code");
                        String message = (String) responseJson.get("message");
                        if (code == 200) {
                            TopupResultBean resultData = com.alibaba.fastjson.JSONObject.parseObject(responseJson.getString("data"), TopupResultBean.class);
                            updateUI(resultData);
                        } else {
                            // A non-200 inner code shows the server message as a toast and leaves
                            // the views unchanged.
                            ToastUtil.toast(message);
                        }
                    } catch (Exception e) {
                        LogUtils.d(e.toString());
                    }
            }
        });
    }

    private void updateUI(TopupResultBean data) {
        // A null bean leaves every field as it was.
        if (data == null) return;
        // With no payment method, both the label and its row are hidden, and with one, both are
        // shown.
        if (TextUtils.isEmpty(data.getPaymentMethod())) {
            mTvPaymentMethod.setVisibility(View.GONE);
            mLlPaymentMethod.setVisibility(View.GONE);
        } else {
            mLlPaymentMethod.setVisibility(View.VISIBLE);
            mTvPaymentMethod.setVisibility(View.VISIBLE);
            mTvPaymentMethod.setText("Pay via " + data.getPaymentMethod());
        }
        // The detail text is set even when the method is empty.
        mTvPaymentMethodDetail.setText(data.getPaymentMethod());

        mTvTopupDescription.setText(data.getDescription());
        mTvPaymentMobile.setText(data.getAccount());
        // The currency sign is prepended with no space; for example, a sign of "$" and an amount
        // of 50 shows "$50".
        mTvPaymentAmount.setText(KiliUtils.getCurrencySign() + data.getAmount());
        mTvPaidAmount.setText(KiliUtils.getCurrencySign() + data.getPaymentAmount());
        mTvPaymentOrderNum.setText(data.getId());
        int status = data.getStatus();
        // Status 1 shows the in-progress text and image, 2 and 3 show the success ones, and any
        // other value leaves the previous text and image untouched.
        switch (status) {
            case 1:
                mTvOrderStatus.setText("Payment Progress");
                mIvTopupProgress.setImageResource(R.drawable.ic_topup_pay_in_process);
                break;
            case 2:
            case 3:
                mTvOrderStatus.setText("Payment Successful");
                mIvTopupProgress.setImageResource(R.drawable.ic_topup_result_process);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_shop_now:
                // Both navigation buttons close this screen after starting the next one.
                KiliUtils.startAct(this, MainV3Activity.class);
                finish();
                break;
            case R.id.btn_topup_again:
                KiliUtils.startAct(this, TopUpCenterActivity.class);
                finish();
                break;
            case R.id.iv_topup_records:
                // The records screen opens only after the login check passes, and this screen
                // stays open.
                if (KiliUtils.checkLogin(this)) {
                    TopUpCenterRecordsActivity.Companion.startTopUpRecordsActivity(this, 1);
                }
                break;
        }
        // Every click reaching this handler is reported to analytics, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 初始化广告
     */
    private void initBannerAdvView(List<net.elrotia.shop.bean.Banner> banners) {
        // An empty or null list returns early without hiding a banner that is already visible.
        if (banners == null || banners.size() == 0) {
            return;
        }
        mBannerPaymentResult.setVisibility(View.VISIBLE);
        // Each non-empty call installs a fresh adapter and indicator settings; sizes are given in
        // dp and converted to pixels, and pages rotate every 5000 ms.
        mBannerPaymentResult.setAdapter(new BannerDefaultImageAdapter<net.elrotia.shop.bean.Banner>(banners, ImageView.ScaleType.CENTER_CROP) {
            @Override
            public void onBindView(BannerImageHolder holder, net.elrotia.shop.bean.Banner banner, int position, int size) {
                try {
                    // The wide placeholder drawable shows until the advert image loads.
                    ImageManager.load(TopupResultActivity.this, banner.image, R.drawable.ic_img_def_wide, holder.imageView);
                    // This banner's own position is passed to the click handler.
                    CommonCode.onBannerClick(TopupResultActivity.this, holder.imageView, banner.type, banner.data, banner.title, "Airtime_Top_Up_Page", banner, "", position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })
                .setIndicator(new RectangleIndicator(this))
                .setIndicatorRadius(KiliUtils.dip2px(this, 3))
                .setIndicatorSelectedColor(getResources().getColor(R.color.color_orange_F76900))
                .setIndicatorNormalColor(getResources().getColor(R.color.color_white_transparent_99))
                .setIndicatorNormalWidth(KiliUtils.dip2px(TopupResultActivity.this, 6))
                .setIndicatorSelectedWidth(KiliUtils.dip2px(TopupResultActivity.this, 12))
                .setIndicatorHeight(KiliUtils.dip2px(TopupResultActivity.this, 6))
                .addBannerLifecycleObserver(this)
                .setLoopTime(5000);
    }
}
