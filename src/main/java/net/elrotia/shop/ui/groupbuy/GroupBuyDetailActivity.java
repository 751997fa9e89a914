/*
 * Shows a group-buy product page and starts group-buy checkout. initData requests the activity
 * goods record by activeId. That response fills prices, the banner and the stranger-group flipper,
 * and stores the SKU id in mGoodsId; for non-virtual goods it then requests the regular goods
 * detail for store, review and recommendation sections. With a share code, getNet_GroupBuyResult
 * builds the member avatar grid and polls again when its countdown ends. Address confirmation runs
 * groupGoodsWithAddress, then getUserInfo if needed, then toPay, which picks the join or open
 * route. Pending buy-now input is carried across the login and address screens in hasAddress and
 * the quick* fields.
 */
package net.elrotia.shop.ui.groupbuy;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yanyusong.y_divideritemdecoration.Dp2Px;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.core.okhttp.callback.StringCallback;
import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.BannerGoodsDetailsAdapter;
import net.elrotia.shop.adapter.GoodsDetailCommentAdapter;
import net.elrotia.shop.adapter.GoodsHorizontalAdapter;
import net.elrotia.shop.adapter.groupbuy.GroupBuyJoinHeadAdapter;
import net.elrotia.shop.bean.Address;
import net.elrotia.shop.bean.BargainUserInfoItemBean;
import net.elrotia.shop.bean.Cart;
import net.elrotia.shop.bean.Gift;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.bean.GoodsDetails;
import net.elrotia.shop.bean.ManSongRules;
import net.elrotia.shop.bean.StoreInfo2;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.bean.basebean.BaseRequestBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyGoodsDetailAllBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyGoodsDetailBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyPayResponseBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyRecordItemBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyResultListBean;
import net.elrotia.shop.bean.groupbuy.OpenGroupBuyBeanRequestBean;
import net.elrotia.shop.bean.garsatix.GarsaTixOrderInfoBean;
import net.elrotia.shop.bean.review.ReviewListItemResponseBean;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DeviceUuidUtil;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MD5Utils;
import net.elrotia.shop.common.MyGlideRoundImageTarget;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.SystemHelper;
import com.elrotia.base.utils.TimeUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.ApiAgent;
import net.elrotia.shop.common.bargain.NewConstant;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.event.GetGoodsDetailEvent;
import net.elrotia.shop.event.LoginSuccessEvent;
import net.elrotia.shop.event.RefreshCartEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.third.cn.zhaiyifan.interestingtitlebar.CustomTitleBar;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.airtimetopup.TopUpCenterActivity;
import net.elrotia.shop.ui.garsatix.PayHomeDialogFragment;
import net.elrotia.shop.ui.message.ChatActivity;
import net.elrotia.shop.ui.mine.LoginNewActivity;
import net.elrotia.shop.ui.mine.MessageTalkActivity;
import net.elrotia.shop.ui.mine.OrderListActivity;
import net.elrotia.shop.ui.store.StoreNewActivity;
import net.elrotia.shop.ui.type.AddressAddActivity;
import net.elrotia.shop.ui.type.EvaluationListNewActivity;
import net.elrotia.shop.ui.type.GoodsListNewActivity;
import net.elrotia.shop.ui.type.OrderConfirmActivity;
import net.elrotia.shop.ui.type.PictureBrowseActivity;
import net.elrotia.shop.ui.voucher.adapter.VoucherListHorizontalAdapter;
import net.elrotia.shop.view.CommonTipsDialog;
import com.elrotia.widgets.counttime.CountdownView;
import net.elrotia.shop.view.CustomScrollView;
import net.elrotia.shop.view.FunctionPopWindow;
import net.elrotia.shop.view.GroupBuySlideDetailsLayout;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.MyCountDownTextView;
import net.elrotia.shop.view.MyJsBridgeWebView;
import net.elrotia.shop.view.MyListView;
import net.elrotia.shop.view.ShareDialogFragment;
import net.elrotia.shop.view.dialog.GoodsSpecSelectDialogFragment;
import net.elrotia.shop.view.dialog.PromotionDialogNewFragment;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onClick switch handles the title bar, buttons and section rows that register this
 * activity as listener; onStatusChanged reacts when the sliding layout opens or closes its lower
 * detail panel.
 */
public class GroupBuyDetailActivity extends BaseActivity implements View.OnClickListener, GroupBuySlideDetailsLayout.OnSlideDetailsListener {
    /**
     * Alias of this, used inside anonymous callbacks and inner classes, where this would refer to
     * the callback object.
     */
    private GroupBuyDetailActivity ac;
    private MyJsBridgeWebView wvGoodsDetails;
    /**
     * Cached application singleton; its getLoginKey() is appended to most requests as "key", and
     * member id and user name checks decide the login-dependent paths.
     */
    private MyShopApplication myApplication = MyShopApplication.getInstance();
    private StoreInfo2 storeInfo;
    /**
     * SKU id of the goods. It stays empty until the group-buy activity response sets it from
     * goodsSkuId; the load page retry checks it to decide which request to repeat, and the detail
     * request, web detail URL and favourites all read it.
     */
    private String mGoodsId;
    private String mStoreId;//店铺id
    /**
     * goodsInfo holds the raw "goods_info" JSON text from the detail response; it is passed to the
     * spec dialog and to the event callback together with the parsed goodDetail.
     */
    private String goodsName, goodsInfo, specList;
    /**
     * Mirrors the heart icon; showFavStatus keeps the two in step, and the like click uses it to
     * choose between deleteFav and addFav.
     */
    private boolean isFavorite;
    private GoodsDetails goodDetail;
    private CustomTitleBar mCustomTitleBar;
    private TextView tvGoodsDetailBarProduct;
    private TextView tvGoodsDetailBarDetail;
    private FunctionPopWindow functionPopWindow;
    private ImageView ivLineGoodsDetailBarProduct;
    private ImageView ivLineGoodsDetailBarDetail;
    private LoadPage mLoadPage;
    private TextView tvGoodsName, tvUserGot, tv_goods_detail_feedback_all, tvGoodsPrice, tvGoodsPriceOld, tv_goods_price_off, tvGoodsDetailsCountDownName, tvGoodsDetailsCountDownPrice;
    private TextView tv_goods_detail_store_goods_wish, tv_goods_detail_store_goods_num;
    private RatingBar rb_goods_detail_store_star, rb_goods_star_new;
    private TextView tv_goods_detail_store_star_txt;
    private TextView tv_goods_detail_feedback_2, tv_goods_detail_shop_rec_all, tvGoodsDetailTips, tvGoodsDetailTipsImportant, tv_goods_detail_kili_rec_all, tv_goods_star_new_num;
    private TextView tvGoodsDetailFeedbackCount;
    private MyCountDownTextView tvGoodsDetailsFlashSaleTime;
    private LinearLayout llGoodsDetailsFlashSale;
    /**
     * Set to true by the flash-sale countdown listener once its timer reaches the end.
     */
    private boolean isFlashSaleTimeEnd;
    /**
     * Running total of quantities added to the cart from this page; only a successful add response
     * (datas "1") increases it.
     */
    private int cartCount;
    private LinearLayout ll_goods_detail_new_buyer_price, rl_goods_detail_promotion,
            ll_promotion_label_container;
    private TextView tv_goods_details_new_buyer_price;
    private TextView tv_goods_details_new_buyer_price_tips;
    private TextView tvGoodsDetailSpecSelected;
    private RelativeLayout rl_goods_detail_address;
    private TextView tv_goods_detail_address;
    private RecyclerView rlvGoodsDetailShopRec, rlv_goods_detail_kili_rec, rlvGoodsDetailShopVoucher;
    private LinearLayout llGoodsDetailsShopRec, llGoodsDetailsKiliRec;
    private ImageView ivGoodsDetailActivityIcon, ivGoodsDetailsLike, ivGoodsDetailExpress;
    private TextView tv_goods_details_postage_tips;
    private TextView tvLogisticsTypeDesc;
    private LinearLayout llStrangeGroup;
    private TextView tvStrangeGroupNum;
    private ViewFlipper vfStrangeGroupList;

    private GoodsSpecSelectDialogFragment specSelectDialogFragment;
    /**
     * Becomes true when the logged-in member id is found in the shared group's member list; toPay
     * then opens a new group instead of joining the shared one.
     */
    private boolean isJoined = false;
    /**
     * Callback handed in by a GetGoodsDetailEvent; the detail request's onAfter passes it the
     * first picture URL, parsed detail and raw JSON when it is set.
     */
    private GetGoodsDetailEvent.EventCallBack callBack;
    private String from, shopcode;
    private String mFirstPicUrl;
    private List<Gift> mGifts;
    private List<ManSongRules> mManSongRules;
    private List<VoucherList> mVouchers;
    private int mScreenWidth;
    /**
     * Guards the web detail page so the URL is loaded once, on the first time the slide panel
     * opens.
     */
    boolean isH5DetailsLoaded;
    private ToggleButton tbGoodsDetailsPullUp;
    private CustomScrollView customScrollViewID;
    private View lineTitleBar;
    private GroupBuySlideDetailsLayout sdlGoodsDetails;
    private MyListView mlv_goods_detail_comment;
    private LinearLayout llBottom, ll_goods_detail_comment;
    private ImageView ivGoodsDetailsStoreVipLevel;
    private Banner mConvenientBanner;
    private LinearLayout llGoodsDetailOperation;
    private LinearLayout llPullUp;
    private RelativeLayout rlStore;
    private TextView tvStoreName;
    private LinearLayout llChat;
    private LinearLayout ll_goods_details_like;
    private LinearLayout llContainWebView;
    private ImageView barRightButtonMore;
    public int selectSpecSource;    //点击修改规格的入口，3、规格弹框
    /**
     * One reusable Runnable posted to mHandler when the spec row is clicked; it creates the spec
     * dialog on its first run and reuses that dialog afterwards.
     */
    private ShoppingTask mShoppingTask = new ShoppingTask();
    /**
     * Traffic source type from the intent, defaulting to "other"; sent as "tst" with the detail,
     * cart and order-confirm requests and passed to the chat screen.
     */
    private String trafficSourceType_2;
    private String trafficSourceUrl;
    private String present;
    private LinearLayout llGroupBuyJoin;
    private CountdownView cvGroupBuy;
    private Button btBuyOrigin;//独立购买
    private Button btGroup;//参团
    private RecyclerView rvUserHead;
    private FrameLayout frameNewFriends;

    private GroupBuyJoinHeadAdapter joinHeadAdapter; //用户头像列表
    private RelativeLayout rlGroupBuyRules;
    private TextView tvGroupRulesView;
    /**
     * Share code of a stranger group picked in the flipper. toPay checks it before the shared-link
     * code, so a non-empty value routes payment to the join request; the GroupBuy button clears it
     * to start a fresh group.
     */
    public String strangeShareCode = "";
    /**
     * Backing list shared with joinHeadAdapter. It is cleared and refilled in place, so the
     * adapter sees new members after notifyDataSetChanged without being given a new list.
     */
    private List<GroupBuyRecordItemBean.InvolveUser> joinHeadList = new ArrayList<>(); //用户头像列表

    //进入推荐商品详情
    private void enterNextGoods(String next_goods_id, String kili_commend) {
        // Callers pass only the literals "store_commend" or "kili_commend"; the first maps to the
        // same-shop source label, anything else to the best-sellers label.
        if (kili_commend.equals("store_commend")) { // 同店推荐
            KiliUtils.enterGoodsDetails(next_goods_id, "goods_detail_from_the_same_shop", kili_commend);
        } else {                         // 基里推荐
            KiliUtils.enterGoodsDetails(next_goods_id, "goods_detail_best_sellers_related_to_this_item", kili_commend);
        }
        // Closes this page after opening the next goods detail, so back from the new page skips
        // this one.
        finish();
    }

    /**
     * Activity goods id from the "GOODSActiveID" extra; sent as goodsId both in the activity
     * detail request and in the open/join payment request.
     */
    private String activeId;
    private boolean isFromDeepLink;
    private GroupBuyGoodsDetailBean goodsInfoBean;
    /**
     * Starts at 1, so buyNowGlobalTip goes straight to buyNow; a login result can reset it from
     * the "hasAddress" extra, and a finished address creation sets it back to 1.
     */
    private int hasAddress = 1;
    /**
     * True when the intent carried a share code; the group status response resets it to false when
     * the shared group is no longer matching, which moves toPay to the open-group route.
     */
    private boolean isFromShare = false;
    private String shareCode;
    private String etaDay;
    /**
     * originPrice and minPrice are formatted price strings kept from the activity response and
     * handed to the address chooser dialog.
     */
    private String originPrice;
    private String minPrice;

    @Override
    protected void initView() {
        ac = this;
        // Inflates the layout first; every findViewById below depends on it.
        setContentView(R.layout.activity_groupbuydetail);

        btGroup = findViewById(R.id.btGroup);
        btGroup.setOnClickListener(this);

        btBuyOrigin = findViewById(R.id.btBuyOrigin);
        btBuyOrigin.setOnClickListener(this);

        tvDes = findViewById(R.id.tv_des);
        llStrangeGroup = findViewById(R.id.llStrangeGroup);
        tvStrangeGroupNum = findViewById(R.id.tvStrangeGroupNum);
        vfStrangeGroupList = findViewById(R.id.vfStrangeGroupList);
        // The flipper starts idle; loadStrangerGroup starts it only when there are more than two
        // waiting groups.
        vfStrangeGroupList.stopFlipping();

        trafficSourceType_2 = getIntent().getStringExtra("trafficSourceType");
        // A missing or empty traffic source is replaced by "other" so the "tst" parameter always
        // carries a value.
        if (KiliUtils.isEmpty(trafficSourceType_2)) {
            trafficSourceType_2 = "other";
        }

        if (getIntent() != null) {
            trafficSourceUrl = getIntent().getStringExtra("trafficSourceUrl");
            present = getIntent().getStringExtra("present");
            activeId = getIntent().getStringExtra("GOODSActiveID");
            from = getIntent().getStringExtra("from");
            shopcode = getIntent().getStringExtra("shopcode");
            isFromDeepLink = getIntent().getBooleanExtra("isFromDeepLink", false);
            shareCode = getIntent().getStringExtra("SHARECODE");
        }

        // A non-empty share code marks the page as opened from a shared group: initData then
        // requests that group's status and toPay may join it.
        if (!TextUtils.isEmpty(shareCode)) {
            isFromShare = true;
        }

        tvGroupRulesView = findViewById(R.id.tvGroupRulesView);
        KiliUtils.addUnderLine(tvGroupRulesView);
        tvGroupRulesView.setOnClickListener(this);

        rlGroupBuyRules = findViewById(R.id.rlGroupBuyRules);
        rlGroupBuyRules.setOnClickListener(this);

        tv_goods_detail_address = findViewById(R.id.tv_goods_detail_address);
        tv_goods_details_postage_tips = findViewById(R.id.tv_goods_details_postage_tips);

        ll_promotion_label_container = findViewById(R.id.ll_promotion_label_container);

        rl_goods_detail_address = findViewById(R.id.rl_goods_detail_address);
        mlv_goods_detail_comment = findViewById(R.id.mlv_goods_detail_comment);
        lineTitleBar = findViewById(R.id.line_title_bar);
        tv_goods_price_off = findViewById(R.id.tv_goods_price_off);
        tv_goods_detail_store_goods_wish = findViewById(R.id.tv_goods_detail_store_goods_wish);
        tv_goods_detail_store_goods_num = findViewById(R.id.tv_goods_detail_store_goods_num);
        rb_goods_detail_store_star = findViewById(R.id.rb_goods_detail_store_star);
        tv_goods_detail_store_star_txt = findViewById(R.id.tv_goods_detail_store_star_txt);

        tv_goods_detail_shop_rec_all = findViewById(R.id.tv_goods_detail_shop_rec_all);
        tv_goods_detail_feedback_2 = findViewById(R.id.tv_goods_detail_feedback_2);
        tv_goods_detail_kili_rec_all = findViewById(R.id.tv_goods_detail_kili_rec_all);

        KiliUtils.addUnderLine(tv_goods_detail_feedback_2);
        KiliUtils.addUnderLine(tv_goods_detail_shop_rec_all);
        KiliUtils.addUnderLine(tv_goods_detail_kili_rec_all);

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
        KiliUtils.addUnderLine(tv_goods_detail_feedback_all);
        tbGoodsDetailsPullUp = findViewById(R.id.tb_goods_details_pull_up);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvGoodsPrice = findViewById(R.id.tv_goods_price);
        tvUserGot = findViewById(R.id.tvUserGot);
        tvGoodsPriceOld = findViewById(R.id.tv_goods_price_old);
        ivGoodsDetailExpress = findViewById(R.id.iv_goods_detail_express);
        tvLogisticsTypeDesc = findViewById(R.id.tv_logistics_type_desc);

        llContainWebView = findViewById(R.id.llContainWebView);
        // Creates the web view before the sliding layout is bound; if creation fails the container
        // is hidden and wvGoodsDetails is left null.
        addWebView();
        sdlGoodsDetails = findViewById(R.id.sdl_goods_details);
        sdlGoodsDetails.setOnSlideDetailsListener(this);

        ivGoodsDetailActivityIcon = findViewById(R.id.iv_goods_detail_activity_icon);
        tvGoodsDetailFeedbackCount = findViewById(R.id.tv_goods_detail_feedback_count);

        llChat = findViewById(R.id.ll_chat);

        llBottom = findViewById(R.id.ll_bottom);
        // The bottom bar stays hidden until the detail request succeeds or the goods turn out to
        // be virtual, so the buy buttons are not shown before prices are known.
        llBottom.setVisibility(View.INVISIBLE);

        customScrollViewID = findViewById(R.id.customScrollViewID);
        ivGoodsDetailsStoreVipLevel = findViewById(R.id.iv_goods_details_store_vip_level);
        llPullUp = findViewById(R.id.ll_pull_up);
        llPullUp.setOnClickListener(this);
        mConvenientBanner = findViewById(R.id.mConvenientBanner);
        FrameLayout fl_goods_details_image = findViewById(R.id.fl_goods_details_image);
        mScreenWidth = SystemHelper.getScreenInfo(ac).widthPixels;
        // Width and height are both set to the screen width, giving a square image area; on a 1080
        // px wide screen the banner frame is 1080 x 1080 px.
        fl_goods_details_image.setLayoutParams(new LinearLayout.LayoutParams(mScreenWidth, mScreenWidth));
        ll_goods_detail_comment = findViewById(R.id.ll_goods_detail_comment);
        ll_goods_detail_comment.setOnClickListener(this);
        rlStore = findViewById(R.id.rl_store);
        tvStoreName = findViewById(R.id.tv_goods_detail_store_name);
        tvGoodsDetailsCountDownName = findViewById(R.id.tv_goods_details_count_down_name);
        tvGoodsDetailsCountDownPrice = findViewById(R.id.tv_goods_details_count_down_price);
        tvGoodsDetailsFlashSaleTime = findViewById(R.id.tv_goods_details_flash_sale_time);
        llGoodsDetailsFlashSale = findViewById(R.id.ll_goods_details_flash_sale);
        llGoodsDetailsShopRec = findViewById(R.id.ll_goods_details_shop_rec);
        llGoodsDetailsKiliRec = findViewById(R.id.ll_goods_details_kili_rec);
        rlStore.setOnClickListener(this);

        tv_goods_detail_shop_rec_all.setOnClickListener(this);
        llChat.setOnClickListener(this);

        ll_goods_details_like = findViewById(R.id.ll_goods_details_like);
        findViewById(R.id.rl_goods_detail_spec_selected).setOnClickListener(this);
        findViewById(R.id.ll_goods_details_like).setOnClickListener(this);

        tv_goods_detail_kili_rec_all.setOnClickListener(this);
        tv_goods_detail_feedback_2.setOnClickListener(this);
        rl_goods_detail_promotion.setOnClickListener(this);
        rl_goods_detail_address.setOnClickListener(this);

        cvGroupBuy = findViewById(R.id.cvCountdownView);
        rvUserHead = findViewById(R.id.rvUserHead);
        llGroupBuyJoin = findViewById(R.id.llGroupBuyJoin);
        frameNewFriends = findViewById(R.id.frameNewFriends);

        // Order matters here: initTitleBar attaches a scroll listener to customScrollViewID, found
        // above, and chooseProduct styles title bar views that initTitleBar looks up.
        initTitleBar();
        chooseProduct();
        showTransparentStatus();
        initLoadPage();
        initTracker();
    }

    /**
     * Replaces any earlier child with a new web view. If constructing it throws, the exception is
     * printed, the reference is nulled and the container hidden; onStatusChanged checks for null
     * before loading a URL.
     */
    private void addWebView() {
        try {
            llContainWebView.removeAllViews();
            wvGoodsDetails = new MyJsBridgeWebView(this);
            llContainWebView.addView(wvGoodsDetails);
            llContainWebView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            wvGoodsDetails = null;
            llContainWebView.setVisibility(View.GONE);
        }
    }

    private void showTransparentStatus() {
        // On SDK 23 and later the status bar is made transparent with dark icons and the layout
        // extends under it; earlier versions use a half-transparent status color instead, since
        // the light status bar flag needs SDK 23.
        if (SystemHelper.getSdkVersion() >= 23) {
            KiliUtils.setStatusColor(this, getResources().getColor(R.color.color_transparent));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            KiliUtils.setStatusColor(this, getResources().getColor(R.color.color_half_transparent_status));
        }
    }

    /**
     * Wires the fading title bar: the scroll listener feeds the current scrollY into the bar, and
     * the visibility callback shows the Product/Detail/Feedback tab row only while the bar reports
     * itself opaque. The bar receives the offsets 100 and 600 for its transparency.
     */
    private void initTitleBar() {
        mCustomTitleBar = findViewById(R.id.title_bar);
        mCustomTitleBar.setTitleTextView(mCustomTitleBar.findViewById(R.id.tv_goods_detail_bar_product));
        mCustomTitleBar.setTransparentEnabled(true, 100, 600);
        tvGoodsDetailBarProduct = mCustomTitleBar.findViewById(R.id.tv_goods_detail_bar_product);
        tvGoodsDetailBarDetail = mCustomTitleBar.findViewById(R.id.tv_goods_detail_bar_detail);
        ivLineGoodsDetailBarProduct = mCustomTitleBar.findViewById(R.id.iv_line_goods_detail_bar_product);
        ivLineGoodsDetailBarDetail = mCustomTitleBar.findViewById(R.id.iv_line_goods_detail_bar_detail);
        LinearLayout llGoodsDetailsBarTitle = mCustomTitleBar.findViewById(R.id.ll_goods_details_bar_title);

        // Views in the fade list change transparency with the bar as the page scrolls.
        mCustomTitleBar.addViewToFadeList(tvGoodsDetailBarProduct);
        mCustomTitleBar.addViewToFadeList(tvGoodsDetailBarDetail);
        mCustomTitleBar.addViewToFadeList(mCustomTitleBar.findViewById(R.id.tv_goods_detail_bar_feedback));
        mCustomTitleBar.addViewToFadeList(ivLineGoodsDetailBarProduct);
        mCustomTitleBar.addViewToFadeList(ivLineGoodsDetailBarDetail);
        //设置滑动变色
        customScrollViewID.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                mCustomTitleBar.onScroll(customScrollViewID.getScrollY());
            }
        });

        mCustomTitleBar.setOnBarVisibilityChangeListener(new CustomTitleBar.OnBarVisibilityChangeListener() {//TitleBar上的view透明渐变

            @Override
            public void onChange(boolean isOpaque) {
                if (isOpaque) {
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
     * Retry from the error page repeats only the failed stage: with no mGoodsId yet the activity
     * request is sent again, which itself leads on to the detail request; otherwise only the
     * detail request is repeated.
     */
    private void initLoadPage() {
        mLoadPage = findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // Switches to page 0 before every request; error paths later switch to page 1 and
                // successful detail or virtual loading to page 3.
                mLoadPage.switchPage(0);
                if (TextUtils.isEmpty(mGoodsId)) {
                    getNet_ActiveGoodsInfo();
                } else {
                    loadingGoodsDetailsData();
                }
            }
        });
        mLoadPage.switchPage(0);
    }

    /**
     * The activity record is requested on every start. User info is fetched only for a logged-in
     * member so name and avatar are cached for toPay, and the group status only when a share code
     * arrived.
     */
    @Override
    protected void initData() {
        getNet_ActiveGoodsInfo();
        if (!TextUtils.isEmpty(MyShopApplication.getInstance().getMemberID())) {
            getUserInfoWithNu();
        }
        if (isFromShare) {
            getNet_GroupBuyResult();
        }
    }

    /**
     * Only virtualGoodsType 61 opens the top-up center; every other virtual type gets a
     * not-supported toast.
     */
    private void clickVirtualGoods(int virtualGoodsType) {
        if (virtualGoodsType != 61) {
            ToastUtil.toast(ac.getResources().getString(R.string.text_groupbuy_notsupport));
        } else {
            KiliUtils.startAct(ac, TopUpCenterActivity.class);
        }
    }

    /**
     * Virtual goods skip the regular detail request: the content page is shown, store, review and
     * recommendation sections, the detail tab and the share button are hidden, and slide paging is
     * turned off. Non-virtual goods load the detail, which makes these sections visible on
     * success.
     */
    public void initsNewData(boolean isVirtual) {
        if (isVirtual) {
            mLoadPage.switchPage(3);
            ll_goods_detail_comment.setVisibility(View.GONE);
            rlStore.setVisibility(View.GONE);
            llGoodsDetailsShopRec.setVisibility(View.GONE);
            llGoodsDetailsKiliRec.setVisibility(View.GONE);
            ll_goods_details_like.setVisibility(View.GONE);
            mCustomTitleBar.findViewById(R.id.ll_goods_detail_bar_detail).setVisibility(View.GONE);
            mCustomTitleBar.findViewById(R.id.bar_right_button_share).setVisibility(View.GONE);
            llPullUp.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
            sdlGoodsDetails.setCanPaging(false);
        } else {
            loadingGoodsDetailsData();
        }
        // The isRegistered check keeps a repeated activity response (for example after a retry)
        // from registering this subscriber twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Bundle bundle = new Bundle();
        bundle.putString("item_id", mGoodsId);
        // Logs the "view_item" analytics event with the SKU id, which the activity response has
        // already stored in mGoodsId.
        MyShopApplication.getInstance().mFirebaseAnalytics.logEvent("view_item", bundle);
    }

    private JSONObject responseObj;

    /**
     * Fetches the best reviews for goodDetail.goods_commonid, so it is called only after the
     * detail has been parsed. Only a code 200 response with non-empty datas reaches
     * showEvaluation, which shows or hides the review section; failures leave the section as it
     * was.
     */
    private void getTopComment() {
        try {
            JSONObject params = new JSONObject();
            params.put("objectId", goodDetail.goods_commonid);
            params.put("objectType", "1");
            ApiManager.mPostStringNoLogin(KiliUtils.getJavaApiUrl("/globalComment/comment/getBestComment"),
                    params.toString(), new CommonCallback() {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(ResponseResult result) {

                            if (result != null && result.code == 200) {
                                if (!TextUtils.isEmpty(result.datas)) {
                                    try {
                                        List<ReviewListItemResponseBean> evaluation;
                                        evaluation = new Gson().fromJson(result.datas, new TypeToken<List<ReviewListItemResponseBean>>() {
                                        }.getType());
                                        showEvaluation(evaluation);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }
                    }
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a view of this goods to the click queue endpoint. mStoreId is filled by
     * showStoreInfo earlier in the same detail response handler; the response and errors are
     * ignored.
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
     * Queries the shared group by share code. A code 200 response with data rebuilds the avatar
     * grid; regStatus 1 shows the join bar and starts the countdown, other statuses hide it and
     * clear isFromShare. The request goes through proxyNoLogin, so it also runs for guests.
     */
    private void getNet_GroupBuyResult() {
        GoodsGroupBuyStatusRequestParam requestParam = new GoodsGroupBuyStatusRequestParam();
        requestParam.shareCode = shareCode;
        String params = JSON.toJSONString(requestParam);
        ApiAgent.proxyNoLogin(ac, NewConstant.httpMethod.getRegResult, params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result != null && result.code == 200) {
                    if (!TextUtils.isEmpty(result.datas)) {
                        initsRecycleview();

                        GroupBuyResultListBean response = JSON.parseObject(result.datas, GroupBuyResultListBean.class);
                        GroupBuyRecordItemBean data = response.data;
                        if (data != null) {
                            if (data.regStatus == 1) { //匹配中
                                llGroupBuyJoin.setVisibility(View.VISIBLE);
                                isFromShare = true;
                                cvGroupBuy.setVisibility(View.VISIBLE);
                                // remainTime is in seconds and the countdown takes milliseconds,
                                // so 90 seconds becomes 90000 ms.
                                cvGroupBuy.start(data.remainTime * 1000);
                                cvGroupBuy.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                    @Override
                                    public void onEnd(CountdownView cv) {
                                        // When the countdown ends the status is requested again,
                                        // so the bar either restarts with a new remaining time or
                                        // hides once the group has left status 1.
                                        getNet_GroupBuyResult();
                                    }
                                });
                            } else {
                                llGroupBuyJoin.setVisibility(View.GONE);
                                isFromShare = false;
                                cvGroupBuy.setVisibility(View.GONE);
                            }

                            // Open slots are the group size minus the current members; a group of
                            // 3 with 1 member leaves 2 slots, shown as 2 empty placeholder
                            // avatars.
                            data.remainCount = data.groupBuySize - data.memberCount; //剩余人数
                            if (data.groupMemberList != null) {
                                // Stays -1 when the user is not logged in or not in the group. Ids
                                // are compared after trimming, and if the id appeared twice the
                                // later index would win.
                                int selfPostion = -1;

                                if (!TextUtils.isEmpty(MyShopApplication.getInstance().getMemberID())) {
                                    for (int i = 0; i < data.groupMemberList.size(); i++) {
                                        if (MyShopApplication.getInstance().getMemberID().trim().equals(data.groupMemberList.get(i).userId.trim())) {
                                            isJoined = true;
                                            selfPostion = i;
                                        }
                                    }
                                }

                                // Real members come first, followed by one blank InvolveUser per
                                // open slot, which the adapter draws as a waiting avatar.
                                List<GroupBuyRecordItemBean.InvolveUser> memberAndWait = new ArrayList<>();
                                memberAndWait.clear();
                                memberAndWait.addAll(data.groupMemberList);
                                for (int i = 0; i < data.remainCount; i++) { //添加等待人员
                                    GroupBuyRecordItemBean.InvolveUser item = new GroupBuyRecordItemBean.InvolveUser();
                                    memberAndWait.add(item);
                                }
                                joinHeadList.clear();
                                // limitUserAvator moves the current user to the second position
                                // before the list reaches the adapter.
                                joinHeadList.addAll(limitUserAvator(memberAndWait, selfPostion));

                                // The grid height is based on at most 6 avatars in rows of 3,
                                // rounding up: 5 avatars give 2 rows, 9 are capped to 6 and also
                                // give 2 rows, 1 gives 1 row, each row 70 dp tall.
                                int limitCount = joinHeadList.size() < 6 ? joinHeadList.size() : 6;
                                int rows = (limitCount / 3);
                                if (limitCount % 3 != 0) {
                                    rows += 1;
                                }

                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rows * KiliUtils.dip2px(ac, 70));
                                rvUserHead.setLayoutParams(layoutParams);

                                joinHeadAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }, true);
    }

    /**
     * Returns the avatars with the current user moved to index 1. A null list or an index past the
     * end gives an empty list; an index of 0 or -1 keeps the order. Otherwise the entry is removed
     * from the passed list itself and reinserted: [A, B, C, me] with index 3 becomes [A, me, B,
     * C].
     */
    private List<GroupBuyRecordItemBean.InvolveUser> limitUserAvator(List<GroupBuyRecordItemBean.InvolveUser> data, int selfPostion) {
        List<GroupBuyRecordItemBean.InvolveUser> middleData = new ArrayList<>();

        if (data == null || selfPostion >= data.size()) {
            return middleData;
        }

        if (selfPostion <= 0) {
            middleData.addAll(data);
        } else {
            // 自己的头像放到第二位
            GroupBuyRecordItemBean.InvolveUser user = data.get(selfPostion);
            data.remove(selfPostion);
            middleData.addAll(data);
            middleData.add(1, user);
        }

        return middleData;
    }

    /**
     * Builds a new 3-column grid for the avatar list on every status response, with 75 dp left and
     * right margins. The grid's item count is taken from joinHeadList as it is at build time, and
     * the new adapter is bound to that same list object.
     */
    private void initsRecycleview() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(ac);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        rvUserHead.setLayoutManager(virtualLayoutManager);
        List<LayoutHelper> mHelpers = new LinkedList<>();
        virtualLayoutManager.setLayoutHelpers(mHelpers);

        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setItemCount(joinHeadList.size());
        gridLayoutHelper.setMargin(Dp2Px.convert(ac, 75), 0, Dp2Px.convert(ac, 75), 0);
        mHelpers.add(gridLayoutHelper);

        joinHeadAdapter = new GroupBuyJoinHeadAdapter(ac, joinHeadList, gridLayoutHelper);
        delegateAdapter.addAdapter(joinHeadAdapter);
        rvUserHead.setAdapter(delegateAdapter);
    }

    private TextView tvDes;

    /**
     * Requests the group-buy activity record for activeId with the fixed actId, page 1 and page
     * size 20. On success it caches goodsInfoBean, fills prices, title and images, stores the SKU
     * id in mGoodsId and only then calls initsNewData, which reads that id.
     */
    private void getNet_ActiveGoodsInfo() {
        GoodsInfoRequestParam requestParam = new GoodsInfoRequestParam();
        requestParam.actId = NewConstant.Str.actId;
        requestParam.goodsId = activeId;
        requestParam.pageNo = 1;
        requestParam.pageSize = 20;

        String params = JSON.toJSONString(requestParam);

        ApiAgent.proxyNoLogin(ac, NewConstant.httpMethod.getGroupBuyGoodsDetail, params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request shows the error page; its retry calls this method again because
                // mGoodsId is still empty.
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                GroupBuyGoodsDetailAllBean goodsDetailBean = JSON.parseObject(result.datas, GroupBuyGoodsDetailAllBean.class);
                if (goodsDetailBean != null && goodsDetailBean.data != null) {
                    goodsInfoBean = goodsDetailBean.data;

                    // The new-friends frame is only ever made visible here, when isNewUserGroup is
                    // 1; the layout's default covers other values.
                    if (goodsDetailBean.data.isNewUserGroup == 1) {
                        frameNewFriends.setVisibility(View.VISIBLE);
                    }

                    if (goodsInfoBean != null && goodsInfoBean.goodsImgList != null && goodsInfoBean.goodsImgList.size() > 0) {
                        // The first gallery image becomes goodsImgUrl on the cached bean, which is
                        // later handed to the confirm-order page.
                        goodsInfoBean.goodsImgUrl = goodsInfoBean.goodsImgList.get(0).imgUrl;
                    }

                    originPrice = KiliUtils.formatPrice2(goodsDetailBean.data.goodsPrice);
                    minPrice = KiliUtils.formatPrice2(goodsDetailBean.data.goodsMinPrice);

                    // Each button shows its price above its label, split by a newline: the regular
                    // price for buying alone and the minimum price for the group buy.
                    btBuyOrigin.setText(KiliUtils.formatPrice2(goodsDetailBean.data.goodsPrice) + "\nBuy Alone");
                    btGroup.setText(KiliUtils.formatPrice2(goodsDetailBean.data.goodsMinPrice) + "\nGroupBuy");

                    mGoodsId = goodsDetailBean.data.goodsSkuId;
                    tvDes.setText("Group of " + goodsDetailBean.data.groupBuySize + " with ");

                    tvDes.setVisibility(View.GONE);
                    tvGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goodsDetailBean.data.goodsMinPrice));
                    ll_goods_detail_new_buyer_price.setVisibility(View.GONE);
                    tvGoodsPriceOld.setVisibility(View.VISIBLE);
                    // The strike-through flag is OR'ed into the existing paint flags, so other
                    // flags on the old-price text stay set.
                    tvGoodsPriceOld.getPaint().setFlags(tvGoodsPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvGoodsPriceOld.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goodsDetailBean.data.goodsPrice));

                    // The off label is derived from the regular and minimum prices by
                    // KiliUtils.calcDiscount2, followed by the localized "off" suffix.
                    tv_goods_price_off.setText(KiliUtils.calcDiscount2(goodsDetailBean.data.goodsPrice, goodsDetailBean.data.goodsMinPrice) + getString(R.string.text_price_off));

                    tvGoodsName.setText(goodsDetailBean.data.goodsName);
                    tvUserGot.setText(MessageFormat.format(ac.getResources().getString(R.string.text_groupbuy_usersuccess), goodsDetailBean.data.actJoinCount));

                    showGoodsPic(goodsDetailBean.data.goodsImgList);
                    boolean isVirtual;
                    if (1 == goodsDetailBean.data.goodsIsVirtual) {
                        isVirtual = true;
                    } else {
                        isVirtual = false;
                    }
                    initsNewData(isVirtual);

                    if (isVirtual) {
                        // For virtual goods this listener replaces the activity's onClick for the
                        // buy-alone button, so the goods-detail route in the switch is skipped and
                        // clickVirtualGoods runs instead.
                        btBuyOrigin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickVirtualGoods(goodsDetailBean.data.virtualGoodsType);
                            }
                        });
                    }

                    // The tracker's second argument is true when the page was opened without a
                    // share code and false when it came from a shared group.
                    if (TextUtils.isEmpty(shareCode)) {
                        KiliTracker.getInstance().trackcommodityGroupBuyDetailView(goodsDetailBean.data.goodsSkuId, true, goodsDetailBean.data.groupBuySize);
                    } else {
                        KiliTracker.getInstance().trackcommodityGroupBuyDetailView(goodsDetailBean.data.goodsSkuId, false, goodsDetailBean.data.groupBuySize);
                    }

                    tvStrangeGroupNum.setText("(" + goodsDetailBean.data.waitSuccessVOCount + ")");

                    List<GroupBuyGoodsDetailBean.WaitSuccessVOList> speGrouplist = goodsDetailBean.data.waitSuccessVOList;

                    loadStrangerGroup(speGrouplist);
                }
            }
        }, true);
    }

    /**
     * 加载陌生拼团列表
     */
    private void loadStrangerGroup(List<GroupBuyGoodsDetailBean.WaitSuccessVOList> speGrouplist) {
        // Lays out waiting stranger groups two per flipper page; an empty or missing list hides
        // the section. With 5 groups the pages hold (1, 2), (3, 4) and (5) with the second slot
        // invisible, and more than 2 groups start automatic flipping.
        if (speGrouplist == null || speGrouplist.size() <= 0) { // 隐藏列表
            llStrangeGroup.setVisibility(View.GONE);
            return;
        }

        if (speGrouplist.size() <= 2) { //平时数据轮播，人少时静止
            vfStrangeGroupList.stopFlipping();
        } else {
            vfStrangeGroupList.startFlipping();
        }

        llStrangeGroup.setVisibility(View.VISIBLE);

        // The loop steps by 2, each pass filling one page with the entry at i and, when it exists,
        // the entry at i + 1.
        for (int i = 0; i < speGrouplist.size(); ) {
            View viewSetting1 = View.inflate(ac, R.layout.item_joinstrange, null);
            ImageView ivUserAvator = viewSetting1.findViewById(R.id.ivUserAvator);
            TextView tvGroupInfo = viewSetting1.findViewById(R.id.tvGroupInfo);
            Button btJoin1 = viewSetting1.findViewById(R.id.btnJoinStrange);
            loadVFView(tvGroupInfo, ivUserAvator, btJoin1, speGrouplist.get(i));

            RelativeLayout rlNextGroup = viewSetting1.findViewById(R.id.rlNextGroup);
            if (speGrouplist.size() > i + 1) { //能凑成对
                rlNextGroup.setVisibility(View.VISIBLE);
                ImageView ivUserAvator2 = viewSetting1.findViewById(R.id.ivUserAvator2);
                TextView tvGroupInfo2 = viewSetting1.findViewById(R.id.tvGroupInfo2);
                Button btJoin2 = viewSetting1.findViewById(R.id.btnJoinStrange2);
                loadVFView(tvGroupInfo2, ivUserAvator2, btJoin2, speGrouplist.get(i + 1));
            } else { //不能凑成对
                // INVISIBLE rather than GONE keeps the empty slot's space, so a lone group card
                // stays in the same place as on paired pages.
                rlNextGroup.setVisibility(View.INVISIBLE);
            }
            vfStrangeGroupList.addView(viewSetting1);

            i += 2;
        }
    }

    /**
     * Binds one waiting group card. Its join button stores that group's share code in
     * strangeShareCode before opening the confirm page in join mode, so toPay later sends the join
     * request for this group.
     */
    private void loadVFView(TextView tvGroupInfo, ImageView ivUserAvator,
                            Button btJoin, GroupBuyGoodsDetailBean.WaitSuccessVOList item) {
        btJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strangeShareCode = item.shareCode;
                PageControl.toGroupBuyConfirmOrderActivity(GroupBuyDetailActivity.this, goodsInfoBean, true, strangeShareCode);
            }
        });

        // Loads the group owner's avatar as a rounded image, with the logged-out portrait as
        // placeholder.
        ImageManager.load(this, item.userLogo, new MyGlideRoundImageTarget(ivUserAvator), R.drawable.ic_mine_login_un);
        tvGroupInfo.setText(MessageFormat.format(getResources().getString(R.string.text_groupbuy_waitfriends), item.remainNum));
    }

    /**
     * 请求数据
     */
    public void loadingGoodsDetailsData() {
        // goods_id and key go in the URL query, the rest as posted form fields. "tsu" takes
        // present only when trafficSourceUrl is empty and present is not; city_name is sent only
        // when a located city is stored.
        String url = Constant.URL_GOODS_DETAILS_NEW + "&goods_id=" + mGoodsId + "&key=" + myApplication.getLoginKey();

        Map<String, String> params = new HashMap<>(10);
        params.put("tst", trafficSourceType_2);
        if (KiliUtils.isEmpty(trafficSourceUrl) && !KiliUtils.isEmpty(present)) {
            params.put("tsu", present);
        } else {
            params.put("tsu", trafficSourceUrl);
        }
        String mLocCity = SpUtil.getString(this, "locCity");
        if (!KiliUtils.isEmpty(mLocCity)) {
            params.put("city_name", mLocCity);
        }
        params.put("present", present);
        params.put("uuid", DeviceUuidUtil.getRandomUuid(this));
        OkHttpUtils.post().params(params).url(url).tag(this).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mLoadPage.switchPage(1);
                LogUtils.e(e.toString());
            }

            // Runs after the request finishes and, if an event supplied a callback, passes it the
            // current first picture, parsed detail and raw JSON.
            @Override
            public void onAfter() {
                if (callBack != null) {
                    callBack.onBack(mFirstPicUrl, goodDetail, goodsInfo, specList);
                }
            }

            @Override
            public void onResponse(ResponseResult result) {
                // An error result shows the error page and a toast and stops here; any code other
                // than 200 also ends on the error page.
                if (result.hasError()) {
                    mLoadPage.switchPage(1);
                    ToastUtil.toast(result.error);
                    return;
                }
                if (result.code == 200) {
                    mLoadPage.switchPage(3);
                    llBottom.setVisibility(View.VISIBLE);
                    try {
                        responseObj = new JSONObject(result.datas);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // optString returns an empty string for a missing key, so absent sections
                    // reach the show* methods as "" rather than null.
                    goodsInfo = responseObj.optString("goods_info");
                    responseObj.optString("goods_image");
                    String storeCommendGoods = responseObj.optString("goods_commend");
                    String kiliCommendGoods = responseObj.optString("may_like_goods");
                    isFavorite = responseObj.optInt("is_favorate") == 1;
                    responseObj.optString("goods_eval_list");
                    String storeInfo = responseObj.optString("store_info");
                    tvGoodsDetailTips.setVisibility(View.GONE);
                    tvGoodsDetailTipsImportant.setVisibility(View.GONE);

                    // showStoreInfo runs before countingStatistics below, which needs the mStoreId
                    // it sets.
                    showFavStatus(isFavorite);
                    showStoreInfo(storeInfo);
                    if (!KiliUtils.isEmpty(goodsInfo)) {

                        GoodsDetails goodsObj;
                        try {
                            Gson gson = new Gson();
                            goodsObj = gson.fromJson(goodsInfo, GoodsDetails.class);
                            goodDetail = goodsObj;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A goods_info value that Gson cannot parse closes the page instead of
                            // showing a half-filled detail.
                            finish();
                            LogUtils.e("GoodsInfo error");
                            return;
                        }

                        if (goodDetail != null) {
                            getTopComment();
                            llGoodsDetailOperation.setEnabled(true);
                            // Only goods_state 1 keeps the buy-alone button visible; any other
                            // state hides it.
                            boolean isCanBuy = 1 == goodsObj.goods_state;

                            if (isCanBuy) { //是否能购买
                                btBuyOrigin.setVisibility(View.VISIBLE);
                            } else {
                                btBuyOrigin.setVisibility(View.GONE);
                            }

                            goodsName = goodsObj.goods_name;
                            tvGoodsDetailFeedbackCount.setText("(" + goodsObj.evaluation_count + ")");
                            // The same evaluation_good_star value drives both the star bar and its
                            // numeric label.
                            rb_goods_star_new.setRating(goodsObj.evaluation_good_star);
                            tv_goods_star_new_num.setText("" + goodsObj.evaluation_good_star);
                            ivGoodsDetailActivityIcon.setVisibility(View.GONE);

                        }

                        showStoreCommendGoods(storeCommendGoods);
                        showKiliCommendGoods(kiliCommendGoods);
                        rl_goods_detail_promotion.setVisibility(View.GONE);
                        llGoodsDetailsFlashSale.setVisibility(View.GONE);

                    }
                    countingStatistics();
                } else {
                    mLoadPage.switchPage(1);
                }

            }
        });
    }

    /**
     * Prefers the city saved in SpUtil; without a saved city id it falls back to the passed
     * address JSON, and a null address stops here. Either path shows "province, city" and requests
     * postage tips for goodDetail.transport_id.
     */
    private void showDefaultAddress(JSONObject myAddress) {
        try {
            String default_city_id = SpUtil.getString(this, "cityId");
            String default_city_name = SpUtil.getString(this, "cityName");
            String default_prov_name = SpUtil.getString(this, "provinceName");
            String city_id, city_name, province_name;
            if (!KiliUtils.isEmpty(default_city_id)) {
                city_name = default_city_name;
                province_name = default_prov_name;
                tv_goods_detail_address.setText(province_name + ", " + city_name);
                getPostageTips(default_city_id, goodDetail.transport_id);
            } else {
                if (myAddress == null) return;
                city_id = myAddress.optString("city_id");
                city_name = myAddress.optString("city_name");
                province_name = myAddress.optString("province_name");
                tv_goods_detail_address.setText(province_name + ", " + city_name);
                getPostageTips(city_id, goodDetail.transport_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the area and transport ids; a non-empty postage.fee_tips is shown, an empty one hides
     * the tips text. Parse failures are printed and leave the text unchanged.
     */
    private void getPostageTips(String city_id, String transport_id) {
        String url = Constant.URL_GET_POSTAGE_TIPS;
        HashMap<String, String> params = new HashMap<>(10);
        params.put("area_id", city_id);
        params.put("transport_id", transport_id);
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    JSONObject responseJson = new JSONObject(result.datas);
                    JSONObject postageJson = responseJson.optJSONObject("postage");
                    String fee_tips = postageJson.optString("fee_tips");
                    if (KiliUtils.isEmpty(fee_tips)) {
                        tv_goods_details_postage_tips.setVisibility(View.GONE);
                    } else {
                        tv_goods_details_postage_tips.setVisibility(View.VISIBLE);
                        tv_goods_details_postage_tips.setText(fee_tips);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills up to two voucher labels and the gift list. Settlement type 1 shows a percentage such
     * as "Up to 10% OFF", other types a currency amount followed by "OFF"; with no vouchers the
     * voucher title is hidden.
     */
    private void showPromotionLabel(String vouchersJson, String giftsJson) {
        List<VoucherList> vouchers = JSON.parseArray(vouchersJson, VoucherList.class);
        List<Gift> gifts = JSON.parseArray(giftsJson, Gift.class);

        TextView tv1 = findViewById(R.id.tv_voucher_1);
        TextView tv2 = findViewById(R.id.tv_voucher_2);
        if (vouchers != null && vouchers.size() == 1) {
            if (vouchers.get(0).voucher_settlement_type == 1) {
                tv1.setText("Up to " + vouchers.get(0).voucher_t_price + "% OFF");
            } else {
                String voucherPrice = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(vouchers.get(0).voucher_t_price);
                tv1.setText(voucherPrice + " OFF");
            }
            tv2.setVisibility(View.GONE);
        } else if (vouchers != null && vouchers.size() > 1) {
            if (vouchers.get(0).voucher_settlement_type == 1) {
                tv1.setText("Up to " + vouchers.get(0).voucher_t_price + "% OFF");
            } else {
                String voucherPrice = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(vouchers.get(0).voucher_t_price);
                tv1.setText(voucherPrice + " OFF");
            }
            if (vouchers.get(1).voucher_settlement_type == 1) {
                tv2.setText("Up to " + vouchers.get(1).voucher_t_price + "% OFF");
            } else {
                String voucherPrice = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(vouchers.get(1).voucher_t_price);
                tv2.setText(voucherPrice + " OFF");
            }
        } else {
            findViewById(R.id.tv_voucher_title).setVisibility(View.GONE);
        }
        if (gifts != null && gifts.size() > 0) {
            ll_promotion_label_container.removeAllViews();
            for (Gift gift : gifts) {
                View giftItemView = LayoutInflater.from(this).inflate(R.layout.item_gift_label, ll_promotion_label_container, false);
                TextView tv_gift_name = giftItemView.findViewById(R.id.tv_gift_name);
                TextView tv_gift_count = giftItemView.findViewById(R.id.tv_gift_count);
                tv_gift_name.setText(gift.gift_goodsname);
                // Each gift gets its own inflated label, quantity shown as "X" plus the amount,
                // for example "X2"; the container is cleared first so the list is not duplicated.
                tv_gift_count.setText("X" + gift.gift_amount);
                ll_promotion_label_container.addView(giftItemView);
            }
        }
    }

    /**
     * Sets up the image banner when the list has images: each page loads its URL and, when tapped,
     * opens the picture browser on the full URL list at that page's position. The banner loops
     * every 5000 ms and follows the activity lifecycle through the added observer.
     */
    private void showGoodsPic(List<GroupBuyGoodsDetailBean.GoodsImgListItem> goodsImgList) {
        if (goodsImgList != null && goodsImgList.size() > 0) {

            List<String> imagePaths = new ArrayList<>();
            for (GroupBuyGoodsDetailBean.GoodsImgListItem url : goodsImgList) {
                imagePaths.add(url.imgUrl);
            }

            mConvenientBanner.setAdapter(new BannerGoodsDetailsAdapter<GroupBuyGoodsDetailBean.GoodsImgListItem>(goodsImgList) {
                @Override
                public void onBindView(BannerGoodsDetailsAdapter.GoodsDetailsImageHolder holder, GroupBuyGoodsDetailBean.GoodsImgListItem data, int position, int size) {
                    try {
                        ImageManager.load(ac, data.imgUrl, holder.imageView);
                        holder.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (imagePaths != null && imagePaths.size() > 0) {
                                    PictureBrowseActivity.enterActivity(GroupBuyDetailActivity.this, (ArrayList<String>) imagePaths, position);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).setIndicator(new RectangleIndicator(this)).setIndicatorRadius(KiliUtils.dip2px(this, 3)).setIndicatorSelectedColor(getResources().getColor(R.color.color_orange_F76900)).setIndicatorNormalColor(getResources().getColor(R.color.color_half_transparent)).setIndicatorNormalWidth(KiliUtils.dip2px(this, 6)).setIndicatorSelectedWidth(KiliUtils.dip2px(this, 12)).setIndicatorHeight(KiliUtils.dip2px(this, 6)).addBannerLifecycleObserver(this).setLoopTime(5000);
        }

    }

    /**
     * Parses store_info into StoreInfo2 and fills the store block; mStoreId set here is used by
     * the store entrance, the shop recommendations "view all" link and countingStatistics. Parse
     * errors are printed and the block keeps its layout defaults.
     */
    private void showStoreInfo(String storeInfo) {
        try {
            if (!KiliUtils.isEmpty(storeInfo)) {
                Gson gson = new Gson();
                StoreInfo2 sinfo = gson.fromJson(storeInfo, new TypeToken<StoreInfo2>() {
                }.getType());
                this.storeInfo = sinfo;
                if (sinfo != null) {
                    mStoreId = sinfo.store_id;
                    tvStoreName.setText(KiliUtils.formatTitle(sinfo.store_name));

                    if (!KiliUtils.isEmpty(sinfo.store_grade_image)) {
                        ivGoodsDetailsStoreVipLevel.setVisibility(View.VISIBLE);
                        ImageManager.load(ac, sinfo.store_grade_image, ivGoodsDetailsStoreVipLevel);
                    } else {
                        ivGoodsDetailsStoreVipLevel.setVisibility(View.GONE);
                    }
                    tv_goods_detail_store_goods_wish.setText(sinfo.store_favorites_count);
                    tv_goods_detail_store_goods_num.setText(sinfo.goods_count);
                    // The same store_credit_average value feeds the "Score:" text and the star
                    // bar.
                    tv_goods_detail_store_star_txt.setText("Score: " + sinfo.store_credit_average);
                    rb_goods_detail_store_star.setRating(sinfo.store_credit_average);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the "best sellers related" row when the parsed list has at least one goods, otherwise
     * hides it. A tapped item opens its detail, closes this page and is tracked with a 1-based
     * position, so the first card reports "1".
     */
    private void showKiliCommendGoods(String kiliCommendGoods) {
        try {
            Gson gson = new Gson();
            List<Goods> kiliCommendGoodsList;
            kiliCommendGoodsList = gson.fromJson(kiliCommendGoods, new TypeToken<ArrayList<Goods>>() {
            }.getType());

            if (kiliCommendGoodsList != null && kiliCommendGoodsList.size() >= 1) {
                llGoodsDetailsKiliRec.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(ac);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rlv_goods_detail_kili_rec.setLayoutManager(layoutManager);

                GoodsHorizontalAdapter mCommendGoodsLeis = new GoodsHorizontalAdapter(ac, kiliCommendGoodsList);
                mCommendGoodsLeis.setKiliRec(true);
                rlv_goods_detail_kili_rec.setAdapter(mCommendGoodsLeis);
                mCommendGoodsLeis.setOnItemClickListener(new GoodsHorizontalAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Goods itemData = kiliCommendGoodsList.get(position);
                        if (itemData != null) {
                            enterNextGoods(itemData.goods_id, "kili_commend");
                            //埋点
                            KiliTracker.getInstance().trackGoodsClick("recommendation", "goods_detail",
                                    "best_sellers_related_to_this_item", position + 1 + "", "goods_detail");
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

    /**
     * Binds a horizontal voucher list; a null or empty list returns without touching the view.
     */
    private void showStoreVoucher(List<VoucherList> voucherLists) {
        try {
            if (voucherLists == null || voucherLists.size() == 0) {
                return;
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(ac);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlvGoodsDetailShopVoucher.setLayoutManager(layoutManager);
            VoucherListHorizontalAdapter voucherListAdapter = new VoucherListHorizontalAdapter(ac, voucherLists, null);
            rlvGoodsDetailShopVoucher.setAdapter(voucherListAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the same-shop row when the parsed list is not empty, otherwise hides it; clicks open
     * the goods, close this page and track a 1-based position.
     */
    private void showStoreCommendGoods(String storeCommendGoods) {
        try {
            Gson gson = new Gson();
            List<Goods> storeCommendGoodsList;
            storeCommendGoodsList = gson.fromJson(storeCommendGoods, new TypeToken<ArrayList<Goods>>() {
            }.getType());

            if (storeCommendGoodsList != null && storeCommendGoodsList.size() != 0) {
                llGoodsDetailsShopRec.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(ac);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rlvGoodsDetailShopRec.setLayoutManager(layoutManager);
                final GoodsHorizontalAdapter mAdapter = new GoodsHorizontalAdapter(ac, storeCommendGoodsList);
                rlvGoodsDetailShopRec.setAdapter(mAdapter);
                mAdapter.setCurrentPageType("goods_detail_from_the_same_shop");
                mAdapter.setOnItemClickListener(new GoodsHorizontalAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Goods itemData = storeCommendGoodsList.get(position);
                        if (itemData != null) {
                            enterNextGoods(itemData.goods_id, "store_commend");
                            //埋点
                            KiliTracker.getInstance().trackGoodsClick("selection", "goods_detail",
                                    "from_the_same_shop", position + 1 + "", "goods_detail");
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
     * Sets the heart icon and the isFavorite flag together so the next like click chooses the
     * matching request.
     */
    private void showFavStatus(boolean isFav) {
        if (isFav) {
            ivGoodsDetailsLike.setImageResource(R.drawable.ic_favorited);
        } else {
            ivGoodsDetailsLike.setImageResource(R.drawable.ic_not_favorited);
        }
        isFavorite = isFav;
    }

    /**
     * etaDay is a JSON array of strings and type indexes into it, so type 1 shows the second
     * entry; an empty etaDay returns without changing the text.
     */
    private void showLogisticsDesc(int type) {
        if (KiliUtils.isEmpty(etaDay)) {
            return;
        }

        Gson gson = new Gson();
        List<String> etas = gson.fromJson(etaDay, new TypeToken<ArrayList<String>>() {
        }.getType());

        if (etas != null && etas.size() != 0) {
            tvLogisticsTypeDesc.setText(etas.get(type));
        }
    }

    /**
     * Closing the panel returns the tabs to Product; opening it switches to Detail and, the first
     * time only, loads the web detail for mGoodsId with the login key in the query. The loaded
     * flag is set even when the web view is null, so no later load is tried.
     */
    @Override
    public void onStatusChanged(GroupBuySlideDetailsLayout.Status status) {
        if (status != GroupBuySlideDetailsLayout.Status.OPEN) {
            tbGoodsDetailsPullUp.setChecked(false);
            lineTitleBar.setVisibility(View.GONE);
            chooseProduct();
            mCustomTitleBar.setTitleBarColor(-12345);
        } else {
            tbGoodsDetailsPullUp.setChecked(true);
            lineTitleBar.setVisibility(View.VISIBLE);
            chooseDetail();
            mCustomTitleBar.setTitleBarColor(-12345);
            if (isH5DetailsLoaded) {
                return;
            }
            String url = KiliUtils.getWholeUrlNew("/goodsDetail/") + mGoodsId + "/2?client=android&app_key=" + myApplication.getLoginKey();
            if (wvGoodsDetails != null) {
                wvGoodsDetails.loadUrl(url);
                // Also hands the URL to the Sensors Data auto-track helper so the web view is
                // tracked.
                SensorsDataAutoTrackHelper.loadUrl2(wvGoodsDetails, url);
            }
            LogUtils.e("加载网页: " + url);
            isH5DetailsLoaded = true;
        }
    }

    /**
     * 显示/隐藏倒计时布局
     */
    private void showCountDownActivity() {
        // Shows the countdown row for promotion type 3 with flash_info, or for pre-sell goods.
        // Pre-sell shows the deposit and pre-sell price with presell_info.time_left; a flash sale
        // shows the promotion price and counts end_stamp minus now_stamp, so 5000 and 3800 give
        // 1200.
        if (goodDetail != null && ((goodDetail.goods_promotion_type == 3 && goodDetail.flash_info != null) || (goodDetail.is_pre_sell == 1))) {
            llGoodsDetailsFlashSale.setVisibility(View.VISIBLE);
            tvGoodsPrice.getPaint().setFakeBoldText(true);
            tvGoodsDetailsFlashSaleTime.getPaint().setFakeBoldText(true);
            tvGoodsDetailsCountDownPrice.getPaint().setFakeBoldText(true);
            int time_left;
            if (goodDetail.is_pre_sell == 1) {//预售
                time_left = goodDetail.presell_info.time_left;
                tvGoodsDetailsCountDownName.setText(R.string.text_deposit);
                tvGoodsDetailsCountDownPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goodDetail.presell_info.deposit_price + ""));
                tvGoodsPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goodDetail.presell_info.presell_price + ""));
            } else {
                time_left = goodDetail.flash_info.end_stamp - goodDetail.flash_info.now_stamp;
                tvGoodsDetailsCountDownPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goodDetail.goods_promotion_price));
                // During a flash sale the main price shows the regular price with a deletion line,
                // while the countdown row shows the promotion price.
                tvGoodsPrice.setText(KiliUtils.addDeleteLine(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goodDetail.goods_price)));
            }
            tvGoodsDetailsFlashSaleTime.startCountDown(time_left, new MyCountDownTextView.OnTimeListener() {
                @Override
                public void onTimeEnded() {
                    isFlashSaleTimeEnd = true;
                }
            });
        } else {
            llGoodsDetailsFlashSale.setVisibility(View.GONE);
        }
    }

    /**
     * 显示评论列表
     */
    private void showEvaluation(List<ReviewListItemResponseBean> evaluation) {
        // A non-empty review list shows the review section with its adapter; null or empty hides
        // it.
        if (evaluation != null && evaluation.size() > 0) {
            ll_goods_detail_comment.setVisibility(View.VISIBLE);
            GoodsDetailCommentAdapter adapter = new GoodsDetailCommentAdapter(this, evaluation, "");
            mlv_goods_detail_comment.setAdapter(adapter);
        } else {
            ll_goods_detail_comment.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the spec dialog lazily from the current goodDetail, goodsInfo and specList, so later
     * runs reuse the dialog built on the first run. Cart adds are logged for analytics before the
     * request; checkout is handed to the activity's checkout.
     */
    private class ShoppingTask implements Runnable {

        @Override
        public void run() {
            try {
                if (specSelectDialogFragment == null) {
                    specSelectDialogFragment = GoodsSpecSelectDialogFragment.newInstance(goodDetail, goodsInfo, specList);
                    specSelectDialogFragment.setListener(new GoodsSpecSelectDialogFragment.GoodsSpecOperationListener() {
                        @Override
                        public void add2cart(String goodsId, int quantity) {
                            addCartTrack(goodsId, quantity);
                            addCart(goodsId, quantity);
                        }

                        @Override
                        public void checkout(String goodsId, int quantity, int promotionType) {
                            ac.checkout(goodsId, quantity, promotionType);
                        }
                    });
                }

                // Showing a fragment that is already added, visible or being removed would throw,
                // so the dialog is only shown when none of these holds.
                if (!specSelectDialogFragment.isAdded() && !specSelectDialogFragment.isVisible() && !specSelectDialogFragment.isRemoving()) {
                    specSelectDialogFragment.show(getSupportFragmentManager(), "gift");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加收藏
     */
    public void addFav() {
        // Adds the goods to favourites. The progress dialog opens in onBefore and is closed on
        // both error and response; only datas "1" counts as success and flips the heart to filled.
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
                        return;
                    }

                    if ("1".equals(result.datas)) {
                        ToastUtil.toast(R.string.text_store_ok);
                        showFavStatus(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Removes the favourite, sending mGoodsId as fav_id; datas "1" flips the heart back and shows
     * the cancel toast.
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
                        return;
                    }
                    if ("1".equals(result.datas)) {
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
     * Marks the Product tab with bold text and its underline and clears the Detail tab;
     * chooseDetail below does the reverse.
     */
    private void chooseProduct() {
        KiliUtils.setTextBold(tvGoodsDetailBarProduct, true);
        KiliUtils.setTextBold(tvGoodsDetailBarDetail, false);
        ivLineGoodsDetailBarProduct.setVisibility(View.VISIBLE);
        ivLineGoodsDetailBarDetail.setVisibility(View.INVISIBLE);
    }

    private void chooseDetail() {
        ivLineGoodsDetailBarProduct.setVisibility(View.INVISIBLE);
        ivLineGoodsDetailBarDetail.setVisibility(View.VISIBLE);
        KiliUtils.setTextBold(tvGoodsDetailBarDetail, true);
        KiliUtils.setTextBold(tvGoodsDetailBarProduct, false);
    }

    /**
     * 选择地址
     */
    public void choiceAddress() {
        // Opens the address/pick-up chooser with the group minimum price and the regular price for
        // display.
        ChoiceAddressDialogFragment dialogFragment = ChoiceAddressDialogFragment.newInstanceWithPickUp(minPrice, originPrice);
        dialogFragment.show(getFragmentManager(), "AddressListDialog");
    }


    //选地址点了确认后
    public void groupGoodsWithAddress(Address address) {
        // Opens the progress dialog, then pays directly when a user name is cached; otherwise
        // getUserInfo caches the profile first. toPay's callback or getUserInfo's failure path
        // closes the dialog.
        weixinDialogInit();
        if (!TextUtils.isEmpty(MyShopApplication.getInstance().getUserName())) {
            Map<String, Object> map = new HashMap<>();
            map.put("enterSource", NewConstant.trafficSourceName.GroupBuyDetail);
            KiliTracker.getInstance().trackEvent(NewConstant.trafficSourceType.clickGroupBuyDetailToPay, map);
            toPay(address);
        } else {
            getUserInfo(address);
        }
    }

    /**
     * Fetches and saves the user profile, then continues to toPay. Any result without a parsed
     * item, and any error, closes the progress dialog and stops.
     */
    private void getUserInfo(Address address) {
        ApiAgent.proxyActivityPost(this, NewConstant.httpMethod.userInfo, null, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result != null) {
                    BargainUserInfoItemBean item = JSON.parseObject(result.datas, BargainUserInfoItemBean.class);
                    if (item != null) {
                        //保存用户信息到本地
                        MyShopApplication.getInstance().saveUserInfo(item);
                        toPay(address);
                        return;
                    }
                }
                cancelWeiXinDialog();
            }
        });
    }

    /**
     * Silently refreshes the cached user profile for logged-in users; failures are ignored.
     */
    private void getUserInfoWithNu() {
        ApiAgent.proxyActivityPost(this, NewConstant.httpMethod.userInfo, null, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result != null) {
                    BargainUserInfoItemBean item = JSON.parseObject(result.datas, BargainUserInfoItemBean.class);
                    if (item != null) {
                        //保存用户信息到本地
                        MyShopApplication.getInstance().saveUserInfo(item);
                    }
                }
            }
        });
    }

    /**
     * sign拼接
     */
    private String getParamsStr(OpenGroupBuyBeanRequestBean bean) {
        // Builds the string that is signed: the bean is serialized by fastjson, null fields are
        // dropped, each field becomes "key=value", the entries are sorted as strings and joined
        // with "&". Since '=' sorts before letters, "receiverCity=..." comes before
        // "receiverCityId=...". sign is still null here, so it is left out.
        String params;
        List<String> paramsList = new ArrayList<>();
        Map<String, Object> map = JSON.parseObject(JSON.toJSONString(bean));
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                String param = entry.getKey() + "=" + entry.getValue();
                paramsList.add(param);
            }
        }
        Collections.sort(paramsList);
        StringBuilder buffer = new StringBuilder();
        buffer.append(paramsList.get(0));
        for (int i = 1; i < paramsList.size(); i++) {
            buffer.append("&").append(paramsList.get(i));
        }
        params = buffer.toString();
        return params;
    }

    //参团、开团去支付页面
    public void toPay(Address address) {
        // Chooses the route first: a stranger group's code joins that group, a shared link the
        // user is not yet in joins the shared group, and any other case opens a new group. Each
        // branch sends its own click event.
        OpenGroupBuyBeanRequestBean openGroupBuyBeanRequestBean = new OpenGroupBuyBeanRequestBean();

        String routerPath;
        Map<String, Object> map = new HashMap<>();
        map.put("enterSource", NewConstant.trafficSourceName.GroupBuyDetail);

        if (!TextUtils.isEmpty(strangeShareCode)) { // 陌生参团
            routerPath = NewConstant.httpMethod.joinGroupBuy;
            openGroupBuyBeanRequestBean.shareCode = strangeShareCode;
            KiliTracker.getInstance().trackEvent(NewConstant.trafficSourceType.clickGroupBuyDetailJoinGroup, map);
        } else if (isFromShare && !isJoined) { // 别人分享
            routerPath = NewConstant.httpMethod.joinGroupBuy;
            openGroupBuyBeanRequestBean.shareCode = shareCode;
            KiliTracker.getInstance().trackEvent(NewConstant.trafficSourceType.clickGroupBuyDetailJoinGroup, map);
        } else { // 自己开团
            routerPath = NewConstant.httpMethod.openGroupBuy;
            KiliTracker.getInstance().trackEvent(NewConstant.trafficSourceType.clickGroupBuyDetailOpenGroup, map);
        }

        openGroupBuyBeanRequestBean.goodsId = activeId;
        openGroupBuyBeanRequestBean.userId = MyShopApplication.getInstance().getMemberID();
        openGroupBuyBeanRequestBean.goodsSkuId = mGoodsId;
        // The address fields are copied as they stand: pick-up station id as text, area_id into
        // receiverCityId and city_id into receiverProvinceId.
        openGroupBuyBeanRequestBean.pickUpStationId = address.dlyp_id + "";
        openGroupBuyBeanRequestBean.receiverCityId = address.area_id;
        openGroupBuyBeanRequestBean.receiverProvinceId = address.city_id;
        // A missing avatar is replaced by a default portrait URL, so userLogo is never empty in
        // the request.
        openGroupBuyBeanRequestBean.userLogo = TextUtils.isEmpty(MyShopApplication.getInstance().getUserHeadImg()) ? "https://cdn.shop.example/common/default_user_portrait.gif" : MyShopApplication.getInstance().getUserHeadImg();
        openGroupBuyBeanRequestBean.userName = MyShopApplication.getInstance().getUserName();
        openGroupBuyBeanRequestBean.receiverName = address.true_name + address.last_name;
        openGroupBuyBeanRequestBean.receiverCountry = address.country_code;
        openGroupBuyBeanRequestBean.receiverProvince = address.area_second;
        openGroupBuyBeanRequestBean.receiverCity = address.area_first;
        openGroupBuyBeanRequestBean.receiverAddress = address.address;
        openGroupBuyBeanRequestBean.receiverAreaNo = address.area_code_new;
        openGroupBuyBeanRequestBean.receiverPhone = address.mob_phone;

        openGroupBuyBeanRequestBean.deviceMac = DeviceUuidUtil.getPhoneMacWithoutNull(getApplicationContext());
        // The MD5 sign must be computed after every other field is set and before serialization; a
        // field assigned after this line would be sent unsigned.
        openGroupBuyBeanRequestBean.sign = MD5Utils.encryption(getParamsStr(openGroupBuyBeanRequestBean));
        String params = JSON.toJSONString(openGroupBuyBeanRequestBean);

        ApiAgent.proxyActivityPost(ac, routerPath, params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                // The progress dialog opened in groupGoodsWithAddress is closed first, whatever
                // the response holds.
                cancelWeiXinDialog();
                if (result != null && result.code == 200) {
                    try {
                        Map<String, Object> map = new HashMap<>();
                        GroupBuyPayResponseBean response = JSON.parseObject(result.datas, GroupBuyPayResponseBean.class);
                        // A parsed response without data shows its message as a toast and records
                        // the address confirmation as failed.
                        if (response.data != null) {
                            JSONObject responseJson = new JSONObject(result.datas);
                            JSONObject dataJson = responseJson.optJSONObject("data");
                            // The payment dialog opens only when data carries groupBuyPaymentVO.
                            // That object is read again with org.json to pass it as raw text to
                            // GarsaTixOrderInfoBean, which is tagged "groupbuy".
                            if (dataJson.has("groupBuyPaymentVO")) {
                                String jsonpayment = dataJson.optString("groupBuyPaymentVO");
                                GarsaTixOrderInfoBean orderInfo = JSON.parseObject(jsonpayment, GarsaTixOrderInfoBean.class);
                                orderInfo.remark = "groupbuy";
                                PayHomeDialogFragment dialogFragment = PayHomeDialogFragment.newInstance(orderInfo);
                                dialogFragment.show(getSupportFragmentManager(), "PayListDialog");
                                map.put("statusOperation", "pass");
                                KiliTracker.getInstance().trackEvent("confirmAddress", map);
                                return;
                            } else {
                                map.put("statusOperation", "failed");
                                KiliTracker.getInstance().trackEvent("confirmAddress", map);
                                return;
                            }
                        } else {
                            ToastUtil.toast(response.message);
                            map.put("statusOperation", "failed");
                            KiliTracker.getInstance().trackEvent("confirmAddress", map);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, true);
    }


    /**
     * Tags the GroupBuy button with the view id "groupBuy" for KiliTracker and sets the same text
     * as its Sensors Data element content.
     */
    private void initTracker() {
        KiliTracker.getInstance().setViewID(btGroup, "groupBuy");
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("$element_content", "groupBuy");
            SensorsDataAPI.sharedInstance(ac).setViewProperties(btGroup, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A logged-in member opens the confirm-order page to start a new group (join flag false, no
     * share code); a guest is sent to login instead.
     */
    private void groupGoods() {
        if (!TextUtils.isEmpty(MyShopApplication.getInstance().getMemberID())) {
            PageControl.toGroupBuyConfirmOrderActivity(this, goodsInfoBean, false, "");
        } else {
            KiliUtils.startAct(MyShopApplication.getInstance(), LoginNewActivity.class);
        }
    }

    /**
     * Clicks that open another page only set intent inside the switch; it is started once after
     * the switch, and every click is then reported to Sensors Data.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.bar_left_button_back:
                // Because && binds tighter than ||, this is (from equals "push") or
                // isFromDeepLink; either opens the main screen before this page closes.
                boolean isFromPush = !KiliUtils.isEmpty(from) && "push".equals(from) || isFromDeepLink;
                if (isFromPush) {
                    startActivity(new Intent(this, MainV3Activity.class));
                }
                finish();
                break;
            case R.id.bar_right_button_more:
                if (functionPopWindow == null) {
                    functionPopWindow = new FunctionPopWindow(ac, null);
                }
                functionPopWindow.showPopWindow(barRightButtonMore);
                break;
            case R.id.bar_right_button_share:
                shareGoods();
                break;
            case R.id.btBuyOrigin:
                PageControl.toGoodsDetailsActivity(this, mGoodsId, NewConstant.trafficSourceName.GroupBuy, NewConstant.trafficSourceName.GroupBuy);
                break;
            case R.id.btGroup://参团
                // Clears any stranger group chosen earlier so toPay does not send a join request
                // for it when the user starts a group.
                strangeShareCode = "";
                groupGoods();
                break;
            case R.id.ll_goods_details_like: //收藏
                if (KiliUtils.checkLogin(this, "activity_goodsdetail_like")) {
                    if (isFavorite) {
                        deleteFav();
                    } else {
                        addFav();
                    }
                }
                break;
            case R.id.rl_goods_detail_promotion://优惠
                showPromotion();
                break;
            case R.id.rl_goods_detail_spec_selected://规格选项
                selectSpecSource = 3;
                if (goodDetail != null) {
                    // The spec dialog needs goodDetail, so the task is posted only after the
                    // detail has loaded.
                    mHandler.post(mShoppingTask);
                }
                break;
            case R.id.rl_goods_detail_address://地址选择
                showAddressDialog();
                break;
            case R.id.tv_goods_detail_feedback_all: //全部评论
            case R.id.ll_goods_detail_comment: //评论列表
            case R.id.ll_goods_detail_bar_feedback: //评论列表
                intent = new Intent(ac, EvaluationListNewActivity.class);
                intent.putExtra("goods_id", mGoodsId);
                break;
            case R.id.rl_store://进入店铺
                intent = new Intent(ac, StoreNewActivity.class);
                intent.putExtra("store_id", mStoreId);
                KiliTracker.getInstance().trackGoodsClick("navigation", "goods_detail",
                        "store_entrance", "enter_store", "store");
                break;
            case R.id.tv_goods_detail_shop_rec_all: //查看全部 好店推荐
                intent = new Intent(ac, StoreNewActivity.class);
                intent.putExtra("store_id", mStoreId);
                KiliTracker.getInstance().trackGoodsClick("navigation", "goods_detail",
                        "from_the_same_shop", "view_all", "store");
                break;
            case R.id.ll_chat: //聊天
                if (goodDetail != null && storeInfo != null && KiliUtils.checkLogin(this, "activity_chat")) {
                    // The stored "socket_io_chat_open" flag chooses between ChatActivity and
                    // MessageTalkActivity; both receive the same store and goods extras.
                    boolean isIO = SpUtil.getBoolean(getApplicationContext(), "socket_io_chat_open");
                    Class<?> toLoadPage;
                    if (isIO) {
                        toLoadPage = ChatActivity.class;
                    } else {
                        toLoadPage = MessageTalkActivity.class;
                    }
                    intent = new Intent(this, toLoadPage);
                    intent.putExtra("bMemberId", storeInfo.member_id);
                    intent.putExtra("storeId", storeInfo.store_id);
                    intent.putExtra("businessName", storeInfo.store_name);
                    intent.putExtra("businessLogo", storeInfo.store_avatar);
                    intent.putExtra("goodsId", mGoodsId);
                    intent.putExtra("goodsName", goodDetail.goods_name);
                    intent.putExtra("goodsUrl", goodDetail.goods_url);
                    intent.putExtra("goodsPrice", goodDetail.goods_promotion_price);
                    intent.putExtra("goodsImg", mFirstPicUrl);
                    intent.putExtra("trafficSourceType", trafficSourceType_2);
                    intent.putExtra("present", present);
                }
                break;
            case R.id.ll_goods_detail_bar_product:
                chooseProduct();
                // Scrolls to the top and closes the slide panel, which also triggers
                // onStatusChanged.
                customScrollViewID.fullScroll(View.FOCUS_UP);
                sdlGoodsDetails.smoothClose(true);

                break;
            case R.id.ll_goods_detail_bar_detail:
                chooseDetail();
                customScrollViewID.fullScroll(View.FOCUS_DOWN);
                sdlGoodsDetails.smoothOpen(true);
                break;
            case R.id.tv_goods_detail_kili_rec_all://基里推荐全部
                enterThreeCategorySearch();
                break;
            case R.id.tv_goods_detail_feedback_2://评论数
                // Scrolls so the review section sits 80 dp below the top of the view, leaving room
                // under the title bar.
                customScrollViewID.smoothScrollTo(0, ll_goods_detail_comment.getTop() - KiliUtils.dip2px(this, 80));
                break;
            case R.id.ll_pull_up: //展开详情
                sdlGoodsDetails.smoothOpen(true);
                break;
            case R.id.tvGroupRulesView:
                PageControl.toGroupBuyRulesActivity(this, false);
                break;
            case R.id.rlGroupBuyRules:
                PageControl.toGroupBuyRulesActivity(ac, false);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Delivered on the main thread; replaces the SKU id and the callback that the detail request's
     * onAfter uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetGoodsDetailEvent(GetGoodsDetailEvent event) {
        mGoodsId = event.getGoods_id();
        callBack = event.getCallBack();
    }

    private void showAddressDialog() {

    }

    /**
     * 显示店铺代金券
     */
    private void showVoucher(List<VoucherList> vouchersData) {

    }

    /**
     * 显示优惠信息
     */
    private void showPromotion() {
        // Passes only the voucher, gift and rule lists that are non-null to the promotion dialog
        // and shows it; exceptions are printed.
        try {
            PromotionDialogNewFragment promotionDialogFragment = PromotionDialogNewFragment.newInstance();
            if (mVouchers != null) {
                promotionDialogFragment.setVouchers(mVouchers);
            }
            if (mGifts != null) {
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
     * 进入三级分类搜索
     */
    private void enterThreeCategorySearch() {
        // Opens the goods list for the goods category, naming it by the last ">"-separated part of
        // gc_name: "A>B>C" becomes "C", and a name without ">" is used whole.
        if (goodDetail != null) {
            Intent intent = new Intent(this, GoodsListNewActivity.class);
            intent.putExtra("gc_id", goodDetail.gc_id);
            String third_cat_name = "";
            try {
                String[] cat_name = goodDetail.gc_name.split(">");
                third_cat_name = cat_name[cat_name.length - 1];
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("gc_name", third_cat_name);
            startActivity(intent);
            KiliTracker.getInstance().trackGoodsClick("navigation", "goods_detail",
                    "best_sellers_related_to_this_item", "view_all", "search");
        }
    }


    /**
     * 分享
     */
    private void shareGoods() {
        // Shares the goods page URL built from mGoodsId, with the formatted name and first
        // picture. Any exception, such as goodDetail still being null, is printed and no dialog
        // appears.
        try {

            String goodsUrl = KiliUtils.getPcUrl("item-" + mGoodsId + ".html");
            ShareDialogFragment shareDialogFragment;
            shareDialogFragment = ShareDialogFragment.newInstance(KiliUtils.formatTitle(goodsName), "Amazing product,try it out!\n", mFirstPicUrl, goodsUrl);
            shareDialogFragment.setData(goodDetail.goods_id);
            shareDialogFragment.show(getSupportFragmentManager(), "share");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On pages opened from a push or deep link, the back key opens MainActivity and closes
        // this page. Other keys and pages fall through to the default handling.
        boolean isFromPush = !KiliUtils.isEmpty(from) && "push".equals(from) || isFromDeepLink;
        if (keyCode == KeyEvent.KEYCODE_BACK && isFromPush) {
            startActivity(new Intent(this, MainV3Activity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adds the goods to the cart with device uuid, quantity, entrance and traffic source;
     * shop_code is sent only when shopcode is set. On datas "1" the local cart is updated, a
     * RefreshCartEvent updates the cart badge and cartCount grows by the quantity.
     */
    private void addCart(String goodsId, int quantity) {
        String url = Constant.URL_ADD_CART;
        HashMap<String, String> params = new HashMap<>(10);
        params.put("goods_id", goodsId);
        params.put("key", myApplication.getLoginKey());
        params.put("uuid", DeviceUuidUtil.getRandomUuid(this));
        params.put("quantity", quantity + "");
        params.put("entrance", "goods_detail");
        params.put("tst", trafficSourceType_2);
        if (!KiliUtils.isEmpty(shopcode)) {
            params.put("shop_code", shopcode);
        }
        OkHttpUtils.post().url(url).tag(this).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onAfter() {
                // The progress dialog is also closed here, after the request finishes, so error
                // paths do not leave it open.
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
                        ToastUtil.toast(result.error);
                        return;
                    }
                    if ("1".equals(result.datas)) {
                        Cart.add2Cart(getApplicationContext(), goodsId, quantity);
                        //通知更新购物车角标
                        EventBus.getDefault().post(new RefreshCartEvent(true));
                        cartCount += quantity;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens order confirmation only when checkForceLogin passes. cart_id takes the form
     * "goodsId|quantity", for example "123|2", and promotion type 3 is passed on.
     */
    private void buyNow(String goodsId, int quantity, int promotionType) {
        Intent intent = null;
        if (KiliUtils.checkForceLogin(this)) {
            intent = new Intent(ac, OrderConfirmActivity.class);
            intent.putExtra("fromPageType", "goods_detail");
            intent.putExtra("ifcart", "0");
            intent.putExtra("tst", trafficSourceType_2);
            // A stored shop code is used only when TimeUtil.judgeData(1, 3, now, savedTime) is
            // true; otherwise shopcode is cleared and no code is sent.
            String shopcodeSaveTime = SpUtil.getString(this, "kilistar_shopcode_savetime");
            if (!KiliUtils.isEmpty(shopcodeSaveTime)) {
                Date shopSaveDate = TimeUtil.formatString(shopcodeSaveTime, TimeUtil.TIME_PATTERN);
                Date now = TimeUtil.formatString(TimeUtil.getInstance().getNowTime(), TimeUtil.TIME_PATTERN);
                if (TimeUtil.getInstance().judgeData(1, 3, now, shopSaveDate)) {
                    shopcode = SpUtil.getString(this, "kilistar_shopcode");
                } else {
                    shopcode = "";
                }
                if (!KiliUtils.isEmpty(shopcode)) {
                    intent.putExtra("shopcode", shopcode);
                }
            }
            intent.putExtra("cart_id", goodsId + "|" + quantity);
            if (promotionType == 3) {
                intent.putExtra("goods_promotion_type", promotionType);
            }
        }

        if (intent != null) {
            startActivity(intent);
            // For flash-sale or pre-sell goods this page closes once the confirm page starts.
            if (goodDetail != null && (goodDetail.goods_promotion_type == 3 || goodDetail.is_pre_sell == 1)) {
                finish();
            }
        }
    }

    /**
     * Logs the "add_to_cart" analytics event with item id and quantity.
     */
    private void addCartTrack(String goodsId, int quantity) {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", goodsId);
        bundle.putInt("quantity", quantity);
        MyShopApplication.getInstance().mFirebaseAnalytics.logEvent("add_to_cart", bundle);
    }

    /**
     * Holds a pending buy-now request while the user logs in or adds an address, so
     * onActivityResult can resume it.
     */
    private String quickGoodsId;
    private int quickGoodsNum;
    private int quickPromotionType;

    /**
     * A guest's request is stored in the quick* fields before the login screen opens. Promotion
     * type 3 goes through the flash-sale check first, other types straight to buyNowGlobalTip.
     */
    private void checkout(String goodsId, int quantity, int promotionType) {
        if (!KiliUtils.isLogin()) {
            quickGoodsId = goodsId;
            quickGoodsNum = quantity;
            quickPromotionType = promotionType;
            enterPhoneLogin();
        } else {
            if (promotionType == 3) {
                checkFlashSaleState(goodsId, quantity, promotionType);
            } else {
                buyNowGlobalTip(goodsId, quantity, promotionType);
            }
        }
    }

    /**
     * 闪购拦截
     */
    private void checkFlashSaleState(String goodsId, int quantity, int promotionType) {
        // Asks the server whether the flash-sale purchase may proceed. type 1 continues checkout;
        // type 2 offers to open the order list and closes this page; any other type offers buying
        // at the normal price (promotion type 0) or adding to the cart. The dialog is cancelable
        // while waiting.
        Map<String, String> map = new HashMap<>(10);
        map.put("goods_id", goodsId);
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        setWeixinCancelable(true);
        weixinDialogInit(getString(R.string.wx_dialog_process));
        OkHttpUtils.post().url(Constant.URL_GET_FLASH_CONDITION).tag(this).params(map).build().execute(new CommonCallback() {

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
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result.datas);
                    int type = jsonObject.optInt("type");
                    String tips = jsonObject.optString("tips");
                    if (type == 1) {
                        buyNowGlobalTip(goodsId, quantity, promotionType);
                    } else if (type == 2) {
                        CommonTipsDialog tipsDialog = new CommonTipsDialog(ac, "Notice", tips, "Check Order And Pay Now", "Cancel", true);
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
                        CommonTipsDialog tipsDialog = new CommonTipsDialog(ac, "Notice", tips, "Buy at normal price", "Add to cart", false);
                        tipsDialog.setClickListener(new CommonTipsDialog.OnButtonClickListener() {
                            @Override
                            public void onOk() {
                                buyNowGlobalTip(goodsId, quantity, 0);
                                tipsDialog.dismiss();
                            }

                            @Override
                            public void onCancel() {
                                addCart(goodsId, quantity);//普通加入购物车
                                tipsDialog.dismiss();
                            }
                        });
                        tipsDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts login for a result with request code 811; onActivityResult resumes the stored
     * purchase when it returns with 812.
     */
    private void enterPhoneLogin() {
        Intent intent = new Intent(this, LoginNewActivity.class);
        intent.putExtra("signUpLoginSource", "purchase");
        startActivityForResult(intent, requestCode_PhoneNoLogin);
    }

    /**
     * Request codes that onActivityResult matches to resume the pending purchase.
     */
    private final static int requestCode_Address = 810;//跳转创建订单
    private final static int requestCode_PhoneNoLogin = 811;//登录成功跳转创建订单

    /**
     * Logs the checkout start, then buys at once when hasAddress is 1; otherwise stores the
     * request and opens address creation first.
     */
    private void buyNowGlobalTip(String goodsId, int quantity, int promotionType) {
        buyNowTrack();
        if (hasAddress == 1) {
            buyNow(goodsId, quantity, promotionType);
        } else {
            this.quickGoodsId = goodsId;
            this.quickGoodsNum = quantity;
            this.quickPromotionType = promotionType;
            enterAddAddress();
        }
    }

    /**
     * Address creation is started for a result with request code 810; onActivityResult resumes
     * buying when it returns with 805.
     */
    private void enterAddAddress() {
        Intent intent = new Intent(this, AddressAddActivity.class);
        intent.putExtra("fromPageType", "goods_detail");
        startActivityForResult(intent, requestCode_Address);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address creation returning 805 marks an address as present and resumes the stored
        // purchase directly.
        if (requestCode == requestCode_Address && resultCode == 805) {
            hasAddress = 1;
            buyNow(quickGoodsId, quickGoodsNum, quickPromotionType);
        }
        // Login returning 812 takes the address state from the result and goes back through
        // buyNowGlobalTip, which may still open address creation.
        if (requestCode == requestCode_PhoneNoLogin && resultCode == 812) {
            hasAddress = data.getIntExtra("hasAddress", 0);
            buyNowGlobalTip(quickGoodsId, quickGoodsNum, quickPromotionType);
        }
        // Request code 1000 returning an "addressinfo" extra reopens the address chooser.
        if (requestCode == 1000) {
            if (data != null && data.getSerializableExtra("addressinfo") != null) {
                choiceAddress();
            }
        }
    }

    /**
     * Logs the "begin_checkout" analytics event with an empty bundle.
     */
    private void buyNowTrack() {
        Bundle bundle = new Bundle();
        MyShopApplication.getInstance().mFirebaseAnalytics.logEvent("begin_checkout", bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the flash-sale timer, unregisters from EventBus and cancels requests tagged with
        // this activity, so pending callbacks do not update a destroyed page.
        tvGoodsDetailsFlashSaleTime.stopCountDown();
        EventBus.getDefault().unregister(this);
        OkHttpUtils.getInstance().cancelTag(this);
        wvGoodsDetails = null;
    }

    /**
     * 接收用户登录成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
    }

    /**
     * Request body for the activity goods record, serialized by fastjson from its public fields;
     * the page number and page size come from BaseRequestBean.
     */
    class GoodsInfoRequestParam extends BaseRequestBean {
        public String actId;
        public String goodsId;
    }

    /**
     * Request body for the shared group status; serializes to a single shareCode field.
     */
    class GoodsGroupBuyStatusRequestParam {
        public String shareCode;
    }
}
