/*
 * Builds the account tab of the shop app inside one scroll view: a profile card, order badges,
 * wallet and asset counters, a tools grid, an advert banner and a two-column list of recommended
 * goods. onCreateView binds the views and listeners. setView is the refresh path; it runs from
 * onResume while the fragment is visible, or when the fragment is shown again after a pause.
 * setView resolves the login state, fills the banner from cached data and starts up to four
 * network requests, whose callbacks write straight into the views. Login and logout arrive as
 * EventBus events and repeat parts of that refresh. Clicks from nearly every view go through one
 * onClick switch, which gates screens on login, sends tracking events and steps through a
 * three-tip tour guide that is shown only while a stored flag is unset.
 */
package net.elrotia.shop.ui.mine;

import net.elrotia.shop.part.mine.activity.FollowedStoreListActivity;

import net.elrotia.shop.part.mine.activity.SettingsActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import net.elrotia.shop.bean.AreaConfig;
import net.elrotia.shop.bean.CheckInfoBean;
import net.elrotia.shop.bean.GlobalSettingBean;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.bean.MineInfo;
import net.elrotia.shop.bean.OrderState;
import net.elrotia.shop.common.CommonCode;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.GlobalSettingUtils;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyGlideRoundImageTarget;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.UserInfoManager;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.event.LoginSuccessEvent;
import net.elrotia.shop.event.LogoutEvent;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseFragment;
import net.elrotia.shop.ui.store.CoinRewardsActivity;
import net.elrotia.shop.ui.store.MyCoinRewardsActivity;
import net.elrotia.shop.ui.store.WithDrawCoinRewardsActivity;
import net.elrotia.shop.ui.type.AddressListActivity;
import net.elrotia.shop.utils.IntentController;
import net.elrotia.shop.view.FreshchatWv;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

public class AccountFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Labels passed on every tracker call from this screen. BANNER_CURRENT_PAGETYPE is also given
     * to the recommend adapter as both its page type and its area.
     */
    private static final String PAGE_TYPE = "AccountPage2.0";
    private static final String BANNER_TYPE = "accountCenter";
    private static final String BANNER_CURRENT_PAGETYPE = "account_center";
    private static final String TAG = "AccountFragment";

    /**
     * Badges over four of the order shortcuts, written only by showOrderNum. Each badge is visible
     * only when its count is above zero.
     */
    TextView tvMineOrdersPendingPaymentNum,
            tvMineOrdersFeedbackNum,
            tvMineOrdersInTransitNum,
            tvMineOrdersPendingDispatchNum;
    /**
     * mIvCoinsReminder is switched between VISIBLE and INVISIBLE, never GONE, by checkUserInfo and
     * onLogoutEvent, so the space it takes in the header stays the same.
     */
    private ImageView mIvCardBackground, mIvAvatar, mIvCoinsReminder;
    private TextView mTvUserName, mTvWishListNum, mTvFollowedStorNum, mTvRecentlyViewdNum, mTvViewAllOrders, mTvVoucherNumer, mTvCoinsNumber;
    private LinearLayout mLLInviteEnterCode, mAskReview, mLlKilistar, mLlAssetsContainer, mLlWalletContainer;
    private LinearLayout mLlOrderContainer, mLlToolsContainer, mLlRecommend;
    private Button mBtnCheckIn, mBtnLogin, mBtnSignUp;
    private RecyclerView mRecyclerView;
    private RecommendGoodsListRecyclerAdapter mRecommendGoodsAdapter;
    /**
     * Recommended goods, refilled in place by getRecommend. Its size also decides whether the
     * LoadPage placeholder is used: it is used only while nothing has been loaded yet.
     */
    private List<Goods> mRecGoods = new ArrayList<>();
    private MyShopApplication myApplication;
    private Banner mBannerMineAdv;
    /**
     * Refilled from the cached advert data by every setView before it is handed to
     * initBannerAdvView.
     */
    List<net.elrotia.shop.bean.Banner> bannerList = new ArrayList<>();
    /**
     * Created by the first showTourGuide call with init true and reused for the later tips. It
     * stays null when the guide flag was already stored, which is why every guide click case
     * checks for null first.
     */
    private TourGuide mTourGuideHandler;
    /**
     * isVisible follows onHiddenChanged. isLaunch records that onPause ran since the last time the
     * fragment was shown. mWalletInitialized comes from the other-info response.
     * mShowWalletBalance mirrors the balance checkbox and its stored preference.
     */
    private boolean isCheckCS, isCheckFB, isVisible, isLaunch, mWalletInitialized, mShowWalletBalance;
    /**
     * App id and key handed to FreshchatConfig in onCreateView.
     */
    private String freshId = "FRESHCHAT_APP_ID";
    private String freshkey = "FRESHCHAT_APP_KEY";
    private LoadPage mLoadPageAccountRecommend;
    private NestedScrollView mLlRootView;
    Animation animation;
    private CheckBox mShowBalanceCheckbox;
    private TextView mTvWalletCurrency, mTvWalletBalance;
    private String mBalance, mNickName;
    /**
     * Gate for getRecommend. It is cleared as soon as a request starts, and set again only by
     * onResume or by a show that follows a pause, so scroll events cannot start a stream of
     * requests.
     */
    private boolean canLoadRecommend = true;
    private int mRecommendCurrentPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment starts out shown, so onResume is allowed to refresh it until
        // onHiddenChanged reports that it is hidden.
        isVisible = true;
        myApplication = MyShopApplication.getInstance();
        View view = inflater.inflate(R.layout.fragment_mine_account, container, false);
        mRecyclerView = view.findViewById(R.id.xlv_mine);
        mLoadPageAccountRecommend = view.findViewById(R.id.load_page_account_recommend);
        // The placeholder's data listener calls getRecommend, so whatever the LoadPage widget
        // fires this for reloads the recommend list.
        mLoadPageAccountRecommend.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                getRecommend();
            }
        });
        // Two columns in a vertical staggered grid, with zero spacing passed to the item
        // decoration.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(0);
        mRecyclerView.addItemDecoration(itemDecoration); //item之间的间隔
        mRecyclerView.setAnimation(null);
        mRecommendGoodsAdapter = new RecommendGoodsListRecyclerAdapter(R.layout.item_recommend_stagger_list, this.mRecGoods);
        mRecyclerView.setAdapter(mRecommendGoodsAdapter);
        // Nested scrolling is turned off for the list. Loading more is driven by the root
        // NestedScrollView's scroll listener, not by the list itself.
        mRecyclerView.setNestedScrollingEnabled(false);
        // These preferences are read before initViewID on purpose: initViewID sets the checkbox
        // from mShowWalletBalance and calls changeWalletUI. The default of true shows the balance
        // until the user hides it.
        isCheckFB = SpUtil.getBoolean(getContext(), "unclearable", "isCheckFB");
        isCheckCS = SpUtil.getBoolean(getContext(), "unclearable", "isCheckCS");
        mShowWalletBalance = SpUtil.getBoolean(getContext(), "unclearable", "showWalletBalance", true);
        initViewID(view);
        // The first tip goes on the card background, so initViewID must already have run. The flag
        // is stored right away, so the guide is not offered again even if the user leaves halfway
        // through it.
        if (!SpUtil.getBoolean(getContext(), "unclearable", "isShowedAccountMaskGuide")) {
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.guide_view_account_card_01, null);
            viewGroup.findViewById(R.id.iv_account_guide_card).setOnClickListener(this);
            showTourGuide(mIvCardBackground, "", true, viewGroup, Gravity.BOTTOM);
            SpUtil.setBoolean(getContext(), "unclearable", "isShowedAccountMaskGuide", true);
        }
        // The chat SDK is set up on every view creation. The FAQ tool calls Freshchat.showFAQs,
        // which needs it.
        FreshchatConfig freshchatConfig = new FreshchatConfig(freshId, freshkey);
        Freshchat.getInstance(getActivity()).init(freshchatConfig);
        // EventBus throws when the same subscriber registers twice. onCreateView can run again for
        // the same fragment instance when its view is recreated, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitleBarPadding(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * After logout, the other-info request is repeated with whatever login key the application now
     * holds. This refreshes the card background, counts and wallet without waiting for the next
     * setView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        loadAccountOtherInfo();
        mIvCoinsReminder.setVisibility(View.INVISIBLE); //退出后隐藏提示
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // Ask & review is shown only when the global setting and the local
        // "elrotia_switch_askmodule" switch are both on. Errors leave the entry as it is.
        GlobalSettingUtils.getGlobalSetting(new GlobalSettingUtils.Callback() {
            @Override
            public void response(GlobalSettingBean globalSettingBean) {
                checkAskReviewShow(globalSettingBean.isM_question_answer_is_open());
            }

            @Override
            public void error(Exception e) {
            }
        });
    }

    /**
     * Looks up every view and routes clicks to onClick. It must run before any refresh, because
     * setView, checkLogin and the network callbacks use these fields without null checks.
     */
    private void initViewID(View view) {
        mIvCardBackground = view.findViewById(R.id.iv_mine_card_background);
        view.findViewById(R.id.ll_account_info).setOnClickListener(this);
        view.findViewById(R.id.iv_account_setting).setOnClickListener(this);
        mIvAvatar = view.findViewById(R.id.iv_account_avatar);
        mIvAvatar.setOnClickListener(this);
        mTvUserName = view.findViewById(R.id.tv_account_user_name);
        mBtnCheckIn = view.findViewById(R.id.btn_account_check_in);
        mBtnCheckIn.setOnClickListener(this);
        mIvCoinsReminder = view.findViewById(R.id.iv_account_daily_remind);
        mBtnLogin = view.findViewById(R.id.btn_account_login);
        mBtnLogin.setOnClickListener(this);
        mBtnSignUp = view.findViewById(R.id.btn_account_sign_up);
        mBtnSignUp.setOnClickListener(this);
        view.findViewById(R.id.ll_account_wish_list).setOnClickListener(this);
        view.findViewById(R.id.ll_account_followed_store).setOnClickListener(this);
        view.findViewById(R.id.ll_account_recently_viewed).setOnClickListener(this);
        mLlOrderContainer = view.findViewById(R.id.ll_account_orders);
        mTvWishListNum = view.findViewById(R.id.tv_account_wishlist_number);
        mTvFollowedStorNum = view.findViewById(R.id.tv_account_store_number);
        mTvRecentlyViewdNum = view.findViewById(R.id.tv_account_viewed_number);
        mTvViewAllOrders = view.findViewById(R.id.tv_account_all_orders);
        mTvViewAllOrders.setOnClickListener(this);
        mBannerMineAdv = view.findViewById(R.id.banner_mine_adv);
         view.findViewById(R.id.rl_mine_orders_pending_payment).setOnClickListener(this);
         view.findViewById(R.id.rl_mine_orders_pending_dispatch).setOnClickListener(this);
         view.findViewById(R.id.rl_mine_orders_in_transit).setOnClickListener(this);
         view.findViewById(R.id.rl_mine_orders_feedback).setOnClickListener(this);
         view.findViewById(R.id.rl_mine_orders_aftersale).setOnClickListener(this);
            tvMineOrdersPendingPaymentNum = view.findViewById(R.id.tv_mine_orders_pending_payment_num);
            tvMineOrdersFeedbackNum = view.findViewById(R.id.tv_mine_orders_feedback_num);
            tvMineOrdersInTransitNum = view.findViewById(R.id.tv_mine_orders_in_transit_num);
            tvMineOrdersPendingDispatchNum = view.findViewById(R.id.tv_mine_orders_pending_dispatch_num);
        mLlWalletContainer = view.findViewById(R.id.ll_account_wallet);
        mLlWalletContainer.setOnClickListener(this);
        view.findViewById(R.id.ll_account_voucher).setOnClickListener(this);
        view.findViewById(R.id.ll_account_coins).setOnClickListener(this);
        mLlAssetsContainer = view.findViewById(R.id.ll_account_assets_container);
        mTvWalletCurrency = view.findViewById(R.id.tv_account_wallet_currency);
        // The currency sign is set only here, once per view creation. Later, changeWalletUI only
        // shows or hides it.
        mTvWalletCurrency.setText(KiliUtils.getCurrencySign());
        mTvWalletBalance = view.findViewById(R.id.tv_account_wallet_money);
        mShowBalanceCheckbox = view.findViewById(R.id.ck_account_balance);
        mShowBalanceCheckbox.setOnClickListener(this);
        mShowBalanceCheckbox.setChecked(mShowWalletBalance);
        mTvVoucherNumer = view.findViewById(R.id.tv_account_voucher_num);
        mTvCoinsNumber = view.findViewById(R.id.tv_account_coins_num);
        view.findViewById(R.id.ll_account_tools_invite_friends).setOnClickListener(this);
        mLLInviteEnterCode = view.findViewById(R.id.ll_account_tools_invite_enter);
        mLLInviteEnterCode.setOnClickListener(this);
        view.findViewById(R.id.ll_account_tools_withdraw).setOnClickListener(this);
        view.findViewById(R.id.ll_account_tools_address).setOnClickListener(this);
        view.findViewById(R.id.ll_account_tools_customer_service).setOnClickListener(this);
        view.findViewById(R.id.ll_account_tools_faq).setOnClickListener(this);
        view.findViewById(R.id.ll_account_tools_suggestion).setOnClickListener(this);
        view.findViewById(R.id.ll_account_tools_settings).setOnClickListener(this);
        mLlKilistar = view.findViewById(R.id.ll_account_tools_kilistar);
        mLlKilistar.setOnClickListener(this);
        mAskReview = view.findViewById(R.id.ll_account_tools_askreview);
        mAskReview.setOnClickListener(this);
        mLlToolsContainer = view.findViewById(R.id.ll_account_tools_container);
        mLlRecommend = view.findViewById(R.id.ll_rec_mine);
        mLlRootView = view.findViewById(R.id.ll_root_view_account);
        // Every scroll change asks loadRecommendEnable, so the list is fetched once the recommend
        // section scrolls onto the screen. After that, canLoadRecommend stays false until the next
        // refresh.
        mLlRootView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (AccountFragment.this.loadRecommendEnable()) {
                    getRecommend();
                }
            }
        });
        // Draws the initial wallet state from the stored preference. The checked listener is
        // attached after setChecked, so the initial value is neither stored again nor tracked.
        changeWalletUI();
        // A toggle updates the field first, then redraws and stores the choice, so changeWalletUI
        // sees the new value. The tracker records showBalance or hideBalance from that same value.
        mShowBalanceCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mShowWalletBalance = isChecked;
                changeWalletUI();
                SpUtil.setBoolean(getContext(), "unclearable", "showWalletBalance", isChecked);
                KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "myAssets", mShowWalletBalance ? "showBalance" : "hideBalance", PAGE_TYPE);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // The wallet block is hidden in these two areas. changeWalletUI still updates its text,
        // which keeps the code path the same everywhere.
        if (AreaConfig.isUganda() || AreaConfig.isNigeria()) {
            mLlWalletContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i(TAG, "accountFragment onResume:");
        // A resume while hidden does no work. The refresh is left to onHiddenChanged when the
        // fragment is shown.
        if (isVisible) {
            canLoadRecommend = true;
            setView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the fragment was paused, so the next show does a full setView instead of only
        // checkLogin.
        isLaunch = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment after a pause re-enables recommend loading and refreshes
        // everything. Showing it without a pause only re-checks the login state and the profile
        // data.
        if (hidden) {
            LogUtils.i(TAG, "onHiddenChanged hidden:");
            isVisible = false;
        } else {
            isVisible = true;
            LogUtils.i(TAG, "onHiddenChanged visible:");
            if (isLaunch) {
                isLaunch = false;
                canLoadRecommend = true;
                setView();
            } else {
                checkLogin();
            }
        }
    }

    /**
     * Full refresh. It checks the invite entry from the stored flag, sets the login-dependent
     * header, may fetch recommendations, rebuilds the banner from the cache, and finally fetches
     * the other-info data. That last request can change the invite flag and the wallet again.
     */
    private void setView() {
        LogUtils.i(TAG, "AccountFragment setView:");
        checkShowEnterCodeFunc();
        checkLogin();
        if (loadRecommendEnable()) {
            getRecommend();
        }
        // The list is cleared first, so a null cache leaves it empty. initBannerAdvView then
        // returns early and leaves the banner as it was.
        bannerList.clear();
        ArrayList<net.elrotia.shop.bean.Banner> bannerArrayList = UserInfoManager.getInstance().getMineAdvData();
        if (bannerArrayList != null) {
            bannerList.addAll(bannerArrayList);
        }
        initBannerAdvView(bannerList);
        //加载帐户信息
        loadAccountOtherInfo();
    }

    // 加载帐户 背景图，优惠卷数量，浏览数量，钱包信息
    private void loadAccountOtherInfo() {
        // The login key may be empty after logout. The request is still sent, and the response
        // decides what is shown.
        String url = Constant.URL_ACCOUNT_OTHER_INFO;
        Map<String, String> params = new HashMap<>(5);
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils.get().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult rResult) {
                // An empty data body is ignored without logging, and every view keeps its previous
                // value.
                String body = rResult.getSafeJsonObjectDatas();
                if (TextUtils.isEmpty(body)) {
                    return;
                }
                try {
                    // getString and getJSONObject throw when a key is missing, so a missing key
                    // stops the parse at that point. Views set before it keep their new values,
                    // later ones keep their old values, and the catch only logs.
                    JSONObject json = new JSONObject(body);
                    String invite_friends_tips = json.getString("invite_friends_tips");
                    String invite_friends_rewards = json.getString("invite_friends_rewards");
                    String browse_goods_count = json.getString("browse_goods_count");
                    mTvRecentlyViewdNum.setText(browse_goods_count);
                    String voucher_available_count = json.getString("voucher_available_count");
                    mTvVoucherNumer.setText(voucher_available_count);
                    String background_image = json.getString("background_image");
                    ImageManager.load(getActivity(), background_image,
                            R.drawable.shape_bg_account_card_gradient, mIvCardBackground);
                    // Balance and initialized state are kept in fields because changeWalletUI and
                    // the wallet click tracking both read them later.
                    JSONObject walletObject = json.getJSONObject("wallet");
                    mBalance = walletObject.getString("balance");
                    mWalletInitialized = walletObject.getBoolean("initialized");
                    // The invite flag is stored only when the key is present. Otherwise the stored
                    // value from an earlier response still decides the entry's visibility.
                    if (json.has("able_enter_code_invite")) {
                        SpUtil.setString(MyShopApplication.getInstance(), "invitationCode", json.getString("able_enter_code_invite"));
                        checkShowEnterCodeFunc();
                    }
                    // Runs last, so the wallet is redrawn with the balance and initialized state
                    // parsed just above.
                    changeWalletUI();
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        });

    }

    /**
     * Shows the enter-code entry only when the stored invitationCode value is exactly "1". An
     * empty value, a missing value, or any other value such as "0" hides it.
     */
    private void checkShowEnterCodeFunc() {
        String accountEnterCodeIsShow = SpUtil.getString(MyShopApplication.getInstance(), "invitationCode");
        if (!KiliUtils.isEmpty(accountEnterCodeIsShow)) {
            if ("1".equals(accountEnterCodeIsShow)) {
                mLLInviteEnterCode.setVisibility(View.VISIBLE);
            } else {
                mLLInviteEnterCode.setVisibility(View.GONE);
            }
        } else {
            mLLInviteEnterCode.setVisibility(View.GONE);
        }
    }

    /**
     * Logged in, the currency sign is shown whenever the balance is shown. Logged out, the sign
     * also needs mWalletInitialized. In both cases a hidden balance shows "***" with no sign, and
     * an empty or null mBalance shows "0".
     */
    private void changeWalletUI() {
        if (KiliUtils.isLogin()) {
            if (mShowWalletBalance) {
                mTvWalletCurrency.setVisibility(View.VISIBLE);
                mTvWalletBalance.setText(!TextUtils.isEmpty(mBalance) ? mBalance : "0");
            } else {
                mTvWalletCurrency.setVisibility(View.GONE);
                mTvWalletBalance.setText("***");
            }
        } else {
            if (mShowWalletBalance) {
                // 登录之前的 正向逻辑
                if (mWalletInitialized) {
                    mTvWalletCurrency.setVisibility(View.VISIBLE);
                } else {
                    mTvWalletCurrency.setVisibility(View.GONE);
                }
                mTvWalletBalance.setText(!TextUtils.isEmpty(mBalance) ? mBalance : "0");
            } else {
                mTvWalletCurrency.setVisibility(View.GONE);
                mTvWalletBalance.setText("***");
            }
        }
    }

    /**
     * Returns true only while canLoadRecommend is set and the recommend section's top edge is on
     * screen. Example: a top of 1500 with a screen height of 1920 gives true, while a top of 2300
     * gives false.
     */
    private boolean loadRecommendEnable() {
        boolean enable = false;
        if (canLoadRecommend) {
            int[] location = new int[2];
            mLlRecommend.getLocationOnScreen(location);
            //获得屏幕高度
            int screenHeight = SystemHelper.getScreenHeight(getActivity());
            LogUtils.i(TAG, "TOP:" + location[1] + "=====screenHeight:" + screenHeight);
            // A top of exactly 0 is excluded, as is any top below the screen's bottom edge.
            if (location[1] != 0 && location[1] <= screenHeight) {
                enable = true;
            }
        }
        return enable;
    }

    /**
     * The entry needs both the passed flag and the local "elrotia_switch_askmodule" preference. If
     * either is false, the entry is GONE.
     */
    private void checkAskReviewShow(boolean isOpen) {
        if (isOpen) {
            if (SpUtil.getBoolean(getActivity(), "elrotia_switch_askmodule")) {
                mAskReview.setVisibility(View.VISIBLE);
            } else {
                mAskReview.setVisibility(View.GONE);
            }
        } else {
            mAskReview.setVisibility(View.GONE);
        }
    }

    /**
     * Logged in, it starts the profile and check-info requests and shows the name and check-in
     * button instead of the login buttons. Logged out, it resets the counters to "0", loads the
     * default avatar and hides every order badge. Any exception is printed and the rest of the
     * method is skipped.
     */
    public void checkLogin() {
        try {
            LogUtils.i(TAG, "checkLogin:");
            if (KiliUtils.isLogin()) {
                loadingMyData();
                checkUserInfo();// 获取用户数据
                // Passing true leaves the decision to the local switch alone. onLoginSuccessEvent
                // applies the server flag as well.
                checkAskReviewShow(true);
                mBtnSignUp.setVisibility(View.GONE);
                mBtnLogin.setVisibility(View.GONE);
                mTvUserName.setVisibility(View.VISIBLE);
                mBtnCheckIn.setVisibility(View.VISIBLE);
                KiliUtils.sendRegistrationToServer("");
            } else {
                checkAskReviewShow(false);
                mLlKilistar.setVisibility(View.GONE);
                mBtnSignUp.setVisibility(View.VISIBLE);
                mBtnLogin.setVisibility(View.VISIBLE);
                mTvUserName.setVisibility(View.GONE);
                mBtnCheckIn.setVisibility(View.GONE);
                mTvWishListNum.setText("0");
                mTvFollowedStorNum.setText("0");
                mTvRecentlyViewdNum.setText("0");
                mTvCoinsNumber.setText("0");
                ImageManager.load(getActivity(), "0",
                        new MyGlideRoundImageTarget(mIvAvatar), R.drawable.img_account_header_default);
                // null is the logged-out case: all four badges are hidden, and the wishlist and
                // store counts keep the "0" set above.
                showOrderNum(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fields map to badges as follows: nopay to pending payment, intraist to in transit,
     * noeval to feedback, and pay to pending dispatch. Example: counts 2, 0, 1, 0 show "2" on
     * pending payment and "1" on feedback, and hide the other two.
     */
    private void showOrderNum(MineInfo info) {
        if (info == null) {
            tvMineOrdersPendingPaymentNum.setVisibility(View.GONE);
            tvMineOrdersPendingDispatchNum.setVisibility(View.GONE);
            tvMineOrdersInTransitNum.setVisibility(View.GONE);
            tvMineOrdersFeedbackNum.setVisibility(View.GONE);
            return;
        }
        if (info.order_nopay_count > 0) {
            tvMineOrdersPendingPaymentNum.setVisibility(View.VISIBLE);
            tvMineOrdersPendingPaymentNum.setText(info.order_nopay_count + "");
        } else {
            tvMineOrdersPendingPaymentNum.setVisibility(View.GONE);
        }
        if (info.order_intraist_count > 0) {
            tvMineOrdersInTransitNum.setVisibility(View.VISIBLE);
            tvMineOrdersInTransitNum.setText(info.order_intraist_count + "");
        } else {
            tvMineOrdersInTransitNum.setVisibility(View.GONE);
        }
        if (info.order_noeval_count > 0) {
            tvMineOrdersFeedbackNum.setVisibility(View.VISIBLE);
            tvMineOrdersFeedbackNum.setText(info.order_noeval_count + "");
        } else {
            tvMineOrdersFeedbackNum.setVisibility(View.GONE);
        }
        if (info.order_pay_count > 0) {
            tvMineOrdersPendingDispatchNum.setVisibility(View.VISIBLE);
            tvMineOrdersPendingDispatchNum.setText(info.order_pay_count + "");
        } else {
            tvMineOrdersPendingDispatchNum.setVisibility(View.GONE);
        }
        // The store and wishlist counts are written even when they are 0, unlike the badges, which
        // hide.
        mTvFollowedStorNum.setText(info.favorites_store + "");
        mTvWishListNum.setText(info.favorites_goods + "");
    }

    /**
     * 加载个人中心的数据
     */
    public void loadingMyData() {
        // Posts the login key and spreads member_info across the shared application object, the
        // header views and preferences. Transport errors are only logged, and a server error is
        // shown as a toast.
        String url = Constant.URL_MY_INFO;
        Map<String, String> params = new HashMap<>(5);
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult rResult) {
                // A null result is dropped silently before hasError is read.
                if (null == rResult)
                    return;
                if (rResult.hasError()) {
                    ToastUtil.toast(rResult.error);
                    return;
                }
                try {
                    JSONObject json = new JSONObject(rResult.datas);
                    // optString returns "" when member_info is absent. Gson returns null for empty
                    // input, so the null check below skips every update.
                    String userinfo = json.optString("member_info");
                    MineInfo info = new Gson().fromJson(userinfo,
                            MineInfo.class);
                    if (info != null) {
                        MyShopApplication.getInstance().userinfo = info;
                        if (!KiliUtils.isEmpty(info.phone)) {
                            MyShopApplication.getInstance().setPhone(info.phone);
                        }
                        // The mLlKilistar tool appears only when shop_user equals 1. checkLogin
                        // hides it again on logout.
                        if (info.shop_user == 1) {
                            mLlKilistar.setVisibility(View.VISIBLE);
                        } else {
                            mLlKilistar.setVisibility(View.GONE);
                        }

                        // The display name is the nickname, or the user name when the nickname is
                        // empty, or "" when both are empty. The user name is stored either way.
                        String nick = KiliUtils.isEmpty(info.nickName) ? "" : info.nickName;
                        String userName = KiliUtils.isEmpty(info.userName) ? "" : info.userName;
                        SpUtil.setString(getActivity(), "username", userName);
                        mNickName = KiliUtils.isEmpty(nick) ? userName : nick;
                        mTvUserName.setText(mNickName);
                        // Text size steps down with length: up to 10 characters gives 15sp, 11 to
                        // 19 gives 14sp, and 20 or more gives 12sp. Example: a 14-character name
                        // is drawn at 14sp.
                        if (!TextUtils.isEmpty(mNickName)) {
                            if (mNickName.length() <= 10) {
                                mTvUserName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            } else if (mNickName.length() < 20) {
                                mTvUserName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            } else {
                                mTvUserName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            }
                        }
                        if (!KiliUtils.isEmpty(mNickName)) {
                            SpUtil.setString(getContext(), "nickName", mNickName);
                        }
                        showOrderNum(info);
                        myApplication.setVoucherPrice(info.reduction_freight_price);
                        // The point count is rendered through formatPrice, so coins use the same
                        // number format as prices.
                        mTvCoinsNumber.setText(KiliUtils.formatPrice(info.point
                                + ""));
                        // The avatar URL is stored before loading, and the default header image is
                        // the fallback for the round image target.
                        SpUtil.setString(getActivity(), "userheadimg", info.headImg);
                        ImageManager.loadAccount(getActivity(), info.headImg,
                                new MyGlideRoundImageTarget(mIvAvatar), R.drawable.img_account_header_default);
                        SpUtil.setInt(getActivity(), "isBindPhone", info.isBindPhone);
                        SpUtil.setInt(getActivity(), "isBindEmail", info.isBindEmail);
                        SpUtil.setInt(getActivity(), "order_count", info.order_count);
                        SpUtil.setString(getActivity(), "member_id", info.member_id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Clears canLoadRecommend before anything else, so scroll events that arrive while the request
     * is in flight cannot start another one.
     */
    private void getRecommend() {
        canLoadRecommend = false;
        // The placeholder is used only while the list is empty. A refresh after a successful load
        // keeps the old goods on screen instead.
        if (mRecGoods.size() == 0) {
            mLoadPageAccountRecommend.setVisibility(View.VISIBLE);
            mLoadPageAccountRecommend.switchPage(0);
        }
        String url = Constant.URL_MY_INFO_RECOMMEND;
        Map<String, String> params = new HashMap<>(5);
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                LogUtils.e(e.toString());
                // On failure with nothing loaded, the placeholder switches page. Its data listener
                // is wired to call getRecommend again.
                if (mRecGoods.size() == 0) {
                    mLoadPageAccountRecommend.switchPage(1);
                }
            }

            @Override
            public void onResponse(ResponseResult rResult) {
                // Any response, even an unparsable one, hides the placeholder when the list is
                // still empty.
                if (mRecGoods.size() == 0) {
                    mLoadPageAccountRecommend.setVisibility(View.GONE);
                    mLoadPageAccountRecommend.switchPage(3);
                }
                if (rResult != null) {
                    try {
                        // A null or missing datas string makes the JSONObject constructor throw.
                        // The catch only prints, so the section stays as it was.
                        JSONObject json = new JSONObject(rResult.datas);
                        String recJson = json.optString("recommend");
                        List<Goods> recommendList = new Gson().fromJson(recJson, new TypeToken<ArrayList<Goods>>() {
                        }.getType());
                        // A non-empty result replaces the whole list. An empty or missing result
                        // hides the recommend section, even if goods from an earlier load are
                        // still in it.
                        if (recommendList != null && recommendList.size() > 0) {
                            mRecommendGoodsAdapter.setCurrentPageType(BANNER_CURRENT_PAGETYPE);
                            mRecommendGoodsAdapter.setBelongArea(BANNER_CURRENT_PAGETYPE);
                            mRecGoods.clear();
                            mRecGoods.addAll(recommendList);
                            mRecommendGoodsAdapter.notifyDataSetChanged();
                            mLlRecommend.setVisibility(View.VISIBLE);
                        } else {
                            mLlRecommend.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void initBannerAdvView(List<net.elrotia.shop.bean.Banner> bannerItems) {
        // An empty or null list returns without touching the banner's visibility.
        if (bannerItems == null || bannerItems.size() == 0) {
            return;
        }
        mBannerMineAdv.setVisibility(View.VISIBLE);
        // Images are stretched with FIT_XY. The indicator uses a 3dp radius, 6dp normal width,
        // 12dp selected width and 6dp height. Slides advance every 5000 ms, and the lifecycle
        // observer ties the banner to this fragment.
        mBannerMineAdv.setAdapter(new BannerDefaultImageAdapter<net.elrotia.shop.bean.Banner>(bannerItems, ImageView.ScaleType.FIT_XY) {
            @Override
            public void onBindView(BannerImageHolder holder, net.elrotia.shop.bean.Banner banner, int position, int size) {
                try {
                    ImageManager.load(holder.imageView.getContext(), banner.image, R.drawable.ic_img_def_wide, holder.imageView);
                    // getRealPosition turns the looping adapter position into the index within
                    // bannerItems before the click handler is set up. A context that is not an
                    // Activity throws here, and the catch prints it.
                    CommonCode.onBannerClick(((Activity) holder.imageView.getContext()), holder.imageView, banner.type, banner.data, banner.title, "my_account_page", banner, "", getRealPosition(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).setIndicator(new RectangleIndicator(getActivity()))
                .setIndicatorRadius(KiliUtils.dip2px(getActivity(), 3))
                .setIndicatorSelectedColor(getResources().getColor(R.color.color_orange_F76900))
                .setIndicatorNormalColor(getResources().getColor(R.color.color_white_transparent_99))
                .setIndicatorNormalWidth(KiliUtils.dip2px(getActivity(), 6))
                .setIndicatorSelectedWidth(KiliUtils.dip2px(getActivity(), 12))
                .setIndicatorHeight(KiliUtils.dip2px(getActivity(), 6))
                .addBannerLifecycleObserver(this)
                .setLoopTime(5000);
    }

    @Override
    public void onClick(View v) {
        // Branches that return early call the auto-track helper themselves. Branches that break
        // reach the shared call at the end. Either way, each click records one auto-track event.
        switch (v.getId()) {
            case R.id.btn_account_login: // 登陆
                KiliUtils.startAct(getContext(), LoginNewActivity.class);
                break;
            case R.id.btn_account_sign_up: // 注册
                Intent signUp = new Intent(getContext(), LoginNewActivity.class);
                signUp.putExtra("isToRegisterPage", true);
                startActivity(signUp);
                break;
            case R.id.ll_account_info:
                // The boolean from checkLogin, together with its source tag, gates the navigation.
                if (KiliUtils.checkLogin(getContext(), "account_my_profile")) {
                    KiliUtils.startAct(getContext(), PersonalInfoNewActivity.class);
                }
                break;
            case R.id.iv_account_setting:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "accountHead", "headSetting", PAGE_TYPE);
                break;
            case R.id.iv_account_avatar:
                if (KiliUtils.isLogin()) {
                    KiliUtils.startAct(getContext(), ProfileActivity.class);
                } else {
                    KiliUtils.startAct(getContext(), LoginNewActivity.class);
                }
                KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "accountHead", "headshot", PAGE_TYPE);
                break;
            case R.id.btn_account_check_in:
                KiliUtils.startAct(getContext(), CoinRewardsActivity.class);
                KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "accountHead", "dailyCoinRewards", PAGE_TYPE);
                break;
            case R.id.ll_account_wish_list:
                // When the login check fails, the early return also skips the screen's own tracker
                // event. The recently viewed, coins and after-sale cases track even on failure.
                if (!KiliUtils.checkLogin(getContext(), "account_my_wish")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                startActivity(new Intent(getActivity(), net.elrotia.shop.part.mine.activity.WishListActivity.class));
                KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "accountHead", "myWishlist", PAGE_TYPE);
                break;
            case R.id.ll_account_followed_store:
                if (!KiliUtils.checkLogin(getContext(), "account_my_storelist")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                startActivity(new Intent(getActivity(), FollowedStoreListActivity.class));
                KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "accountHead", "followedStores", PAGE_TYPE);
                break;
            case R.id.ll_account_recently_viewed:
                if (KiliUtils.checkLogin(getContext(), "account_my_recently_viewed")) {
                    startActivity(new Intent(getContext(), HistoryViewActivity.class));
                }
                KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "accountHead", "recentlyViewed", PAGE_TYPE);
                break;
            case R.id.tv_account_all_orders:
                // View all orders opens the order list with the same state as the pending payment
                // shortcut.
                enterOrder(OrderState.STATE_PENDING_PAYMENT);
                KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "myOrders", "allOrder", PAGE_TYPE);
                break;
             case R.id.rl_mine_orders_pending_payment:
                 enterOrder(OrderState.STATE_PENDING_PAYMENT);
                 KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "myOrders", "pendingPayment", PAGE_TYPE);
             break;
             case R.id.rl_mine_orders_pending_dispatch:
                 enterOrder(OrderState.STATE_PENDING_DISPATCH);
                 KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "myOrders", "pendingDispatch", PAGE_TYPE);
             break;
             case R.id.rl_mine_orders_in_transit:
                 enterOrder(OrderState.STATE_IN_TRANSIT);
                 KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "myOrders", "inTransit", PAGE_TYPE);
             break;
             case R.id.rl_mine_orders_feedback:
                 enterOrder(OrderState.STATE_FEEDBACK);
                 KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "myOrders", "pendingReview", PAGE_TYPE);
             break;
             case R.id.rl_mine_orders_aftersale:
                 if (KiliUtils.checkLogin(getActivity())) {
                     PageControl.toAfterSaleAndRefunded(getActivity(), false);
                 }
                 KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "myOrders", "refundAftersale", PAGE_TYPE);
             break;
            case R.id.ll_account_wallet:
                if (!KiliUtils.checkLogin(getContext(), "account_my_wallet")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                enterWallet();
                // The label comes from mWalletInitialized as of the last other-info response.
                KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "myAssets", mWalletInitialized ? "activatedWallet" : "noActivatedWallet", PAGE_TYPE);
                break;
            case R.id.ll_account_voucher:
                // Vouchers and the address book use checkForceLogin. Most other entries use
                // checkLogin.
                if (!KiliUtils.checkForceLogin(getContext(), "account_my_voucher")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                startActivity(IntentController.INSTANCE.getVoucherActivityIntent(getContext(), 1));
                KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "myAssets", "voucher", PAGE_TYPE);
                break;
            case R.id.ll_account_coins:
                if (KiliUtils.checkLogin(getContext(), "account_my_cashrewards")) {
                    startActivity(new Intent(getContext(), MyCoinRewardsActivity.class));
                }
                KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "myAssets", "coins", PAGE_TYPE);
                break;
            case R.id.ll_account_tools_invite_friends:
                if (!KiliUtils.checkLogin(getActivity())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (KiliUtils.checkLogin(getContext(), "account_my_invitefriends")) {
                    Intent inviteFri = new Intent(getContext(), WebViewActivity.class);
                    String dataUrl = KiliUtils.getWholeUrl("/invitFriends");
                    // Query parameters are appended only when present. Example: with member_id
                    // "42" and user name "a b", the path gains "?userId=42&userName=a%20b". With
                    // only the user name, the path gains "?userName=a%20b".
                    if (myApplication.userinfo != null) {
                        if (myApplication.userinfo.member_id != null) {
                            dataUrl += "?userId="
                                    + myApplication.userinfo.member_id;
                        }
                        if (myApplication.userinfo.userName != null) {
                            dataUrl += (dataUrl.contains("?") ? "&" : "?") + "userName="
                                    + Uri.encode(myApplication.userinfo.userName);
                        }
                        inviteFri.putExtra("data", dataUrl);
                    } else {
                        inviteFri.putExtra("data", dataUrl);
                    }
                    inviteFri.putExtra("title", "Share Invite Code");
                    startActivity(inviteFri);
                }
                KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "myTools", "inviteFriends", PAGE_TYPE);
                break;
            case R.id.ll_account_tools_invite_enter:
                // The enter-code page gets the bare path, with no user parameters added.
                if (!KiliUtils.checkLogin(getActivity())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Intent enterFri = new Intent(getContext(), WebViewActivity.class);
                String wholeUrl = KiliUtils.getWholeUrl("/inviteFriendesCode");
                enterFri.putExtra("data", wholeUrl);
                enterFri.putExtra("title", "Enter Invite Code");
                startActivity(enterFri);
                break;
            case R.id.ll_account_tools_withdraw:
                if (!KiliUtils.checkLogin(getActivity())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                startActivity(new Intent(getActivity(), WithDrawCoinRewardsActivity.class));
                break;
            case R.id.ll_account_tools_address:
                if (!KiliUtils.checkForceLogin(getContext(), "account_my_address")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Intent intentAddr = new Intent(getActivity(), AddressListActivity.class);
                intentAddr.putExtra("addressFlag", "0");
                startActivity(intentAddr);
                KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "myTools", "addressBook", PAGE_TYPE);
                break;
            case R.id.ll_account_tools_customer_service:
                // These flags are stored in the "unclearable" preferences, and onCreateView reads
                // them back into isCheckCS and isCheckFB on the next view creation.
                SpUtil.setBoolean(getContext(), "unclearable", "isCheckCS", true);
                startActivity(new Intent(getActivity(), FreshchatWv.class));
                KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "myTools", "customerService", PAGE_TYPE);
                break;
            case R.id.ll_account_tools_suggestion:
                // The feedback flag is stored before the login check, so it is set even when the
                // feedback screen does not open.
                SpUtil.setBoolean(getContext(), "unclearable", "isCheckFB", true);
                if (KiliUtils.checkLogin(getContext(), "feedback")) {
                    KiliUtils.startAct(getContext(), UserFeedbackHomeActivity.class);
                }
                KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "myTools", "suggestion", PAGE_TYPE);
                break;
            case R.id.ll_account_tools_faq:
                Freshchat.showFAQs(getActivity());
                KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "myTools", "faq", PAGE_TYPE);
                break;
            case R.id.ll_account_tools_settings:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "myTools", "bottomSetting", PAGE_TYPE);
                break;
            case R.id.ll_account_tools_kilistar:
                KiliUtils.enterBrowser(getContext(), KiliUtils.getWholeUrlNew("/shops/shops-admin"));
                break;
            case R.id.ll_account_tools_askreview:
                KiliTracker.getInstance().trackGoodsClick(BANNER_TYPE, BANNER_CURRENT_PAGETYPE, "myTools", "My_Center_Q&A", PAGE_TYPE);
                PageControl.toAskReviewActivity(getContext());
                break;
            case R.id.iv_account_guide_card:
                // Tip one leads to tip two. The orders tip reuses the handler, so this only works
                // while the first tooltip is still showing.
                if (mTourGuideHandler != null && mTourGuideHandler.getToolTip().isShown()) {
                    ViewGroup viewGroup2 = (ViewGroup) LayoutInflater.from(MyShopApplication.getInstance()).inflate(R.layout.guide_view_account_orders_02, null);
                    viewGroup2.findViewById(R.id.iv_account_guide_order).setOnClickListener(this);
                    showTourGuide(mLlOrderContainer, getString(R.string.text_guide_goods_details_cart), false, viewGroup2, Gravity.BOTTOM);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                break;
            case R.id.iv_account_guide_order:
            case R.id.iv_account_guide_assets:
                // Scrolls the page down 250dp, then anchors the third tip above the tools
                // container. The assets guide id shares this step.
                mLlRootView.scrollBy(0, KiliUtils.dip2px(myApplication,250));
                if (mTourGuideHandler != null && mTourGuideHandler.getToolTip().isShown()) {
                    ViewGroup viewGroup3 = (ViewGroup) LayoutInflater.from(MyShopApplication.getInstance()).inflate(R.layout.guide_view_account_tools_04, null);
                    viewGroup3.findViewById(R.id.iv_account_guide_tools).setOnClickListener(this);
                    showTourGuide(mLlToolsContainer, getString(R.string.text_guide_goods_details_cart), false, viewGroup3, Gravity.TOP);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                break;
            case R.id.iv_account_guide_tools:
                // The final tip removes the overlay and tooltip. The handler itself is kept.
                if (mTourGuideHandler != null && mTourGuideHandler.getToolTip().isShown()) {
                    mTourGuideHandler.cleanUp();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void enterOrder(OrderState state) {
        // A failed login check returns quietly. The caller still sends its tracker event.
        if (!KiliUtils.checkLogin(getContext(), "account_my_order")) {
            return;
        }
        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        intent.putExtra("state", state);
        startActivity(intent);
    }

    private void enterWallet() {
        Map<String, String> params = new HashMap<>(5);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        // The loading dialog opened here is closed in both callbacks.
        loadDialogInit("");
        OkHttpUtils.post().url(Constant.URL_WALLET_INFO).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult rResult) {
                try {
                    cancelWeiXinDialog();
                    if (rResult.hasError()) {
                        return;
                    }
                    JSONObject json = new JSONObject(rResult.datas);
                    Intent intent = new Intent(MyShopApplication.getInstance(), WebViewActivity.class);
                    // If url or data is absent, opt returns null and toString throws. The catch
                    // absorbs it, so no screen opens and nothing is shown to the user.
                    intent.putExtra("data", json.opt("url").toString());
                    intent.putExtra("postStr", KiliUtils.getPostString(json.opt("data").toString()));
                    intent.putExtra("title", getString(R.string.text_wallet));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * With init true, it builds a click-driven guide with a rounded, semi-transparent overlay and
     * stores it. Otherwise it clears the current tooltip and plays a new one on the next target
     * with the same handler, so init must be true on the first call.
     */
    private void showTourGuide(View targetId, String floatText, boolean init, ViewGroup tipView, int gravity) {
        if (init) {
            mTourGuideHandler = TourGuide.init(getActivity()).with(TourGuide.Technique.CLICK)
                    .setToolTip(new ToolTip().setCustomView(tipView).setShadow(false).setGravity(gravity))
                    .setOverlay(new Overlay().setBackgroundColor(Color.parseColor("#aa000000")).setStyle(Overlay.Style.ROUNDED_RECTANGLE))
                    .playOn(targetId);
        } else {
            mTourGuideHandler.getToolTip().clearAnimation();
            mTourGuideHandler.cleanUp();
            mTourGuideHandler.setToolTip(new ToolTip().setCustomView(tipView).setShadow(false).setGravity(gravity))
                    .playOn(targetId);
        }
    }

    /**
     * Posts an empty parameter map to the check-info endpoint. Only the reminder icon and toasts
     * come out of it. The dialog cancel calls are made whether or not a dialog is open.
     */
    private void checkUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/checkInfo"), params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                cancelWeiXinDialog();
                // Only code 200 is parsed. Any other code shows response.error as a toast and
                // leaves the reminder as it was.
                if (response.code == 200) {
                    if (!KiliUtils.isEmpty(response.msg)) {
                        ToastUtil.toast(response.msg);
                    }
                    CheckInfoBean checkInfo = com.alibaba.fastjson.JSONObject.parseObject(response.datas, CheckInfoBean.class);
                    // A full check-in state hides the reminder as INVISIBLE. Any other state shows
                    // it.
                    if (checkInfo.is_full) {
                        mIvCoinsReminder.setVisibility(View.INVISIBLE);
                    } else {
                        mIvCoinsReminder.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.toast(response.error);
                }
            }
        });
    }
}
