/*
 * Runs the launch screen, which either shows a splash image and counts down to MainV3Activity or
 * first asks the user to pick an environment (Pro/Test/Dev) or a country. initView picks the path
 * from the "from" extra, the debuggable flag, the stored environment and the saved country.
 * createObserver handles the country list result: it moves a legacy token into UserManager,
 * auto-selects when there are zero or one countries, or shows the list. onCheckCountry acts on the
 * list, telling environment mode from country mode by the button text "Next". Every path that
 * reaches the main screen goes through startCountdown, whose single timer is cancelled on destroy
 * or on a splash click.
 */
package net.elrotia.shop.part.splash

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Process
import android.view.View
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.elrotia.base.mvvm.network.RequestLoadingType
import com.elrotia.base.mvvm.state.ListRefreshUiState
import com.elrotia.data.base.BaseAppActivity
import com.elrotia.data.base.BaseDataApplication
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.ext.lifecycle.KtxActivityManger
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.CountryInfo
import com.elrotia.data.module.user.UserInfoData
import com.elrotia.data.track.MessageInfoTrackBean
import com.elrotia.data.utils.SpUtil
import com.elrotia.widgets.ToastUtil
import com.elrotia.widgets.ext.getScreenHeight
import com.elrotia.widgets.ext.getScreenWidth
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.elrotia.shop.R
import net.elrotia.shop.bean.SplashImageBean
import net.elrotia.shop.databinding.ActivityWelcomeBinding
import net.elrotia.shop.manager.IntentFilterManager
import net.elrotia.shop.part.main.activity.MainV3Activity
import net.elrotia.shop.utils.IntentController

import kotlin.math.abs
import kotlin.math.min

/**
 * 启动欢迎页
 */
class WelcomeActivity : BaseAppActivity<WelcomeViewModel, ActivityWelcomeBinding>() {
    /**
     * At most one timer exists: startCountdown cancels the old one before replacing it, and
     * onDestroy and onSplashClick cancel it so onFinish does not open the main screen a second
     * time or after this screen is gone.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Set from the "from" extra in initView; a value of 1 skips the legacy token migration in
     * createObserver and makes onCheckCountry restart the process instead of requesting countries.
     */
    var source = 0
    /**
     * Replaced by chooseSplashImage based on screen shape; showDefaultSplash draws it, and
     * loadSplashImage passes it along with the remote image URL.
     */
    var splashImageRes = R.mipmap.ic_splash_720x1280
    /**
     * Holds either the fixed environment list or the server country list; onCheckCountry reads the
     * first checked item from whichever is current.
     */
    var countryAdapter: WelcomeCountryAdapter? = null

    override fun getToolbar(): MaterialToolbar? = null

    /**
     * Cancelling first stops a pending onFinish from calling navigateToMain on a destroyed
     * activity.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun layoutId(): Int = R.layout.activity_welcome

    /**
     * Hides status and navigation bars for the whole screen; a swipe shows them only briefly.
     */
    override fun setViewInsets() {
        super.setViewInsets()
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        // Configure the behavior of the hidden system bars.
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // Hide both the status bar and the navigation bar.
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    override fun createObserver() {
        // Each result goes through the branches below in order, and the first one that starts a
        // countdown returns so the selection UI is never shown.
        mViewModel.countryUiState.observe(this) { it: ListRefreshUiState<CountryInfo> ->
            if (it.isSuccess) {
                // The region list is stored on every successful non-empty result, before any
                // branch returns.
                if (!it.listData.isNullOrEmpty()) {
                    UserManager.saveRegionList(it.listData!!)
                }
            }

            if (it.isSuccess && source != 1) {
                // A token in the legacy "token" store means an old login exists and is copied into
                // UserManager once.
                val token = SpUtil.getString(this, "token", "access_token")
                if (!token.isNullOrEmpty()) {
                    //旧版用户有token，那要迁移到新版来了
                    val refreshToken = SpUtil.getString(this, "token", "refresh_token")
                    val expiresIn = SpUtil.getLong(this, "token", "expires_in", 0)
                    val mobilePhone = SpUtil.getString(this, "mobilePhone")
                    var nickName = SpUtil.getString(this, "nickName")
                    val username = SpUtil.getString(this, "username")
                    val firstName = SpUtil.getString(this, "firstName")
                    val lastName = SpUtil.getString(this, "lastName")
                    val avatar = SpUtil.getString(this, "userheadimg")
                    val email = SpUtil.getString(this, "useremail")
                    val userId = SpUtil.getString(this, "newuserid")
                    val memberId = SpUtil.getString(this, "member_id")
                    // Nickname fallback order: stored nickname, then first and last name joined by
                    // a space, then username.
                    if (nickName.isNullOrEmpty() && (!firstName.isNullOrEmpty() || !lastName.isNullOrEmpty())) {
                        nickName = "$firstName $lastName"
                    }
                    if (nickName.isNullOrEmpty()) {
                        nickName = username
                    }

                    val saveUserInfoObj = UserInfoData()

                    saveUserInfoObj.accessToken = token
                    saveUserInfoObj.refreshToken = refreshToken
                    // The legacy value is divided by 1000, e.g. 7200000 becomes 7200.
                    saveUserInfoObj.accessTokenTimeout =expiresIn / 1000
                    saveUserInfoObj.phone = mobilePhone
                    saveUserInfoObj.nick = nickName
                    saveUserInfoObj.accessTokenTimeout = expiresIn / 1000
                    saveUserInfoObj.userId = userId
                    val profileBean = UserInfoData.ProfileBean()
                    profileBean.avatar = avatar
                    profileBean.email = email
                    profileBean.phone = mobilePhone
                    profileBean.nickname = nickName
                    saveUserInfoObj.profile = profileBean
                    UserManager.setUserInfo(saveUserInfoObj)
                    // Removing only the access token means the next launch finds it empty and does
                    // not migrate again.
                    SpUtil.remove(this, "token", "access_token")
                    // Prefers the country with id 6; if none matches, the first entry is used, and
                    // on an empty list the result is null.
                    val country = it.listData?.firstOrNull { it.id == 6 } ?: it.listData?.getOrNull(0)

                    UserManager.saveCountryInfo(country)
                    if (null != country?.registrationConfig)
                        UserManager.saveLoginConfig(country.registrationConfig)

                    // Migrated users skip country selection and go to the main screen after 2
                    // seconds.
                    startCountdown(2)
                    return@observe
                }
            }
            // Any text other than "Next" puts onCheckCountry into country mode.
            mDataBinding.buttonSignUp.text = getString(R.string.Shopping_Now)
            if (it.isSuccess &&
                (it.listData.isNullOrEmpty())
            ) {
                // No country is saved here, so loadSplashImage will fall back to the default
                // image.
                startCountdown(3) //国家列表没有数据
                return@observe
            }
            // A single country is chosen automatically together with its login config.
            if (it.isSuccess &&
                (it.listData?.size == 1)
            ) {
                //国家只有一个
                val country = it.listData?.getOrNull(0)
                UserManager.saveCountryInfo(country)
                if (null != country?.registrationConfig)
                    UserManager.saveLoginConfig(country.registrationConfig)
                startCountdown(3)
                return@observe
            }

            if (it.isSuccess) {

                mDataBinding.llContent.visibility = View.VISIBLE
                mDataBinding.ivSplash.visibility = View.GONE
                mDataBinding.crButton.visibility = View.VISIBLE
                mDataBinding.llContent.setBackgroundResource(R.color.color_white)
                mDataBinding.buttonSignUp.text = getString(R.string.Shopping_Now)

                // The non-null assertion holds because a successful empty or null list already
                // returned above.
                countryAdapter = WelcomeCountryAdapter(it.listData!!)
                mDataBinding.recyclerView.adapter = countryAdapter

                // Clears every check and then marks the tapped row, so at most one country is
                // checked.
                countryAdapter!!.setOnItemClickListener { adapter, view, position ->
                    countryAdapter!!.data.forEach { it.isCheck = false }
                    countryAdapter!!.notifyDataSetChanged()
                    countryAdapter!!.data[position].isCheck = true
                    countryAdapter!!.notifyItemChanged(position)
                }
            } else {
                // On failure, retry asks for the list again with a page loading state.
                loadPage?.setNetErrorState()
                loadPage?.setGetDataListener { mViewModel.requestCountryList(RequestLoadingType.STATUS_LOADING) }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        source = intent.getIntExtra("from", 0) //当来自切换环境的时候 source = 1

        mDataBinding.setActivity(this)
        // Must run before any showDefaultSplash call so the chosen image is drawn rather than the
        // field's starting value.
        chooseSplashImage()
        loadPage?.setGetDataListener { mViewModel.requestCountryList(RequestLoadingType.STATUS_LOADING) }

        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        val environment = MMKVManager.getAppEnvironment()
        val countryInfo: CountryInfo? = UserManager.getCountryInfo()
        // Environment-switch launches always show the environment list, pre-checking the stored
        // one.
        if (source == 1) { //当来自切换环境的时候 source = 1
            scheduleEnvironmentSetup(environment)
        } else {
            // Release builds always use "Pro"; a saved country with a positive id goes straight to
            // a 2-second countdown, otherwise the default splash shows while countries load.
            if (!BaseDataApplication.debuggable) { //发布版本
                setEnvironment("Pro")
                if (null != countryInfo && countryInfo.id > 0) {
                    startCountdown(2)
                } else {
                    showDefaultSplash()
                    mViewModel.requestCountryList()
                }
            } else {
                if (BaseDataApplication.debuggable) { //debug版本
                    // Debug builds with no stored environment ask for one first; otherwise that
                    // environment is applied and the same saved-country check as release follows.
                    if (environment.isNullOrEmpty()) {
                        scheduleEnvironmentSetup(environment)
                    } else {
                        setEnvironment(environment)
                        if (null != countryInfo && countryInfo.id > 0) {
                            startCountdown(2)
                        } else {
                            //请求国家列表
                            mViewModel.requestCountryList()
                        }
                    }
                }

            }
        }
    }


    /**
     * With the button reading "Next", the checked item is an environment; otherwise it is a
     * country, and nothing happens until one is checked.
     */
    fun onCheckCountry() {
        val countInfo: CountryInfo?
        if (mDataBinding.buttonSignUp.text == "Next") {
            countInfo = countryAdapter?.data?.firstOrNull { it.isCheck }
            if (countInfo != null) {
                // Stored MMKV data is wiped before the new environment is applied.
                clearLocalData()
                // The item name, e.g. "Test", is passed straight to HttpConstant.setAppEnvUrl.
                setEnvironment(countInfo.name ?: "Pro")
                // From an environment switch the process restarts; otherwise the country list is
                // requested and the observer then shows it, which replaces the "Next" label.
                if (source == 1) {
                    restartApp()
                } else {
                    //请求国家列表
                    mViewModel.requestCountryList(RequestLoadingType.DIALOG_LOADING)
                    mDataBinding.crButton.visibility = View.GONE
                }
            } else {
                ToastUtil.toast("亲，先选一个环境吧")
            }
        } else {
            countInfo = countryAdapter?.data?.firstOrNull { it.isCheck }
            if (countInfo == null) {
                ToastUtil.toast(R.string.please_select_country)
                return
            }
            // The chosen country and its login config are saved before the countdown, so
            // startCountdown can read its domain.
            UserManager.saveCountryInfo(countInfo)
            if (null != countInfo.registrationConfig)
                UserManager.saveLoginConfig(countInfo.registrationConfig)
            startCountdown(2)
        }

    }
    //region ----------------------- 私有方法 -----------------------
    /**
     * 显示启动图并倒计时进入主页
     */
    fun startCountdown(count: Int) {
        //沉浸式状态栏+隐藏虚拟按键
        ImmersionBar.with(this).apply {
            // Full screen with dark status bar text and the navigation bar hidden while the splash
            // shows.
            fullScreen(true)
            statusBarDarkFont(true, 0.2f)
            hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        }.init()
        loadSplashImage() //图片
        mDataBinding.llContent.visibility = View.GONE //选择国家的内容
        val countryInfo = UserManager.getCountryInfo()
        // A saved country with a non-empty domain replaces the H5 base URL before the main screen
        // opens.
        if (!countryInfo?.domain.isNullOrEmpty()) {
            HttpConstant.BASE_H5_URL = countryInfo?.domain!!
        }

        //倒计时
        countDownTimer?.cancel()
        // count is in seconds, e.g. 2 gives a 2000 ms timer with 1000 ms ticks; only onFinish
        // acts.
        countDownTimer = object : CountDownTimer((count * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() { // 监听时间结束
                navigateToMain()
            }
        }
        countDownTimer?.start()// 开始
    }

    /**
     * Starts the launcher intent with a cleared task and then kills this process, so the app
     * starts fresh in the new environment; if the package has no launch intent, nothing happens.
     */
    private fun restartApp() {
        // 获取默认启动活动
        val packageManager = packageManager
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        if (intent != null) {
            // 清除当前任务栈
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            // 结束当前应用进程
            Process.killProcess(Process.myPid())
        }
    }




    private fun onSplashClick(
        bean: SplashImageBean?,
        activity: WelcomeActivity,
        view: View?,
    ) {
        // With a cached splash bean, a tap cancels the countdown and opens the main screen with
        // the bean in the "splash" extra; the click is tracked either way.
        if (bean != null) {
            activity.countDownTimer?.cancel()
            val intent = Intent()
            intent.setClass(activity, MainV3Activity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("splash", bean)
            activity.startActivity(intent)
            activity.finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 清除本地数据
     */
    fun clearLocalData() {
        // Removes every MMKV entry, not just the environment.
        MMKVManager.removeAll()
    }

    /**
     * 这里是跳转到主页
     */
    fun navigateToMain() {
        // For view intents, an open main screen receives the link through IntentController;
        // otherwise this same intent, with its data and extras, is retargeted to MainV3Activity.
        if (intent != null && Intent.ACTION_VIEW == intent.action) {
            if (KtxActivityManger.isOpenActivity(MainV3Activity::class.java) && intent.data != null) { //有主页,那就走deepLinking
                IntentController.toDeepLinkActivity(intent.data!!)
            } else {
                intent.setClass(this, MainV3Activity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            finish()
            // The transition is set right after finish so this screen leaves with the slide-out
            // animation.
            overridePendingTransition(0, R.anim.slide_out_center)
        } else {
            //如果携带了参数 -----> 打开主页之后， 继续跳转
            val intentToMain = Intent(this, MainV3Activity::class.java)
            val intentData = intent
            // Link extras are forwarded only when a link type is present; the push tracking bean
            // is copied only if it casts to MessageInfoTrackBean.
            val linkType = intentData.getStringExtra(IntentFilterManager.LINK_TYPE)
            if (linkType != null) {
                intentToMain.putExtra(
                    IntentFilterManager.LINK_VALUE,
                    intent.getStringExtra(IntentFilterManager.LINK_VALUE)
                )
                intentToMain.putExtra(IntentFilterManager.LINK_TYPE, linkType)
                intentToMain.putExtra(
                    IntentFilterManager.INTENT_TYPE,
                    intent.getStringExtra(IntentFilterManager.INTENT_TYPE)
                )
                val bean = intent
                    .getSerializableExtra(IntentFilterManager.PUSH_TRACK_PARAMS) as? MessageInfoTrackBean
                if (bean != null) {
                    intentToMain.putExtra(IntentFilterManager.PUSH_TRACK_PARAMS, bean)
                }
            }
            startActivity(intentToMain)
            finish()
            overridePendingTransition(0, R.anim.slide_out_center)
        }
    }

    /**
     * 根据屏幕选择启动图
     */
    fun chooseSplashImage() {
        // Width in dp is system width pixels divided by density, e.g. 1080 / 2.625 ≈ 411, so only
        // 840 dp or more counts as a tablet.
        val dm = Resources.getSystem().displayMetrics
        val widthPixels = dm.widthPixels
        val density = Resources.getSystem().displayMetrics.density
        val dpi = widthPixels / density
        val isTabletDpi = dpi >= 840f
        // Width over height picks the image: 1080x2400 gives 0.45, matching 9/20 exactly, so
        // 720x1600 is used; 1080x1920 gives 0.5625, matching 9/16, so 720x1280 is used.
        val deviceRatio = getScreenWidth(this).toFloat() / getScreenHeight(this).toFloat()
        val targetRatio = 9f / 20f
        val figureRatio = 9f / 16f
        val targetRatio3 = 7f / 4f
        val diff1 = abs(deviceRatio - targetRatio)
        val diff2 = abs(deviceRatio - figureRatio)
        // The 1.75 limits the minimum, so ratioDiff equals it only when both gaps are at least
        // 1.75, e.g. a ratio of about 2.32 or more; that picks the 1400x800 image.
        val ratioDiff = min(diff1, min(diff2, targetRatio3))
        splashImageRes = when {
            isTabletDpi || ratioDiff == targetRatio3 -> {
                R.mipmap.ic_splash_1400x800
            }
            ratioDiff == diff1 -> {
                R.mipmap.ic_splash_720x1600
            }
            else -> {
                R.mipmap.ic_splash_720x1280
            }
        }
        // On tablets the image is fitted whole instead of scaled by the layout's default.
        if (isTabletDpi) {
            mDataBinding.ivSplash.scaleType = ImageView.ScaleType.FIT_CENTER
            mDataBinding.ivSplash.adjustViewBounds = true
        }
    }

    fun setEnvironment(environment: String) {
        HttpConstant.setAppEnvUrl(environment)
    }

    fun showDefaultSplash() {
        mDataBinding.ivSplash.visibility = View.VISIBLE
        mDataBinding.ivSplash.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                splashImageRes,
                null
            )
        )
    }

    /**
     * Waits one second before switching to the main thread; lifecycleScope drops the work if the
     * activity is destroyed first.
     */
    fun scheduleEnvironmentSetup(appEnvironment: String?) {
        lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            withContext(Dispatchers.Main) {
                mDataBinding.llContent.visibility = View.VISIBLE
                mDataBinding.crButton.visibility = View.VISIBLE
                mDataBinding.ivSplash.visibility = View.GONE
                mDataBinding.llContent.setBackgroundResource(R.color.color_white)
                // Only the item equal to the stored environment starts checked; with a null
                // environment none is, and onCheckCountry asks the user to pick one.
                val list = arrayListOf(
                    CountryInfo(name = "Pro", isCheck = appEnvironment == "Pro"),
                    CountryInfo(name = "Test", isCheck = appEnvironment == "Test"),
                    CountryInfo(name = "Dev", isCheck = appEnvironment == "Dev")
                )
                countryAdapter = WelcomeCountryAdapter(list)
                mDataBinding.recyclerView.adapter = countryAdapter
                // This label is the only thing that puts onCheckCountry into environment mode.
                mDataBinding.buttonSignUp.text = "Next"

                countryAdapter!!.setOnItemClickListener { adapter, view, position -> resetCountrySelection(this@WelcomeActivity, adapter, view, position) }
            }
        }
    }

    /**
     * 加载广告图片
     */
    fun loadSplashImage() {
        try {
            mDataBinding.ivSplash.visibility = View.VISIBLE
            val countryInfo: CountryInfo? = UserManager.getCountryInfo()
            if (null != countryInfo) {
                // The cached splash bean is JSON stored under the country code followed by
                // "launch_image_key"; an empty value falls back to the default image.
                val mBean = MMKVManager.getString("${UserManager.getCountryCode()}launch_image_key")
                if (!mBean.isNullOrEmpty()) {
                    val bean =
                        Gson().fromJson<SplashImageBean>(
                            mBean, SplashImageBean::class.java
                        )
                    // The click handler is set only when a cached bean exists, so the default
                    // image does nothing when tapped.
                    mDataBinding.ivSplash.setOnClickListener { v: View? -> onSplashClick(bean, this@WelcomeActivity, v) }
                    ImageBindingAdapter.loadImageUrl(mDataBinding.ivSplash, bean.imageUrl, splashImageRes)
                } else {
                    showDefaultSplash()
                }
            } else {
                showDefaultSplash()
            }
        } catch (e: Exception) {
            // Any failure, such as JSON that cannot be parsed, ends with the default image.
            e.printStackTrace()
            showDefaultSplash()
        }
    }
    //endregion

    private fun resetCountrySelection(
        activity: WelcomeActivity,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // Clearing all items before checking the tapped one keeps a single checked entry, which
        // onCheckCountry reads with firstOrNull.
        activity.countryAdapter!!.data.forEach { it.isCheck = false } // 原有的其他选中状态于当前所选不同。
        activity.countryAdapter!!.notifyDataSetChanged()
        activity.countryAdapter!!.data[position].isCheck = true
        activity.countryAdapter!!.notifyItemChanged(position)
    }
}
