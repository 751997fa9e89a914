package net.elrotia.shop

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.elrotia.data.DataTestApp
import com.elrotia.data.ext.lifecycle.KtxActivityManger
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.CountryInfo
import com.google.gson.Gson
import net.elrotia.shop.part.main.activity.MainV3Activity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * The app after its first start, for tests run under the app's Application: the base URLs on the
 * stand-in server and a country kept, as the welcome page leaves them.
 */
object StartTestApp {

    /** Closes the screens left open: the app's list of them outlives a test's application. */
    private fun closeScreens() {
        while (true) {
            val open = KtxActivityManger.getCurrentActivity() ?: break
            open.finish()
            KtxActivityManger.popActivity(open)
        }
    }

    fun keepCountry() {
        closeScreens()
        DataTestApp.keepOneProcess()
        val server = DataTestApp.server
        HttpConstant.setAppEnvUrl(HttpConstant.PRO_ENV)
        UserManager.saveCountryInfo(Gson().fromJson(server.store.countries.first(), CountryInfo::class.java))
    }

    /** Leaves no screen or signed-in user behind for the tests that follow. */
    fun tearDown() {
        DataTestApp.endTest()
        closeScreens()
        MMKVManager.removeUserCache()
    }

    /** The main screen opened by [intent], once the home feed's shortcuts came from the server. */
    fun openMain(intent: Intent? = null): ActivityController<MainV3Activity> {
        keepCountry()
        val start = intent ?: Intent(ApplicationProvider.getApplicationContext(), MainV3Activity::class.java)
        val main = Robolectric.buildActivity(MainV3Activity::class.java, start).setup()
        // Below the flash sale, out of sight.
        assertTrue("home feed", waitFor { "Categories" in shownTexts(main.get().window.decorView) })
        return main
    }

    /** Taps the text [text] as a finger would: the touch goes to the innermost clickable view under it. */
    fun tap(root: View, text: String) {
        var target = allViews(root).firstOrNull { it is TextView && it.text.toString() == text && it.isShown } ?: error("no \"$text\" shown")
        while (!target.isClickable) target = target.parent as View
        target.performClick()
    }
}
