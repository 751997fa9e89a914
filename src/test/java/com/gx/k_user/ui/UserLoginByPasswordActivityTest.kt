/*
 * Checks the password login page on a 411 × 914 dp screen. The tests cover signing in with a phone
 * number or an e-mail and a password against the test server, the layout of the Google and
 * Facebook buttons and the requests they start, and the show-password tick. The login helper
 * builds the page, types both fields and taps Log in with a finger once the button is laid out.
 * The outcome is then read from UserManager and the latest toast, and screenshots are saved at
 * chosen steps.
 */
package com.gx.k_user.ui

import android.text.method.PasswordTransformationMethod
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.passFrames
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.touch
import net.elrotia.shop.ui.onBothPhones
import net.elrotia.shop.waitFor
import net.elrotia.shop.windowY
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class, qualifiers = "w411dp-h914dp")
class UserLoginByPasswordActivityTest {

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
    }

    /** Types [account] and [password] on the page and taps Log in with a finger. */
    private fun login(account: String, password: String): UserLoginByPasswordActivity {
        val activity = Robolectric.buildActivity(UserLoginByPasswordActivity::class.java).setup().get()
        activity.mDataBinding.etUserName.setText(account)
        activity.mDataBinding.etUserPassword.setText(password)
        // Waits until the button is shown and has a height, so the touch lands on a laid-out view.
        assertTrue(waitFor { activity.mDataBinding.btLogin.isShown && activity.mDataBinding.btLogin.height > 0 })
        touch(activity.mDataBinding.btLogin)
        return activity
    }

    @After
    fun tearDown() = ModulesTestApp.tearDown()

    @Test
    fun signsInWithThePhoneNumberAndPassword() {
        // The phone number is typed without a prefix; user 10001 and its access token are expected
        // to come back.
        val page = login("700000001", "amina-pass-1")
        // the title bar on top, the logo band holds its picture
        assertEquals("Log in", shownTexts(page.window.decorView).first())
        assertNotNull(page.mDataBinding.ivLogo.drawable)

        assertTrue(waitFor { UserManager.isLogin() })
        assertEquals("10001", UserManager.getUserId())
        assertEquals("token-amina", UserManager.getUserInfo().accessToken)
    }

    /** Google and Facebook stand one under the other, each taking its own finger; no bare country-code arrow shows. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun googleAndFacebookEachTakeTheirOwnTap() {
        // Opened through the login route, as in the app, rather than built directly.
        PageJumpUtils.toLogin()
        val page = ModulesTestApp.opened(UserLoginByPasswordActivity::class.java)
        val google = page.mDataBinding.includeViewThirdLogin.llGoogle
        val facebook = page.mDataBinding.includeViewThirdLogin.llFacebook
        assertTrue(waitFor { facebook.isShown && facebook.height > 0 })
        savePng(page, "login-password")
        assertFalse(page.mDataBinding.spinnerCountryNumber.isShown)
        // Google's bottom edge at or above Facebook's top means the two are stacked and do not
        // overlap.
        assertTrue(windowY(google) + google.height <= windowY(facebook))
        touch(google)
        // Each touch must start its own request: Google's under googleLoginCode and Facebook's
        // through FacebookActivity, so one tap never reaches the other button.
        assertEquals(page.googleLoginCode, shadowOf(page).nextStartedActivityForResult.requestCode)
        touch(facebook)
        assertEquals("com.facebook.FacebookActivity", shadowOf(page).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() {
        login("amina@example.com", "not-her-password")

        // The toast must carry the server's wording for a wrong account or password, and no login
        // may follow.
        assertTrue(waitFor { ModulesTestApp.latestToast() == "Incorrect account or password" })
        assertFalse(UserManager.isLogin())
    }

    /** A typed password shows as dots until "Show password" is ticked, then in clear, then dots again. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thePasswordShowsAsDotsUntilShowPasswordIsTicked() = onBothPhones { phone ->
        PageJumpUtils.toLogin()
        // The phone name goes into every screenshot name, so the files saved for each phone
        // differ.
        val page = ModulesTestApp.opened(UserLoginByPasswordActivity::class.java)
        val box = page.mDataBinding.etUserPassword
        val tick = page.mDataBinding.cbFindPwdLook
        assertTrue(waitFor { tick.isShown && tick.height > 0 })
        touch(box)
        // The text goes into the box the touch focused; the 12 characters of amina-pass-1 should
        // show as 12 dots.
        box.text!!.append("amina-pass-1")
        // The transformation check comes first and short-circuits, so a box without
        // PasswordTransformationMethod fails at once, without waiting on the laid-out text.
        fun dots() = box.transformationMethod is PasswordTransformationMethod &&
            waitFor { box.layout.text.toString() == "•".repeat(12) }
        assertTrue(dots())
        savePng(page, "login-password-dots-$phone")
        touch(tick)
        assertTrue(waitFor { box.layout.text.toString() == "amina-pass-1" })
        passFrames(box, 400) // the tick's check drawn
        savePng(page, "login-password-shown-$phone")
        touch(tick)
        assertTrue(dots())
        // After the second tap the cursor is still at the end of the text, position 12, so
        // toggling keeps the selection.
        assertEquals(12, box.selectionEnd)
    }
}
