/*
 * Checks the e-mail subscription page end to end. Each test signs in, opens settings and taps its
 * e-mail label, then builds EmailSettingActivity from the intent that tap started. The page is
 * driven through its terms checkbox and submit button. Subscriptions are read back by loading
 * MineApi's view of the stub store, so a test can compare the list before and after a submit.
 * Messages are checked against the text ModulesTestApp.latestToast reports.
 */
package net.elrotia.shop.part.mine.activity

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import com.elrotia.data.DataTestApp
import net.elrotia.shop.base.BaseApplication
import org.robolectric.annotation.GraphicsMode
import com.elrotia.data.manager.MMKVManager
import com.gx.k_user.ModulesTestApp
import com.gx.k_user.views.UserVerifyEditText
import net.elrotia.shop.R
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.MineApi
import stubserver.str

/** E-mail subscriptions, opened from settings ("emailSetting", route /app/emailSetting). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmailSettingActivityTest {

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
        ModulesTestApp.signIn()
    }

    @After
    fun tearDown() {
        // Ending the data test and clearing the cached user means the next test starts without
        // this one's session.
        DataTestApp.endTest()
        MMKVManager.removeUserCache()
    }

    /**
     * MineApi.load runs on the store before the seed is read. A missing emailSubscriptions array
     * yields an empty list rather than null.
     */
    private fun subscribed() = ModulesTestApp.server.store.also { MineApi.load(it) }.seed.getAsJsonArray("emailSubscriptions")
        ?.map { it.asJsonObject.str("email") } ?: emptyList()

    private fun open(): EmailSettingActivity {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.label_email_setting).performClick()
        // The label's start is taken from the application's shadow, not from the settings
        // activity's.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Building the page from the started intent passes on whatever extras settings put in it.
        return Robolectric.buildActivity(EmailSettingActivity::class.java, started).setup().get()
    }

    @Test
    fun theAccountsAddressIsSubscribedOnceTheTermsAreAccepted() {
        val page = open()
        val email = page.findViewById<UserVerifyEditText>(R.id.et_email_address).clearEditText
        // The field is prefilled with the signed-in account's address.
        assertEquals("amina@example.com", email.text.toString())

        // Not without the terms accepted.
        page.findViewById<View>(R.id.btn_submit).performClick()
        // Without the checkbox ticked, submit is refused with the agreement hint.
        assertEquals(page.getString(com.gx.k_user.R.string.user_agree_hint), ModulesTestApp.latestToast())

        page.findViewById<CheckBox>(R.id.cb_terms).isChecked = true
        page.findViewById<View>(R.id.btn_submit).performClick()
        // The page finishes on success, so waiting for that comes before the server is read.
        assertTrue(waitFor { page.isFinishing })
        assertTrue(subscribed().contains("amina@example.com"))
        assertEquals(page.getString(R.string.email_subscribe_success), ModulesTestApp.latestToast())
    }

    @Test
    fun aMistypedAddressIsNotSent() {
        val page = open()
        // The address has no top-level domain, and the page is expected to reject it before
        // sending.
        page.findViewById<UserVerifyEditText>(R.id.et_email_address).clearEditText.setText("amina@example")
        page.findViewById<CheckBox>(R.id.cb_terms).isChecked = true
        // The snapshot taken here lets the final equality show that nothing reached the server.
        val before = subscribed()
        page.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals(page.getString(R.string.please_enter_correct_email), ModulesTestApp.latestToast())
        assertEquals(before, subscribed())
    }
}
