package com.gx.k_user

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.register.AutoRegister
import com.elrotia.base.analysis.KAnalyticsTrack
import com.elrotia.base.analysis.TrackProxy
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.DataTestApp
import com.elrotia.data.base.BaseDataApplication
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.CountryInfo
import com.elrotia.data.module.user.UserInfoData
import com.facebook.FacebookSdk
import android.widget.TextView
import com.google.gson.Gson
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.UserApi

/**
 * The start the user, address and message screens rely on, for tests run with
 * @Config(application = BaseApp::class): the data layer's set-up, the route tables, the Facebook
 * SDK (as its init provider does), the base URLs pointed at the stand-in server, and the country
 * the app keeps after its start.
 */
object ModulesTestApp {
    val server: StubServer get() = DataTestApp.server

    fun setUp(): BaseApp {
        val app = DataTestApp.setUp()
        BaseDataApplication.kAnalyticsTrack = TrackProxy(KAnalyticsTrack())
        AutoRegister.register()
        ARouter.openDebug()
        ARouter.init(app)
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
        HttpConstant.setAppEnvUrl(HttpConstant.PRO_ENV)
        // as the welcome screen keeps the chosen country and its sign-in settings
        val country = Gson().fromJson(server.store.countries.first(), CountryInfo::class.java)
        UserManager.saveCountryInfo(country)
        UserManager.saveLoginConfig(country.registrationConfig)
        return app
    }

    /** Leaves no signed-in user and no route set-up behind for the tests that follow. */
    fun tearDown() {
        MMKVManager.removeUserCache()
        ARouter.getInstance().destroy()
    }

    /** The message of the newest toast (ToastUtil shows it in a view of its own). */
    fun latestToast(): String? = ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(com.elrotia.widgets.R.id.tv_message)?.text?.toString()

    /** Signs a seeded user in the way the sign-in pages leave it: the stand-in's answer stored by UserManager. */
    fun signIn(token: String = "token-amina") {
        val user = server.store.userByToken(token)!!
        UserManager.setUserInfo(Gson().fromJson(UserApi.userInfo(user, registered = false), UserInfoData::class.java))
    }
}
