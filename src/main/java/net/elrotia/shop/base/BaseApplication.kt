package net.elrotia.shop.base

import android.content.Context

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.alibaba.android.arouter.register.AutoRegister
import com.elrotia.data.base.BaseDataApplication
import com.elrotia.data.event.LogoutEvent
import com.elrotia.data.module.CountryInfo
import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.tencent.mmkv.MMKV

import net.elrotia.shop.common.AuthManager
import net.elrotia.shop.common.MyShopApplication
import net.elrotia.shop.manager.RefreshConfigManager
import net.elrotia.shop.widget.ActivityLifecycleHelper
import net.elrotia.shop.widget.ExceptionHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The app's Application: BaseDataApplication sets up the view models, ARouter and the trackers;
 * this adds the key-value store, logging, the crash handler, the refresh defaults, Adjust and the
 * activity lifecycle callbacks, and keeps the app-wide context, Firebase Analytics and country.
 */
class BaseApplication : BaseDataApplication() {

    companion object {
        private lateinit var context: Context
        private var firebaseAnalytics: FirebaseAnalytics? = null

        /** The country in memory; AccountManager restores it from MMKV when it is null. */
        private var countryInfo: CountryInfo? = null

        @JvmStatic
        fun getContext(): Context = context

        /** Created on first use, so processes that never log an event never start it. */
        @JvmStatic
        fun getFirebaseAnalytics(): FirebaseAnalytics =
            firebaseAnalytics ?: FirebaseAnalytics.getInstance(context).also { firebaseAnalytics = it }

        @JvmStatic
        fun getCountryInfo(): CountryInfo? = countryInfo

        @JvmStatic
        fun setCountryInfo(info: CountryInfo?) {
            countryInfo = info
        }
    }

    override fun onCreate() {
        context = applicationContext
        // MMKV backs MMKVManager and UserManager, which the parent's trackers already read.
        MMKV.initialize(this)
        // Logs show only in debuggable builds; isDebugBuild() is what the parent sets debuggable from.
        val debug = isDebugBuild()
        Logger.addLogAdapter(object : AndroidLogAdapter(PrettyFormatStrategy.newBuilder().tag("shop").build()) {
            override fun isLoggable(priority: Int, tag: String?): Boolean = debug
        })
        // The route tables, as ARouter's build plugin registers them, before the parent starts ARouter.
        AutoRegister.register()
        super.onCreate()
        ExceptionHandler.getInstance().init(this)
        RefreshConfigManager.getInstance().initRefreshConfig(this)
        initAdjust()
        registerActivityLifecycleCallbacks(ActivityLifecycleHelper())
        EventBus.getDefault().register(this)
    }

    override fun onTerminate() {
        EventBus.getDefault().unregister(this)
        super.onTerminate()
    }

    /**
     * Every Log Out of the program's account (UserManager.logout, from settings, a web page, a
     * changed password or a refused token) signs the older pages out too, by the older log-out:
     * their key, member, phone and name (the chosen city and chat mode kept), and the token, which
     * the welcome page would otherwise move over to the account again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(event: LogoutEvent) {
        if (event.isLogin) return
        MyShopApplication.getInstance().apply { logout(); userinfo = null }
        AuthManager.exit()
    }

    private fun initAdjust() {
        val environment = if (debuggable) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", environment)
        config.setLogLevel(if (debuggable) LogLevel.VERBOSE else LogLevel.WARN)
        Adjust.initSdk(config)
    }
}
