package com.elrotia.data.http.interceptor

import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.base.mvvm.network.ExceptionHandle
import com.elrotia.data.DataTestApp
import com.elrotia.data.http.dataApiService
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.user.UserInfoData
import com.gx.k_user.ModulesTestApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.obj
import stubserver.str

/** The token interceptors of the app's API client, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class TokenInterceptorTest {

    private val now = System.currentTimeMillis() / 1000

    @Before
    fun setUp() {
        // the app's start as the sign-out needs it (the Facebook SDK to sign out of, the routes to the login page)
        ModulesTestApp.setUp()
    }

    @After
    fun tearDown() {
        // as PageJumpUtilsTest does: a later test sets the routes up for its own app
        ARouter.getInstance().destroy()
    }

    /** A user the server knows, signed in on the app with [accessToken] due at [timeout] (seconds). */
    private fun signIn(name: String, accessToken: String, timeout: Long) = synchronized(DataTestApp.server.store) {
        val user = obj("userId" to name, "accessToken" to "acc-$name", "refreshToken" to "ref-$name", "nick" to name)
        DataTestApp.server.store.seed.getAsJsonArray("users").add(user)
        UserManager.setUserInfo(UserInfoData().apply {
            this.accessToken = accessToken
            refreshToken = "ref-$name"
            accessTokenTimeout = timeout
        })
        user
    }

    @Test
    fun a401IsAnsweredByRenewingTheTokenAndSendingTheRequestAgain() {
        val user = signIn("resp", "no-longer-valid", now + 86400)
        val wallet = runBlocking { dataApiService.walletInfo() }
        assertEquals(0, wallet.code)
        val renewed = user.str("accessToken")
        assertNotEquals("acc-resp", renewed)
        assertEquals(renewed, UserManager.getUserInfo().accessToken)
    }

    @Test
    fun aTokenDueWithinFiveMinutesIsRenewedBeforeTheRequestGoesOut() {
        val user = signIn("req", "acc-req", now + 60)
        val wallet = runBlocking { dataApiService.walletInfo() }
        assertEquals(0, wallet.code)
        assertNotEquals("acc-req", UserManager.getUserInfo().accessToken)
        assertEquals(user.str("accessToken"), UserManager.getUserInfo().accessToken)
    }

    @Test
    fun aRefusedRenewalSignsTheUserOut() {
        signIn("gone", "no-longer-valid", now + 86400)
        UserManager.setUserInfo(UserManager.getUserInfo().apply { refreshToken = "unknown" })
        // The first answer (401) comes back, and the user is signed out on the main thread.
        val failure = runCatching { runBlocking { dataApiService.walletInfo() } }.exceptionOrNull()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(401, ExceptionHandle.handleException(failure).errCode)
        assertEquals(false, UserManager.isLogin())
    }
}
