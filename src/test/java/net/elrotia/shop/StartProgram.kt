package net.elrotia.shop

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.elrotia.data.DataTestApp
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.main.activity.MainV3Activity
import net.elrotia.shop.part.splash.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README, "Start the program"): the stand-in API server, then the app under
 * Robolectric from its launcher, WelcomeActivity to MainV3Activity and each of its five tabs.
 * Prints what each screen shows and draws it to target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    private var shot = 0

    private fun show(name: String, activity: Activity): List<String> {
        passTime(100)
        val file = savePng(activity, "%02d-%s".format(++shot, name))
        val texts = shownTexts(activity.window.decorView, onScreenOnly = true)
        println("== $name (${activity.javaClass.simpleName}) -> $file")
        texts.forEach { println("   $it") }
        return texts
    }

    private fun recyclersWithItems(root: View): Int {
        var n = 0
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is RecyclerView && (v.adapter?.itemCount ?: 0) > 0) n++
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return n
    }

    @Test
    fun start() {
        val server = DataTestApp.server
        println("stand-in API server: ${server.url}")
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(app, WelcomeActivity::class.java)

        // The launcher: the country list from the server, then a country picked.
        val welcomeController = Robolectric.buildActivity(WelcomeActivity::class.java, launch).setup()
        val welcome = welcomeController.get()
        val countries = welcome.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue("country list", waitFor { (countries.adapter?.itemCount ?: 0) > 0 })
        show("welcome", welcome)
        countries.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        welcome.findViewById<View>(R.id.cr_button).performClick()
        show("welcome-splash", welcome)

        // The countdown opens the main page.
        passTime(3_000)
        val next = shadowOf(welcome).nextStartedActivity
        assertEquals(MainV3Activity::class.java.name, next.component?.className)
        val mainController = Robolectric.buildActivity(MainV3Activity::class.java, next).setup()
        val main = mainController.get()
        waitFor { recyclersWithItems(main.window.decorView) > 0 }
        waitFor(3_000) { false }
        show("home", main)

        for ((id, name) in listOf(
            R.id.rb_category to "category",
            R.id.rb_message to "message",
            R.id.rb_cart to "cart",
            R.id.rb_account to "account",
        )) {
            main.findViewById<RadioButton>(id).performClick()
            waitFor(3_000) { false }
            show(name, main)
        }

        // What the app tracked on the way reaches the in-house collector once the analytics SDK's
        // send window opens (5 to 60 s after the Application started it).
        fun collected() = synchronized(server) { server.store.events.filter { it.isJsonObject && it.asJsonObject.has("event_name") } }
        // Events stored after that first send go with the next, flushInterval (10 s) later: time passes as it waits.
        assertTrue("analytics events at the stand-in collector", waitFor(90_000) { passTime(100); collected().isNotEmpty() })
        println("== analytics: ${collected().size} events at the stand-in collector (${collected().map { it.asJsonObject.get("event_name").asString }.distinct().joinToString()})")
    }
}
