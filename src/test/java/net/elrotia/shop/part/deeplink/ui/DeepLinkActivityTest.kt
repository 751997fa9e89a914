/*
 * Follows outside links into the app the way the system would deliver them. Each test first asks
 * the package manager which screen the manifest gives the link to, then builds that screen. It
 * then passes each intent a screen starts on to the next screen, through WelcomeActivity and
 * MainV3Activity, and checks the page the main screen opens. An app-scheme link goes through
 * DeepLinkActivity, which finishes and forwards it. The https return link resolves straight to
 * WelcomeActivity. StartTestApp is reset after every test.
 */
package net.elrotia.shop.part.deeplink.ui

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.StartTestApp
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.main.activity.MainV3Activity
import net.elrotia.shop.part.splash.WelcomeActivity
import net.elrotia.shop.passTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A link from outside opens its page, through the launcher and the main screen as the app starts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeepLinkActivityTest {

    @After
    fun tearDown() = StartTestApp.tearDown()

    /**
     * A getter, so every use reads the application context of the test now running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<BaseApplication>()

    /** The screen the manifest gives [link] to. */
    private fun handlerOf(link: Intent) = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name

    /** The launcher opened by [start], and the main screen its countdown opens. */
    private fun throughTheLauncher(start: Intent): MainV3Activity {
        // setup() takes the launcher through create and resume, so whatever it starts on creation
        // is under way before time is passed.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, start).setup().get()
        // The countdown has to run out before the started intent is read; with too little time,
        // nextStartedActivity returns null and the next assertion fails on component!!.
        passTime(2_000)
        // nextStartedActivity takes the intent off the shadow's queue, so a second read would not
        // see it again.
        val toMain = shadowOf(welcome).nextStartedActivity
        assertEquals(MainV3Activity::class.java.name, toMain.component!!.className)
        // The main screen is built from the launcher's own intent, so whatever the launcher
        // carried over from the link reaches it.
        val main = Robolectric.buildActivity(MainV3Activity::class.java, toMain).setup().get()
        // Lets the main screen's posted work run before the caller reads what it started.
        passTime(100)
        return main
    }

    @Test
    fun anAppLinkOpensTheGoodsItNames() {
        StartTestApp.keepCountry()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("kiliapp://elrotia?type=5&data=3001"))
        // Checks the manifest's routing, separately from what the screen then does.
        assertEquals(DeepLinkActivity::class.java.name, handlerOf(link))

        val entry = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        // DeepLinkActivity only forwards the link: it is finishing as soon as setup returns.
        assertTrue(entry.isFinishing)
        val main = throughTheLauncher(shadowOf(entry).nextStartedActivity)

        val page = shadowOf(main).nextStartedActivity
        assertEquals("net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity", page.component!!.className)
        // The default 0 keeps a missing extra from passing as 3001.
        assertEquals(3001L, page.getLongExtra("listing_id", 0))
    }

    @Test
    fun aPaymentReturnLinkOpensTheOrdersToBeShipped() {
        StartTestApp.keepCountry()
        // The return link is followed with a user signed in.
        ModulesTestApp.signIn()
        val back = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/pay/return?pageType=paySuccess"))
        // This link resolves to the launcher itself, so it is handed to throughTheLauncher without
        // a DeepLinkActivity step.
        assertEquals(WelcomeActivity::class.java.name, handlerOf(back))

        val main = throughTheLauncher(back)

        val page = shadowOf(main).nextStartedActivity
        assertEquals("net.elrotia.shop.part.order.activity.OrderListV2Activity", page.component!!.className)
        // The default -1 keeps a missing extra from passing as position 1.
        assertEquals(1, page.getIntExtra("position", -1))
    }
}
