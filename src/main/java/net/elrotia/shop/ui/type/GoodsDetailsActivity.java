/*
 * Renders one product's detail screen and drives the purchase steps that start from it. initView
 * reads the launch extras and binds views. initData then starts the detail request, the Q&A and
 * scratch-card requests and the layout measurement. The detail response fills goodDetail,
 * goodsInfo, specList, storeInfo, the promotion lists and mFirstPicUrl, and only then starts the
 * best-review and postage requests, so click handlers read whatever the last response left. Buying
 * runs from showGoodsSpecSelect through addCart or checkout, then through login (request 811), a
 * flash-sale check and the address screen (request 810), and ends in buyNow. EventBus events
 * reload the page in place, and onDestroy stops the countdown and cancels requests tagged with
 * this activity.
 */
package net.elrotia.shop.ui.type;

import net.elrotia.shop.adapter.BannerGoodsDetailsAdapter.GoodsDetailsImageHolder;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.core.okhttp.callback.StringCallback;
import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.BannerGoodsDetailsAdapter;
import net.elrotia.shop.adapter.GoodsDetailCommentAdapter;
import net.elrotia.shop.adapter.GoodsHorizontalAdapter;
import net.elrotia.shop.adapter.ask.AskListOneAdapter;
import net.elrotia.shop.adapter.goodsdetail.GoodsParamAdapter;
import net.elrotia.shop.bean.Cart;
import net.elrotia.shop.bean.Gift;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.bean.GoodsDetails;
import net.elrotia.shop.bean.GoodsImage;
import net.elrotia.shop.bean.GoodsSpec;
import net.elrotia.shop.bean.ManSongInfo;
import net.elrotia.shop.bean.ManSongRules;
import net.elrotia.shop.bean.PreSell;
import net.elrotia.shop.bean.ScratchCardInfo;
import net.elrotia.shop.bean.StoreInfo2;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.bean.ask.AskDetailsBean;
import net.elrotia.shop.bean.ask.AskGoodsInfoBean;
import net.elrotia.shop.bean.goods.GoodsParamBean;
import net.elrotia.shop.bean.review.ReviewListItemResponseBean;
import net.elrotia.shop.callback.DialogDisCallback;
import net.elrotia.shop.part.goodsdetails.AddToCartAnimHelper;
import net.elrotia.shop.common.AdjustUtils;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DeviceUuidUtil;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUrlUtils;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.SystemHelper;
import com.elrotia.base.utils.TimeUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.event.GetGoodsDetailEvent;
import net.elrotia.shop.event.LoginSuccessEvent;
import net.elrotia.shop.event.RefreshCartEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.third.cn.zhaiyifan.interestingtitlebar.DetailsCustomTitleBar;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.home.SearchActivity;
import net.elrotia.shop.ui.message.ChatActivity;
import net.elrotia.shop.ui.mine.CartNewActivity;
import net.elrotia.shop.ui.mine.LoginNewActivity;
import net.elrotia.shop.ui.mine.MessageTalkActivity;
import net.elrotia.shop.ui.mine.OrderListActivity;
import net.elrotia.shop.ui.review.GoodsReviewListActivity;
import net.elrotia.shop.ui.store.StoreNewActivity;
import net.elrotia.shop.ui.voucher.adapter.VoucherListHorizontalAdapter;
import net.elrotia.shop.view.CommonTipsDialog;
import net.elrotia.shop.view.CustomScrollView;
import net.elrotia.shop.view.FunctionPopWindow;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.MyCountDownTextView;
import net.elrotia.shop.view.MyListView;
import net.elrotia.shop.view.ShareDialogFragment;
import net.elrotia.shop.view.dialog.FreeShippingDialogFragment;
import net.elrotia.shop.view.dialog.GoodsSpecSelectDialogFragment;
import net.elrotia.shop.view.dialog.PromotionDialogNewFragment;
import net.elrotia.shop.view.dialog.ScrapingCardDialog;
import net.elrotia.shop.view.tv.VerticalImageSpan;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

/**
 * Registers itself as the single click listener for most views, so onClick dispatches by view id
 * and starts at most one collected Intent at its end.
 */
public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "GoodsDetailsActivity";
    /**
     * Bounce animation built on the first showTourGuide call and reused for every later tooltip,
     * so it stays null until the guide has been shown once.
     */
    Animation animation;
    private LoadPage mLoadPage;
    private DetailsCustomTitleBar mCustomTitleBar;
    private TextView cartNumID, tvGoodsName, tvGoodsPrice, tvGoodsPriceOld, tvGoodsDetailsCountDownName,
            tvGoodsDetailsCountDownPrice, tvGoodsDetailBarProduct, tvGoodsDetailBarDetail, tvGoodsDetailBarFeedback,
            tvLogisticsTypeDesc, tvGoodsDetailFeedbackCount, tvAskCount, tvStoreName, tvGoodsDetailSpecSelected,
            tv_goods_detail_address, tv_goods_details_postage_tips,
            tvGoodsDetailTips, tv_goods_detail_feedback_all, tvGoodsDetailTipsImportant, tv_goods_detail_feedback_2,
            tv_goods_price_off, tv_goods_detail_store_goods_wish, tv_goods_detail_store_goods_num,
            tv_goods_detail_store_star_txt, tv_goods_detail_shop_rec_all, tv_goods_detail_kili_rec_all,
            tv_goods_star_new_num, tv_goods_details_new_buyer_price, tv_goods_details_new_buyer_price_tips, mTvContactStore,
            mTvKiliChoiceWhy, mTvKiliChoiceDes, tvAskQuestion, tv_ask_all, tv_goods_detail_last_seen, mTvIndicatorCurrent, mTvIndicatorTotal, mTvStaticDetails,
            tvFreeGiftsCount;
    private MyCountDownTextView tvGoodsDetailsFlashSaleTime;
    private RecyclerView rvGoodsParams, rlvGoodsDetailShopRec, rlv_goods_detail_kili_rec, rlvGoodsDetailShopVoucher;
    /**
     * Parsed from "goods_info" by loadingGoodsDetailsData. It stays null until the first
     * successful response, which is why click handlers and helpers test it before use.
     */
    private GoodsDetails goodDetail;
    /**
     * etaDay holds the raw JSON array of delivery-time texts, indexed by logistics type in
     * showLogisticsDesc. from holds the launch source ("push", "newuserarea" and so on), which
     * changes the back behaviour and the add-to-cart button.
     */
    private String etaDay, from;
    private ImageView ivGoodsDetailExpress, ivStoreOfficial, ivGoodsDetailsStoreVipLevel, ivLineGoodsDetailBarProduct,
            ivLineGoodsDetailBarDetail, ivLineGoodsDetailBarReviews, ivGoodsDetailActivityIcon, ivGoodsDetailsLike, ivGoodsDetailsMoveToCart,
            barRightButtonMore;
    private FunctionPopWindow functionPopWindow;
    private CustomScrollView customScrollViewID;
    private RelativeLayout showCartLayoutID, rl_goods_detail_address, ll_promotion_label_container;
    private Button btGoodsDetailAddCart, btGoodsDetailBuyNow;
    /**
     * Comes from the launch intent and is sent by addCart when non-empty. buyNow overwrites it
     * from saved preferences, so after one buy-now attempt addCart sends that value or nothing.
     */
    private String shopcode;
    private LinearLayout llChat, llBottom, ll_goods_detail_new_buyer_price, llNoAnswer, ll_product_ask,
            llGoodsDetailOperation, llGoodsDetailsFlashSale;
    private LinearLayout ll_goods_detail_comment, llGoodsDetailsShopRec, llGoodsDetailsKiliRec, rl_goods_detail_promotion;
    private View lineTitleBar;
    private MyListView mlv_goods_detail_comment, mlvAsk;
    private ToggleButton tbGoodsDetailsPullUp;
    /**
     * Together with quickGoodsId these hold a pending checkout (goods id, quantity, promotion
     * type) while the login or address screen is open. onActivityResult replays them.
     */
    private int quickPromotionType, quickGoodsNum;
    private RatingBar rb_goods_star_new;
    private RatingBar rb_goods_detail_store_star;
    private ImageView ivGoodsDetailsStoreImg;
    private StoreInfo2 storeInfo;
    private RelativeLayout mRlKiliChoiceContainer;
    private ImageView mIvKiliChoiceImge;
    private Dialog mFullDialog;
    /**
     * Starts as the server's cart_count and is raised locally by the added quantity after each
     * successful addCart, which supplies the number shown by the cart animation.
     */
    private int cartCount;
    /**
     * Matches each run of digits. For example, "3-5 days" yields two matches, "3" and "5", which
     * showLogisticsDesc colours.
     */
    Pattern mCompile = Pattern.compile("\\d+");
    private int mScreenWidth;

    private MyShopApplication myApplication = MyShopApplication.getInstance();
    private List<Gift> mGifts;
    private List<ManSongRules> mManSongRules;
    private List<VoucherList> mVouchers;
    private String mGoodsId, mStoreId;
    private String goodsInfo, specList;
    private String goodsName;
    private String quickGoodsId;
    /**
     * Reset to false on every load and set to true by chooseDetail. onDestroy sends the
     * description event only while it is still false, so the event carries "no" when the user
     * never reached the details section.
     */
    private boolean isBrowseDescription = false;
    /**
     * Goods id last reported by descriptionTracker. It stops the frequent scroll-driven calls from
     * reporting the same goods more than once.
     */
    private String currentGoodsId = "";
    /**
     * 1 lets buyNow proceed directly, and any other value sends the user to the address screen
     * first. It defaults to 1 until the response supplies has_address.
     */
    private int hasAddress = 1;
    private String present, trafficSourceType, trafficSourceUrl;
    private Banner mConvenientBanner;

    /**
     * Whole detail payload, kept so showSelectedSpec can read "goods_info" as a JSON object
     * instead of through goodDetail.
     */
    private JSONObject responseObj;
    /**
     * Set by a GetGoodsDetailEvent and invoked from onAfter of every later detail load, success or
     * failure, with the current field values.
     */
    private GetGoodsDetailEvent.EventCallBack callBack;
    /**
     * Medium-size URL of the first gallery image. Chat, share and the spec dialog use it, so it
     * stays null when the response has no images.
     */
    private String mFirstPicUrl;
    private ScratchCardInfo scratchCardInfo;
    public int selectSpecSource;//选择规格来源:1-加入购物车，2-立即购买，3-规格选择
    private boolean isFavorite, isFromDeepLink;
    private boolean isFlashSaleTimeEnd;
    /**
     * Horizontal pixel distance from the floating cart icon to the cart badge. It stays 0 until
     * measured, and addCart skips the animation while it is 0.
     */
    private int mAddToCartAnimWidth;
    /**
     * Null until the first guide tooltip is shown. onClick checks whether its tooltip is showing
     * to decide if a tap advances the guide instead of doing its normal action.
     */
    private TourGuide mTourGuideHandler;
    /**
     * Created once on the first spec-dialog opening with the detail values current at that moment,
     * and reused for every later opening.
     */
    private GoodsSpecSelectDialogFragment specSelectDialogFragment;

    /**
     * Reads the launch extras, binds every view, wires click listeners and puts the load page into
     * its loading state. initData sends the requests.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_goods_details);
        trafficSourceType = getIntent().getStringExtra("trafficSourceType");
        // Falls back to "other" so the detail and add-to-cart requests always send a tst value.
        if (KiliUtils.isEmpty(trafficSourceType)) {
            trafficSourceType = "other";
        }
        trafficSourceUrl = getIntent().getStringExtra("trafficSourceUrl");
        present = getIntent().getStringExtra("present");
        mGoodsId = getIntent().getStringExtra("goods_id");
        from = getIntent().getStringExtra("from");
        shopcode = getIntent().getStringExtra("shopcode");
        isFromDeepLink = getIntent().getBooleanExtra("isFromDeepLink", false);
        ivStoreOfficial = findViewById(R.id.ivStoreOfficial);
        rvGoodsParams = findViewById(R.id.rvGoodsParams);
        // Vertical scrolling is disabled so this list lays out every row and the outer
        // CustomScrollView does all the scrolling.
        rvGoodsParams.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        tv_goods_detail_address = findViewById(R.id.tv_goods_detail_address);
        tv_goods_details_postage_tips = findViewById(R.id.tv_goods_details_postage_tips);
        ll_promotion_label_container = findViewById(R.id.ll_promotion_label_container);
        tvFreeGiftsCount = findViewById(R.id.tv_free_gifts_count);
        ll_product_ask = findViewById(R.id.ll_product_ask);

        llNoAnswer = findViewById(R.id.llNoAnswer);
        tvAskQuestion = findViewById(R.id.tvAskQuestion);
        tvAskQuestion.setOnClickListener(this);
        tv_ask_all = findViewById(R.id.tv_ask_all);
        tv_ask_all.setOnClickListener(this);
        rl_goods_detail_address = findViewById(R.id.rl_goods_detail_address);
        mlv_goods_detail_comment = findViewById(R.id.mlv_goods_detail_comment);
        mlvAsk = findViewById(R.id.mlv_ask);
        // A tap on any answered question opens the full Q&A list, not the tapped item.
        mlvAsk.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                toAskList();
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });
        lineTitleBar = findViewById(R.id.line_title_bar);
        tv_goods_price_off = findViewById(R.id.tv_goods_price_off);
        tv_goods_detail_store_goods_wish = findViewById(R.id.tv_goods_detail_store_goods_wish);
        tv_goods_detail_store_goods_num = findViewById(R.id.tv_goods_detail_store_goods_num);
        rb_goods_detail_store_star = findViewById(R.id.rb_goods_detail_store_star);
        tv_goods_detail_store_star_txt = findViewById(R.id.tv_goods_detail_store_star_txt);
        tv_goods_detail_last_seen = findViewById(R.id.tv_goods_detail_last_seen);
        ivGoodsDetailsStoreImg = findViewById(R.id.iv_goods_detail_store_img);
        tv_goods_detail_shop_rec_all = findViewById(R.id.tv_goods_detail_shop_rec_all);
        tv_goods_detail_feedback_2 = findViewById(R.id.tv_goods_detail_feedback_2);
        tv_goods_detail_kili_rec_all = findViewById(R.id.tv_goods_detail_kili_rec_all);
        rb_goods_star_new = findViewById(R.id.rb_goods_star_new);
        tv_goods_star_new_num = findViewById(R.id.tv_goods_star_new_num);
        ll_goods_detail_new_buyer_price = findViewById(R.id.ll_goods_detail_new_buyer_price);
        tv_goods_details_new_buyer_price = findViewById(R.id.tv_goods_details_new_buyer_price);
        tv_goods_details_new_buyer_price_tips = findViewById(R.id.tv_goods_details_new_buyer_price_tips);
        tvGoodsDetailTipsImportant = findViewById(R.id.tv_goods_detail_tips_important);
        llGoodsDetailOperation = findViewById(R.id.ll_goods_detail_operation);
        tvGoodsDetailSpecSelected = findViewById(R.id.tv_goods_detail_spec_selected);
        rl_goods_detail_promotion = findViewById(R.id.rl_goods_detail_promotion);
        rlvGoodsDetailShopRec = findViewById(R.id.rlv_goods_detail_shop_rec);
        rlvGoodsDetailShopVoucher = findViewById(R.id.rlv_goods_detail_shop_voucher);
        rlv_goods_detail_kili_rec = findViewById(R.id.rlv_goods_detail_kili_rec);
        ivGoodsDetailsLike = findViewById(R.id.iv_goods_details_like);
        tvGoodsDetailTips = findViewById(R.id.tv_goods_detail_tips);
        tv_goods_detail_feedback_all = findViewById(R.id.tv_goods_detail_feedback_all);
        tbGoodsDetailsPullUp = findViewById(R.id.tb_goods_details_pull_up);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvGoodsPrice = findViewById(R.id.tv_goods_price);
        tvGoodsPriceOld = findViewById(R.id.tv_goods_price_old);
        ivGoodsDetailExpress = findViewById(R.id.iv_goods_detail_express);
        tvLogisticsTypeDesc = findViewById(R.id.tv_logistics_type_desc);
        ivGoodsDetailActivityIcon = findViewById(R.id.iv_goods_detail_activity_icon);
        tvGoodsDetailFeedbackCount = findViewById(R.id.tv_goods_detail_feedback_count);
        tvAskCount = findViewById(R.id.tv_ask_feedback_count);
        llChat = findViewById(R.id.ll_chat);
        llBottom = findViewById(R.id.ll_bottom);
        // INVISIBLE, not GONE, keeps the bottom bar's space reserved. The successful detail
        // response makes it visible, so buy buttons cannot be used before data exists.
        llBottom.setVisibility(View.INVISIBLE);
        customScrollViewID = findViewById(R.id.customScrollViewID);
        ivGoodsDetailsMoveToCart = findViewById(R.id.iv_goods_details_move_to_cart);
        btGoodsDetailAddCart = findViewById(R.id.bt_goods_detail_add_cart);
        btGoodsDetailBuyNow = findViewById(R.id.bt_goods_detail_buy_now);
        cartNumID = findViewById(R.id.cartNumID);
        ivGoodsDetailsStoreVipLevel = findViewById(R.id.iv_goods_details_store_vip_level);
        findViewById(R.id.ll_pull_up).setOnClickListener(this);
        showCartLayoutID = findViewById(R.id.showCartLayoutID);
        mConvenientBanner = findViewById(R.id.mConvenientBanner);

        FrameLayout fl_goods_details_image = findViewById(R.id.fl_goods_details_image);
        android.util.DisplayMetrics dm = SystemHelper.getScreenInfo(GoodsDetailsActivity.this);
        mScreenWidth = dm.widthPixels;
        // Makes the gallery frame a square of screen width. For example, a 1080-pixel-wide screen
        // gives a 1080×1080 frame.
        fl_goods_details_image.setLayoutParams(new LinearLayout.LayoutParams(mScreenWidth, mScreenWidth));
        ll_goods_detail_comment = findViewById(R.id.ll_goods_detail_comment);
        ll_goods_detail_comment.setOnClickListener(this);
        RelativeLayout rl_store = findViewById(R.id.rl_store);
        tvStoreName = findViewById(R.id.tv_goods_detail_store_name);
        mTvContactStore = findViewById(R.id.tv_goods_detail_chat_with_seller);
        mTvContactStore.setOnClickListener(this);
        tvGoodsDetailsCountDownName = findViewById(R.id.tv_goods_details_count_down_name);
        tvGoodsDetailsCountDownPrice = findViewById(R.id.tv_goods_details_count_down_price);
        tvGoodsDetailsFlashSaleTime = findViewById(R.id.tv_goods_details_flash_sale_time);
        llGoodsDetailsFlashSale = findViewById(R.id.ll_goods_details_flash_sale);
        llGoodsDetailsShopRec = findViewById(R.id.ll_goods_details_shop_rec);
        llGoodsDetailsKiliRec = findViewById(R.id.ll_goods_details_kili_rec);

        rl_store.setOnClickListener(this);
        tv_goods_detail_shop_rec_all.setOnClickListener(this);
        btGoodsDetailAddCart.setOnClickListener(this);
        btGoodsDetailBuyNow.setOnClickListener(this);
        llChat.setOnClickListener(this);
        findViewById(R.id.rl_goods_detail_spec_selected).setOnClickListener(this);
        findViewById(R.id.ll_goods_details_like).setOnClickListener(this);
        showCartLayoutID.setOnClickListener(this);
        tv_goods_detail_kili_rec_all.setOnClickListener(this);
        tv_goods_detail_feedback_2.setOnClickListener(this);
        rl_goods_detail_promotion.setOnClickListener(this);
        rl_goods_detail_address.setOnClickListener(this);

        mIvKiliChoiceImge = findViewById(R.id.iv_goods_detail_kilichoice_img);
        mTvKiliChoiceWhy = findViewById(R.id.tv_goods_detail_kilichoice_why);
        mTvKiliChoiceDes = findViewById(R.id.tv_goods_detail_kilichoice_des);
        mRlKiliChoiceContainer = findViewById(R.id.rl_kili_choice_contaner);
        mTvIndicatorCurrent = findViewById(R.id.tv_indicator_current);
        mTvIndicatorTotal = findViewById(R.id.tv_indicator_total);
        mTvStaticDetails = findViewById(R.id.tv_static_details);
        // initTitleBar must run after customScrollViewID is bound because it attaches the scroll
        // listener. chooseProduct must run after initTitleBar because it styles the bar's tab
        // views.
        initTitleBar();
        chooseProduct();
        showTransparentStatus();
        initLoadPage();
        mConvenientBanner.setFocusable(true);
        mConvenientBanner.setFocusableInTouchMode(true);
        mConvenientBanner.requestFocus();
        //新人专区进入时隐藏加入购物车按钮
        if ("newuserarea".equals(from)) {
            btGoodsDetailAddCart.setVisibility(View.GONE);
        }
    }

    private void showTransparentStatus() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. Newer devices get a fully
        // transparent bar with dark icons and content drawn under it, and older ones get a
        // half-transparent colour so white icons stay readable.
        if (SystemHelper.getSdkVersion() >= 23) {
            KiliUtils.setStatusColor(GoodsDetailsActivity.this, getResources().getColor(R.color.color_transparent));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            KiliUtils.setStatusColor(GoodsDetailsActivity.this, getResources().getColor(R.color.color_half_transparent_status));
        }
    }

    /**
     * Binds the custom title bar, whose listed views fade in as the page scrolls, and wires its
     * tabs so the highlighted tab follows the scroll position.
     */
    private void initTitleBar() {
        mCustomTitleBar = findViewById(R.id.title_bar);
        mCustomTitleBar.setTitleTextView(mCustomTitleBar.findViewById(R.id.tv_goods_detail_bar_product));
        mCustomTitleBar.setTransparentEnabled(true, 100, 600);
        tvGoodsDetailBarProduct = mCustomTitleBar.findViewById(R.id.tv_goods_detail_bar_product);
        tvGoodsDetailBarDetail = mCustomTitleBar.findViewById(R.id.tv_goods_detail_bar_detail);
        ivLineGoodsDetailBarProduct = mCustomTitleBar.findViewById(R.id.iv_line_goods_detail_bar_product);
        ivLineGoodsDetailBarDetail = mCustomTitleBar.findViewById(R.id.iv_line_goods_detail_bar_detail);
        ivLineGoodsDetailBarReviews = mCustomTitleBar.findViewById(R.id.iv_line_goods_detail_bar_reviews);
        tvGoodsDetailBarFeedback = mCustomTitleBar.findViewById(R.id.tv_goods_detail_bar_feedback);
        mCustomTitleBar.findViewById(R.id.ll_details_search).setOnClickListener(this);
        LinearLayout llGoodsDetailsBarTitle = mCustomTitleBar.findViewById(R.id.ll_goods_details_bar_title);
        mCustomTitleBar.addViewToFadeList(tvGoodsDetailBarProduct);
        mCustomTitleBar.addViewToFadeList(tvGoodsDetailBarDetail);
        mCustomTitleBar.addViewToFadeList(tvGoodsDetailBarFeedback);
        mCustomTitleBar.addViewToFadeList(ivLineGoodsDetailBarProduct);
        mCustomTitleBar.addViewToFadeList(ivLineGoodsDetailBarDetail);
        // The title bar receives every scroll offset, and the active tab is chosen from screen y
        // positions against a 122dp line. If the reviews block has passed that line but the
        // details header has not, Reviews is active; if the details header has passed it, Details;
        // otherwise Product. For example, at 3x density the line is 366px: reviews at 300 and
        // details at 900 select Reviews.
        customScrollViewID.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                mCustomTitleBar.onScroll(customScrollViewID.getScrollY());
                int[] location1 = new int[2];
                int[] location2 = new int[2];
                mTvStaticDetails.getLocationOnScreen(location1);
                ll_goods_detail_comment.getLocationOnScreen(location2);
                if (location2[1] < KiliUtils.dip2px(GoodsDetailsActivity.this, 122) && location1[1] > KiliUtils.dip2px(GoodsDetailsActivity.this, 122)) {
                    chooseReviews();
                } else if (location1[1] < KiliUtils.dip2px(GoodsDetailsActivity.this, 122)) {
                    // Runs on every scroll event past the details header. descriptionTracker
                    // reports only once per goods id through currentGoodsId.
                    chooseDetail();
                } else {
                    chooseProduct();
                }
            }
        });
        // The tab row is shown only while the title bar itself is visible, so the tabs never
        // appear over the transparent header.
        mCustomTitleBar.setOnBarVisibilityChangeListener(new DetailsCustomTitleBar.OnBarVisibilityChangeListener() {
            @Override
            public void onChange(boolean isVisibility) {
                if (isVisibility) {
                    llGoodsDetailsBarTitle.setVisibility(View.VISIBLE);
                } else {
                    llGoodsDetailsBarTitle.setVisibility(View.GONE);
                }
            }
        });
        mCustomTitleBar.findViewById(R.id.bar_left_button_back).setOnClickListener(this);
        barRightButtonMore = mCustomTitleBar.findViewById(R.id.bar_right_button_more);
        barRightButtonMore.setOnClickListener(this);
        mCustomTitleBar.findViewById(R.id.bar_right_button_share).setOnClickListener(this);
        mCustomTitleBar.findViewById(R.id.ll_goods_detail_bar_product).setOnClickListener(this);
        mCustomTitleBar.findViewById(R.id.ll_goods_detail_bar_detail).setOnClickListener(this);
        mCustomTitleBar.findViewById(R.id.ll_goods_detail_bar_feedback).setOnClickListener(this);
    }

    /**
     * Opens another goods detail page from a recommendation. "store_commend" maps to the same-shop
     * page type and every other source to the best-sellers type; both callers pass literal
     * sources.
     */
    private void enterNextGoods(String goodsId, String from) {
        //跳转到商品详情页
        String currentType = "";
        if (from.equals("store_commend")) {
            currentType = "goods_detail_from_the_same_shop";
        } else {
            currentType = "goods_detail_best_sellers_related_to_this_item";
        }
        PageControl.toGoodsDetailsActivity(this, goodsId, "goods_detail", currentType, from);
    }


    /**
     * In this file switchPage(0) is used before a request, 1 on failure and 3 on success. The
     * retry listener returns to loading and refetches the details.
     */
    private void initLoadPage() {
        mLoadPage = findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadingGoodsDetailsData();
            }
        });
        mLoadPage.switchPage(0);
    }

    /**
     * Starts the data requests and the one-off tracking. The scratch card is fetched only for a
     * logged-in user, and onLoginSuccessEvent fetches it later otherwise.
     */
    @Override
    protected void initData() {
        //加载详情
        loadingGoodsDetailsData();
        if (KiliUtils.isLogin()) {
            //加载刮刮卡数据
            loadScratchCard();
        }
        //加载热门问答
        getNet_Ask();
        //计算加入购物车动画宽度
        calcAddToCartAnimWidth();

        //注册eventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = new Bundle();
        bundle.putString("item_id", mGoodsId);
        MyShopApplication.getInstance().mFirebaseAnalytics.logEvent("view_item", bundle);

        // Adjust and Facebook view events are sent only when AdjustUtils allows tracking. The
        // Firebase view_item event above is always sent.
        if (AdjustUtils.isNeedTrack()) {
            Adjust.trackEvent(new AdjustEvent("6ki6le")); //设置adjust
            facebookTrackGoodsDetai(mGoodsId);
        }
    }

    /**
     * 记录商品 facebook 浏览
     */
    private void facebookTrackGoodsDetai(String goodsId) {
        Bundle params = new Bundle();
        params.putString("fb_content_id", goodsId);
        KiliTracker.trackByFaceBook("fb_mobile_content_view", params);
    }

    /**
     * Fetches the best reviews for goods_commonid (objectType "1") without login. It is called
     * only after goodDetail is parsed. The list goes to showEvaluation, and errors leave the
     * section as it was.
     */
    private void getTopComment() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("objectId", goodDetail.goods_commonid);
            obj.put("objectType", "1");
            String url = KiliUtils.getJavaApiUrl("/globalComment/comment/getBestComment");
            ApiManager.mPostStringNoLogin(url, obj.toString(), new CommonCallback() {
                @Override
                public void onResponse(ResponseResult result) {
                    if (result != null && result.code == 200 && !TextUtils.isEmpty(result.datas)) {
                        try {
                            List<ReviewListItemResponseBean> reviewItemList = new Gson().fromJson(result.datas, new TypeToken<List<ReviewListItemResponseBean>>() {
                            }.getType());
                            showEvaluation(reviewItemList);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fire-and-forget click counter. mStoreId is set by showStoreInfo earlier in the same response
     * handling, so the call must stay after it.
     */
    private void countingStatistics() {
        String url = KiliUtils.getNewApiUrl("/v1/siteCode/queue/clicks");
        Map<String, String> params = new HashMap<>(10);
        params.put("store_id", mStoreId);
        params.put("goods_id", mGoodsId);
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils.get().url(url).tag(this).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    /**
     * With isFirst true it builds the whole guide (click technique, pointer, dark overlay with a
     * 35dp hole, bouncing tooltip) on the view. With isFalse it clears the current tooltip and
     * replays a new one on another view. The false path needs a prior true call because it uses
     * mTourGuideHandler and animation.
     */
    private void showTourGuide(View view, String desc, boolean isFirst, ViewGroup customView, int gravity_position) {
        if (isFirst) {
            animation = new TranslateAnimation(0, 0, 200, 0);
            animation.setDuration(1000);
            animation.setFillAfter(true);
            animation.setInterpolator(new BounceInterpolator());
            mTourGuideHandler = TourGuide.init(this).with(TourGuide.Technique.CLICK)
                    .setPointer(new Pointer().setColor(getResources().getColor(R.color.color_money)))
                    .setToolTip(new ToolTip().setEnterAnimation(animation).setCustomView(customView).setShadow(false).setGravity(gravity_position))
                    .setOverlay(new Overlay().setBackgroundColor(Color.parseColor("#aa000000"))
                            .setHoleRadius(KiliUtils.dip2px(getApplicationContext(), 35)))
                    .playOn(view);
        } else {
            mTourGuideHandler.getToolTip().clearAnimation();
            mTourGuideHandler.cleanUp();
            mTourGuideHandler.setToolTip(new ToolTip().setEnterAnimation(animation).setCustomView(customView).setShadow(false).setGravity(gravity_position)).playOn(view);
        }

    }

    /**
     * Waits one second so the bottom bar has been laid out, then measures both views' x positions
     * in the window. For example, icon x 540 and badge x 90 give 450. A result of 0 or less (views
     * not yet laid out, or badge to the right) falls back to a fixed dimension.
     */
    private void calcAddToCartAnimWidth() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] iconPosition = new int[2];
                ivGoodsDetailsMoveToCart.getLocationInWindow(iconPosition);
                int[] cartNumPosition = new int[2];
                cartNumID.getLocationInWindow(cartNumPosition);
                mAddToCartAnimWidth = iconPosition[0] - cartNumPosition[0];
                LogUtils.e("animIconPosition: " + iconPosition[0] + "\ncartNumPosition: " + cartNumPosition[0] + "\nwidth: " + mAddToCartAnimWidth);
                if (mAddToCartAnimWidth <= 0) {
                    mAddToCartAnimWidth = (int) getResources().getDimension(R.dimen.dimen_add_to_cart_width);
                }

            }
        }, 1000);

    }

    /**
     * Requests the full detail payload; goods id and login key go in the query and traffic data in
     * the POST body. The response handler fills the shared fields and every visible section, and
     * also starts the review, postage and click-count requests.
     */
    public void loadingGoodsDetailsData() {
        isBrowseDescription = false;
        String url = Constant.URL_GOODS_DETAILS_NEW + "&goods_id=" + mGoodsId + "&key=" + myApplication.getLoginKey();
        Map<String, String> params = new HashMap<>(10);
        params.put("tst", trafficSourceType);
        // tsu takes trafficSourceUrl first, then present. When both are empty it still sends
        // trafficSourceUrl, which may be null or empty.
        if (!KiliUtils.isEmpty(trafficSourceUrl)) {
            params.put("tsu", trafficSourceUrl);
        } else if (!KiliUtils.isEmpty(present)) {
            params.put("tsu", present);
        } else {
            params.put("tsu", trafficSourceUrl);
        }
        // city_name is added only when a located city was saved earlier, so the server falls back
        // to its own area choice.
        String city_name = SpUtil.getString(this, "locCity");
        if (!KiliUtils.isEmpty(city_name)) {
            params.put("city_name", city_name);
        }
        params.put("present", present);
        params.put("uuid", DeviceUuidUtil.getRandomUuid(this));
        OkHttpUtils.post().params(params).url(url).tag(this).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mLoadPage.switchPage(1);
                LogUtils.e(e.toString());
            }

            // Runs after success or failure alike. After a failed reload the callback therefore
            // receives the values from the previous load, or nulls on a first load.
            @Override
            public void onAfter() {
                if (callBack != null)
                    callBack.onBack(mFirstPicUrl, goodDetail, goodsInfo, specList);
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // A reported error or any code other than 200 shows the error page. Only 200
                    // renders content.
                    if (result.hasError()) {
                        mLoadPage.switchPage(1);
                        ToastUtil.toast(result.error);
                    } else if (result.code == 200) {
                        mLoadPage.switchPage(3);
                        llBottom.setVisibility(View.VISIBLE);
                        // Every section is read with opt* calls, so a missing key yields "", 0 or
                        // false instead of throwing and aborting the render.
                        responseObj = new JSONObject(result.datas);
                        goodsInfo = responseObj.optString("goods_info");
                        boolean mQuestionAnswerNeedShow = responseObj.optBoolean("m_question_answer_need_show");
                        String goodsImage = responseObj.optString("goods_image");
                        String sellerVoucher = responseObj.optString("seller_voucher_list");
                        String mansongInfo = responseObj.optString("mansong_info");
                        String goodsCommend = responseObj.optString("goods_commend");    //店铺推荐商品
                        String goodsCommendKili = responseObj.optString("may_like_goods");   //Kili推荐商品
                        String goodsGift = responseObj.optString("gift_array");
                        isFavorite = responseObj.optInt("is_favorate") == 1;//是否收藏
                        String goodsEval = responseObj.optString("goods_eval_list");    //最热评论
                        cartCount = responseObj.optInt("cart_count");   //购物车的商品数量
                        specList = responseObj.optString("spec_list");   //规格
                        String storeInfoStr = responseObj.optString("store_info");  //店铺信息
                        etaDay = responseObj.optString("eta_day");//eta,时间天数数组
                        String hint = responseObj.optString("hint");//提示
                        String strong_hint = responseObj.optString("strong_hint");//强提示
                        hasAddress = responseObj.optInt("has_address");
                        String promotion_label = responseObj.optString("promotion_label");
                        JSONObject mAreaSelectedData = responseObj.optJSONObject("area_info_arr");
                        // Runs before the Gson parsing below and uses its own fastjson parse of
                        // the same raw strings.
                        showPromotionLabel(sellerVoucher, goodsGift);
                        if (!KiliUtils.isEmpty(hint)) {
                            tvGoodsDetailTips.setVisibility(View.VISIBLE);
                            tvGoodsDetailTips.setText(Html.fromHtml(hint));
                        } else {
                            tvGoodsDetailTips.setVisibility(View.GONE);
                        }
                        if (!KiliUtils.isEmpty(strong_hint)) {
                            tvGoodsDetailTipsImportant.setText(Html.fromHtml(strong_hint));
                            tvGoodsDetailTipsImportant.setVisibility(View.VISIBLE);
                        } else {
                            tvGoodsDetailTipsImportant.setVisibility(View.GONE);
                        }

                        try {
                            // The Q&A block appears only when both the saved switch and the server
                            // flag are true. Failing to read the switch hides it.
                            if (SpUtil.getBoolean(GoodsDetailsActivity.this, "elrotia_switch_askmodule") && mQuestionAnswerNeedShow) {
                                ll_product_ask.setVisibility(View.VISIBLE);
                            } else {
                                ll_product_ask.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ll_product_ask.setVisibility(View.GONE);
                        }
                        showFavStatus(isFavorite);
                        showStoreInfo(storeInfoStr);
                        KiliUtils.showCartNum(cartCount, cartNumID);
                        // When goods_info is empty the whole block is skipped, including
                        // recommendations, images, promotions and the countdown. The guide and
                        // statistics below still run.
                        if (!KiliUtils.isEmpty(goodsInfo)) {
                            try {
                                // A goods_info that Gson cannot parse closes the screen instead of
                                // showing partial data.
                                goodDetail = new Gson().fromJson(goodsInfo, GoodsDetails.class);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                finish();
                                LogUtils.e("GoodsInfo error");
                                return;
                            }
                            if (goodDetail != null) {
                                showOfficialInfo();
                                //获取热门评论
                                getTopComment();
                                // can_buy only greys out the buy controls. Listeners stay
                                // attached, and onClick relies on enabled state to block taps.
                                if (goodDetail.can_buy) {
                                    llGoodsDetailOperation.setEnabled(true);
                                    btGoodsDetailAddCart.setEnabled(true);
                                    btGoodsDetailBuyNow.setEnabled(true);
                                } else {
                                    //置灰
                                    llGoodsDetailOperation.setEnabled(false);
                                    btGoodsDetailAddCart.setEnabled(false);
                                    btGoodsDetailBuyNow.setEnabled(false);
                                }
                                setGoodsParams(goodDetail);
                                //物流信息
                                showLogisticInfo(goodDetail);
                                // 设置标题
                                goodsName = goodDetail.goods_name;
                                // Pre-sell goods get a pre-order badge before the title and the
                                // buy button becomes "pay deposit". Otherwise official goods get a
                                // badge drawn over a placeholder.
                                if (goodDetail.is_pre_sell == 1) {
                                    KiliUtils.addStartTextImage(KiliUtils.formatTitle(goodsName), tvGoodsName, R.drawable.ic_pre_order_big);
                                    btGoodsDetailBuyNow.setText(getString(R.string.text_pay_deposit));
                                } else {
                                    if (checkOfficial()) {
                                        // The image span covers index 0 to 1, the "A", so the
                                        // badge replaces that letter and the following space
                                        // separates it from the name.
                                        SpannableStringBuilder spannableString = new SpannableStringBuilder("A " + goodsName);
                                        Drawable drawable = getResources().getDrawable(R.drawable.ic_official);
                                        drawable.setBounds(0, 0, KiliUtils.dip2px(GoodsDetailsActivity.this, 75), KiliUtils.dip2px(GoodsDetailsActivity.this, 14));
                                        VerticalImageSpan span = new VerticalImageSpan(drawable);
                                        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        tvGoodsName.setText(spannableString);
                                    } else {
                                        tvGoodsName.setText(KiliUtils.formatTitle(goodsName));
                                    }
                                }
                                tvGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goodDetail.goods_promotion_price));
                                if (goodDetail.is_newuser_goods == 1) {
                                    ll_goods_detail_new_buyer_price.setVisibility(View.VISIBLE);
                                    tv_goods_details_new_buyer_price.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goodDetail.newuser_goods_price));
                                    tv_goods_details_new_buyer_price_tips.setText(goodDetail.newuser_goods_hint);
                                } else {
                                    ll_goods_detail_new_buyer_price.setVisibility(View.GONE);
                                }
                                //市场价
                                if (goodDetail.is_pre_sell == 1 || goodDetail.goods_promotion_type == 3) {
                                    tvGoodsPriceOld.setVisibility(View.GONE);
                                    if (goodDetail.goods_promotion_type != 3) {
                                        btGoodsDetailAddCart.setVisibility(View.GONE);
                                    }
                                } else {
                                    tvGoodsPriceOld.setVisibility(View.VISIBLE);
                                    tvGoodsPriceOld.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goodDetail.goods_marketprice)));
                                }
                                //   折扣
                                if (KiliUtils.calcDiscount2(goodDetail.goods_marketprice, goodDetail.goods_promotion_price) == 0) {
                                    tv_goods_price_off.setVisibility(View.GONE);
                                } else {
                                    tv_goods_price_off.setText("-" + KiliUtils.calcDiscount2(goodDetail.goods_marketprice, goodDetail.goods_promotion_price) + "%");
                                }
                                //库存
                                if (!KiliUtils.isEmpty(goodDetail.goods_storage)) {
                                    String goods_storage = goodDetail.goods_storage;
                                }
                                //如果评论数量大于0则显示
                                if (goodDetail.evaluation_count > 0) {
                                    tv_goods_detail_feedback_2.setText(getString(R.string.text_reviews) + "(" + goodDetail.evaluation_count + ")");
                                    tv_goods_detail_feedback_2.setVisibility(View.VISIBLE);
                                } else {
                                    tv_goods_detail_feedback_2.setVisibility(View.GONE);
                                }
                                //评论星数和数量
                                tvGoodsDetailFeedbackCount.setText("(" + goodDetail.evaluation_count + ")");
                                rb_goods_star_new.setRating(goodDetail.evaluation_good_star);
                                tv_goods_star_new_num.setText(goodDetail.evaluation_good_star + "");
                                //选择规格
                                showSelectedSpec();
                                //活动
                                KiliUtils.showActivityIcon(ivGoodsDetailActivityIcon, goodDetail.activityImage);

                                // is_selected 0 hides the choice panel. Otherwise its image and
                                // texts come from locally saved values, not from the response.
                                if (goodDetail.is_selected == 0) {
                                    mRlKiliChoiceContainer.setVisibility(View.GONE);
                                } else {
                                    mRlKiliChoiceContainer.setVisibility(View.VISIBLE);
                                    ImageManager.load(getApplication(), KiliUtils.getKiliChoiceImage(), mIvKiliChoiceImge);
                                    mTvKiliChoiceWhy.setText(SpUtil.getString(MyShopApplication.getInstance(), "elrotia_choice_question"));
                                    mTvKiliChoiceDes.setText(SpUtil.getString(MyShopApplication.getInstance(), "elrotia_choice_explain"));
                                }
                            }
                            //新人价格商品
                            if (goodDetail != null && goodDetail.is_newuser_goods == 1) {
                                if (goodDetail.newuser_goods_price.equals("1.00")) {
                                    btGoodsDetailAddCart.setVisibility(View.GONE);
                                }
                            }
                            // 店铺推荐
                            showStoreCommendGoods(goodsCommend);
                            // Kili推荐
                            showKiliCommendGoods(goodsCommendKili);
                            //图片轮播
                            showGoodsBigPic(goodsImage);
                            //添加促销优惠
                            mGifts = new Gson().fromJson(goodsGift, new TypeToken<ArrayList<Gift>>() {
                            }.getType());
                            ManSongInfo mManSongInfo = new Gson().fromJson(mansongInfo, ManSongInfo.class);
                            if (mManSongInfo != null && mManSongInfo.rules != null && mManSongInfo.rules.size() != 0) {
                                mManSongRules = mManSongInfo.rules;
                            }
                            mVouchers = new Gson().fromJson(sellerVoucher, new TypeToken<List<VoucherList>>() {
                            }.getType());
                            showVoucher(mVouchers);
                            showStoreVoucher(mVouchers);

                            // The promotion row and its divider are hidden only when gifts,
                            // man-song rules and vouchers are all empty.
                            if (((mGifts == null || mGifts.size() == 0) && mManSongRules == null && (mVouchers == null || mVouchers.size() == 0))) {
                                //让促销包含的两部分同时消失掉
                                rl_goods_detail_promotion.setVisibility(View.GONE);
                                findViewById(R.id.view_variation_line).setVisibility(View.GONE);
                            }
                            //显示限时活动
                            showCountDownActivity();
                            // Runs last because it needs goodDetail.transport_id for the postage
                            // request.
                            showDefaultAddress(mAreaSelectedData);
                        }
                        //引入指导图
                        if (!SpUtil.getBoolean(getApplicationContext(), "unclearable",
                                "isShowedGoodsDetailsMaskGuide")) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ViewGroup customView = (ViewGroup) LayoutInflater.from(getApplicationContext())
                                            .inflate(R.layout.guide_view_goods_details_msg, null);
                                    customView.findViewById(R.id.iv_guide_goods_details_msg).setOnClickListener(GoodsDetailsActivity.this);
                                    showTourGuide(llChat, getString(R.string.text_guide_goods_details_chat), true, customView, Gravity.RIGHT | Gravity.TOP);
                                    SpUtil.setBoolean(getApplicationContext(), "unclearable",
                                            "isShowedGoodsDetailsMaskGuide", true);
                                }
                            }, 500);
                        }

                        //统计
                        countingStatistics();

                    } else {
                        mLoadPage.switchPage(1);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * A saved city (id, name, province) wins over the server's area_info_arr. With neither, the
     * address row keeps its layout text and no postage is requested. A null goodDetail throws
     * inside the try and is only logged.
     */
    private void showDefaultAddress(JSONObject mAreaSelectedData) {
        try {
            String city_id = SpUtil.getString(this, "cityId");
            String city_name = SpUtil.getString(this, "cityName");
            String province_name = SpUtil.getString(this, "provinceName");
            if (!KiliUtils.isEmpty(city_id)) {
                tv_goods_detail_address.setText(province_name + ", " + city_name);
                getPostageTips(city_id, goodDetail.transport_id);
            } else if (mAreaSelectedData != null) {
                String city_id1 = mAreaSelectedData.optString("city_id");
                String city_name1 = mAreaSelectedData.optString("city_name");
                String province_name1 = mAreaSelectedData.optString("province_name");
                tv_goods_detail_address.setText(province_name1 + ", " + city_name1);
                getPostageTips(city_id1, goodDetail.transport_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the address line and postage hint from outside this activity. Empty tips hide the
     * hint instead of showing a blank line.
     */
    public void setAddressInfo(String address, String tips) {
        if (KiliUtils.isEmpty(tips)) {
            tv_goods_details_postage_tips.setVisibility(View.GONE);
        } else {
            tv_goods_details_postage_tips.setVisibility(View.VISIBLE);
            tv_goods_details_postage_tips.setText(tips);
        }
        tv_goods_detail_address.setText(address);
    }

    /**
     * Asks for the postage hint of a city (sent as area_id) for this goods' transport template.
     * The hint is read from postage.fee_tips, and an empty hint hides the line. A missing
     * "postage" object throws inside the try and leaves the line unchanged.
     */
    private void getPostageTips(String area_id, String transport_id) {
        String url = Constant.URL_GET_POSTAGE_TIPS;
        HashMap<String, String> params = new HashMap<>(10);
        params.put("area_id", area_id);
        params.put("transport_id", transport_id);
        params.put("goods_id", goodDetail.goods_id);
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    JSONObject obj = new JSONObject(result.datas);
                    JSONObject postageObj = obj.optJSONObject("postage");
                    String feeTips = postageObj.optString("fee_tips");
                    if (KiliUtils.isEmpty(feeTips)) {
                        tv_goods_details_postage_tips.setVisibility(View.GONE);
                    } else {
                        tv_goods_details_postage_tips.setVisibility(View.VISIBLE);
                        tv_goods_details_postage_tips.setText(feeTips);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Fills the compact promotion row. One voucher shows only the first label; two or more show
     * the first two; none hides the voucher title and arrow and shows the gifts roll instead.
     * Settlement type 1 reads as a percentage, "Up to 20% OFF", and any other type as currency
     * sign plus formatted amount plus " OFF".
     */
    private void showPromotionLabel(String sellerVoucher, String goodsGift) {
        List<VoucherList> vouchers = JSON.parseArray(sellerVoucher, VoucherList.class);
        List<Gift> goodsGiftList = JSON.parseArray(goodsGift, Gift.class);
        TextView tvVoucher_1 = findViewById(R.id.tv_voucher_1);
        TextView tvVoucher_2 = findViewById(R.id.tv_voucher_2);
        if (vouchers != null && vouchers.size() == 1) {
            findViewById(R.id.tv_voucher_title).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_arrow_right).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_free_gifts_roll).setVisibility(View.INVISIBLE);
            if (vouchers.get(0).voucher_settlement_type == 1) {
                tvVoucher_1.setText("Up to " + vouchers.get(0).voucher_t_price + "% OFF");
            } else {
                String price = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(vouchers.get(0).voucher_t_price);
                tvVoucher_1.setText(price + " OFF");
            }
            tvVoucher_2.setVisibility(View.GONE);
        } else if (vouchers != null && vouchers.size() > 1) {
            findViewById(R.id.tv_voucher_title).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_arrow_right).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_free_gifts_roll).setVisibility(View.INVISIBLE);
            if (vouchers.get(0).voucher_settlement_type == 1) {
                tvVoucher_1.setText("Up to " + vouchers.get(0).voucher_t_price + "% OFF");
            } else {
                String price = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(vouchers.get(0).voucher_t_price);
                tvVoucher_1.setText(price + " OFF");
            }
            if (vouchers.get(1).voucher_settlement_type == 1) {
                tvVoucher_2.setText("Up to " + vouchers.get(1).voucher_t_price + "% OFF");
            } else {
                String price = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(vouchers.get(1).voucher_t_price);
                tvVoucher_2.setText(price + " OFF");
            }
        } else {
            findViewById(R.id.tv_voucher_title).setVisibility(View.GONE);
            findViewById(R.id.iv_arrow_right).setVisibility(View.INVISIBLE);
            findViewById(R.id.iv_free_gifts_roll).setVisibility(View.VISIBLE);
        }

        // The gift badge shows only the count, for example "X3" for three gifts.
        if (goodsGiftList != null && goodsGiftList.size() > 0) {
            ll_promotion_label_container.setVisibility(View.VISIBLE);
            tvFreeGiftsCount.setText("X" + goodsGiftList.size());
        } else {
            ll_promotion_label_container.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the gallery from the image list. The banner shows average_image, the picture browser
     * gets big_image at the tapped position, and mFirstPicUrl takes the first medium_image. A
     * parse failure leaves the banner empty and is only logged.
     */
    private void showGoodsBigPic(String goodsImage) {
        try {
            List<GoodsImage> goodImages = new Gson().fromJson(goodsImage, new TypeToken<ArrayList<GoodsImage>>() {
            }.getType());
            ArrayList<String> imageUrlList = new ArrayList<>();
            if (goodImages != null) {
                if (goodImages.size() > 0) {
                    mFirstPicUrl = goodImages.get(0).medium_image;
                }
                for (GoodsImage image : goodImages) {
                    imageUrlList.add(image.big_image);
                }
                // The total is set once per load. The current-page text is changed only by
                // onPageSelected, which adds 1 to the zero-based position, so the first page reads
                // "1".
                mTvIndicatorTotal.setText(getResources().getString(R.string.text_indicator_total, String.valueOf(goodImages.size())));
                mConvenientBanner.setAdapter(new BannerGoodsDetailsAdapter<GoodsImage>(goodImages) {
                    @Override
                    public void onBindView(GoodsDetailsImageHolder holder, GoodsImage data, int position, int size) {
                        ImageManager.load(GoodsDetailsActivity.this, data.average_image, holder.imageView);
                        holder.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PictureBrowseActivity.enterActivity(GoodsDetailsActivity.this, imageUrlList, position);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }

                })
                        .addBannerLifecycleObserver(this)
                        .setLoopTime(5 * 1000);
                mConvenientBanner.addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        mTvIndicatorCurrent.setText(String.valueOf(position + 1));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //规格
    private void showSelectedSpec() {
        try {
            JSONObject object = responseObj.optJSONObject("goods_info");
            String spec = object.optString("spec");
            if (!KiliUtils.isEmpty(spec)) {
                List<GoodsSpec> goodsSpecs = new Gson().fromJson(spec, new TypeToken<List<GoodsSpec>>() {
                }.getType());
                StringBuilder specValues = new StringBuilder();
                if (goodsSpecs != null && goodsSpecs.size() != 0) {
                    for (GoodsSpec Specs : goodsSpecs) {
                        String spec_name = Specs.spec_name;
                        specValues.append("\"" + Specs.spec_value + "\"" + ",");
                    }
                }
                String selectedSpec = specValues.substring(0, specValues.lastIndexOf(","));
                tvGoodsDetailSpecSelected.setText(selectedSpec);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the logistics icon, then maps types "0" to "2" onto the same index of the ETA array.
     * Any other type leaves the description text untouched.
     */
    private void showLogisticInfo(GoodsDetails goodDetail) {
        String goods_logistics_type = goodDetail.goods_logistics_type;
        KiliUtils.showGoodsLogisticsType(ivGoodsDetailExpress, goods_logistics_type);
        switch (goods_logistics_type) {
            case "0":
                showLogisticsDesc(0);
                break;
            case "1":
                showLogisticsDesc(1);
                break;
            case "2":
                showLogisticsDesc(2);
                break;
            default:
                break;
        }
    }

    /**
     * True when any tag's code equals "official"; false for null, empty or unloaded data.
     */
    private boolean checkOfficial() {
        if (goodDetail != null && goodDetail.tags != null && goodDetail.tags.size() > 0) {
            for (int i = 0; i < goodDetail.tags.size(); i++) {
                if ("official".equals(goodDetail.tags.get(i).tag_code)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showOfficialInfo() {
        if (checkOfficial()) {
            ivStoreOfficial.setVisibility(View.VISIBLE);
        } else {
            ivStoreOfficial.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the store card and sets storeInfo and mStoreId, which chat, the store page and the
     * click counter read later. An empty or unparseable string leaves both fields as before.
     */
    private void showStoreInfo(String storeInfo) {
        try {
            if (!KiliUtils.isEmpty(storeInfo)) {
                StoreInfo2 storeInfo2 = new Gson().fromJson(storeInfo, new TypeToken<StoreInfo2>() {
                }.getType());
                this.storeInfo = storeInfo2;
                if (this.storeInfo != null) {
                    mStoreId = this.storeInfo.store_id;
                    tvStoreName.setText(KiliUtils.formatTitle(this.storeInfo.store_name));
                    tv_goods_detail_store_goods_wish.setText(this.storeInfo.store_favorites_count);
                    tv_goods_detail_store_goods_num.setText(this.storeInfo.goods_count);
                    tv_goods_detail_store_star_txt.setText("" + this.storeInfo.store_credit_average);
                    rb_goods_detail_store_star.setRating(this.storeInfo.store_credit_average);
                    ImageManager.load(getApplication(), this.storeInfo.store_avatar, R.drawable.ic_store_logo_def, ivGoodsDetailsStoreImg);
                    tv_goods_detail_last_seen.setText("Last Seen: " + this.storeInfo.last_active_time_desc);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows recommended goods in a horizontal list, or hides the block when the list is empty or
     * absent. A tap opens that goods with source "kili_commend" and tracks its 1-based position,
     * so the first item reports "1".
     */
    private void showKiliCommendGoods(String goodsCommendKili) {
        try {
            final List<Goods> goodsList = new Gson().fromJson(goodsCommendKili, new TypeToken<ArrayList<Goods>>() {
            }.getType());
            if (goodsList != null && goodsList.size() >= 1) {
                llGoodsDetailsKiliRec.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rlv_goods_detail_kili_rec.setLayoutManager(linearLayoutManager);
                GoodsHorizontalAdapter goodsHorizontalAdapter = new GoodsHorizontalAdapter(this, goodsList);
                goodsHorizontalAdapter.setKiliRec(true);
                rlv_goods_detail_kili_rec.setAdapter(goodsHorizontalAdapter);
                goodsHorizontalAdapter.setOnItemClickListener(new GoodsHorizontalAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        Goods goods = goodsList.get(pos);
                        if (goods != null) {
                            enterNextGoods(goods.goods_id, "kili_commend");
                            KiliTracker.getInstance().trackGoodsClick("recommendation",
                                    "goods_detail", "best_sellers_related_to_this_item", "" + (pos + 1), "goods_detail");
                        }
                    }
                });
            } else {
                llGoodsDetailsKiliRec.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showVoucher(List<VoucherList> vouchers) {
    }

    /**
     * Sets a horizontal voucher adapter only when there are vouchers. An empty list leaves
     * whatever adapter a previous load set.
     */
    private void showStoreVoucher(List<VoucherList> vouchers) {
        try {
            if (vouchers != null && vouchers.size() != 0) {
                //优惠券 LayoutManager
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rlvGoodsDetailShopVoucher.setLayoutManager(linearLayoutManager);
                //  使用自定义的mVoucherListHorizontalAdapter 加载 优惠券
                VoucherListHorizontalAdapter mVoucherListHorizontalAdapter = new VoucherListHorizontalAdapter(this, vouchers, null);
                rlvGoodsDetailShopVoucher.setAdapter(mVoucherListHorizontalAdapter);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same-shop counterpart of showKiliCommendGoods. It tags the adapter with the same-shop page
     * type and opens taps with source "store_commend".
     */
    private void showStoreCommendGoods(String goodsCommend) {
        try {
            final List<Goods> goodsList = new Gson().fromJson(goodsCommend, new TypeToken<ArrayList<Goods>>() {
            }.getType());
            if (goodsList != null && goodsList.size() != 0) {
                llGoodsDetailsShopRec.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rlvGoodsDetailShopRec.setLayoutManager(linearLayoutManager);
                GoodsHorizontalAdapter goodsHorizontalAdapter = new GoodsHorizontalAdapter(this, goodsList);
                rlvGoodsDetailShopRec.setAdapter(goodsHorizontalAdapter);
                goodsHorizontalAdapter.setCurrentPageType("goods_detail_from_the_same_shop");
                goodsHorizontalAdapter.setOnItemClickListener(new GoodsHorizontalAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        Goods goods = goodsList.get(pos);
                        if (goods != null) {
                            enterNextGoods(goods.goods_id, "store_commend");
                            KiliTracker.getInstance().trackGoodsClick("selection", "goods_detail",
                                    "from_the_same_shop", "" + (pos + 1), "goods_detail");
                        }
                    }
                });
            } else {
                llGoodsDetailsShopRec.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also stores the flag, because the like button decides between addFav and deleteFav from
     * isFavorite.
     */
    private void showFavStatus(boolean isFav) {
        if (isFav) {
            ivGoodsDetailsLike.setImageResource(R.drawable.ic_favorited);
        } else {
            ivGoodsDetailsLike.setImageResource(R.drawable.ic_details_wish);
        }
        this.isFavorite = isFav;
    }

    /**
     * 显示预售商品提示
     */
    private void showPreOrderTips(PreSell preSell) {
        try {
            String deposit_start_date = KiliUtils.getDate(preSell.deposit_start_date + "", "/");
            String deposit_end_date = KiliUtils.getDate(preSell.deposit_end_date + "", "/");
            String final_start_date = KiliUtils.getDate(preSell.final_start_date + "", "/");
            String final_end_date = KiliUtils.getDate(preSell.final_end_date + "", "/");
            String deposit = deposit_start_date + " - " + deposit_end_date +".\n";
            String finalPrice = final_start_date + " - " + final_end_date;
            String tips = "Pre-order available from " + deposit + "Pay the balance at 'pending payment' between " + finalPrice + ".";
            tvGoodsDetailTipsImportant.setVisibility(View.VISIBLE);
            int deposit_start_index = 25;
            int deposit_end_index = deposit_start_index + deposit.length();
            int final_start_index = deposit_end_index + 45;
            int final_end_index = final_start_index + finalPrice.length();
            KiliUtils.setPartTextTwoColor(tvGoodsDetailTipsImportant, tips, deposit_start_index, deposit_end_index, getResources().getColor(R.color.color_font_title), final_start_index, final_end_index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * eta快递信息中的数字高亮显示
     */
    private void showLogisticsDesc(int position) {
        if (KiliUtils.isEmpty(etaDay)) {
            return;
        }
        List<String> days = new Gson().fromJson(etaDay, new TypeToken<ArrayList<String>>() {
        }.getType());
        if (days == null || days.size() == 0) {
            return;
        }
        String dayStr = days.get(position);
        SpannableString spannableString = new SpannableString(dayStr);
        Matcher matcher = mCompile.matcher(spannableString);
        while (matcher.find()) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F87622")), matcher.start(),
                    matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvLogisticsTypeDesc.setText(spannableString);
    }

    /**
     * Builds the parameter list: the attribute array, when present, becomes one "param" row
     * holding its JSON, followed by each mobile body entry. No rows means no adapter is set.
     */
    private void setGoodsParams(GoodsDetails goodsDetails) {
        List<GoodsParamBean> goodsParamBeans = new ArrayList<>();
        if (goodsDetails != null) {
            if (goodsDetails.goods_attr_array != null && goodsDetails.goods_attr_array.size() > 0) {
                GoodsParamBean paramBean = new GoodsParamBean();
                paramBean.type = "param";
                paramBean.value = JSON.toJSONString(goodsDetails.goods_attr_array);
                goodsParamBeans.add(paramBean);
            }

            if (goodsDetails.mobile_body_arr != null && goodsDetails.mobile_body_arr.size() > 0) {
                goodsParamBeans.addAll(goodsDetails.mobile_body_arr);
            }
            if (goodsParamBeans.size() > 0) {
                GoodsParamAdapter goodsParamAdapter = new GoodsParamAdapter(this, goodsParamBeans);
                rvGoodsParams.setAdapter(goodsParamAdapter);

            }
        }

    }

    private void showCountDownActivity() {
        // Reads as: hide when goodDetail is null, or when the goods is neither a flash sale with
        // flash_info nor a pre-sell. Pre-sell or flash goods with flash_info show the countdown
        // bar.
        if (goodDetail == null || !(goodDetail.goods_promotion_type == 3 && goodDetail.flash_info != null) && goodDetail.is_pre_sell != 1) {
            llGoodsDetailsFlashSale.setVisibility(View.GONE);
        } else {
            llGoodsDetailsFlashSale.setVisibility(View.VISIBLE);
            tvGoodsPrice.getPaint().setFakeBoldText(true);
            tvGoodsDetailsFlashSaleTime.getPaint().setFakeBoldText(true);
            tvGoodsDetailsCountDownPrice.getPaint().setFakeBoldText(true);

            int time;
            // Pre-sell counts down presell_info.time_left, shows the deposit in the bar and shows
            // the pre-sell price large (20sp, bold). Flash sale counts down end_stamp minus
            // now_stamp (for example, 5000 - 1400 = 3600) and shows the original price struck
            // through at 16sp in grey.
            if (goodDetail.is_pre_sell == 1) {
                time = goodDetail.presell_info.time_left;
                tvGoodsDetailsCountDownName.setText(R.string.text_deposit);
                tvGoodsDetailsCountDownPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goodDetail.presell_info.deposit_price + ""));

                tvGoodsPrice.setTextColor(getResources().getColor(R.color.color_money));
                tvGoodsPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvGoodsPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tvGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goodDetail.presell_info.presell_price + ""));
            } else {
                time = goodDetail.flash_info.end_stamp - goodDetail.flash_info.now_stamp;
                tvGoodsDetailsCountDownPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goodDetail.goods_promotion_price));

                tvGoodsPrice.setTextColor(getResources().getColor(R.color.color_font_explain_999));
                tvGoodsPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvGoodsPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvGoodsPrice.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goodDetail.goods_price)));
            }
            tvGoodsDetailsFlashSaleTime.startCountDown(time, new MyCountDownTextView.OnTimeListener() {
                @Override
                public void onTimeEnded() {
                    isFlashSaleTimeEnd = true;
                }
            });
        }
    }

    /**
     * Hides the whole review block when the list is empty, so no empty header appears.
     * goods_commonid is passed as "" when details are missing.
     */
    private void showEvaluation(List<ReviewListItemResponseBean> list) {
        if (list != null && list.size() > 0) {
            ll_goods_detail_comment.setVisibility(View.VISIBLE);
            GoodsDetailCommentAdapter commentAdapter = new GoodsDetailCommentAdapter(this, list, goodDetail == null ? "" : goodDetail.goods_commonid);
            mlv_goods_detail_comment.setAdapter(commentAdapter);
        } else {
            ll_goods_detail_comment.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the goods to favourites with a blocking progress dialog. Success requires datas to be
     * exactly "1", and only then does the heart icon flip.
     */
    public void addFav() {
        String url = Constant.URL_ADD_FAV;
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", mGoodsId);
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils.post().url(url).tag(this).params(params).build().execute(new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                weixinDialogInit(getString(R.string.wx_dialog_process));
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    cancelWeiXinDialog();
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                    } else if ("1".equals(result.datas)) {
                        ToastUtil.toast(R.string.text_store_ok);
                        showFavStatus(true);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as addFav, but it sends the goods id as fav_id and flips the icon to not-favourite
     * on success.
     */
    public void deleteFav() {
        String url = Constant.URL_DELETE_FAV;
        HashMap<String, String> params = new HashMap<>(10);
        params.put("fav_id", mGoodsId);
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils.post().url(url).tag(this).params(params).build().execute(new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                weixinDialogInit(getString(R.string.wx_dialog_process));
            }

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    cancelWeiXinDialog();
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                    } else if ("1".equals(result.datas)) {
                        ToastUtil.toast(R.string.text_cancel_collection);
                        showFavStatus(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The three tab methods set the same views to mirrored states: the chosen tab is bold,
     * money-coloured and underlined, the others plain. Only chooseDetail also records that the
     * description was reached.
     */
    private void chooseProduct() {
        KiliUtils.setTextBold(tvGoodsDetailBarProduct, true);
        KiliUtils.setTextBold(tvGoodsDetailBarDetail, false);
        KiliUtils.setTextBold(tvGoodsDetailBarFeedback, false);
        tvGoodsDetailBarProduct.setTextColor(getResources().getColor(R.color.color_money));
        tvGoodsDetailBarDetail.setTextColor(getResources().getColor(R.color.selector_color_title));
        tvGoodsDetailBarFeedback.setTextColor(getResources().getColor(R.color.selector_color_title));
        ivLineGoodsDetailBarProduct.setVisibility(View.VISIBLE);
        ivLineGoodsDetailBarDetail.setVisibility(View.INVISIBLE);
        ivLineGoodsDetailBarReviews.setVisibility(View.INVISIBLE);
    }

    private void chooseDetail() {
        ivLineGoodsDetailBarProduct.setVisibility(View.INVISIBLE);
        ivLineGoodsDetailBarDetail.setVisibility(View.VISIBLE);
        ivLineGoodsDetailBarReviews.setVisibility(View.INVISIBLE);
        tvGoodsDetailBarProduct.setTextColor(getResources().getColor(R.color.selector_color_title));
        tvGoodsDetailBarFeedback.setTextColor(getResources().getColor(R.color.selector_color_title));
        tvGoodsDetailBarDetail.setTextColor(getResources().getColor(R.color.color_money));
        KiliUtils.setTextBold(tvGoodsDetailBarDetail, true);
        KiliUtils.setTextBold(tvGoodsDetailBarProduct, false);
        KiliUtils.setTextBold(tvGoodsDetailBarFeedback, false);
        isBrowseDescription = true;
        descriptionTracker();
    }

    private void chooseReviews() {
        ivLineGoodsDetailBarReviews.setVisibility(View.VISIBLE);
        ivLineGoodsDetailBarProduct.setVisibility(View.INVISIBLE);
        ivLineGoodsDetailBarDetail.setVisibility(View.INVISIBLE);
        tvGoodsDetailBarProduct.setTextColor(getResources().getColor(R.color.selector_color_title));
        tvGoodsDetailBarDetail.setTextColor(getResources().getColor(R.color.selector_color_title));
        tvGoodsDetailBarFeedback.setTextColor(getResources().getColor(R.color.color_money));
        KiliUtils.setTextBold(tvGoodsDetailBarFeedback, true);
        KiliUtils.setTextBold(tvGoodsDetailBarProduct, false);
        KiliUtils.setTextBold(tvGoodsDetailBarDetail, false);
    }

    /**
     * Opens the Q&A list. The goods name and image are added only once details are loaded; before
     * that only the id is passed.
     */
    private void toAskList() {
        AskGoodsInfoBean bean = new AskGoodsInfoBean();
        bean.goodsId = mGoodsId;
        if (goodDetail != null) {
            bean.goodsName = goodDetail.goods_name;
            bean.goodsImage = goodDetail.goods_image;
        }
        PageControl.toAskListActivity(this, bean);
    }

    /**
     * Each case either acts directly or sets intent, which is started after the switch. Early
     * returns send their own click tracking because they skip the tracking call at the end.
     */
    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.bar_left_button_back:
                // Launches from a push or deep link have no screen beneath them, so back opens the
                // main screen before finishing.
                boolean isFromPush = !KiliUtils.isEmpty(from) && "push".equals(from);
                if (isFromPush || isFromDeepLink) {
                    startActivity(new Intent(this, MainV3Activity.class));
                }
                finish();
                break;
            case R.id.bar_right_button_more:
                if (functionPopWindow == null) {
                    functionPopWindow = new FunctionPopWindow(this, null);
                }
                functionPopWindow.showPopWindow(barRightButtonMore);
                break;
            case R.id.bar_right_button_share:
                shareGoods();
                break;
            //加入购物车
            case R.id.bt_goods_detail_add_cart:
                // selectSpecSource records which button opened the spec dialog. Add to cart needs
                // loaded details, while buy now opens the dialog without checking goodDetail.
                selectSpecSource = 1;
                if (goodDetail != null) {
                    trackAddToCart(goodDetail.goods_id);
                    showGoodsSpecSelect();
                }
                break;
            //立即购买
            case R.id.bt_goods_detail_buy_now:
                selectSpecSource = 2;
                if (AdjustUtils.isNeedTrack()) {
                    Adjust.trackEvent(new AdjustEvent("woclao")); //设置adjust
                }
                showGoodsSpecSelect();
                break;
            case R.id.iv_guide_goods_details_msg:
            case R.id.ll_chat:
                // While the first guide tooltip is showing, a tap on chat or the guide image moves
                // the guide to the cart button instead of opening chat. Otherwise the case falls
                // through into the chat-with-seller handling.
                if (mTourGuideHandler != null && mTourGuideHandler.getToolTip().isShown()) {
                    ViewGroup customView2 = (ViewGroup) LayoutInflater
                            .from(getApplicationContext()).inflate(R.layout.guide_view_goods_details_cart, null);
                    customView2.findViewById(R.id.iv_guide_goods_details_cart).setOnClickListener(this);
                    showTourGuide(showCartLayoutID, getString(R.string.text_guide_goods_details_cart),
                            false, customView2, Gravity.TOP);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // 未显示引导图时与联系卖家相同处理
            case R.id.tv_goods_detail_chat_with_seller:
                // Chat opens only with details and store loaded and a logged-in user. The saved
                // socket switch chooses ChatActivity or MessageTalkActivity, and both get the same
                // store and goods extras.
                if (goodDetail != null && storeInfo != null && KiliUtils.checkLogin(GoodsDetailsActivity.this, "activity_chat")) {
                    Class activity;
                    if (SpUtil.getBoolean(getApplicationContext(), "socket_io_chat_open")) {
                        activity = ChatActivity.class;
                    } else {
                        activity = MessageTalkActivity.class;
                    }
                    //开启新的会话聊天页面
                    intent = new Intent(this, activity);
                    intent.putExtra("bMemberId", storeInfo.member_id);
                    intent.putExtra("storeId", storeInfo.store_id);
                    intent.putExtra("businessName", storeInfo.store_name);
                    intent.putExtra("businessLogo", storeInfo.store_avatar);
                    intent.putExtra("goodsId", mGoodsId);
                    intent.putExtra("goodsName", goodDetail.goods_name);
                    intent.putExtra("goodsUrl", goodDetail.goods_url);
                    intent.putExtra("goodsPrice", goodDetail.goods_promotion_price);
                    intent.putExtra("goodsImg", mFirstPicUrl);
                    intent.putExtra("store_last_seen", storeInfo.last_active_time_desc);
                    intent.putExtra("present", present);
                    intent.putExtra("trafficSourceType", trafficSourceType);
                }
                break;
            case R.id.ll_goods_detail_bar_product:
                chooseProduct();
                customScrollViewID.fullScroll(View.FOCUS_UP);
                break;
            case R.id.ll_goods_detail_bar_detail:
                chooseDetail();
                // Scrolls so the details header sits 50dp below the top, clear of the title bar.
                // The review tab and review label do the same with the review block.
                customScrollViewID.smoothScrollTo(0, mTvStaticDetails.getTop() - KiliUtils.dip2px(this, 50));
                break;
            case R.id.iv_guide_goods_details_cart:
            case R.id.showCartLayoutID:
                // The second guide step: a tap while the cart tooltip shows only closes the guide.
                // Later taps open the cart and track the entry source.
                if (mTourGuideHandler != null && mTourGuideHandler.getToolTip().isShown()) {
                    mTourGuideHandler.cleanUp();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                //购物车
                intent = new Intent(getApplicationContext(), CartNewActivity.class);
                Map<String, String> map = new HashMap<>(5);
                map.put("enterSource", "goods_detail_left_bottom");
                KiliTracker.getInstance().trackEvent("enterShoppingCart", map);
                break;
            case R.id.rl_store:
                intent = new Intent(GoodsDetailsActivity.this, StoreNewActivity.class);
                intent.putExtra("store_id", mStoreId);
                KiliTracker.getInstance().trackGoodsClick("navigation",
                        "goods_detail", "store_entrance", "enter_store", "store");
                break;
            case R.id.ll_goods_detail_bar_feedback:
                chooseReviews();
                customScrollViewID.smoothScrollTo(0, ll_goods_detail_comment.getTop() - KiliUtils.dip2px(this, 50));
                break;
            case R.id.ll_goods_detail_comment:
            case R.id.tv_goods_detail_feedback_all:
                if (goodDetail != null) {
                    intent = new Intent(GoodsDetailsActivity.this, GoodsReviewListActivity.class);
                    intent.putExtra("goods_commonid", goodDetail.goods_commonid);
                }
                break;
            case R.id.ll_details_search:
                KiliTracker.getInstance().trackGoodsClick("search", "goods_details",
                        "goods_details_title_bar", "0", "search_activity");
                TextView barTitleTextView = mCustomTitleBar.findViewById(R.id.tv_details_search);
                intent = new Intent(this, SearchActivity.class);
                CharSequence searchText = barTitleTextView.getText();
                // The current search-bar text is forwarded as a pre-filled query unless it
                // contains "Search", which treats a placeholder as no query.
                if (searchText != null && !searchText.toString().contains("Search")) {
                    intent.putExtra("preSearchContent", searchText);
                }
                break;
            case R.id.ll_goods_details_like:
                // Favourite toggling requires login; checkLogin takes a source tag for the login
                // flow.
                if (KiliUtils.checkLogin(GoodsDetailsActivity.this, "activity_goodsdetail_like")) {
                    if (isFavorite) {
                        deleteFav();
                    } else {
                        addFav();
                    }
                }
                break;
            case R.id.rl_goods_detail_spec_selected:
                selectSpecSource = 3;
                if (goodDetail != null) {
                    showGoodsSpecSelect();
                }
                break;
            case R.id.tv_goods_detail_shop_rec_all:
                //店铺推荐
                intent = new Intent(GoodsDetailsActivity.this, StoreNewActivity.class);
                intent.putExtra("store_id", mStoreId);
                KiliTracker.getInstance().trackGoodsClick("navigation",
                        "goods_detail", "from_the_same_shop", "view_all", "store");
                break;
            case R.id.tv_goods_detail_kili_rec_all:
                //跳转三级分类
                enterThreeCategorySearch();
                break;
            case R.id.tv_goods_detail_feedback_2:
                chooseReviews();
                customScrollViewID.smoothScrollTo(0, ll_goods_detail_comment.getTop() - KiliUtils.dip2px(this, 50));
                break;
            case R.id.rl_goods_detail_address:
                showAddressDialog();
                break;
            case R.id.tvAskQuestion:
            case R.id.tv_ask_all:
                toAskList();
                break;
            case R.id.rl_goods_detail_promotion:
                showPromotion();
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Adjust and Facebook add-to-cart events fire when the button is tapped, before a spec is
     * chosen. The Firebase event fires later in add2cart.
     */
    private void trackAddToCart(String goods_id) {
        if (AdjustUtils.isNeedTrack()) {
            Adjust.trackEvent(new AdjustEvent("ir5ty3"));
            facebookTrack(goods_id);
        }
    }

    /**
     * Passes only the non-null promotion lists, so the dialog shows just the kinds this goods has.
     */
    private void showPromotion() {
        try {
            PromotionDialogNewFragment promotionDialogFragment = PromotionDialogNewFragment.newInstance();
            if (mVouchers != null) {
                promotionDialogFragment.setVouchers(mVouchers);
            }
            if (this.mGifts != null) {
                promotionDialogFragment.setGifts(mGifts);
            }
            if (mManSongRules != null) {
                promotionDialogFragment.setManSongRules(mManSongRules);
            }
            promotionDialogFragment.show(getSupportFragmentManager(), "promotion");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The free-shipping dialog needs goodDetail's transport and goods ids. Before details load,
     * the null access throws and is only logged.
     */
    private void showAddressDialog() {
        try {
            FreeShippingDialogFragment freeShippingDialogFragment = FreeShippingDialogFragment.newInstance(this,
                    goodDetail.transport_id, goodDetail.goods_id);
            freeShippingDialogFragment.show(getSupportFragmentManager(), "freeShipping");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 跳转三级分类
     */
    private void enterThreeCategorySearch() {
        if (goodDetail != null) {
            Intent intent = new Intent(this, GoodsListNewActivity.class);
            intent.putExtra("gc_id", goodDetail.gc_id);
            String english_name = "";
            try {
                String[] split = goodDetail.gc_name.split(">");
                english_name = split[split.length - 1];
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("gc_name", english_name);
            startActivity(intent);
            KiliTracker.getInstance().trackGoodsClick("navigation",
                    "goods_detail", "best_sellers_related_to_this_item", "view_all", "search");
        }
    }

    /**
     * 分享商品
     */
    private void shareGoods() {
        try {
            final String shareUrl = KiliUrlUtils.getPCGoodsShareUrl(mGoodsId);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("originalUrl", shareUrl);
            jsonObject.put("type", 0);
            jsonObject.put("userName", "YOUR_SHORT_URL_USERNAME");
            jsonObject.put("password", "YOUR_SHORT_URL_PASSWORD");
            String url = "https://gw.shop.example/shortUrl/normalInput";
            ApiManager.mPostStringNoLogin(url, jsonObject.toString(), new CommonCallback() {
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                    weixinDialogInit(getString(R.string.progress_dialog_process));
                }

                @Override
                public void onError(Call call, Exception e) {
                    cancelWeiXinDialog();
                    //短链接获取失败，就直接使用长链接
                    if (goodDetail != null) {
                        ShareDialogFragment shareDialogFragment = ShareDialogFragment.newInstance(KiliUtils.formatTitle(goodsName), "Amazing product,try it out!\n", mFirstPicUrl, shareUrl);
                        shareDialogFragment.setData(goodDetail.goods_id);
                        setShareCallback(shareDialogFragment);
                        shareDialogFragment.show(getSupportFragmentManager(), "share");
                    }
                }

                @Override
                public void onResponse(ResponseResult result) {
                    cancelWeiXinDialog();
                    String _shortUrl = "";
                    if (result.code == 200) {
                        _shortUrl = JSON.parseObject(result.datas).getString("url");
                    }

                    //页面已关闭时不显示弹窗
                    if (goodDetail != null && !isFinishing() && !(Build.VERSION.SDK_INT >= 17 && isDestroyed())) {
                        ShareDialogFragment shareDialogFragment = ShareDialogFragment.newInstance(KiliUtils.formatTitle(goodsName),
                                "Amazing product,try it out!\n", mFirstPicUrl, TextUtils.isEmpty(_shortUrl) ? shareUrl : _shortUrl);
                        shareDialogFragment.setData(goodDetail.goods_id);
                        setShareCallback(shareDialogFragment);
                        shareDialogFragment.show(getSupportFragmentManager(), "share");
                    }

                }
            });
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * After the share dialog closes, a logged-in user may be shown the scratch card.
     */
    private void setShareCallback(ShareDialogFragment shareDialogFragment) {
        shareDialogFragment.setDismissListener(new DialogDisCallback() {
            @Override
            public void dismiss() {
                if (KiliUtils.isLogin()) {
                    showScapingCardView();
                }
            }
        });
    }

    /**
     * 显示刮刮卡弹窗
     */
    public void showScapingCardView() {
        if (scratchCardInfo != null) {
            if (scratchCardInfo.has_scratch_card > 0) {
                showScrapingCard();
            } else if (!TextUtils.isEmpty(scratchCardInfo.message)) {
                ToastUtil.toast(scratchCardInfo.message);
            }
        }
    }

    /**
     * 获取刮刮卡数据
     */
    public void loadScratchCard() {
        Map<String, String> params = new HashMap<>(2);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("show_page", "2");
        params.put("source", mGoodsId);
        OkHttpUtils.post().url(Constant.URL_SCRATCHCARDINFO_PREVIEW).params(params).build().execute(new CommonCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                try {
                    scratchCardInfo = JSON.parseObject(result.datas, ScratchCardInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * 显示刮刮卡弹窗
     */
    private void showScrapingCard() {
        ScrapingCardDialog dialog = new ScrapingCardDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", scratchCardInfo);
        bundle.putString("goodsid", mGoodsId);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "scrapingCardDialog");

    }

    /**
     * Mirrors the title-bar back button, so the hardware back key also returns to the main screen
     * after a push or deep-link launch.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isFromPush = !KiliUtils.isEmpty(from) && "push".equals(from);
        if (keyCode == KeyEvent.KEYCODE_BACK && (isFromPush || isFromDeepLink)) {
            startActivity(new Intent(this, MainV3Activity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adds a chosen spec to the server cart with a progress dialog. A reply containing "Your
     * shopping cart is full" opens the full-cart dialog; other errors are toasted.
     */
    private void addCart(String goods_id, final int goods_num) {
        String url = Constant.URL_ADD_CART;
        HashMap<String, String> params = new HashMap<>(10);
        params.put("goods_id", goods_id);
        params.put("key", myApplication.getLoginKey());
        params.put("uuid", DeviceUuidUtil.getRandomUuid(this));
        params.put("quantity", "" + goods_num);
        params.put("entrance", "goods_detail");
        params.put("tst", trafficSourceType);
        if (!KiliUtils.isEmpty(shopcode)) {
            params.put("shopcode", shopcode);
        }
        OkHttpUtils.post().url(url).tag(this).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onAfter() {
                super.onAfter();
                cancelWeiXinDialog();
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                weixinDialogInit(getString(R.string.wx_dialog_process));
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    cancelWeiXinDialog();
                    if (result.hasError()) {
                        //购物车已满时弹窗提示
                        if (result.error.contains("Your shopping cart is full")) {
                            showFullDialog(result.error);
                        } else {
                            ToastUtil.toast(result.error);
                        }
                    } else if ("1".equals(result.datas)) {
                        Cart.add2Cart(getApplicationContext(), goods_id, goods_num);
                        EventBus.getDefault().post(new RefreshCartEvent(true));
                        cartCount = cartCount + goods_num;
                        ToastUtil.toast(R.string.text_goods_add_cart_ok);
                        if (mAddToCartAnimWidth != 0) {
                            AddToCartAnimHelper.INSTANCE.startAnim(mAddToCartAnimWidth, ivGoodsDetailsMoveToCart, cartNumID, cartCount + "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void enterCartList(String error) {
        Intent intent = new Intent(getApplicationContext(), CartNewActivity.class);
        intent.putExtra("showfulldialog", true);
        intent.putExtra("error", error);
        startActivity(intent);
    }

    /**
     * The dialog is built once. Its OK listener keeps the error text passed on that first call and
     * carries it to the cart screen.
     */
    private void showFullDialog(String error) {
        if (mFullDialog == null) {
            mFullDialog = DialogUtil.getKiliAlertDialog(this, R.layout.dialog_common_corner10_centercontent_tips);
            TextView okText = mFullDialog.findViewById(R.id.tv_dialog_common_tips_ok);
            TextView cancelText = mFullDialog.findViewById(R.id.tv_dialog_common_tips_cancel);
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFullDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            okText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterCartList(error);
                    mFullDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        mFullDialog.show();
    }

    /**
     * 立即购买
     */
    private void buyNow(String goods_id, int num, int type) {
        Intent intent = null;
        if (KiliUtils.checkForceLogin(GoodsDetailsActivity.this)) {
            intent = new Intent(this, OrderConfirmActivity.class);
            intent.putExtra("fromPageType", "goods_detail");
            intent.putExtra("ifcart", "0");
            intent.putExtra("tst", trafficSourceType);
            String shopcodeTime = SpUtil.getString(this, "kilistar_shopcode_savetime");
            // A saved shopcode is attached only when TimeUtil.judgeData returns true for its save
            // time; otherwise shopcode is cleared. Either way the field is overwritten.
            if (!KiliUtils.isEmpty(shopcodeTime)) {
                Date saveDate = TimeUtil.formatString(shopcodeTime, TimeUtil.TIME_PATTERN);
                Date nowDate = TimeUtil.formatString(TimeUtil.getInstance().getNowTime(), TimeUtil.TIME_PATTERN);
                boolean isTimeOut = TimeUtil.getInstance().judgeData(1, 3, nowDate, saveDate);
                if (isTimeOut) {
                    shopcode = SpUtil.getString(this, "kilistar_shopcode");
                } else {
                    shopcode = "";
                }
                if (!KiliUtils.isEmpty(shopcode)) {
                    intent.putExtra("shopcode", shopcode);
                }
            }
            intent.putExtra("cart_id", goods_id + "|" + num);
            if (type == 3) {
                intent.putExtra("goods_promotion_type", type);
            }
        }
        if (intent != null) {
            startActivity(intent);
            // Flash-sale and pre-sell detail pages close after opening checkout. Normal goods stay
            // on the stack.
            if (goodDetail != null && (goodDetail.goods_promotion_type == 3 || goodDetail.is_pre_sell == 1)) {
                finish();
            }
        }
    }

    private void facebookTrack(String goods_id) {
        Bundle params = new Bundle();
        params.putString("fb_content_id", goods_id);
        KiliTracker.trackByFaceBook("fb_mobile_add_to_cart", params);
    }

    private void addCartTrack(String goodsId, int quantity) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", goodsId);
        bundle.putInt("quantity", quantity);
        MyShopApplication.getInstance().mFirebaseAnalytics.logEvent("add_to_cart", bundle);
    }

    /**
     * 选择商品规格
     */
    private void showGoodsSpecSelect() {
        if (specSelectDialogFragment == null) {
            specSelectDialogFragment = GoodsSpecSelectDialogFragment.newInstance(goodDetail, goodsInfo, specList, mFirstPicUrl);
            specSelectDialogFragment.setListener(new GoodsSpecSelectDialogFragment.GoodsSpecOperationListener() {
                @Override
                public void add2cart(String goods_id, int num) {
                    addCartTrack(goods_id, num);
                    addCart(goods_id, num);
                }

                @Override
                public void checkout(String goods_id, int num, int type) {
                    GoodsDetailsActivity.this.checkout(goods_id, num, type);
                }
            });
        }
        specSelectDialogFragment.show(getSupportFragmentManager(), "gift");
    }

    /**
     * Without login the purchase is stashed and login opens for request 811. Flash-sale type 3
     * first asks the server whether the flash price is still available; other types go straight to
     * the address check.
     */
    private void checkout(String goods_id, int num, int type) {
        if (!KiliUtils.isLogin()) {
            quickGoodsId = goods_id;
            quickGoodsNum = num;
            quickPromotionType = type;
            enterPhoneLogin();
        } else {
            if (type == 3) {
                checkFlashSaleState(goods_id, num, type);
            } else {
                buyNowGlobalTip(goods_id, num, type);
            }
        }
    }

    /**
     * Fetches the top two questions. Questions present show the list and total; an empty list
     * shows the "no answer" view; errors or other codes change nothing.
     */
    private void getNet_Ask() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "2");
        params.put("key", myApplication.getLoginKey());
        params.put("goodsID", mGoodsId);
        OkHttpUtils.get().url(KiliUtils.getNewApiUrl("/v1/siteCode/qaa/qa-list-top")).params(params).build().execute(new CommonCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                if (result.code == 200 && !TextUtils.isEmpty(result.datas)) {
                    AskDetailsBean bean = JSON.parseObject(result.datas, AskDetailsBean.class);
                    if (bean != null && bean.questionList != null && bean.questionList.size() > 0) {
                        mlvAsk.setVisibility(View.VISIBLE);
                        llNoAnswer.setVisibility(View.GONE);
                        tvAskCount.setText("(" + bean.total + ")");
                        AskListOneAdapter adapter = new AskListOneAdapter(GoodsDetailsActivity.this, bean.questionList);
                        mlvAsk.setAdapter(adapter);
                    } else {
                        mlvAsk.setVisibility(View.GONE);
                        llNoAnswer.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * The server returns a state. Type 1 buys at flash price. Type 2 offers the order list
     * (closing this page) or cancel. Any other type offers to buy at normal price (type 0) or to
     * add to cart.
     */
    private void checkFlashSaleState(final String goodsId, final int num, final int type) {
        final Map<String, String> params = new HashMap<>(10);
        params.put("goods_id", goodsId);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        setWeixinCancelable(true);
        weixinDialogInit(getString(R.string.wx_dialog_process));
        OkHttpUtils.post().url(Constant.URL_GET_FLASH_CONDITION).tag(this).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    cancelWeiXinDialog();
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                    } else {
                        JSONObject object = new JSONObject(result.datas);
                        int status = object.optInt("type");
                        String tips = object.optString("tips");
                        if (status == 1) {   //可以直接购买
                            buyNowGlobalTip(goodsId, num, type);
                        } else if (status == 2) {
                            final CommonTipsDialog tipsDialog = new CommonTipsDialog(GoodsDetailsActivity.this, "Notice", tips, "Check Order And Pay Now", "Cancel", true);
                            tipsDialog.setClickListener(new CommonTipsDialog.OnButtonClickListener() {
                                @Override
                                public void onOk() {
                                    startActivity(new Intent(getApplicationContext(), OrderListActivity.class));
                                    finish();
                                    tipsDialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                    tipsDialog.dismiss();
                                }
                            });
                            tipsDialog.show();
                        } else {
                            final CommonTipsDialog tipsDialog = new CommonTipsDialog(GoodsDetailsActivity.this, "Notice", tips, "Buy at normal price", "Add to cart", false);
                            tipsDialog.setClickListener(new CommonTipsDialog.OnButtonClickListener() {
                                @Override
                                public void onOk() {
                                    buyNowGlobalTip(goodsId, num, 0);
                                    tipsDialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                    addCart(goodsId, num);
                                    tipsDialog.dismiss();
                                }
                            });
                            tipsDialog.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Request code 811 pairs with the login results handled in onActivityResult.
     */
    private void enterPhoneLogin() {
        Intent intent = new Intent(this, LoginNewActivity.class);
        intent.putExtra("signUpLoginSource", "purchase");
        intent.putExtra("needOpe", true);
        startActivityForResult(intent, 811);
    }

    /**
     * Tracks checkout start, then buys directly when an address exists. Otherwise it stashes the
     * purchase and opens the address form (request 810).
     */
    private void buyNowGlobalTip(String goods_id, int num, int type) {
        buyNowTrack();
        if (hasAddress == 1) {
            buyNow(goods_id, num, type);
        } else {
            quickGoodsId = goods_id;
            quickGoodsNum = num;
            quickPromotionType = type;
            enterAddAddress();
        }
    }

    private void enterAddAddress() {
        Intent intent = new Intent(this, AddressAddActivity.class);
        intent.putExtra("fromPageType", "goods_detail");
        startActivityForResult(intent, 810);
    }

    /**
     * A new address (810 → 805) marks hasAddress and resumes the stashed purchase. Either
     * successful login result (811 → 812 or 900) takes hasAddress from the returned data and
     * retries through the address check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 810 && resultCode == 805) {
            hasAddress = 1;
            buyNow(quickGoodsId, quickGoodsNum, quickPromotionType);
        }
        if (requestCode == 811 && resultCode == 812) {
            hasAddress = data.getIntExtra("hasAddress", 0);
            buyNowGlobalTip(quickGoodsId, quickGoodsNum, quickPromotionType);
        }
        if (requestCode == 811 && resultCode == 900) {
            hasAddress = data.getIntExtra("hasAddress", 0);
            buyNowGlobalTip(quickGoodsId, quickGoodsNum, quickPromotionType);
        }
    }

    /**
     * Adjust and Facebook checkout events depend on AdjustUtils; Firebase begin_checkout is always
     * sent, with empty parameters.
     */
    private void buyNowTrack() {
        if (AdjustUtils.isNeedTrack()) {
            Adjust.trackEvent(new AdjustEvent("9t3nwd")); //设置adjust
            if (goodDetail != null) {
                trackFacebookCheckOut(goodDetail.goods_promotion_price);
            }
        }
        Bundle bundle = new Bundle();
        MyShopApplication.getInstance().mFirebaseAnalytics.logEvent("begin_checkout", bundle);
    }

    /**
     * The Facebook checkout event carries the promotion price as a number. An empty price skips
     * the event, and an unparseable one throws inside the try and only logs.
     */
    private void trackFacebookCheckOut(String goods_promotion_price) {
        try {
            if (TextUtils.isEmpty(goods_promotion_price)) {
                return;
            }
            double price = Double.parseDouble(goods_promotion_price);
            Bundle params = new Bundle();
            params.putString("fb_currency", AdjustUtils.getCurrency());
            KiliTracker.trackByFaceBook("fb_mobile_initiated_checkout", price, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the description event with "no" if details were never reached, stops the countdown and
     * unregisters from EventBus. Cancelling by tag stops only requests built with .tag(this).
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isBrowseDescription) {
            descriptionTracker();
        }
        tvGoodsDetailsFlashSaleTime.stopCountDown();
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Reports once per goods id whether the description was reached, with up to three category
     * levels from gc_name. For example, "A>B" gives first "A", second "B", third "". A name
     * without ">" sends all three empty.
     */
    private void descriptionTracker() {
        if (goodDetail != null && !TextUtils.isEmpty(goodDetail.goods_id)) {
            if (!goodDetail.goods_id.equals(currentGoodsId)) {
                LogUtils.i(TAG, "descriptionTracker():::goods_id:" + goodDetail.goods_id + "goods_commonid:" + goodDetail.goods_commonid + "isBrowse:" + isBrowseDescription);
                currentGoodsId = goodDetail.goods_id;
                //一级类目
                String firstCategoryName = "";
                //二级类目
                String secondCategoryName = "";
                //三级类目
                String thirdCategoryName = "";
                if (!TextUtils.isEmpty(goodDetail.gc_name) && goodDetail.gc_name.contains(">")) {
                    try {
                        List<String> strings = Arrays.asList(goodDetail.gc_name.split(">"));
                        if (strings.size() >= 1) {
                            firstCategoryName = strings.get(0);
                        }
                        if (strings.size() >= 2) {
                            secondCategoryName = strings.get(1);
                        }
                        if (strings.size() >= 3) {
                            thirdCategoryName = strings.get(2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Map<String, String> params = new HashMap<>();
                params.put("goods_id", goodDetail.goods_id);
                params.put("goods_commonid", goodDetail.goods_commonid);
                params.put("first_level_category", firstCategoryName);
                params.put("second_level_category", secondCategoryName);
                params.put("third_level_category", thirdCategoryName);
                params.put("if_browser_description", isBrowseDescription ? "yes" : "no");
                KiliTracker.getInstance().trackEvent("view_products_detail_description", params);
            }
        }
    }


    /**
     * Reloads this screen for another goods id instead of opening a new one. The event's callback
     * then receives the new data from onAfter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetGoodsDetailEvent(GetGoodsDetailEvent event) {
        mGoodsId = event.getGoods_id();
        callBack = event.getCallBack();
        loadingGoodsDetailsData();
    }

    /**
     * hasAddress is reset to 1 only until the reload's response replaces it with the server value.
     * The scratch card is fetched because initData skips it when logged out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        hasAddress = 1;
        //重置基础数据
        mLoadPage.switchPage(0);
        loadingGoodsDetailsData();
        loadScratchCard();
    }

    private void updateCartNum() {
        String key = MyShopApplication.getInstance().getLoginKey();
        Map<String, String> params = new HashMap<>(10);
        params.put("key", key);
        params.put("uuid", DeviceUuidUtil.getRandomUuid(this));
        OkHttpUtils.post().url(Constant.URL_CART_NUM).tag(this).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.hasError()) {
                        return;
                    }
                    JSONObject resultObject = new JSONObject(result.datas);
                    final int cartCount = resultObject.optInt("cart_count");
                    if (cartCount <= 0) {
                        cartNumID.setVisibility(View.GONE);
                    } else {
                        cartNumID.setVisibility(View.VISIBLE);
                        cartNumID.setText(cartCount + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
