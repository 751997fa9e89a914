package com.gx.k_user.ui

import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.manager.UserManager
import com.gx.k_user.ModulesTestApp
import com.gx.k_user.R
import android.view.View
import net.elrotia.shop.passTime
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.touch
import net.elrotia.shop.waitFor
import net.elrotia.shop.windowY
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.UserApi
import stubserver.str

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class UserLoginByCodeActivityTest {

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
    }

    @After
    fun tearDown() = ModulesTestApp.tearDown()

    /** A finger tap on [v] once the page has laid it out. */
    private fun tap(v: View) {
        assertTrue(waitFor { v.isShown && v.height > 0 })
        touch(v)
    }

    /** [a] and [b] stand on one line of the screen. */
    private fun sameLine(a: View, b: View) = windowY(a) < windowY(b) + b.height && windowY(b) < windowY(a) + a.height

    /** Asks for a code to [target] on the code page by finger taps and types the code that reached it. */
    private fun enterCode(page: UserLoginByCodeActivity, target: String, email: Boolean) {
        val view = if (email) page.mDataBinding.viewEmailLogin.countDownTextView else page.mDataBinding.viewPhoneLogin.countDownTextView
        tap(view)
        // the page has the code's serial once the answer is in; the code itself comes by SMS or mail
        assertTrue(waitFor { (if (email) page.mViewModel.emailCodeData else page.mViewModel.phoneCodeData).value != null })
        val code = UserApi.lastCode(ModulesTestApp.server.store, target)!!.code
        if (email) page.mDataBinding.viewEmailLogin.etCodeByEmail.setText(code) else page.mDataBinding.viewPhoneLogin.etCodeByPhone.setText(code)
        tap(page.mDataBinding.cbTerms)
        tap(page.mDataBinding.btLogin)
    }

    @Test
    fun signingUpWithACodeEndsOnSettingAFirstPassword() {
        // "Create account" on the password page
        Robolectric.buildActivity(UserLoginByPasswordActivity::class.java).setup().get().mDataBinding.tvToRegister.performClick()
        val page = ModulesTestApp.opened(UserLoginByCodeActivity::class.java)
        assertEquals("Create Account", page.mDataBinding.btLogin.text.toString())

        page.mDataBinding.viewPhoneLogin.etPhone.setText("711222333")
        enterCode(page, "254711222333", email = false)

        assertTrue(waitFor { UserManager.isLogin() })
        assertEquals("254711222333", UserManager.getUserInfo().phone)
        assertNotEquals("10001", UserManager.getUserId())
        // the new account has no password yet
        val setPassword = ModulesTestApp.opened(UserChangePasswordActivity::class.java)
        setPassword.mBinding.viewPassword.etPassword.setText("kamau2024")
        setPassword.mBinding.viewConfirmPassword.etPassword.setText("kamau2024")
        setPassword.mBinding.btnSubmit.performClick()
        assertTrue(waitFor { setPassword.isFinishing })
        assertEquals("kamau2024", ModulesTestApp.server.store.userByToken(UserManager.getUserInfo().accessToken!!)!!.str("password"))
        assertTrue(UserManager.isLogin())
    }

    @Test
    fun aForgottenPasswordIsGotRoundWithAnEmailCode() {
        Robolectric.buildActivity(UserLoginByPasswordActivity::class.java).setup().get().mDataBinding.tvForgetPassword.performClick()
        val page = ModulesTestApp.opened(UserLoginByCodeActivity::class.java)

        tap(page.mDataBinding.tvEmail)
        // the e-mail, then the code with its Send beside it
        val email = page.mDataBinding.viewEmailLogin
        assertTrue(windowY(email.etEmail) < windowY(email.etCodeByEmail) && sameLine(email.countDownTextView, email.etCodeByEmail))
        page.mDataBinding.viewEmailLogin.etEmail.setText("amina@example.com")
        enterCode(page, "amina@example.com", email = true)

        assertTrue(waitFor { UserManager.isLogin() })
        assertEquals("10001", UserManager.getUserId())
        assertTrue(waitFor { page.isFinishing })
    }

    @Test
    @Config(qualifiers = "w411dp-h914dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCodeLoginNeedsTheTermsAndTheCodeThatWasSent() {
        val page = Robolectric.buildActivity(UserLoginByCodeActivity::class.java).setup().get()
        page.mDataBinding.viewPhoneLogin.etPhone.setText("700000001")
        page.mDataBinding.viewPhoneLogin.etCodeByPhone.setText("123456")
        page.mDataBinding.btLogin.performClick()
        assertEquals(page.getString(R.string.user_agree_hint), ModulesTestApp.latestToast())
        // no code asked for yet
        page.mDataBinding.cbTerms.isChecked = true
        page.mDataBinding.btLogin.performClick()
        assertEquals(page.getString(R.string.user_send_code_empty), ModulesTestApp.latestToast())

        // under the title bar, the number, then the code with its Send beside it, before Log in and the other ways in
        val phone = page.mDataBinding.viewPhoneLogin
        assertTrue(waitFor { phone.height > 0 })
        assertEquals("Log in", shownTexts(page.window.decorView).first())
        assertTrue(windowY(phone.etPhone) < windowY(phone.etCodeByPhone) && sameLine(phone.countDownTextView, phone.etCodeByPhone))
        assertTrue(windowY(page.mDataBinding.btLogin) < windowY(page.mDataBinding.includeViewThirdLogin.llGoogle))
        // Google above Facebook, each taking its own finger to its sign-in
        val (google, facebook) = page.mDataBinding.includeViewThirdLogin.let { it.llGoogle to it.llFacebook }
        assertTrue(windowY(google) + google.height <= windowY(facebook))
        savePng(page, "login-code")
        tap(google)
        assertEquals(page.googleLoginCode, shadowOf(page).nextStartedActivityForResult.requestCode)
        tap(facebook)
        assertEquals("com.facebook.FacebookActivity", shadowOf(page).nextStartedActivityForResult.intent.component!!.className)
        phone.etCodeByPhone.setText("")
        tap(phone.countDownTextView)
        assertTrue(waitFor { page.mViewModel.phoneCodeData.value != null })
        // "Didn't receive the SMS code?" shows only when half a minute passes without a code typed
        assertFalse(page.mDataBinding.accountNoSmsCodeView.isShown || page.mDataBinding.accountNoEmailCodeView.isShown)
        passTime(30_000)
        assertTrue(page.mDataBinding.accountNoSmsCodeView.isShown)
        assertFalse(page.mDataBinding.accountNoEmailCodeView.isShown)
        page.mDataBinding.viewPhoneLogin.etCodeByPhone.setText("000000")
        page.mDataBinding.btLogin.performClick()
        assertTrue(waitFor { ModulesTestApp.latestToast() == "The verification code is incorrect" })
        assertFalse(UserManager.isLogin())
        // the code sent still stands after a wrong one
        page.mDataBinding.viewPhoneLogin.etCodeByPhone.setText(UserApi.lastCode(ModulesTestApp.server.store, "254700000001")!!.code)
        page.mDataBinding.btLogin.performClick()
        assertTrue(waitFor { UserManager.isLogin() })
        assertEquals("10001", UserManager.getUserId())
    }
}
