package com.gx.k_user.ui

import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.manager.UserManager
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class UserLoginByPasswordActivityTest {

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
    }

    private fun login(account: String, password: String) {
        val activity = Robolectric.buildActivity(UserLoginByPasswordActivity::class.java).setup().get()
        activity.mDataBinding.etUserName.setText(account)
        activity.mDataBinding.etUserPassword.setText(password)
        activity.mDataBinding.btLogin.performClick()
    }

    @After
    fun tearDown() = ModulesTestApp.tearDown()

    @Test
    fun signsInWithThePhoneNumberAndPassword() {
        login("700000001", "amina-pass-1")

        assertTrue(waitFor { UserManager.isLogin() })
        assertEquals("10001", UserManager.getUserId())
        assertEquals("token-amina", UserManager.getUserInfo().accessToken)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() {
        login("amina@example.com", "not-her-password")

        assertTrue(waitFor { ModulesTestApp.latestToast() == "Incorrect account or password" })
        assertFalse(UserManager.isLogin())
    }
}
