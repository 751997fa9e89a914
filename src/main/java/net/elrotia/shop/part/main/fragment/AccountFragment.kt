/*
 * Builds the account page: a profile header, coin, wallet and voucher counters, an order-status
 * grid with badge counts, a service grid, a banner carousel served from a cache, and a paged
 * recommendation feed. initView sets up the adapters and listeners and asks for the cached banner;
 * createObserver then binds each view model's LiveData to the views. Most network loading is
 * started from setUserVisibleHint and is gated by needRefresh, which onPause sets again. EventBus
 * subscribers react to logout, profile, red-dot, configuration and recommendation events. Red dots
 * for missing profile fields are stored as MMKV ints: 1 shows a dot, 0 hides it, and the update
 * helpers never overwrite 2.
 */
package net.elrotia.shop.part.main.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import com.gx.k_user.viewmodel.UserProfilesViewModel
import com.gx.k_user.viewmodel.UserSecuritySettingViewModel
import com.elrotia.base.mvvm.base.getStatusBarTop
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.data.base.BaseAppFragment
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.cache.CacheState
import com.elrotia.data.cache.CdnCacheViewModel
import com.elrotia.data.event.AccountRedDotChangeEvent
import com.elrotia.data.event.LogoutEvent
import com.elrotia.data.event.ProfileChangeEvent
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.module.banner.HomeBannerBean
import com.elrotia.data.module.banner.HomeBannerNetBean
import com.elrotia.data.module.pay.PayViewModel
import com.elrotia.data.module.recommend.RecommendGoodsListAdapter
import com.elrotia.data.module.recommend.RecommendViewBean
import com.elrotia.data.module.recommend.RequestRecommendListViewModel
import com.elrotia.data.module.user.UserInfoData
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.MultiExposureManager
import com.elrotia.data.track.exposure.addGenericTracker
import com.elrotia.data.utils.AppBannerUtils
import net.elrotia.shop.ext.onMoneyText
import com.elrotia.pay.beans.LPWalletInfo
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.itemdecoration.StaggeredItemDecoration
import com.orhanobut.logger.Logger
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import net.elrotia.shop.R
import net.elrotia.shop.bean.SalesAgentType
import net.elrotia.shop.databinding.FragmentAccountBinding
import net.elrotia.shop.event.ConfigurationChangedEvent
import net.elrotia.shop.event.UpdateRecommendEvent
import net.elrotia.shop.ext.calculateSpanCount
import net.elrotia.shop.manager.GoogleAnalyticsManager
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.main.activity.MainV3Activity
import net.elrotia.shop.part.main.adapter.AccountGridAdapter
import net.elrotia.shop.part.main.adapter.BannerDefaultImageAdapter
import net.elrotia.shop.part.main.bean.AccountGridViewBean
import net.elrotia.shop.part.main.viewmodel.AccountFragmentViewModel
import net.elrotia.shop.utils.IntentController
import net.elrotia.shop.utils.SafeStaggeredGridLayoutManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements View.OnClickListener so that setListener can register this fragment on every header
 * view, and onClick then dispatches by view id.
 */
class AccountFragment : BaseAppFragment<AccountFragmentViewModel, FragmentAccountBinding>(),View.OnClickListener {
     
    /**
     * Created in initView before setupRecommendList runs, because both the recommendation click
     * callback and the generic exposure tracker use it.
     */
    private lateinit var exposureManager: MultiExposureManager
    /**
     * Assigned in setupRecommendList; the recommendsData observer fills it with setList on a
     * refresh and with addData on later pages.
     */
    private lateinit var recommendAdapter: RecommendGoodsListAdapter
    /**
     * Assigned in initView before refreshUserInfo, which calls notifyDataSetChanged on it.
     */
    private lateinit var myOrderAdapter: AccountGridAdapter
    private val tag = AccountFragment::class.java.simpleName
    /**
     * Starts true and is set true again by every onPause, so account data and recommendation page
     * 1 reload once each time the page becomes visible again.
     */
    private var needRefresh = true
    /**
     * The viewModels delegates are resolved lazily through the getters below, so a view model is
     * created only on its first access.
     */
    private val payViewModelLazy = viewModels<PayViewModel>()
    private val userProfilesViewModelLazy = viewModels<UserProfilesViewModel>()
    private val userSecurityViewModelLazy = viewModels<UserSecuritySettingViewModel>()
    private val recommendViewModelLazy = viewModels<RequestRecommendListViewModel>()
    private val cdnCacheViewModelLazy = viewModels<CdnCacheViewModel>()
    private val recommendViewModel get() = recommendViewModelLazy.value
    private val userProfilesViewModel get() = userProfilesViewModelLazy.value
    private val payViewModel get() = payViewModelLazy.value
    private val cdnCacheViewModel get() = cdnCacheViewModelLazy.value
    private val userSecurityViewModel get() = userSecurityViewModelLazy.value

    // 首次可见时加载一次用户资料
    private var needLoadProfile = true

    private var visibleToUser = false
    /**
     * Position matters here: onOrderItemClick maps indexes 0 to 4 to analytics ids, and the
     * accountOrderData observer writes badge counts by the same indexes, so reordering this list
     * would mislabel both.
     */
    private val accountGridItems = arrayListOf(
        // 0
        AccountGridViewBean(R.mipmap.ic_pending_payment, "Unpaid", true, "unpaidOrders", 0),
        // 1
        AccountGridViewBean(R.mipmap.ic_in_transit, "To be \nShipped", true, "toBeShippedOrders", 0),
        // 2
        AccountGridViewBean(R.mipmap.ic_in_delivery, "Shipped", true, "shippedOrders", 0),
        // 3
        AccountGridViewBean(
            R.mipmap.ic_reviews,
            "To be \nReviewed",
            true,
            "pendingReviewsProducts",
            0
        ),
        // 4
        AccountGridViewBean(
            R.mipmap.ic_return_refund,
            "Return/Refund",
            true,
            "myAfterSales",
            0
        )
    )
    /**
     * Mutable on purpose: updateKForceEntry appends or removes one extra entry at the end. Service
     * clicks are resolved by route rather than position, so this change does not shift their
     * analytics ids.
     */
    private val serviceGridItems = arrayListOf(
        AccountGridViewBean(R.mipmap.ic_address, "Address\nBook", true, "addressList", 0),
        AccountGridViewBean(
            R.mipmap.ic_service_reviews,
            "My\nReviews",
            true,
            "pendingReviewsProducts",
            0
        ),
        AccountGridViewBean(
            R.mipmap.ic_seller_on_elrotia,
            "Sell on Shopland",
            false,
            "externalWebPage",
            0
        ),
        AccountGridViewBean(R.mipmap.ic_service_faq, "FAQ", false, "faq", 0),
        AccountGridViewBean(
            R.mipmap.ic_customer_service,
            "Customer\nService",
            false,
            "customerService",
            0
        ),
        AccountGridViewBean(R.mipmap.ic_service_settings, "Setting", false, "setting", 0)
    )
    
    /**
     * The order matters: myOrderAdapter must exist before refreshUserInfo notifies it, and
     * exposureManager must exist before setupRecommendList hands it to the tracker.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        exposureManager = MultiExposureManager(this)
        // Posted to the root so the status bar height is read after the view is attached and laid
        // out, not during inflation.
        mDataBinding.root.post {
            adjustStatusBarHeight()
        }
        myOrderAdapter = AccountGridAdapter(accountGridItems, false)
        mDataBinding.rvMyOrder.layoutManager = GridLayoutManager(mActivity, 5)
        mDataBinding.rvMyOrder.adapter = myOrderAdapter
        myOrderAdapter.setOnItemClickListener { _, _, position ->
            onOrderItemClick(myOrderAdapter, position)
        }
        // The result comes back later through cacheState in createObserver; only states tagged
        // with this same key change the banner.
        cdnCacheViewModel.getLocalCache("banner_app_v2")

        val myServiceAdapter = AccountGridAdapter(serviceGridItems, true)
        mDataBinding.rvAccountService.layoutManager = GridLayoutManager(mActivity, 4)
        mDataBinding.rvAccountService.adapter = myServiceAdapter
        myServiceAdapter.setOnItemClickListener { _, _, position ->
            onServiceItemClick(myServiceAdapter, position)
        }
        refreshUserInfo()
        setListener()
        setupRecommendList()
        Logger.t("AccountFragment").i("initView():AccountFragment")
    }

    /**
     * Sizes the placeholder view to the status bar inset so the header content starts below the
     * system bar.
     */
    private fun adjustStatusBarHeight() {
        val params = mDataBinding.statusBarView.layoutParams
        params.height = mDataBinding.root.getStatusBarTop()
        mDataBinding.statusBarView.layoutParams = params
    }

    /**
     * Logged-out users are sent to login when the item requires it. Otherwise, position selects
     * the analytics id, with every index past 3 counted as after-sales, and the item's route picks
     * the screen.
     */
    private fun onOrderItemClick(adapter: AccountGridAdapter, position: Int) {
        val bean = myOrderAdapter.data[position]
        if (bean.needLogin && !UserManager.isLogin()) {
            PageJumpUtils.toLogin()
        } else {
            val eventId = when (position) {
                0 -> "Acct_O_PendPay"
                1 -> "Acct_O_InTransit"
                2 -> "Acct_O_InDeilivery"
                3 -> "Acct_O_Reviews"
                else -> "Acct_O_AfterSale"
            }
            GoogleAnalyticsManager.sendClickEvent(eventId)
            NavigateManager.toOtherActivity(mActivity, bean.route)
        }
    }

    /**
     * Returns early to login for items that need it. The analytics id comes from the route; routes
     * with no mapping, such as externalWebPage or the appended sales entry, send an empty id. FAQ
     * opens in a web view, the external page is handled inline, and every other route goes through
     * NavigateManager.
     */
    private fun onServiceItemClick(adapter: AccountGridAdapter, position: Int) {
        val bean = adapter.data[position]
        if (bean.needLogin && !UserManager.isLogin()) {
            PageJumpUtils.toLogin()
            return
        }
        val eventId = when (bean.route) {
            "setting" -> "Acct_MN_Setting"
            "customerService" -> "Acct_MN_Customer_Service"
            "faq" -> "faq"
            "addressList" -> "Acct_MN_Addr"
            "pendingReviewsProducts" -> "Acct_O_Reviews"
            "inviteFriends" -> "Fn_Invite"
            else -> ""
        }
        GoogleAnalyticsManager.sendClickEvent(eventId)
        if (bean.route == "faq") {
            // 常见问题
            PageJumpUtils.toWeb(
                WebViewInfo(url = HttpConstant.getFaqWebUrl(), title = "FAQ", hasShare = false)
            )
        } else if (bean.route == "externalWebPage") {
            // When the package has a launch intent, isPackageInstalled itself starts the app, so
            // this branch only handles the case where it is not installed.
            val packageName = "com.elrotia.kseller"
            // 已安装则直接启动该应用
            if (!isPackageInstalled(packageName)) {
                // 未安装：打开下载链接 (应用商店或 WebView)
                val urlIntent = Intent(Intent.ACTION_VIEW)
                val url = "https://app.adjust.com/YOUR_TRACKER_TOKEN?campaign=Icon+in+Account+Center"
                urlIntent.data = Uri.parse(url)
                // resolveActivity returns null when no installed app can handle the view intent;
                // the same URL is then passed to NavigateManager.toAppActivity with type 1.
                if (urlIntent.resolveActivity(mActivity.packageManager) != null) {
                    mActivity.startActivity(urlIntent)
                } else {
                    NavigateManager.toAppActivity(activity, 1, url, "", TrafficSourceTrackBean("accountCenter"))
                }
            }
        } else {
            NavigateManager.toOtherActivity(mActivity, bean.route)
        }
    }

    /**
     * Every header view shares onClick; the balance toggle gets its own checked-change listener
     * instead.
     */
    private fun setListener() {
        mDataBinding.ivSetting.setOnClickListener(this)
        mDataBinding.ivAvatar.setOnClickListener(this)
        mDataBinding.tvNickname.setOnClickListener(this)
        mDataBinding.btnCheckIn.setOnClickListener(this)
        mDataBinding.tvMyWishlist.setOnClickListener(this)
        mDataBinding.tvFollowedStore.setOnClickListener(this)
        mDataBinding.tvRecentViewed.setOnClickListener(this)
        mDataBinding.llAccountCoins.setOnClickListener(this)
        mDataBinding.llAccountWallet.setOnClickListener(this)
        mDataBinding.llAccountVouchers.setOnClickListener(this)
        mDataBinding.tvOrderMore.setOnClickListener(this)
        mDataBinding.ivCountry.setOnClickListener(this)

        // Checking the box fetches wallet info behind a loading dialog, and the walletInfoBeanData
        // observer shows the amount only while the box stays checked. Unchecking masks it again.
        // The click is reported manually because this lambda is not the instrumented onClick.
        mDataBinding.ckAccountBalance.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                payViewModel.getWalletInfo(RequestLoadingType.DIALOG_LOADING)
            } else {
                mDataBinding.tvWalletAmount.text = "***"
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUserInfo() {
        val login = UserManager.isLogin()
        val userInfo = UserManager.getUserInfo()
        mDataBinding.ckAccountBalance.isEnabled = login
        if (login) {
            mDataBinding.tvNickname.text = userInfo.profile?.nickname
            mDataBinding.btnCheckIn.visibility = View.VISIBLE
            accountGridItems.forEach {
                it.redDotCount = 0
            }
            myOrderAdapter.notifyDataSetChanged()
            ImageBindingAdapter.loadCircleImageUrl(
                mDataBinding.ivAvatar, userInfo.profile?.avatar,
                R.mipmap.user_ic_avatar_default_large
            )
        } else {
            mDataBinding.ivAvatar.setImageResource(R.mipmap.user_ic_avatar_default_large)
            mDataBinding.tvAccountCoins.text = "0"
            mDataBinding.tvWalletAmount.text = "****"
            // A zero wallet info is pushed into the LiveData so that later readers see an empty
            // balance. The observer writes text only while the toggle is checked, so the mask set
            // just above stays in place.
            payViewModel.walletInfoBeanData.value = LPWalletInfo(false, 0.0)
            mDataBinding.btnCheckIn.visibility = View.GONE
            mDataBinding.tvNickname.text = mActivity.getString(R.string.log_in)
        }
    }

    /**
     * Every observer is bound to the fragment's lifecycle, so updates arrive only while it is at
     * least started.
     */
    override fun createObserver() {
        payViewModel.walletUrlData.observe(this) {
            Logger.t(tag).i("wallet url observe changed:$it")
            // Opens the wallet web page only when a URL came back, passing the request parameters
            // converted by getPostString as the post body.
            if (it != null && !TextUtils.isEmpty(it.walletUrl)) {
                PageJumpUtils.toWeb(
                    WebViewInfo(
                        it.walletUrl,
                        "",
                        "",
                        0,
                        payViewModel.getPostString(it.param),
                        true,
                        false,
                        null
                    )
                )
            }
        }
        mViewModel.coinsData.observe(this) {
            mDataBinding.tvAccountCoins.text = it.balance.toString()
        }
        mViewModel.dailyBonusData.observe(this) {
            // updateDailyRemindBadge reads dailyBonusData.value directly, so the badge is
            // refreshed right after each status update.
            checkedInToday = it.today
            updateDailyRemindBadge()
        }
        mViewModel.accountOrderData.observe(this) {
            accountGridItems[0].redDotCount = it.pendingPaymentCount
            accountGridItems[1].redDotCount = it.pendingDispatchCount
            // Shipped combines two counts; for example, 2 in delivery plus 1 in transit shows a
            // badge of 3.
            accountGridItems[2].redDotCount = it.inDeliveryCount + it.inTransitCount
            accountGridItems[3].redDotCount = it.noReviewsCount
            accountGridItems[4].redDotCount = it.afterSalesCount
            myOrderAdapter.notifyDataSetChanged()
            mDataBinding.tvAccountVouchers.text = it.voucherCount.toString()
        }

        // The emitted value is ignored; the nickname and avatar are re-read from the cached user
        // info in UserManager, and the profile red dots are then recomputed from it.
        userProfilesViewModel.profilesData.observe(this) {
            val userInfo = UserManager.getUserInfo()
            mDataBinding.tvNickname.text = userInfo.profile?.nickname
            ImageBindingAdapter.loadCircleImageUrl(
                mDataBinding.ivAvatar, userInfo.profile?.avatar,
                R.mipmap.user_ic_avatar_default_large
            )
            updateRedDots(userInfo.profile)
        }
        payViewModel.walletInfoBeanData.observe(this) {
            if (mDataBinding.ckAccountBalance.isChecked) {
                mDataBinding.tvWalletAmount.onMoneyText(it?.balance?.toInt() ?: 0)
            }
        }
        // The three binding observers below share one pattern: create an empty profile if none is
        // cached so the field can be set, then persist the whole user info through
        // UserManager.setUserInfo.
        userSecurityViewModel.phoneBindingInfo.observe(this) { phoneBindingInfo ->
            val userInfo = UserManager.getUserInfo()
            if (userInfo.profile == null) userInfo.profile =
                UserInfoData.ProfileBean()
            userInfo.profile?.phone = phoneBindingInfo.value
            UserManager.setUserInfo(userInfo)
        }
        userSecurityViewModel.emailBindingInfo.observe(this) { emailBindingInfo ->
            val userInfo = UserManager.getUserInfo()
            if (userInfo.profile == null) userInfo.profile =
                UserInfoData.ProfileBean()
            userInfo.profile?.email = emailBindingInfo.value
            UserManager.setUserInfo(userInfo)
        }
        userSecurityViewModel.whatsAppBindingInfo.observe(this) { whatsAppBindingInfo ->
            val userInfo = UserManager.getUserInfo()
            if (userInfo.profile == null) userInfo.profile =
                UserInfoData.ProfileBean()
            userInfo.profile?.whatsAppPhone = whatsAppBindingInfo.value
            UserManager.setUserInfo(userInfo)
        }

        recommendViewModel.recommendsData.observe(this) {
            // Ends any pending load-more and reports whether it succeeded, so the footer shows a
            // success or failure state.
            mDataBinding.refreshLayout.finishLoadMore(it.isSuccess)
            mDataBinding.tvRecommendTitle.visibility = View.VISIBLE

            val mTrafficSourceTrackBean = TrafficSourceTrackBean("accountCenter", "recommend")
            // On a refresh the list is replaced; otherwise the page is appended. hasMore then
            // decides whether further load-more is allowed.
            if (it.isSuccess && !it.isEmpty) {
                if (it.isRefresh) {
                    recommendAdapter.setList(
                        GoodsInfo.translateRecommend(
                            it.listData!!,
                            mTrafficSourceTrackBean
                        )
                    )
                } else {
                    recommendAdapter.addData(
                        GoodsInfo.translateRecommend(
                            it.listData!!,
                            mTrafficSourceTrackBean
                        )
                    )

                }
                mDataBinding.refreshLayout.setEnableLoadMore(it.hasMore)
            } else {
                // A failed or empty first page hides the section title. Any failed or empty
                // response disables load-more, and only a later successful refresh with hasMore
                // re-enables it.
                if (it.isRefresh) {
                    mDataBinding.tvRecommendTitle.visibility = View.GONE
                }
                mDataBinding.refreshLayout.setEnableLoadMore(false)
            }
        }

        // Local states are ignored; the banner reacts only to Update or Error states carrying the
        // banner_app_v2 tag.
        cdnCacheViewModel.cacheState.observe(this) { state ->
            when (state) {
                is CacheState.Local -> {}
                is CacheState.Update -> {
                    if (state.tag == "banner_app_v2") {
                        if (state.data.data.isNullOrEmpty()) {
                            mDataBinding.clAccountBanner.isVisible = false
                        } else {
                            mDataBinding.clAccountBanner.isVisible = true
                            // The cached JSON is parsed and filtered by AppBannerUtils for this
                            // page. If nothing survives the filter, showBanners hides the
                            // container again.
                            val homeBannerData =
                                Gson().fromJson(
                                    state.data.data,
                                    HomeBannerNetBean::class.java
                                )
                            val bannerList =
                                AppBannerUtils.getAvailableBanners(homeBannerData, "15")
                            showBanners(bannerList)
                        }
                    }
                }

                is CacheState.Error -> {
                    if (state.tag == "banner_app_v2") {
                        mDataBinding.clAccountBanner.isVisible = false
                    }
                }
            }
        }
        // The sales-agent status decides whether the extra service entry appears in the service
        // grid.
        mViewModel.salesAgentInfo.observe(this) { bean ->
            updateKForceEntry(bean)
        }
    }

    /**
     * An empty list hides the container. Otherwise, the carousel shows images with rounded
     * corners, dp-sized indicators and a 5000 ms auto-loop; the loop is tied to the fragment
     * lifecycle, and each tap opens the banner's configType and value.
     */
    private fun showBanners(it: MutableList<HomeBannerBean>) {
        if (it.isNotEmpty()) {
            mDataBinding.clAccountBanner.isVisible = true
            mDataBinding.bannerAccount
                .setAdapter(object :
                    BannerDefaultImageAdapter<HomeBannerBean>(
                        it,
                        ImageView.ScaleType.FIT_XY
                    ) {
                    override fun onBindView(
                        holder: BannerImageHolder,
                        data: HomeBannerBean,
                        position: Int,
                        size: Int
                    ) {
                        ImageBindingAdapter.loadRoundImageUrl(
                            holder.imageView, data.imageUrl,
                            R.mipmap.ic_rec_default_place_holder,
                            6f
                        )
                    }
                }, false)
                .setIndicator(RectangleIndicator(mActivity))
                .setIndicatorRadius(mActivity.dp2px(3))
                .setIndicatorMargins(
                    IndicatorConfig.Margins(
                        0, 0, 0, mActivity.dp2px(6)
                    )
                )
                .setIndicatorSelectedColor(resources.getColor(R.color.indicator_red_f35656))
                .setIndicatorNormalColor(resources.getColor(R.color.data_gray_999))
                .setIndicatorNormalWidth(mActivity.dp2px(6))
                .setIndicatorSelectedWidth(mActivity.dp2px(12))
                .setIndicatorHeight(mActivity.dp2px(6))
                .addBannerLifecycleObserver(this)
                .isAutoLoop(true)
                .setLoopTime(5000)
                .setOnBannerListener { data, _ ->
                    NavigateManager.toAppActivity(
                        mActivity,
                        (data as HomeBannerBean).configType,
                        data.value,
                        trafficSourceTrackBean = TrafficSourceTrackBean("accountCenter", "centerBanner")
                    )
                }
        } else {
            mDataBinding.clAccountBanner.isVisible = false
        }
    }

    private var checkedInToday = false

    /**
     * For the guarded entries, needToLogin returning false lets the action proceed. Coins and the
     * check-in button share the coins route, and every click is reported to the tracking helper
     * after the dispatch.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_setting -> {
                GoogleAnalyticsManager.sendClickEvent("Acct_MN_Setting")
                IntentController.toSettingActivity(mActivity)
            }

            R.id.iv_country -> IntentController.toSwitchCountryActivity(mActivity)
            R.id.iv_avatar -> {
                if (!UserManager.needToLogin(false)) {
                    GoogleAnalyticsManager.sendClickEvent("Acct_Avatar")
                    PageJumpUtils.toUserProfiles()
                }
            }

            R.id.tv_nickname -> {
                if (!UserManager.needToLogin(false)) {
                    PageJumpUtils.toUserProfiles()
                }
            }

            R.id.ll_account_coins, R.id.btn_check_in -> {
                NavigateManager.toOtherActivity(mActivity, "coins")
            }

            R.id.tv_my_wishlist -> {
                NavigateManager.toOtherActivity(mActivity, "wishList")
            }

            R.id.tv_followed_store -> {
                NavigateManager.toOtherActivity(mActivity, "followedStores")
            }

            R.id.tv_recent_viewed -> {
                NavigateManager.toOtherActivity(mActivity, "recentlyViewed")
            }

            R.id.ll_account_wallet -> {
                if (!UserManager.needToLogin()) {
                    payViewModel.getWalletParams(RequestLoadingType.DIALOG_LOADING)
                }
            }

            R.id.ll_account_vouchers -> {
                if (!UserManager.needToLogin()) {
                    NavigateManager.toOtherActivity(mActivity, "myVoucher", null)
                }
            }

            R.id.tv_order_more -> {
                if (!UserManager.needToLogin()) {
                    NavigateManager.toOtherActivity(mActivity, "unpaidOrders")
                }
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Marks data for a reload on the next visible hint. Unchecking the balance fires the
     * checked-change listener, which masks the amount again.
     */
    override fun onPause() {
        super.onPause()
        needRefresh = true
        mDataBinding.ckAccountBalance.isChecked = false
    }

    override fun eventBusEnable(): Boolean {
        return true
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accountRedDotChange(event: AccountRedDotChangeEvent) {
        val birthRedDot = MMKVManager.getInt("show_birth_red_dot_key")
        val genderRedDot = MMKVManager.getInt("show_gender_red_dot_key")
        val phoneRedDot = MMKVManager.getInt("show_phone_red_dot_key")
        val whatsAppRedDot = MMKVManager.getInt("show_whats_app_phone_red_dot_key")
        val emailRedDot = MMKVManager.getInt("show_email_red_dot_key")
        mDataBinding.viewSettingsRedDot.visibility =
            if (birthRedDot == 1 || genderRedDot == 1 || phoneRedDot == 1 || emailRedDot == 1 || whatsAppRedDot == 1) View.VISIBLE else View.GONE
        mDataBinding.viewAvatarRedDot.visibility =
            if (birthRedDot == 1 || genderRedDot == 1) View.VISIBLE else View.GONE
        updateDailyRemindBadge()
    }

    /**
     * Shown only to logged-in users, when the coins flag is 1 or today's bonus is not recorded as
     * claimed. A null dailyBonusData counts as unclaimed, so the badge shows until the status
     * arrives.
     */
    private fun updateDailyRemindBadge() {
        val coinsRedDot = MMKVManager.getInt("show_coins_red_dot_key")
        val coinsDailyBonusStatus =
            mViewModel.dailyBonusData.value?.today ?: false
        mDataBinding.ivAccountDailyRemind.visibility =
            if ((coinsRedDot == 1 || !coinsDailyBonusStatus) && UserManager.isLogin()
            ) View.VISIBLE else View.GONE
    }

    /**
     * viewCreated guards all binding access, because this hint can arrive before the view exists.
     * Hiding the page unchecks the balance so the amount is masked.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
        if (!isVisibleToUser && viewCreated) {
            mDataBinding.ckAccountBalance.isChecked = false
        }
        if (isVisibleToUser && viewCreated) {
            val mainActivity = mActivity as MainV3Activity
            // The profile is fetched at most once, and only if the host activity has not already
            // loaded it.
            if (needLoadProfile && UserManager.isLogin() && !mainActivity.loadProfile) {
                userProfilesViewModel.getProfiles()
                needLoadProfile = false
            }
            GoogleAnalyticsManager.sendScreenName("Account_Center")
            // Reloads account data and restarts recommendations at page 1 with 8 as the argument.
            // The flag is cleared first so that repeated hints within one visible period do not
            // reload again.
            if (needRefresh) {
                needRefresh = false
                loadAccountData()
                recommendViewModel.mCurrentPage = 1
                recommendViewModel.getRecommends(8)
            }
            if (mActivity is MainV3Activity) {
                val accountTopBg = (mActivity as MainV3Activity).accountTopBg
                // The top card background is loaded only when the host activity provides a
                // non-empty image URL; the bitmap is applied when ready.
                if (!accountTopBg?.imageUrl.isNullOrEmpty()) {
                    ImageBindingAdapter.loadAsBitmap(mActivity, (mActivity as MainV3Activity).accountTopBg?.imageUrl,
                        object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap, transition: Transition<in Bitmap>?
                            ) {
                                mDataBinding.ivMineCardBackground.setImageBitmap(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                }
            }
        }
    }

    /**
     * Ignored until the view exists; otherwise it repaints the name and avatar and recomputes the
     * profile red dots from the cached profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun profileChangeEvent(event: ProfileChangeEvent) {
        if (viewCreated) {
            val userProfile = UserManager.getUserInfo().profile
            mDataBinding.tvNickname.text = userProfile?.nickname
            ImageBindingAdapter.loadCircleImageUrl(
                mDataBinding.ivAvatar, userProfile?.avatar, R.mipmap.user_ic_avatar_default_large
            )
            updateRedDots(userProfile)
        }
    }

    /**
     * First rewrites the persisted flags, then applies them to the views through
     * accountRedDotChange, so both dots reflect the new profile.
     */
    private fun updateRedDots(userProfile: UserInfoData.ProfileBean?) {
        updateBirthGender(userProfile)
        updatePhone(userProfile)
        updateWhatsAppPhone(userProfile)
        updateEmail(userProfile)
        accountRedDotChange(AccountRedDotChangeEvent())
    }

    /**
     * A stored 2 is never overwritten. Otherwise, the flag becomes 1 when the email is empty or
     * the profile is null, and 0 when an email exists.
     */
    private fun updateEmail(userProfile: UserInfoData.ProfileBean?) {
        val emailRedDot = MMKVManager.getInt("show_email_red_dot_key")
        if (emailRedDot != 2) {
            MMKVManager.saveInt("show_email_red_dot_key",
                if (userProfile?.email.isNullOrEmpty()) 1 else 0)
        }
    }

    private fun updateWhatsAppPhone(userProfile: UserInfoData.ProfileBean?) {
        val whatsAppRedDot = MMKVManager.getInt("show_whats_app_phone_red_dot_key")
        if (whatsAppRedDot != 2) {
            MMKVManager.saveInt("show_whats_app_phone_red_dot_key",
                if (userProfile?.whatsAppPhone.isNullOrEmpty()) 1 else 0)
        }
    }

    private fun updatePhone(userProfile: UserInfoData.ProfileBean?) {
        val phoneRedDot = MMKVManager.getInt("show_phone_red_dot_key")
        if (phoneRedDot != 2) {
            MMKVManager.saveInt("show_phone_red_dot_key",
                if (userProfile?.phone.isNullOrEmpty()) 1 else 0)
        }
    }

    /**
     * Birthday and gender treat a null profile differently. A missing birthday or null profile
     * gives 1. Gender gives 1 only when a profile exists with gender 0, so a null profile gives 0.
     */
    private fun updateBirthGender(userProfile: UserInfoData.ProfileBean?) {
        val birthRedDot = MMKVManager.getInt("show_birth_red_dot_key")
        if (birthRedDot != 2) {
            MMKVManager.saveInt("show_birth_red_dot_key",
                if (userProfile?.birthday.isNullOrEmpty()) 1 else 0)
        }
        val genderRedDot = MMKVManager.getInt("show_gender_red_dot_key")
        if (genderRedDot != 2) {
            MMKVManager.saveInt("show_gender_red_dot_key",
                if (userProfile != null && userProfile.gender == 0) 1 else 0)
        }
    }

    /**
     * After logout, loadAccountData finds no login and refreshes only the country flag, while
     * refreshUserInfo resets the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginChangeEvent(event: LogoutEvent) {
        refreshUserInfo()
        loadAccountData()
    }

    /**
     * Only configuration events sent by the main activity are handled. The span count is
     * recomputed for the new configuration and the recommendation list is laid out again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun configurationChangedEvent(event: ConfigurationChangedEvent) {
        if (!viewCreated) return
        if (event.className == MainV3Activity::class.java.simpleName) {
            val layoutManager = mDataBinding.rvRecommend.layoutManager
            if (layoutManager is StaggeredGridLayoutManager) {
                layoutManager.spanCount = event.newConfig.calculateSpanCount()
                layoutManager.requestLayout()
            }
        }
    }

    /**
     * Restarts the recommendation feed from page 1; the observer treats the result as a refresh
     * and replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateRecommendEvent(event: UpdateRecommendEvent) {
        if (viewCreated) {
            recommendViewModel.mCurrentPage = 1
            recommendViewModel.getRecommends(8)
        }
    }

    /**
     * When logged in, this fires the binding-info, coins, daily-bonus, order-count and sales-agent
     * requests, whose results arrive through the observers in createObserver. The country flag is
     * reloaded whether or not the user is logged in.
     */
    private fun loadAccountData() {
        val login = UserManager.isLogin()
        if (login) {
            val userInfo = UserManager.getUserInfo()
            userSecurityViewModel.getUserBindingInfo()
            mViewModel.getCoinsCount()
            mViewModel.getCoinsDailyBonusStatus()
            mViewModel.getAccountCount()
            mViewModel.fetchSalesAgentInfo()

            ImageBindingAdapter.loadCircleImageUrl(
                mDataBinding.ivAvatar, userInfo.profile?.avatar, R.mipmap.user_ic_avatar_default_large
            )
        }
        ImageBindingAdapter.loadCircleImageUrl(
            mDataBinding.ivCountry, UserManager.getCountryInfo()?.flag, R.drawable.shape_circle_666
        )
    }

    override fun viewScreenTrack(): String {
        return "accountCenter"
    }

    override fun getToolbar(): MaterialToolbar? {
        return null;
    }
    
    private fun setupRecommendList() {
        // Both gestures start disabled; the recommendsData observer enables load-more only after a
        // successful page reports hasMore.
        mDataBinding.refreshLayout.setEnableLoadMore(false)
        mDataBinding.refreshLayout.setEnableRefresh(false)
        SafeStaggeredGridLayoutManager.setupSafeLayoutManager(
            mDataBinding.rvRecommend,
            resources.configuration.calculateSpanCount(),
            StaggeredGridLayoutManager.VERTICAL
        )
        val decor = StaggeredItemDecoration()
        mDataBinding.rvRecommend.addItemDecoration(decor)

        recommendAdapter = RecommendGoodsListAdapter(
            ArrayList<RecommendViewBean>(), null, true,
            TrafficSourceTrackBean("accountCenter", "recommend")
        ) { exposureId ->
            try {
                // Records the click against the tracker id built from this fragment and the list
                // id; the catch below keeps a tracking failure from breaking the click.
                exposureManager.markClickedItem(
                    MultiExposureManager.generateTrackerId(this, mDataBinding.rvRecommend.id.toString()),
                    exposureId
                )
            } catch (e: Exception) {
                // 忽略曝光点击记录异常
            }
        }
        mDataBinding.rvRecommend.adapter = recommendAdapter
        // Each load-more advances the page by one. For example, after page 1 was shown, the next
        // request asks for page 2.
        mDataBinding.refreshLayout.setOnLoadMoreListener {
            recommendViewModel.mCurrentPage = recommendViewModel.mCurrentPage + 1
            recommendViewModel.getRecommends(8)
        }
        mDataBinding.scrollerLayout.setOnVerticalScrollChangeListener { _, _, _, _ ->
            val location = IntArray(2)
            mDataBinding.rvRecommend.getLocationOnScreen(location)
            val targetY = location[1]
            // Once the list's top reaches or passes the top of the screen and the staggered layout
            // reports gaps, item decoration insets are marked dirty so the next layout recomputes
            // them.
            if (targetY <= 0 && SafeStaggeredGridLayoutManager.safeCheckForGaps(mDataBinding.rvRecommend.layoutManager)) {
                SafeStaggeredGridLayoutManager.safeMarkItemDecorInsetsDirty(mDataBinding.rvRecommend)
            }
        }
        // The data and header count are passed as lambdas, so the tracker always reads the
        // adapter's current list instead of a snapshot.
        exposureManager.addGenericTracker(
            this@AccountFragment,
            mDataBinding.rvRecommend,
            { recommendAdapter.data },
            { recommendAdapter.headerLayoutCount },
            TrafficSourceTrackBean("accountCenter", "recommend"),
            true
        )

    }

    /**
     * A missing agent or status is stored as -1. The entry is shown for statuses 1, 2, 3 and 5;
     * for example, status 4 removes it. It is added only when absent and removed only when
     * present, so repeated calls do not duplicate it.
     */
    private fun updateKForceEntry(bean: SalesAgentType) {
        val status = bean.salesAgent ?.status ?: -1
        MMKVManager.saveInt("kforce_profile_status", status)
        val shouldShow = status == 1 || status == 2 || status == 3 || status == 5
        val existIndex = serviceGridItems.indexOfFirst { it.route == "kForce" }
        if (shouldShow) {
            if (existIndex == -1) {
                serviceGridItems.add(AccountGridViewBean(R.mipmap.ic_kforce, "KForce", false, "kForce", 0))
            }
        } else {
            if (existIndex != -1) {
                serviceGridItems.removeAt(existIndex)
            }
        }
        (mDataBinding.rvAccountService.adapter as? AccountGridAdapter)?.notifyDataSetChanged()
    }

    /**
     * A non-null launch intent counts as installed. In that case the app is also started through
     * launchOrInstallApp before returning true.
     */
    private fun isPackageInstalled(packageName: String): Boolean {
        val pm = mActivity.packageManager
        // 尝试获取该包名的启动意图
        val intent = pm.getLaunchIntentForPackage(packageName)
        // 如果 intent 不为空，说明设备上安装了此 APP
        // 如果为空，说明没安装或该包不可启动
        if (intent != null) {
            launchOrInstallApp(packageName)
        }
        return intent != null
    }

    /**
     * NEW_TASK is added before the app is started. Without a launch intent, the system app-details
     * settings page for the package is opened instead.
     */
    private fun launchOrInstallApp(packageName: String) {
        val packageManager: PackageManager = mActivity.packageManager
        // 尝试获取该包名的启动意图
        val intent = packageManager.getLaunchIntentForPackage(packageName)

        if (intent != null) {
            // 应用已安装，启动它
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            // 应用未安装，跳转到该应用的详情页
            val marketIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:$packageName")
            }
            startActivity(marketIntent)
        }
    }

}
