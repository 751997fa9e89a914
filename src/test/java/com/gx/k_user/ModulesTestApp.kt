package com.gx.k_user

import android.app.Activity
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.register.AutoRegister
import com.elrotia.base.analysis.KAnalyticsTrack
import com.elrotia.base.analysis.TrackProxy
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.base.socket.SocketManager
import com.elrotia.data.DataTestApp
import com.elrotia.data.base.BaseDataApplication
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.CountryInfo
import com.elrotia.data.module.user.UserInfoData
import com.facebook.internal.FacebookInitProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.ChatApi
import stubserver.StubServer
import stubserver.UserApi
import stubserver.obj

/**
 * The start the user, address and message screens rely on, for tests run with
 * @Config(application = BaseApp::class): the data layer's set-up, the route tables, the manifest's
 * Facebook init provider (Robolectric installs no content provider of the manifest, the system
 * does), the base URLs pointed at the stand-in server (its store fresh from the seed), and the
 * country the app keeps after its start.
 */
object ModulesTestApp {
    val server: StubServer get() = DataTestApp.server

    fun setUp(): BaseApp {
        val app = DataTestApp.setUp()
        // a fresh start has no chat socket: none an earlier test left connected, maybe as another user
        SocketManager.instance.disconnect()
        // each test starts from the seed: nothing an earlier test wrote is left
        server.reset()
        BaseDataApplication.kAnalyticsTrack = TrackProxy(KAnalyticsTrack())
        AutoRegister.register()
        ARouter.openDebug()
        ARouter.init(app)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "${app.packageName}.FacebookInitProvider")
        // the chat host of this sandbox's server: another sandbox's server set the setting to its own
        System.setProperty("elrotia.socket", ChatApi.chat(server).url)
        HttpConstant.setAppEnvUrl(HttpConstant.PRO_ENV)
        // as the welcome screen keeps the chosen country and its sign-in settings
        val country = Gson().fromJson(server.store.countries.first(), CountryInfo::class.java)
        UserManager.saveCountryInfo(country)
        UserManager.saveLoginConfig(country.registrationConfig)
        return app
    }

    /** Leaves no signed-in user and no route set-up behind for the tests that follow. */
    fun tearDown() {
        DataTestApp.endTest()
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

    /**
     * Adds an account of its own (phone 2547001xxxxx, e-mail userN@example.com, password
     * "pass-1234") for a test that changes an account; the shared stand-in keeps the seeded ones as
     * they are for the other tests.
     */
    fun newUser(): JsonObject = synchronized(server) {
        val n = server.store.users.size
        val phone = "2547001%05d".format(n)
        val email = "user$n@example.com"
        val user = obj("userId" to "${30000 + n}", "accessToken" to "token-user$n", "refreshToken" to "refresh-user$n",
            "password" to "pass-1234", "nick" to "User $n", "phone" to phone, "email" to email, "region" to "KE", "coins" to 0,
            "profile" to obj("nickname" to "User $n", "phone" to phone, "email" to email, "gender" to 0, "genderText" to "Secret", "avatar" to null))
        server.store.seed.getAsJsonArray("users").add(user)
        user
    }

    fun signInNewUser(): JsonObject = newUser().also { signIn(it.get("accessToken").asString) }

    /** Builds the screen the app started last (by route or intent), as the system would, after checking its class. */
    fun <T : Activity> opened(screen: Class<T>): T {
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(screen.name, intent?.component?.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** Runs the screen [host] started for a result through [run] and hands its answer back, as the system would. */
    fun <T : Activity> answer(host: Activity, screen: Class<T>, run: (T) -> Unit) {
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(screen.name, started.intent.component?.className)
        val opened = Robolectric.buildActivity(screen, started.intent).setup().get()
        run(opened)
        assertTrue(opened.isFinishing)
        shadowOf(host).receiveResult(started.intent, shadowOf(opened).resultCode, shadowOf(opened).resultIntent)
    }
}
