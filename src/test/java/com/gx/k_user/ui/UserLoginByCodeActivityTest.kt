package com.gx.k_user.ui

import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.manager.UserManager
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.UserApi

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class UserLoginByCodeActivityTest {

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
    }

    @After
    fun tearDown() = ModulesTestApp.tearDown()

    @Test
    fun aCodeSentToANewNumberSignsUpAndSignsIn() {
        // "Log in with a code" on the password page
        val passwordPage = Robolectric.buildActivity(UserLoginByPasswordActivity::class.java).setup().get()
        passwordPage.mDataBinding.tvLoginCode.performClick()
        val opened = shadowOf(passwordPage.application).nextStartedActivity
        val page = Robolectric.buildActivity(UserLoginByCodeActivity::class.java, opened).setup().get()

        page.mDataBinding.viewPhoneLogin.etPhone.setText("711222333")
        page.mDataBinding.viewPhoneLogin.countDownTextView.performClick()
        // the page has the code's serial once the answer is in; the code itself comes by SMS
        assertTrue(waitFor { page.mViewModel.phoneCodeData.value != null })
        page.mDataBinding.viewPhoneLogin.etCodeByPhone.setText(UserApi.lastCode(ModulesTestApp.server.store, "254711222333")!!.code)
        page.mDataBinding.cbTerms.isChecked = true
        page.mDataBinding.btLogin.performClick()

        assertTrue(waitFor { UserManager.isLogin() })
        assertEquals("254711222333", UserManager.getUserInfo().phone)
        assertNotEquals("10001", UserManager.getUserId())
    }
}
