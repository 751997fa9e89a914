/*
 * Drives the login page through Google and Facebook sign-in under Robolectric. Each test opens the
 * page by the login route, taps a third-party button and checks the request the page started. It
 * then feeds a success result back through receiveResult, as if the SDK's screen had answered. A
 * Google account the server does not know yet leads to the quick-registration page, which answer()
 * drives either to bind an existing account by password or to bind a new phone with an SMS code,
 * while a Facebook token signs up straight away. Each test then checks the user the app holds
 * against the test server's store and the pages started afterwards.
 */
package com.gx.k_user.ui

import android.app.Activity
import android.content.Intent
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.facebook.AccessToken
import com.facebook.login.LoginClient
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.gx.k_user.ModulesTestApp
import com.gx.k_user.ModulesTestApp.answer
import com.gx.k_user.dialog.UserQuickRegisterBindDialogFragment
import com.gx.k_user.dialog.fragment.UserBindNewPhoneOrEmailDialogInnerFragment
import com.gx.k_user.dialog.fragment.UserQuickRegisterBindOldAccountByPasswordDialogInnerFragment
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.UserApi
import stubserver.str

/**
 * Google and Facebook sign-in from the login page. Their SDKs can't reach Google or Facebook here:
 * each test hands the page the answer the SDK's sign-in screen gives back for an account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class UserBaseLoginActivityTest {

    /**
     * Runs before every test, so each one starts from the state ModulesTestApp.setUp prepares;
     * tearDown undoes it after each test.
     */
    @Before
    fun setUp() {
        ModulesTestApp.setUp()
    }

    @After
    fun tearDown() = ModulesTestApp.tearDown()

    /**
     * Opens the login page the way the app does, through PageJumpUtils.toLogin, and returns the
     * activity ModulesTestApp.opened finds for it, so the route itself is exercised rather than an
     * activity built directly.
     */
    private fun loginPage(): UserLoginByPasswordActivity {
        PageJumpUtils.toLogin()
        return ModulesTestApp.opened(UserLoginByPasswordActivity::class.java)
    }

    /** Taps "Google" and hands the page what Google's sign-in screen returns for account [id]. */
    private fun googleSignIn(page: UserLoginByPasswordActivity, id: String) {
        page.mDataBinding.includeViewThirdLogin.llGoogle.performClick()
        // Pops the activity the tap started for a result; the result below is delivered with this
        // same intent, so it arrives under the request code checked here.
        val signIn = shadowOf(page).nextStartedActivityForResult
        assertEquals(page.googleLoginCode, signIn.requestCode)
        // The account carries [id] twice; the other values are fixed, and no test here checks
        // them.
        val account = GoogleSignInAccount.zaa(id, "google-id-token", "kim@gmail.com", "Kim", "Kim", null, null, 0L, id, emptySet())
        // receiveResult matches signIn.intent to the request started above and hands RESULT_OK,
        // the account and a success Status to the page's onActivityResult.
        shadowOf(page).receiveResult(signIn.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        // not a shopper yet: the quick registration asks how to finish
        assertTrue(waitFor { shadowOf(page).peekNextStartedActivityForResult()?.requestCode == page.quickRegisterImproveRequestCode })
    }

    @Test
    fun aNewGoogleAccountIsBoundToTheShopperOldAccount() {
        // An existing user is made first so the Google sign-in has an account to bind to; its
        // e-mail is typed below as the account to bind.
        val old = ModulesTestApp.newUser()
        val page = loginPage()
        googleSignIn(page, "g-4711")
        // The block drives the quick-registration page that was started for a result; the checks
        // after it run once that page is done.
        answer(page, UserQuickRegisterImproveActivity::class.java) { improve ->
            improve.mBinding.rbBindAccount.isChecked = true
            improve.mBinding.btnNext.performClick()
            assertTrue(waitFor { improve.supportFragmentManager.findFragmentByTag("quick_register") != null })
            val dialog = improve.supportFragmentManager.findFragmentByTag("quick_register") as UserQuickRegisterBindDialogFragment
            // single() fails the test unless the dialog shows exactly one inner fragment, the
            // password form for binding an old account.
            val byPassword = dialog.childFragmentManager.fragments.single() as UserQuickRegisterBindOldAccountByPasswordDialogInnerFragment
            byPassword.mViewBinding.etUserName.setText(old.str("email"))
            byPassword.mViewBinding.etUserPassword.setText("pass-1234")
            byPassword.mViewBinding.btnConfirm.performClick()
            // The quick-registration page finishing marks the bind as done.
            assertTrue(waitFor { improve.isFinishing })
        }

        // After the bind the app is logged in as the old user, not as a new one, and the old
        // record is expected to carry the Google id g-4711.
        assertEquals(old.str("userId"), UserManager.getUserId())
        assertEquals("g-4711", old.str("googleAccountId"))
        assertTrue(page.isFinishing)
    }

    @Test
    fun aNewGoogleAccountBecomesAShopperWithThePhoneItBinds() {
        val page = loginPage()
        googleSignIn(page, "g-8080")
        answer(page, UserQuickRegisterImproveActivity::class.java) { improve ->
            improve.mBinding.rbBindPhone.isChecked = true
            improve.mBinding.btnNext.performClick()
            assertTrue(waitFor { improve.supportFragmentManager.findFragmentByTag("quick_register") != null })
            val dialog = improve.supportFragmentManager.findFragmentByTag("quick_register") as UserQuickRegisterBindDialogFragment
            val bindPhone = dialog.childFragmentManager.fragments.single() as UserBindNewPhoneOrEmailDialogInnerFragment
            bindPhone.mViewBinding.llPhone.performClick()
            bindPhone.mViewBinding.viewPhoneLogin.etPhone.setText("722000111")
            bindPhone.mViewBinding.viewPhoneLogin.countDownTextView.performClick()
            // The code request's answer is in once phoneCodeData holds a value; only then is there
            // a code in the store to read.
            assertTrue(waitFor { bindPhone.mViewModel.phoneCodeData.value != null })
            // Codes are stored under the full number: the typed 722000111 is looked up as
            // 254722000111, and the code stored there is typed in.
            bindPhone.mViewBinding.viewPhoneLogin.etCodeByPhone.setText(UserApi.lastCode(ModulesTestApp.server.store, "254722000111")!!.code)
            bindPhone.mViewBinding.btnConfirm.performClick()
            assertTrue(waitFor { improve.isFinishing })
        }

        // single fails unless exactly one user in the store has the Google id g-8080, so the
        // sign-in made one account, and that account must hold the bound phone.
        val account = ModulesTestApp.server.store.users.single { it.str("googleAccountId") == "g-8080" }
        assertEquals("254722000111", account.str("phone"))
        assertEquals(account.str("userId"), UserManager.getUserId())
        assertTrue(waitFor { page.isFinishing })
        // a shopper with a phone and no password yet is asked for one
        val app = shadowOf(page.application)
        // Started activities are popped in order until the next one is the password page;
        // assertNotNull fails the test if the queue runs out first, so the password page must have
        // been started at some point.
        while (app.peekNextStartedActivity()?.component?.className != UserChangePasswordActivity::class.java.name) assertNotNull(app.nextStartedActivity)
    }

    @Test
    fun aFacebookAccountSignsUpAndIn() {
        val page = loginPage()
        page.mDataBinding.includeViewThirdLogin.llFacebook.performClick()
        val signIn = shadowOf(page).nextStartedActivityForResult
        assertEquals("com.facebook.FacebookActivity", signIn.intent.component!!.className)
        // what Facebook's sign-in screen returns for the request it was given
        val request = signIn.intent.getBundleExtra("com.facebook.LoginFragment:Request")!!
            .getParcelable<LoginClient.Request>("request")!!
        // The token is built from the request's own application id and permissions, with fb-5150
        // as the Facebook user id the sign-up should record.
        val token = AccessToken("fb-token", request.applicationId, "fb-5150", request.permissions, null, null, null, null, null, null)
        shadowOf(page).receiveResult(signIn.intent, Activity.RESULT_OK,
            Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)))

        assertTrue(waitFor { UserManager.isLogin() })
        // The access token the app saved must belong to a store user whose fbUserId is fb-5150.
        assertEquals("fb-5150", ModulesTestApp.server.store.userByToken(UserManager.getUserInfo().accessToken!!)!!.str("fbUserId"))
        assertTrue(waitFor { page.isFinishing })
        // without a phone or an e-mail the new account is not asked for a password
        val app = shadowOf(page.application)
        // generateSequence stops at the first null, so every started activity left in the queue is
        // drained, and none of them may be the password page.
        assertTrue(generateSequence { app.nextStartedActivity }.none { it.component?.className == UserChangePasswordActivity::class.java.name })
    }
}
