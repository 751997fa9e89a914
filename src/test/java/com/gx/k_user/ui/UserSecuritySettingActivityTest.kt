package com.gx.k_user.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.manager.UserManager
import com.gx.k_user.ModulesTestApp
import com.gx.k_user.R
import com.gx.k_user.databinding.UserActivityModifyEmailAndPhoneBinding
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import net.elrotia.shop.middleOnScreen
import net.elrotia.shop.part.coins.ui.CoinsCenterActivity
import net.elrotia.shop.part.coins.ui.CoinsRewardsListActivity
import net.elrotia.shop.requestsAnswered
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.ui.onBothPhones
import net.elrotia.shop.touch
import net.elrotia.shop.waitFor
import net.elrotia.shop.windowY
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.UserApi
import stubserver.str

/** The account security page and what it opens: a new password, and binding a phone, an e-mail or WhatsApp. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class, qualifiers = "w411dp-h914dp")
class UserSecuritySettingActivityTest {

    private val store get() = ModulesTestApp.server.store

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
    }

    @After
    fun tearDown() = ModulesTestApp.tearDown()

    private fun hub() = Robolectric.buildActivity(UserSecuritySettingActivity::class.java).setup().get()

    /** Taps with a finger the security page's row that [row] names. */
    private fun tapRow(row: (UserSecuritySettingActivity) -> View) {
        val view = row(hub())
        assertTrue(waitFor { view.isShown && view.height > 0 })
        touch(view)
    }

    /** Types [value] on a verify page, asks for a code, types the code that reached [target] and submits. */
    private fun verify(page: UserActivityModifyEmailAndPhoneBinding, value: String, target: String, code: String? = null) {
        page.newValueEditText.clearEditText.setText(value)
        val send = page.codeEditText.findViewById<TextView>(R.id.tv_edit_send)
        // taps: the code field shows its Send, and Submit is on screen
        assertTrue(waitFor { send.isShown && send.height > 0 } && send.text.toString() == "Send" && page.btnSubmit.isShown)
        // Send stands beside the code field, on its line
        val field = page.codeEditText.clearEditText
        assertTrue(windowY(send) < windowY(field) + field.height && windowY(field) < windowY(send) + send.height)
        touch(send)
        // the page has the code's serial once the send button counts down
        assertTrue(waitFor { !send.isEnabled })
        page.codeEditText.clearEditText.setText(code ?: UserApi.lastCode(store, target)!!.code)
        touch(page.btnSubmit)
    }

    @Test
    fun thePageShowsTheContactsTheAccountHasBound() {
        // bound on another device: the app's own copy of the profile doesn't have it
        val user = ModulesTestApp.signInNewUser().apply { addProperty("whatsAppPhone", "254711000999") }
        val page = hub()
        assertTrue(waitFor { page.mBinding.labelWhatsApp.getDescription().toString() == "254711000999" })
        assertEquals(user.str("email"), page.mBinding.labelEmail.getDescription().toString())
        // a row the page marks with no red dot has none, and its arrow has a picture
        assertFalse(page.mBinding.labelSetPassword.findViewById<View>(R.id.view_red_dot).isShown)
        assertNotNull(page.mBinding.labelSetPassword.findViewById<ImageView>(R.id.iv_label_more).drawable)
    }

    @Test
    fun aNewPasswordSetWithAnEmailCodeSignsTheUserOutToLogInAgain() {
        val user = ModulesTestApp.signInNewUser()
        tapRow { it.mBinding.labelSetPassword }
        val page = ModulesTestApp.opened(UserChangePasswordActivity::class.java)

        // the account has both contacts: the code goes to the e-mail shown first
        assertEquals(user.str("email"), page.mBinding.viewEmailLogin.etEmail.text.toString())
        page.mBinding.viewEmailLogin.countDownTextView.performClick()
        assertTrue(waitFor { page.mViewModel.emailCodeData.value != null })
        page.mBinding.viewEmailLogin.etCodeByEmail.setText(UserApi.lastCode(store, user.str("email")!!)!!.code)
        page.mBinding.viewPassword.etPassword.setText("newpass77")
        page.mBinding.viewConfirmPassword.etPassword.setText("newpass77")
        page.mBinding.btnSubmit.performClick()

        assertTrue(waitFor { page.isFinishing })
        assertEquals("newpass77", user.str("password"))
        assertFalse(UserManager.isLogin())
        ModulesTestApp.opened(UserLoginByPasswordActivity::class.java)
    }

    /** A row reads as a row, its title at the start, its contact and arrow at the end beside the title; a finger on the arrow opens the row's page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachRowHasItsTitleAtTheStartAndItsArrowAtTheEnd() {
        val user = ModulesTestApp.signInNewUser()
        val page = hub()
        val row = page.mBinding.labelEmail
        assertTrue(waitFor { row.getDescription().toString() == user.str("email") && row.isShown && row.height > 0 })
        savePng(page, "security-rows")
        val title = row.findViewById<View>(R.id.tv_label_title)
        val email = row.findViewById<View>(R.id.tv_label_gray_desc)
        val arrow = row.findViewById<View>(R.id.iv_label_more)
        assertTrue(title.left < row.width / 2 && email.left >= title.right && email.right <= arrow.left && arrow.left > row.width / 2)
        // one line, title, contact and arrow on one centre line; a row with no description keeps no empty second line
        fun middle(v: View) = windowY(v) + v.height / 2
        assertTrue(listOf(email, arrow).all { Math.abs(middle(it) - middle(title)) <= 1 })
        val password = page.mBinding.labelSetPassword
        assertEquals(password.findViewById<View>(R.id.tv_label_title).height + password.findViewById<View>(R.id.view_divider).height, password.height)
        touch(page.mBinding.labelSetPassword.findViewById(R.id.iv_label_more))
        ModulesTestApp.opened(UserChangePasswordActivity::class.java)
    }

    @Test
    fun passwordsThatBreakTheRulesAreRefusedBeforeAnyRequest() {
        val user = ModulesTestApp.signInNewUser()
        // as a sign-up without a password opens it (PageJumpUtils.toSetPwd(true))
        val page = Robolectric.buildActivity(UserChangePasswordActivity::class.java,
            android.content.Intent().putExtra("isRegister", true)).setup().get()
        fun submit(password: String, confirm: String = password): String? {
            page.mBinding.viewPassword.etPassword.setText(password)
            page.mBinding.viewConfirmPassword.etPassword.setText(confirm)
            page.mBinding.btnSubmit.performClick()
            return ModulesTestApp.latestToast()
        }

        // an empty field is refused by its own hint
        assertEquals("New password", submit(""))
        assertEquals(page.getString(R.string.user_password_input_not_same), submit("abc123", "abc124"))
        assertEquals(page.getString(R.string.user_password_least_characters), submit("abc12"))
        assertEquals(page.getString(R.string.user_password_most_characters), submit("abcdefghij0123456789x"))
        assertEquals(page.getString(R.string.user_password_invalid_symbol), submit("abc 123"))
        waitFor(500) { false }
        assertEquals("pass-1234", user.str("password"))
        assertFalse(page.isFinishing)
    }

    @Test
    fun aPhoneNumberIsBoundWithItsCodeAndKeptWithoutTheLeadingZero() {
        val user = ModulesTestApp.signInNewUser()
        tapRow { it.mBinding.labelPhoneNumber }
        val page = ModulesTestApp.opened(UserVerifyPhoneActivity::class.java)
        assertEquals(user.str("phone"), page.mBinding.tvCurrentValue.text.toString())

        verify(page.mBinding, "0712345678", "254712345678")

        assertTrue(waitFor { page.isFinishing })
        assertEquals("254712345678", user.str("phone"))
        assertEquals("254712345678", UserManager.getUserInfo().phone)
    }

    @Test
    fun aShortNumberOrAWrongCodeBindsNothing() {
        val user = ModulesTestApp.signInNewUser()
        tapRow { it.mBinding.labelPhoneNumber }
        val page = ModulesTestApp.opened(UserVerifyPhoneActivity::class.java)

        // under nine digits: no code is sent
        page.mBinding.newValueEditText.clearEditText.setText("71234")
        page.mBinding.codeEditText.findViewById<View>(R.id.tv_edit_send).performClick()
        waitFor(500) { false }
        assertNull(UserApi.lastCode(store, "25471234"))

        verify(page.mBinding, "712340000", "254712340000", code = "000000")
        assertTrue(waitFor { ModulesTestApp.latestToast() == "The verification code is incorrect" })
        assertFalse(page.isFinishing)
        assertEquals(user.str("phone"), UserManager.getUserInfo().phone)
    }

    /**
     * The first e-mail bound earns the task "Bind your e-mail": the coins dialog shows its 20 coins, and its View
     * rewards opens the coins centre: the coins grown by 20, the task no more among those to earn, and written in the coins history
     * its coins figure opens; a later e-mail earns nothing more.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anEmailIsBoundWithItsCode() = onBothPhones { phone ->
        val user = ModulesTestApp.signInNewUser()
        tapRow { it.mBinding.labelEmail }
        val page = ModulesTestApp.opened(UserVerifyEmailActivity::class.java)

        verify(page.mBinding, "kim.new.$phone@example.com", "kim.new.$phone@example.com")

        assertTrue("no coins dialog: ${ModulesTestApp.latestToast()}, coins ${user.get("coins")}", waitFor { page.supportFragmentManager.findFragmentByTag("get coins success") != null })
        val dialog = (page.supportFragmentManager.findFragmentByTag("get coins success") as DialogFragment).requireDialog()
        val rewards = dialog.findViewById<View>(net.elrotia.shop.R.id.tv_view_rewards)
        assertTrue(waitFor { "You've collected 20 coins" in shownTexts(dialog.window!!.decorView) && middleOnScreen(rewards) })
        savePng(dialog.window!!.decorView, "email-bound-coins-$phone")
        assertEquals("kim.new.$phone@example.com", user.str("email"))
        assertEquals("kim.new.$phone@example.com", UserManager.getUserInfo().email)
        touch(rewards)
        assertTrue(waitFor { page.isFinishing })
        val centre = ModulesTestApp.opened(CoinsCenterActivity::class.java)
        // the task earned: no more offered among the tasks to earn, and written in the coins history
        fun tasks() = centre.findViewById<RecyclerView>(net.elrotia.shop.R.id.rv_tasks).let { rv -> (0 until rv.childCount).map { shownTexts(rv.getChildAt(it)).firstOrNull() } }
        val coins = centre.findViewById<TextView>(net.elrotia.shop.R.id.tv_account_coins_value)
        assertTrue(shownTexts(centre.window.decorView).toString(), waitFor {
            requestsAnswered() && coins.text.toString() == "20" && tasks() == listOf("Review a product", "Invite a friend")
        })
        savePng(centre, "email-bound-coins-centre-$phone")
        touch(centre.findViewById(net.elrotia.shop.R.id.tv_account_coins))
        val history = ModulesTestApp.opened(CoinsRewardsListActivity::class.java)
        assertTrue(waitFor { shownTexts(history.window.decorView).containsAll(listOf("Bind your e-mail", "+20")) })
        savePng(history, "email-bound-coins-history-$phone")

        // a later e-mail: bound, no coins dialog, the coins as they were
        tapRow { it.mBinding.labelEmail }
        val again = ModulesTestApp.opened(UserVerifyEmailActivity::class.java)
        verify(again.mBinding, "kim.later.$phone@example.com", "kim.later.$phone@example.com")
        assertTrue(waitFor { again.isFinishing })
        assertEquals("kim.later.$phone@example.com", user.str("email"))
        assertNull(again.supportFragmentManager.findFragmentByTag("get coins success"))
        assertEquals(20, user.get("coins").asInt)
    }

    @Test
    fun aWhatsAppNumberIsBoundWithItsCode() {
        val user = ModulesTestApp.signInNewUser()
        tapRow { it.mBinding.labelWhatsApp }
        val page = ModulesTestApp.opened(UserVerifyWhatsAppActivity::class.java)

        verify(page.mBinding, "733000111", "254733000111")

        assertTrue(waitFor { page.isFinishing })
        assertEquals("254733000111", user.str("whatsAppPhone"))
        assertEquals("254733000111", UserManager.getUserInfo().profile!!.whatsAppPhone)
    }
}
