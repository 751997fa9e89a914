/*
 * Hosts the app's five bottom tabs in a view pager and keeps the badges on the message, cart and
 * account tabs current. initView sets up the fragments and badges, binds the push token and
 * configures payment. It also schedules one delayed socket check, and routes any splash, push,
 * view or deferred app-link data once the pager's queued work has run. Counts come from view
 * models and EventBus events: the cart count is cached in MMKV under "cart_count_key", and the
 * message badge shows the sum of the station and chat counts held on MainV3ViewModel. Login and
 * logout events reset both counts and bind or unbind the push token, and onDestroy disconnects the
 * shared socket.
 */
package net.elrotia.shop.part.main.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.adjust.sdk.Adjust
import com.facebook.appevents.AppEventsLogger
import com.facebook.applinks.AppLinkData
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.messaging.FirebaseMessaging
import com.gx.k_user.manager.UserOneTapLoginManager
import com.gx.k_user.viewmodel.UserBaseLoginByPasswordViewModel
import com.gx.k_user.viewmodel.UserProfilesViewModel
import com.elrotia.analytics.KAnalyticsAPI
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.base.socket.ConnectEvent
import com.elrotia.base.socket.SocketManager
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.base.getAppViewModel
import com.elrotia.data.constant.DataConstant
import com.elrotia.data.event.AccountRedDotChangeEvent
import com.elrotia.data.event.AddShoppingCartItemEvent
import com.elrotia.data.event.LogoutEvent
import com.elrotia.data.event.MessageReadStatusEvent
import com.elrotia.data.event.ProfileChangeEvent
import com.elrotia.data.event.SocketConnectEvent
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.ThemeManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.SkinBean
import com.elrotia.data.module.recommend.UpdateCdnRecommendManager
import com.elrotia.data.socket.SocketConnectionViewModel
import com.elrotia.data.track.MessageInfoTrackBean
import com.elrotia.data.track.TrackConstant
import com.elrotia.data.track.TrackManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.k_msg.manage.MsgSocketManager
import com.elrotia.k_msg.ui.MsgCenterFragment
import com.elrotia.k_msg.viewmodel.MsgCenterViewModel
import com.elrotia.pay.LPInstance
import com.elrotia.pay.beans.LPConfigBean
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.badgeview.KBadgeView
import com.elrotia.widgets.ext.dp2px
import com.elrotia.widgets.ext.getScreenWidth
import com.orhanobut.logger.Logger
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseFragmentAdapter
import net.elrotia.shop.bean.SplashImageBean
import net.elrotia.shop.databinding.ActivityMainV3Binding
import net.elrotia.shop.event.ConfigurationChangedEvent
import net.elrotia.shop.event.NewTokenEvent
import net.elrotia.shop.event.UpdateRecommendEvent
import net.elrotia.shop.manager.FirebaseMessagingManager
import net.elrotia.shop.manager.GoogleAnalyticsManager
import net.elrotia.shop.manager.GoogleOneTapLoginDialogShowManger
import net.elrotia.shop.manager.IntentFilterManager
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.deeplink.ui.DeepLinkActivity
import net.elrotia.shop.part.main.HomeBottomMenuManager
import net.elrotia.shop.part.main.fragment.AccountFragment
import net.elrotia.shop.part.main.fragment.CartFragment
import net.elrotia.shop.part.main.fragment.CategoryFragment
import net.elrotia.shop.part.main.fragment.MainV3Fragment
import net.elrotia.shop.part.main.viewmodel.MainV3ViewModel
import net.elrotia.shop.utils.FragmentController
import net.elrotia.shop.utils.IntentController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.random.Random

/**
 * 首页主页面 main activity
 **/
class MainV3Activity : BaseAppActivity<MainV3ViewModel, ActivityMainV3Binding>() {
    /**
     * Its userInfo emissions show the login toast in createObserver, and initView attaches its
     * loading state through addLoadingObserve.
     */
    val loginViewModel: UserBaseLoginByPasswordViewModel by viewModels()
    /**
     * Shared by the delayed socket check, the SocketConnectEvent handler and the login/logout
     * handler, which all call connect on it.
     */
    private val socketConnectionViewModel: SocketConnectionViewModel by viewModels()
    /**
     * Its stationListData drives the station part of the message badge; onSystemMsgRead edits the
     * notifications held in that LiveData in place.
     */
    val msgCenterViewModel: MsgCenterViewModel by viewModels()
    /**
     * Each profilesData emission sets loadProfile and broadcasts ProfileChangeEvent; a login event
     * asks it for profiles again.
     */
    val userProfilesViewModel: UserProfilesViewModel by viewModels()

    private val tag = MainV3Activity::class.java.simpleName

    /**
     * The five tab fragments are lateinit and created in initFragments, so any member that touches
     * them must run after initView.
     */
    private lateinit var mainFragment: MainV3Fragment

    private lateinit var categoryFragment: CategoryFragment

    private lateinit var shopCartFragment: CartFragment

    private lateinit var mineFragment: AccountFragment

    private lateinit var messageFragment: MsgCenterFragment

    /**
     * This class only reads it; while it is null, one-tap results reaching onActivityResult are
     * dropped.
     */
    var googleOneTapLoginDialogShowManager: GoogleOneTapLoginDialogShowManger? = null

    /**
     * Built in initView before setMenuIcon needs it; setMainSkin also uses it to download remote
     * tab icons.
     */
    private lateinit var homeBottomMenuManager: HomeBottomMenuManager
    /**
     * The badges stay null until initBadgeViews runs, and the ?. calls make any count update that
     * arrives earlier a no-op.
     */
    private var messageBadgeView: KBadgeView? = null
    private var cartBadgeView: KBadgeView? = null
    private var accountBadgeView: KBadgeView? = null

    /**
     * Whether the home radio was checked at the previous home tap; a double-tap refresh needs both
     * taps on an already checked home tab.
     */
    private var lastHomeChecked: Boolean = true

    /**
     * Time of the previous home tap, compared against a 1000 ms window.
     */
    private var lastHomeClickTime: Long = 0L

    /**
     * List order is the pager index: 0 home, 1 category, 2 message, 3 cart, 4 account. The radio
     * ids in the checked-change listener map to these same indexes.
     */
    private val fragmentList = mutableListOf<Fragment>()

    /**
     * Time of the last back press on the home page, compared against a 2000 ms window.
     */
    private var lastBackPressTime: Long = 0L

    /**
     * Set by setMainSkin to the skin's entrance only when entranceSwitch is on, otherwise null.
     */
    var accountTopBg: SkinBean.EntranceBean? = null

    /**
     * Becomes true on the first profile emission and is never reset in this class.
     */
    var loadProfile = false

    override fun layoutId(): Int = R.layout.activity_main_v3

    override fun getToolbar(): MaterialToolbar? = null

    override fun createObserver() {
        // Saves the region list and picks a country. A cached country with id > 0 is swapped for
        // the list entry with the same id, or kept as is if absent; otherwise the first entry is
        // used. Example: cached id 7 and the list holds id 7, so that list entry is saved; cached
        // id 0, so list[0] is saved.
        mViewModel.countryUiState.observe(this) { listState ->
            if (listState.isSuccess) {
                listState.listData?.let { list ->
                    if (list.isNotEmpty()) {
                        val userManager = UserManager
                        var selectedCountry = userManager.getCountryInfo()
                        userManager.saveRegionList(list)
                        selectedCountry = if (selectedCountry != null && selectedCountry.id > 0) {
                            // 先从缓存中获取账号上一次使用的国家信息
                            list.find { it.id == selectedCountry!!.id } ?: selectedCountry
                        } else {
                            // The list was checked as non-empty above, so this returns an entry
                            // rather than null.
                            list.getOrNull(0)
                        }
                        userManager.saveCountryInfo(selectedCountry)

                        // 同步上次的国家的注册配置
                        val loginConfigBean = selectedCountry?.registrationConfig
                        // A null registrationConfig leaves the previously saved login config in
                        // place.
                        if (loginConfigBean != null) {
                            userManager.saveLoginConfig(selectedCountry!!.registrationConfig)
                        }
                    }
                }
            }
        }
        // The count is persisted so AddShoppingCartItemEvent can redraw the badge without a new
        // request; zero or a negative count hides it.
        mViewModel.cartCount.observe(this) { count ->
            MMKVManager.saveInt("cart_count_key", count)
            cartBadgeView?.visibility = if (count > 0) View.VISIBLE else View.GONE
            cartBadgeView?.setBadgeNumber(count)
        }
        // Chat unread counts come from a flow collected in a coroutine rather than from LiveData.
        observeChatMessageCount()
        // Sums unreadTotal over all notifications, where a null list gives 0. The badge is redrawn
        // only when the sum differs from the stored station count.
        msgCenterViewModel.stationListData.observe(this) {
            var count = 0
            it.notifications?.forEach { notification ->
                count += notification.unreadTotal
            }
            if (mViewModel.stationMessageCount != count) {
                mViewModel.stationMessageCount = count
                updateMessageBadge()
            }
        }
        userProfilesViewModel.profilesData.observe(this) {
            loadProfile = true
            EventBus.getDefault().post(ProfileChangeEvent())
        }
        loginViewModel.userInfo.observe(this) {
            ToastUtil.toast(getString(R.string.Login_successfully))
        }
    }

    /**
     * The order matters. homeBottomMenuManager must exist before setMenuIcon, and the fragments
     * and adapter must be set up before the badges and before the posted block reads the pager.
     */
    public override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        addLoadingObserve(loginViewModel)
        fetchAdjustIds()
        UpdateCdnRecommendManager.launchAPP()
        GoogleAnalyticsManager.sendClickEvent("Home_Home")
        homeBottomMenuManager = HomeBottomMenuManager(this)
        initFragments()
        initBadgeViews()
        // A launch through an ACTION_VIEW intent with a URI forwards that URI to the deep-link
        // screen.
        if (intent != null && Intent.ACTION_VIEW == intent.action && intent.data != null) {
            IntentController.toDeepLinkActivity(intent.data!!)
        }
        bindPushToken()
        setMenuIcon()
        // Payment is configured from whatever currency and country are cached at this moment.
        initPayConfig()
        mViewModel.getPayChannelInfo()

        // Launched in lifecycleScope, so the pending delay is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            refreshSocketLoop()
        }

        MsgSocketManager.initSocketMessageListener()
        val sensorInstance = KAnalyticsAPI.sharedInstance()
        sensorInstance?.launchTrack()
        mViewModel.getCartCount()
        // The splash link, push data and deferred app link are handled in a posted block, so they
        // run only after the work already queued on the pager's message queue.
        mDataBinding.viewPager.post {
            val splashData = intent?.getSerializableExtra("splash")
            // The nullable type check also matches a missing extra, and let then skips navigation.
            if (splashData is SplashImageBean?) {
                splashData?.let {
                    NavigateManager.toAppActivity(
                        this,
                        splashData.linkType,
                        splashData.value,
                        "",
                        TrafficSourceTrackBean(
                            "homePage",
                            "launch"
                        )
                    )
                }
            }
            handlePushData(intent)
            fetchDeferredAppLink()
        }
        msgCenterViewModel.getStationMessage()
        mViewModel.requestCountryList()

        DataConstant.PLACE_API_KEY = "YOUR_GOOGLE_PLACES_API_KEY"

        // Requests the app-wide configuration through the shared app view model.
        getAppViewModel().getAppConfig()
    }

    // 随机延迟后检查 socket，未连接时重新连接
    private suspend fun refreshSocketLoop() {
        // Random.nextLong excludes the upper bound, so the delay is 30 s up to just under 3 min. A
        // single check runs after it.
        val duration = Random.nextLong(30000L, 180000L)
        delay(duration)
        withContext(Dispatchers.Main) {
            // Checking both flags keeps an attempt that is already in progress from being started
            // again.
            if (!SocketManager.instance.isConnected() && !SocketManager.instance.isConnecting) {
                socketConnectionViewModel.connect()
            }
        }
    }

    override fun eventBusEnable(): Boolean = true

    private fun initFragments() {
        mainFragment = FragmentController.getMainV3Fragment(0) // 首页
        categoryFragment = FragmentController.getCategoryFragment() // 分类
        messageFragment = FragmentController.getMessageCenterFragment(1) // 消息
        shopCartFragment = FragmentController.getShopCartFragment(2) // 购物车
        mineFragment = FragmentController.getMineFragment(3) // 我的

        fragmentList.add(mainFragment)
        fragmentList.add(categoryFragment)
        fragmentList.add(messageFragment)
        fragmentList.add(shopCartFragment)
        fragmentList.add(mineFragment)

        val adapter = BaseFragmentAdapter(supportFragmentManager, fragmentList)
        // Setting the limit to the page count (5) keeps every tab page retained, so switching tabs
        // does not rebuild them.
        mDataBinding.viewPager.offscreenPageLimit = fragmentList.size
        mDataBinding.viewPager.adapter = adapter
        // Maps the checked radio id to a pager index and an analytics id. An unknown id leaves the
        // page unchanged and reports "Home_Home". The status bar is set light outside dark mode on
        // every tab change.
        mDataBinding.bottomNavigation.setOnCheckedChangeListener { group, checkedId ->
            val isDarkMode = ThemeManager.isNightTheme(this) // 是否为暗黑模式
            var eventId = "Home_Home"
            when (checkedId) {
                R.id.rb_home -> {
                    mDataBinding.viewPager.currentItem = 0
                    eventId = "Home_Home"
                }

                R.id.rb_category -> {
                    mDataBinding.viewPager.currentItem = 1
                    eventId = "Home_Cat"
                }

                R.id.rb_message -> {
                    mDataBinding.viewPager.currentItem = 2
                    eventId = "Home_Msg"
                }

                R.id.rb_cart -> {
                    mDataBinding.viewPager.currentItem = 3
                    eventId = "Home_Cart"
                }

                R.id.rb_account -> {
                    mDataBinding.viewPager.currentItem = 4
                    eventId = "Home_Acct"
                }
            }
            setAndroidNativeLightStatusBar(!isDarkMode)
            GoogleAnalyticsManager.sendClickEvent(eventId)
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }

        // 首页 tab 快速连点两次时刷新首页数据
        mDataBinding.rbHome.setOnClickListener {
            // Each home tap while page 0 is shown resets the home fragment's inner page to 0. A
            // refresh also needs the previous tap within 1000 ms while home was checked. Example:
            // taps at 0 ms and 600 ms refresh; taps at 0 ms and 1200 ms do not.
            if (mDataBinding.viewPager.currentItem == 0) {
                mainFragment.setCurrentItem(0)
                val curr = System.currentTimeMillis()
                if (curr - lastHomeClickTime < 1000L && lastHomeChecked) {
                    mainFragment.refreshHomeData()
                }
                lastHomeClickTime = curr
                // Recorded after the check, so the first tap that switches to home cannot count as
                // half of a double tap.
                lastHomeChecked = mDataBinding.rbHome.isChecked
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only one-tap login and register request codes are forwarded to the dialog manager.
        if (requestCode == UserOneTapLoginManager.REQ_ONE_TAP_LOGIN || requestCode == UserOneTapLoginManager.REQ_ONE_TAP_REGISTER) {
            googleOneTapLoginDialogShowManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The "position" extra picks a child of the bottom radio group, and a missing extra gives
        // 0. If the child at that index is not a RadioButton, nothing is selected.
        val position = intent.getIntExtra("position", 0)
        val radioButton = mDataBinding.bottomNavigation.getChildAt(position)
        if (radioButton is RadioButton) {
            radioButton.isChecked = true
        }
        if (Intent.ACTION_VIEW == intent.action && intent.data != null) {
            IntentController.toDeepLinkActivity(intent.data!!)
        }
        Logger.i("MainV3Activity:onNewIntent")

        // Push extras on the new intent are routed the same way as at launch, except that it
        // happens right away instead of through a posted block.
        handlePushData(intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.t(tag).i("MainV3Activity onConfigurationChanged")
        // Includes the activity's simple class name so subscribers can tell which screen changed
        // configuration.
        EventBus.getDefault().post(ConfigurationChangedEvent(this::class.java.simpleName, newConfig))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun socketConnectEvent(event: SocketConnectEvent) {
        // Does nothing when the socket is already connected or connecting.
        if (!SocketManager.instance.isConnected() && !SocketManager.instance.isConnecting) {
            socketConnectionViewModel.connect()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnects the process-wide SocketManager instance once this activity is destroyed.
        SocketManager.instance.disconnect()
    }

    override fun onResume() {
        super.onResume()
        // Both calls share one try block, so an exception from activateApp also skips
        // checkRecommendUpdate for this resume.
        try {
            AppEventsLogger.activateApp(application)
            checkRecommendUpdate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Rechecked on every resume because the red-dot flags live in MMKV and can change while
        // another screen is in front.
        refreshAccountRedDot()
    }

    /**
     * 获取fcm token
     */
    private fun bindPushToken() {
        // On failure the error is only logged and nothing is bound. On success the token is bound
        // through the view model and, if it is non-empty, handed to Adjust.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (!it.isSuccessful) {
                Logger.d("getInstanceId failed" + it.exception)
                return@addOnCompleteListener
            }
            val token = it.result
            mViewModel.googleBindToken(token!!)
            if (token.isNotEmpty()) {
                try {
                    Adjust.setPushToken(token, applicationContext)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Horizontal offset is half of one fifth of the screen width minus 26 dp, and the 0.2 factor
     * matches five tabs sharing the width. Example: 1080 px wide at density 3 gives 108 − 78 = 30
     * px.
     */
    private fun createBadgeView(bindView: View): KBadgeView {
        val kBadgeView = KBadgeView(this)
        kBadgeView.bindTarget(bindView).setBadgeBackgroundColor(resources.getColor(R.color.color_e14646))
            .setBadgeTextColor(resources.getColor(R.color.data_color_final_white)).setBadgeTextSize(9f, true)
            .setBadgePadding(6f, true).setBadgeGravity(Gravity.TOP or Gravity.END)
            .setGravityOffset(((getScreenWidth() * 0.2f) * 0.5f) - dp2px(26), dp2px(5.0f), false)
        return kBadgeView
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every back key press goes to onBackPressedExit, and other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedExit()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun onBackPressedExit() {
        // On the home page the first press shows a toast and stamps the time, and a second press
        // within 2000 ms finishes the activity and kills the process. On any other page, checking
        // the home radio moves the pager to 0 through the checked-change listener.
        if (mDataBinding.viewPager.currentItem == 0) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.toast(R.string.Click_again_to_return_desktop)
                lastBackPressTime = System.currentTimeMillis()
            } else {
                try {
                    finish()
                    Process.killProcess(Process.myPid())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            mDataBinding.rbHome.isChecked = true
        }
    }

    private fun updateMessageBadge() {
        if (UserManager.isLogin()) {
            // Shows the combined count, for example 3 station plus 2 chat gives 5. The badge is
            // hidden when the sum is 0 or the user is logged out.
            messageBadgeView?.visibility = if (mViewModel.stationMessageCount + mViewModel.chatMessageCount > 0) View.VISIBLE else View.GONE
            messageBadgeView?.setBadgeNumber(mViewModel.stationMessageCount + mViewModel.chatMessageCount)
        } else {
            messageBadgeView?.visibility = View.GONE
        }
    }

    fun refreshAccountRedDot() {
        val birthRedDotCode = MMKVManager.getInt("show_birth_red_dot_key")
        val coinRedDotCode = MMKVManager.getInt("show_coins_red_dot_key")
        val genderRedDotCode = MMKVManager.getInt("show_gender_red_dot_key")
        val phoneRedDotCode = MMKVManager.getInt("show_phone_red_dot_key")
        val whatsAppPhoneRedDotCode = MMKVManager.getInt("show_whats_app_phone_red_dot_key")
        val industryEmailRedDotCode = MMKVManager.getInt("show_email_red_dot_key")
        // The account dot shows if any one of the six MMKV flags equals 1.
        accountBadgeView?.visibility =
            if (industryEmailRedDotCode == 1 || birthRedDotCode == 1 || phoneRedDotCode == 1 || genderRedDotCode == 1 || coinRedDotCode == 1 || whatsAppPhoneRedDotCode == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * The account badge is built apart from the others, with 4 padding and a 15 dp offset. This
     * class only toggles its visibility and never sets a number on it.
     */
    fun initBadgeViews() {
        messageBadgeView = createBadgeView(mDataBinding.messageBadgeBind)
        cartBadgeView = createBadgeView(mDataBinding.cartBadgeBind)
        accountBadgeView = KBadgeView(this)
        accountBadgeView!!.bindTarget(mDataBinding.accountBadgeBind)
            .setBadgeBackgroundColor(resources.getColor(R.color.color_e14646))
            .setBadgeTextColor(resources.getColor(R.color.data_color_final_white)).setBadgeTextSize(9f, true)
            .setBadgePadding(4f, true).setBadgeGravity(Gravity.TOP or Gravity.END)
            .setGravityOffset(((getScreenWidth() * 0.2f) * 0.5f) - dp2px(15), dp2px(5.0f), false)
    }

    /**
     * Puts the bundled selector drawables back on all five tabs.
     */
    fun setDefaultMenuSelector() {
        mDataBinding.rbHome.setCompoundDrawablesWithIntrinsicBounds(
            0, R.drawable.main_home_navigation_selector, 0, 0
        )
        mDataBinding.rbCategory.setCompoundDrawablesWithIntrinsicBounds(
            0, R.drawable.main_category_navigation_selector, 0, 0
        )
        mDataBinding.rbMessage.setCompoundDrawablesWithIntrinsicBounds(
            0, R.drawable.main_message_navigation_selector, 0, 0
        )
        mDataBinding.rbCart.setCompoundDrawablesWithIntrinsicBounds(
            0, R.drawable.main_cart_navigation_selector, 0, 0
        )
        mDataBinding.rbAccount.setCompoundDrawablesWithIntrinsicBounds(
            0, R.drawable.main_account_navigation_selector, 0, 0
        )
    }

    /**
     * Empty cached values fall back to "KES" and "KE". An environment counts as test only when it
     * is set and not "Pro", so an empty environment is passed as production.
     */
    private fun initPayConfig() {
        // 支付初始化
        var currency = UserManager.getCurrency()
        var countryCode = UserManager.getCountryCode()
        currency = if (TextUtils.isEmpty(currency)) "KES" else currency
        countryCode = if (TextUtils.isEmpty(countryCode)) "KE" else countryCode
        val isTestEnvironment = "Pro" != MMKVManager.getAppEnvironment() && !TextUtils.isEmpty(MMKVManager.getAppEnvironment())
        LPInstance.setConfigs(
            LPConfigBean(
                BaseApp.instance, !isTestEnvironment, countryCode, currency, UserManager.getCountryInfo()?.paymentConfig?.merchantId
            )
        )
    }

    /**
     * 设置底部菜单的图标样式
     */
    fun setMenuIcon() {
        // With a skin config, each tab uses remote icons only if both its selected and unselected
        // URIs are non-empty; otherwise that tab alone gets its bundled selector. The return skips
        // the all-default reset below, which runs only when there is no skin config.
        mViewModel.skinConfig?.let {
            if (it.indexUri == null || it.indexUri!!.isEmpty() || it.unSelectedIndexUri == null || it.unSelectedIndexUri!!.isEmpty()) {
                setMenuTopDrawable(mDataBinding.rbHome, R.drawable.main_home_navigation_selector)
            } else {
                homeBottomMenuManager.setMenuSelector(it.indexUri, it.unSelectedIndexUri, mDataBinding.rbHome)
            }
            if (it.categoryUri == null || it.categoryUri!!.isEmpty() || it.unSelectedCategoryUri == null || it.unSelectedCategoryUri!!.isEmpty()) {
                setMenuTopDrawable(mDataBinding.rbCategory, R.drawable.main_category_navigation_selector)
            } else {
                homeBottomMenuManager.setMenuSelector(it.categoryUri, it.unSelectedCategoryUri, mDataBinding.rbCategory)
            }
            if (it.messengerUri == null || it.messengerUri!!.isEmpty() || it.unSelectedMessengerUri == null || it.unSelectedMessengerUri!!.isEmpty()) {
                setMenuTopDrawable(mDataBinding.rbMessage, R.drawable.main_message_navigation_selector)
            } else {
                homeBottomMenuManager.setMenuSelector(it.messengerUri, it.unSelectedMessengerUri, mDataBinding.rbMessage)
            }
            if (it.cartUri == null || it.cartUri!!.isEmpty() || it.unSelectedCartUri == null || it.unSelectedCartUri!!.isEmpty()) {
                setMenuTopDrawable(mDataBinding.rbCart, R.drawable.main_cart_navigation_selector)
            } else {
                homeBottomMenuManager.setMenuSelector(it.cartUri, it.unSelectedCartUri, mDataBinding.rbCart)
            }
            if (it.accountUri == null || it.accountUri!!.isEmpty() || it.unSelectedAccountUri == null || it.unSelectedAccountUri!!.isEmpty()) {
                setMenuTopDrawable(mDataBinding.rbAccount, R.drawable.main_account_navigation_selector)
            } else {
                homeBottomMenuManager.setMenuSelector(it.accountUri, it.unSelectedAccountUri, mDataBinding.rbAccount)
            }
            return
        }
        setDefaultMenuSelector()
    }

    fun setMenuTopDrawable(radioButton: RadioButton, drawableId: Int) {
        radioButton.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginOrLogout(event: LogoutEvent) {
        // Both counts are cleared before either branch, so the badge never shows counts from the
        // previous account.
        mViewModel.stationMessageCount = 0
        mViewModel.chatMessageCount = 0
        // Logout hides the message badge and unbinds the token. Login refetches station messages,
        // starts another roomList collector, rebinds the token and reloads profiles.
        if (!event.isLogin) {
            updateMessageBadge()
            unbindPushToken()
        } else {
            msgCenterViewModel.getStationMessage()
            observeChatMessageCount()
            bindPushToken()
            userProfilesViewModel.getProfiles()
        }
        FirebaseMessagingManager.initMemberSubscribe()
        // Unlike the other call sites, this connect is not guarded by the connected or connecting
        // checks.
        socketConnectionViewModel.connect()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun accountRedDotChange(event: AccountRedDotChangeEvent) {
        refreshAccountRedDot()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewTokenEvent(event: NewTokenEvent) {
        // A refreshed token goes both to Adjust and to the server binding.
        Adjust.setPushToken(event.token, applicationContext)
        mViewModel.googleBindToken(event.token)
    }

    fun setLightStatusBar(hasTheme: Boolean) {
        // The status bar uses dark icons only when the header is not themed and night mode is off.
        setAndroidNativeLightStatusBar(!hasTheme && !ThemeManager.isNightTheme(this))
    }

    fun setMainSkin(skinBean: SkinBean) {
        try {
            // 设置底部导航栏的菜单图标
            if (skinBean.channelSwitch && skinBean.channel != null) {
                // 设置tab 的样式
                if (mViewModel.skinConfig == null || mViewModel.skinConfig != skinBean.channel) {
                    homeBottomMenuManager.downloadMenuIcon(skinBean.channel!!)
                }
            } else {
                MMKVManager.clearByKey("AppSkinConfig")
                setDefaultMenuSelector()
            }

            // The header counts as themed if it has a non-empty bgImage, or a bgColors entry that
            // is non-empty and not "#F5F5F5". Example: ["", "#F5F5F5"] is not themed, while
            // ["#FF0000"] is.
            setLightStatusBar(skinBean.header != null && skinBean.header!!.bgImage?.isNotEmpty() == true || (skinBean.header != null && skinBean.header!!.bgColors != null && skinBean.header!!.bgColors!!.isNotEmpty() && skinBean.header!!.bgColors!!.firstOrNull { it.isNotEmpty() && it != "#F5F5F5" } != null))
            accountTopBg = if (skinBean.entranceSwitch) skinBean.entrance else null
        } catch (e: Exception) {
            e.printStackTrace()
            MMKVManager.clearByKey("AppSkinConfig")
            setDefaultMenuSelector()
        }
    }

    private fun handlePushData(intent: Intent?) {
        // FCM推送逻辑处理
        try {
            val pushType = intent?.getStringExtra(IntentFilterManager.LINK_TYPE)
            // A missing LINK_TYPE or a value of "0" means there is no push navigation.
            if (pushType != null && pushType != "0") {
                val value = intent.getStringExtra(IntentFilterManager.LINK_VALUE)
                val intentType = intent.getStringExtra(IntentFilterManager.INTENT_TYPE)
                val pushTrackParams = intent.getSerializableExtra(IntentFilterManager.PUSH_TRACK_PARAMS)
                // The nullable type check lets a missing extra pass, and the click-notify track is
                // sent only when params are present.
                if (pushTrackParams is MessageInfoTrackBean?) {
                    if (pushTrackParams != null) {
                        TrackManager.pushTrack(TrackConstant.BizEvent.CLICK_NOTIFY_EVENT, pushTrackParams)
                    }
                }
                Logger.i("MainV3Activity:handlePushData,pushType：$pushType value: $value")
                // An intent type of "push" gives source ("messageCenter", "appPush"); anything
                // else gives ("deeplink", pushType).
                val trackBean = TrafficSourceTrackBean(
                    if (intentType == "push") "messageCenter" else "deeplink",
                    if (intentType == "push") "appPush" else pushType
                )
                // toInt throws on a non-numeric link type, and the surrounding catch then drops
                // the navigation.
                NavigateManager.toAppActivity(this, pushType.toInt(), value, trafficSourceTrackBean = trackBean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun fetchAdjustIds() {
        try {
            // Only IDs not already in MMKV are fetched, and the callbacks store them through the
            // save helpers.
            if (TextUtils.isEmpty(MMKVManager.getString("adjust_id"))) {
                Adjust.getAdid { adId ->
                    saveAdjustId(adId)
                }
            }
            if (TextUtils.isEmpty(MMKVManager.getString("adjust_gps_id"))) {
                Adjust.getGoogleAdId(this) { gpsId ->
                    saveAdjustGpsId(gpsId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unbindPushToken() {
        // Mirrors bindPushToken: a failed fetch is only logged, and on success the token is
        // unbound through the view model.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (!it.isSuccessful) {
                Logger.d("getInstanceId failed" + it.exception)
                return@addOnCompleteListener
            }
            val token = it.result
            mViewModel.googleUnBindToken(token!!)
        }
    }

    private fun observeChatMessageCount() {
        lifecycleScope.launch {
            mViewModel.roomList.collect {
                // Sums unread_num with null counted as 0, updating the chat count only while
                // logged in. The badge is refreshed on every emission, and updateMessageBadge
                // hides it when logged out.
                if (UserManager.isLogin()) {
                    var count = 0
                    if (it.isNotEmpty()) {
                        it.forEach { entity ->
                            count += entity.unread_num ?: 0
                        }
                    }
                    mViewModel.chatMessageCount = count
                }
                updateMessageBadge()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addShoppingCartItemEvent(event: AddShoppingCartItemEvent) {
        // Redraws from the count cached by the cartCount observer instead of requesting it again.
        val count: Int = MMKVManager.getInt("cart_count_key")
        cartBadgeView?.visibility = if (count > 0) View.VISIBLE else View.GONE
        cartBadgeView?.setBadgeNumber(count)
    }

    private fun saveAdjustId(adid: String?) {
        // Null or empty IDs are not stored, so fetchAdjustIds asks again on the next launch.
        if (!TextUtils.isEmpty(adid)) {
            MMKVManager.saveString("adjust_id", adid!!)
        }
    }

    private fun saveAdjustGpsId(adid: String?) {
        // A null ID is stored as "", which TextUtils.isEmpty treats as missing, so it is fetched
        // again next launch.
        MMKVManager.saveString("adjust_gps_id", adid ?: "")
    }

    /**
     * 处理待执行的CDN推荐更新事件
     */
    private fun checkRecommendUpdate() {
        // The pending list is handled all at once on resume. Only the first entry's condition
        // decides whether UpdateRecommendEvent is posted, and clearing the list keeps the next
        // resume from repeating it.
        if (UpdateCdnRecommendManager.updateEventList.isNotEmpty()) {
            mViewModel.recommendUpdateNotice()
            if (UpdateCdnRecommendManager.updateEventList.first().condition != "launchApp") {
                EventBus.getDefault().post(UpdateRecommendEvent())
            }
            UpdateCdnRecommendManager.updateEventList.clear()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSystemMsgRead(event: MessageReadStatusEvent) {
        var unreadSum = 0
        msgCenterViewModel.stationListData.value?.notifications?.let {
            for (data in it) {
                // Only notifications of the event's type change. An empty messageId sets their
                // count to 0; otherwise one is subtracted, floored at 0. Example: 4 with messageId
                // "a1" becomes 3, and 4 with "" becomes 0. The objects are edited in place without
                // posting a new LiveData value.
                if (data.msgSourceType == event.type) {
                    data.unreadTotal = if (event.messageId.isEmpty() || data.unreadTotal == 0) 0 else (data.unreadTotal - 1)
                }
                unreadSum += data.unreadTotal
            }
        }
        // The badge is redrawn only when the recomputed sum differs from the stored station count.
        if (mViewModel.stationMessageCount != unreadSum) {
            mViewModel.stationMessageCount = unreadSum
            updateMessageBadge()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSocketConnectSuccess(connectEvent: ConnectEvent) {
        // Only status 0 triggers re-registering the socket message listener.
        if (connectEvent.status == 0) {
            MsgSocketManager.initSocketMessageListener()
        }
    }

    private fun fetchDeferredAppLink() {
        // A null result or target URI is ignored. Otherwise the work hops to the UI thread before
        // starting the deep-link screen.
        AppLinkData.fetchDeferredAppLinkData(this) {
            val targetUri = it?.targetUri
            if (targetUri != null) {
                runOnUiThread {
                    openDeepLink(this@MainV3Activity, targetUri)
                }
            }
        }
    }

    /**
     * Starts DeepLinkActivity from the given context with the link as its data URI and no extra
     * flags.
     */
    private fun openDeepLink(context: Context, deepLink: Uri) {
        val intent = Intent(context, DeepLinkActivity::class.java) // 跳转到深度链接页面
        intent.data = deepLink
        context.startActivity(intent)
    }
}
