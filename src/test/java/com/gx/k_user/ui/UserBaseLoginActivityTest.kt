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
import com.gx.k_user.dialog.fragment.UserQuickRegisterBindOldAccountByPasswordDialogInnerFragment
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.str

/**
 * Google and Facebook sign-in from the login page. Their SDKs can't reach Google or Facebook here:
 * each test hands the page the answer the SDK's sign-in screen gives back for an account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class UserBaseLoginActivityTest {

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
    }

    @After
    fun tearDown() = ModulesTestApp.tearDown()

    private fun loginPage(): UserLoginByPasswordActivity {
        PageJumpUtils.toLogin()
        return ModulesTestApp.opened(UserLoginByPasswordActivity::class.java)
    }

    @Test
    fun aNewGoogleAccountIsBoundToTheShopperOldAccount() {
        val old = ModulesTestApp.newUser()
        val page = loginPage()
        page.mDataBinding.includeViewThirdLogin.llGoogle.performClick()
        val signIn = shadowOf(page).nextStartedActivityForResult
        assertEquals(page.googleLoginCode, signIn.requestCode)
        // what Google's sign-in screen returns for the chosen account
        val account = GoogleSignInAccount.zaa("g-4711", "google-id-token", "kim@gmail.com", "Kim", "Kim", null, null, 0L, "g-4711", emptySet())
        shadowOf(page).receiveResult(signIn.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))

        // not a shopper yet: the quick registration offers to bind an account they already have
        assertTrue(waitFor { shadowOf(page).peekNextStartedActivityForResult().requestCode == page.quickRegisterImproveRequestCode })
        answer(page, UserQuickRegisterImproveActivity::class.java) { improve ->
            improve.mBinding.rbBindAccount.isChecked = true
            improve.mBinding.btnNext.performClick()
            assertTrue(waitFor { improve.supportFragmentManager.findFragmentByTag("quick_register") != null })
            val dialog = improve.supportFragmentManager.findFragmentByTag("quick_register") as UserQuickRegisterBindDialogFragment
            val byPassword = dialog.childFragmentManager.fragments.single() as UserQuickRegisterBindOldAccountByPasswordDialogInnerFragment
            byPassword.mViewBinding.etUserName.setText(old.str("email"))
            byPassword.mViewBinding.etUserPassword.setText("pass-1234")
            byPassword.mViewBinding.btnConfirm.performClick()
            assertTrue(waitFor { improve.isFinishing })
        }

        assertEquals(old.str("userId"), UserManager.getUserId())
        assertEquals("g-4711", old.str("googleAccountId"))
        assertTrue(page.isFinishing)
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
        val token = AccessToken("fb-token", request.applicationId, "fb-5150", request.permissions, null, null, null, null, null, null)
        shadowOf(page).receiveResult(signIn.intent, Activity.RESULT_OK,
            Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)))

        assertTrue(waitFor { UserManager.isLogin() })
        assertEquals("fb-5150", ModulesTestApp.server.store.userByToken(UserManager.getUserInfo().accessToken!!)!!.str("fbUserId"))
        assertTrue(waitFor { page.isFinishing })
    }
}
