/*
 * Exercises the settings page and the pages it starts. The tests cover sign-out with its
 * confirmation, push tokens being bound and unbound, the dark mode page, the about and policy web
 * pages, and sign-out after signing in on the older login page. Each next page is built by
 * Robolectric from the intent the previous page started. nextStarted reads that intent from the
 * activity's shadow and falls back to the application's shadow. Dialogs are found by fragment tag
 * and accepted through tv_dialog_positive. Device tokens on the server are read under synchronized
 * on the server object.
 */
package net.elrotia.shop.part.mine.activity

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import com.elrotia.data.DataTestApp
import com.google.firebase.messaging.RemoteMessage
import net.elrotia.shop.common.KiliUtils
import net.elrotia.shop.middleOnScreen
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.settled
import net.elrotia.shop.passTime
import net.elrotia.shop.part.main.activity.MainV3Activity
import net.elrotia.shop.savePng
import net.elrotia.shop.third.gcm.MyFcmListenerService
import net.elrotia.shop.touch
import net.elrotia.shop.ui.mine.LoginNewActivity
import net.elrotia.shop.ui.onBothPhones
import net.elrotia.shop.ui.store.CoinRewardsActivity
import net.elrotia.shop.allViews
import net.elrotia.shop.base.BaseApplication
import org.robolectric.annotation.GraphicsMode
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.jump.PageParam
import com.elrotia.widgets.common.CommonLabelView
import com.elrotia.widgets.webview.WebViewDialogFragment
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.StartTestApp
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.splash.WelcomeActivity
import net.elrotia.shop.part.web.activity.WebViewActivity
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The settings page, opened as the account tab's grid opens it ("setting"), and what it leads to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsActivityTest {

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
        // Every test starts signed in. The older-page test signs out again before it begins.
        ModulesTestApp.signIn()
    }

    @After
    fun tearDown() {
        DataTestApp.endTest()
        MMKVManager.removeUserCache()
        // A chosen dark mode is app-wide and outlives the test's application (the app restarts to apply it).
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    /**
     * The controller is returned rather than the activity, so a test can pause and resume settings
     * later.
     */
    private fun openSettings(): ActivityController<SettingsActivity> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The bare host only records the start, and the settings page is built from that intent.
        NavigateManager.toOtherActivity(host, NavigateManager.SETTING_PAGE)
        return Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    private fun confirm(activity: AppCompatActivity, tag: String) {
        // The dialog is shown asynchronously, so this waits for its tag before clicking.
        assertTrue(waitFor { activity.supportFragmentManager.findFragmentByTag(tag) != null })
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
            .findViewById<View>(com.elrotia.widgets.R.id.tv_dialog_positive).performClick()
    }

    /**
     * Some starts are recorded on the activity and others on the application. The activity's
     * record is tried first.
     */
    private fun nextStarted(from: AppCompatActivity): Intent = shadowOf(from).nextStartedActivity
        ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun logoutAsksFirstThenSignsOutAndLeaves() {
        val settings = openSettings().get()
        val logout = settings.findViewById<com.google.android.material.button.MaterialButton>(R.id.btn_logout)
        assertEquals(settings.getString(R.string.Logout), logout.text.toString())
        logout.performClick()
        // Tapping Log Out only opens the dialog, so the user is still signed in at this point.
        assertTrue(UserManager.isLogin())
        confirm(settings, "logout")
        assertFalse(UserManager.isLogin())
        assertTrue(settings.isFinishing)
    }

    /** Signing out from the main screen's settings takes the phone's push token from the account it was bound to. */
    @Test
    fun logoutUnbindsThePushTokenFromTheUser() {
        val main = StartTestApp.openMain().get()
        val server = ModulesTestApp.server
        // An owner with no entry yields an empty set instead of null.
        fun tokens(owner: String) = synchronized(server) { server.store.deviceTokens[owner]?.toSet() ?: emptySet() }
        // Opening the main screen is expected to bind a token to user 10001 on its own.
        assertTrue(waitFor { tokens("10001").isNotEmpty() })
        NavigateManager.toOtherActivity(main, NavigateManager.SETTING_PAGE)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        settings.findViewById<View>(R.id.btn_logout).performClick()
        confirm(settings, "logout")
        assertTrue(waitFor { tokens("10001").isEmpty() })
        // No user is left holding any token, so sign-out did not move the token to another
        // account.
        assertTrue(synchronized(server) { server.store.deviceTokens.values.all { it.isEmpty() } })
    }

    /** A push token the phone is given later, while the user is signed in, is bound to her too. */
    @Test
    fun aRenewedPushTokenIsBoundToTheUser() {
        StartTestApp.openMain().get()
        val server = ModulesTestApp.server
        fun tokens() = synchronized(server) { server.store.deviceTokens["10001"]?.toSet() ?: emptySet() }
        assertTrue(waitFor { tokens().isNotEmpty() })
        // The service is created by Robolectric and handed the new token directly, as the
        // messaging library would do.
        Robolectric.setupService(MyFcmListenerService::class.java).onNewToken("renewed-token")
        // The renewed token is added to the user's set while they are signed in.
        assertTrue(waitFor { "renewed-token" in tokens() })
    }

    @Test
    fun darkModeChosenIsKeptAndShownOnReturn() {
        val controller = openSettings()
        val settings = controller.get()
        settings.findViewById<View>(R.id.label_dark_mode).performClick()
        val dark = Robolectric.buildActivity(DarkModeActivity::class.java, nextStarted(settings)).setup().get()
        // This radio is expected to be stored as 3 below.
        dark.findViewById<View>(R.id.radio_dark_mode).performClick()
        dark.findViewById<View>(R.id.tv_save).performClick()
        // The app restarts itself through its launch intent and ends its process; that would end the
        // test run, so the launcher is taken away and only the stored choice is left to check.
        shadowOf(dark.packageManager).removeActivity(ComponentName(dark, WelcomeActivity::class.java))
        confirm(dark, "dark mode")
        // The stored value is checked right after confirming, since no restart happens here.
        assertEquals(3, MMKVManager.getInt("DARK_MODE_KEY"))

        // Pausing and resuming makes settings refresh its label from the stored choice.
        controller.pause().resume()
        assertEquals(settings.getString(R.string.dark_mode), settings.findViewById<CommonLabelView>(R.id.label_dark_mode)
            .findViewById<android.widget.TextView>(com.elrotia.widgets.R.id.tv_label_gray_desc).text.toString())
    }

    /** Follow system, once chosen, is what the dark mode page keeps when it is saved without a change. */
    @Test
    fun savingTheDarkModePageUnchangedKeepsFollowSystem() {
        MMKVManager.saveInt("DARK_MODE_KEY", 1)
        val settings = openSettings().get()
        settings.findViewById<View>(R.id.label_dark_mode).performClick()
        val dark = Robolectric.buildActivity(DarkModeActivity::class.java, nextStarted(settings)).setup().get()
        // Saving without touching any radio must write back the value already stored.
        dark.findViewById<View>(R.id.tv_save).performClick()
        shadowOf(dark.packageManager).removeActivity(ComponentName(dark, WelcomeActivity::class.java))
        confirm(dark, "dark mode")
        // 1 stays 1, so an unchanged save does not reset the choice.
        assertEquals(1, MMKVManager.getInt("DARK_MODE_KEY"))
    }

    @Test
    fun aboutOpensTheWebPageAndThePolicyTheWebSheet() {
        val settings = openSettings().get()
        settings.findViewById<View>(R.id.label_about).performClick()
        val web = nextStarted(settings)
        // About starts an activity, while the policy below opens a sheet inside settings.
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The URL travels as a serialized WebViewInfo under the page parameters key.
        val info = web.getSerializableExtra(PageParam.WEB_ACTIVITY_PARAMS) as WebViewInfo
        assertEquals(HttpConstant.getMultiCountyIntroWebUrl(), info.url)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, web).setup().get()
        // The WebView shadow records the URL the page actually loaded, not just the one it was
        // given.
        assertEquals(info.url, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        settings.findViewById<View>(R.id.label_policy).performClick()
        // The sheet is a dialog fragment tagged termsUrl. It is added asynchronously, hence the
        // wait.
        assertTrue(waitFor { settings.supportFragmentManager.findFragmentByTag("termsUrl") != null })
        val sheet = settings.supportFragmentManager.findFragmentByTag("termsUrl") as WebViewDialogFragment
        // The first WebView in the sheet's tree is taken as the one that shows the policy.
        val sheetWeb = allViews(sheet.requireView()).filterIsInstance<WebView>().first()
        assertEquals(HttpConstant.getLoginPrivacyWebUrl(), shadowOf(sheetWeb).lastLoadedUrl)
    }

    /** Both HTTP clients idle, [root] drawn a while after, then the view [find] gives in the middle of the screen: where a finger lands. */
    private fun ready(root: View, find: () -> View?): View {
        var found: View? = null
        // The view is captured inside the condition, so the one returned is the one that passed
        // the on-screen check.
        assertTrue(waitFor { settled(root) && find()?.takeIf { middleOnScreen(it) }.also { found = it } != null })
        return found!!
    }

    /** The older coins page, as a finger on the daily coins push (type 9) opens it. */
    private fun coinsPage(): CoinRewardsActivity {
        val app = RuntimeEnvironment.getApplication()
        // A data message of type 9 goes through the real push service, which posts a notification.
        Robolectric.setupService(MyFcmListenerService::class.java).onMessageReceived(RemoteMessage.Builder("shop")
            .addData("title", "Elrotia").addData("content", "Coins").addData("country", "Kenya").addData("type", "9").build())
        // The newest notification by its when time is taken, in case earlier pushes are still
        // listed.
        val push = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.maxBy { it.`when` }
        // The page is built from the intent saved in the notification's PendingIntent, as a tap
        // would open it.
        return Robolectric.buildActivity(CoinRewardsActivity::class.java, shadowOf(push.contentIntent).savedIntent).setup().get()
    }

    /** Signed in on the older sign-in page, the program's Log Out signs the older pages out too, also over a restart. */
    @Test
    @Config(qualifiers = "w411dp-h914dp")
    fun logoutAfterAnOlderSignInSignsTheOlderPagesOutToo() {
        MMKVManager.removeUserCache() // signed out: she signs in on the older sign-in page the coins page opens
        val coins = coinsPage()
        // The prompt is tapped at its screen position rather than clicked, so it must be laid out
        // and visible.
        touch(ready(coins.window.decorView) { ShopTestApp.findText(coins.window.decorView, "Log in to earn coins") })
        val signIn = ModulesTestApp.opened(LoginNewActivity::class.java)
        ready(signIn.window.decorView) { signIn.findViewById(R.id.edit_login_account) }
        signIn.findViewById<EditText>(R.id.edit_login_account).setText("amina@example.com")
        signIn.findViewById<EditText>(R.id.edit_login_password).setText("amina-pass-1")
        touch(ready(signIn.window.decorView) { signIn.findViewById(R.id.btn_login_commit) })
        // Sign-in finishes the login page on success.
        assertTrue(waitFor { signIn.isFinishing })
        // A fresh coins page shows whether the older pages now see the user as signed in.
        val signedIn = coinsPage()
        ready(signedIn.window.decorView) { ShopTestApp.findText(signedIn.window.decorView, "Check in today to get 5 coins >") } // her check-in

        val settings = openSettings().get()
        touch(ready(settings.window.decorView) { settings.findViewById(R.id.btn_logout) })
        assertTrue(waitFor { settings.supportFragmentManager.findFragmentByTag("logout") != null })
        // The dialog has its own window, so its decor view is the root for the ready wait.
        val dialog = (settings.supportFragmentManager.findFragmentByTag("logout") as DialogFragment).requireDialog().window!!.decorView
        touch(ready(dialog) { dialog.findViewById(com.elrotia.widgets.R.id.tv_dialog_positive) })
        // Confirming sign-out finishes settings.
        assertTrue(settings.isFinishing)

        // The same signed-out coins page is checked and saved once per phone size.
        onBothPhones { phone ->
            val page = coinsPage()
            ready(page.window.decorView) { ShopTestApp.findText(page.window.decorView, "Log in to earn coins") }
            savePng(page, "older-coins-after-logout-$phone")
        }
        // a restart: the welcome page, its countdown, then the main screen
        val app = RuntimeEnvironment.getApplication()
        // Starting from the package's launch intent reproduces a cold start.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // Three seconds of clock time cover the welcome countdown.
        passTime(3_000)
        assertEquals(MainV3Activity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        // After the restart, the older pages' login check also reports signed out.
        assertFalse(KiliUtils.isLogin())
    }
}
