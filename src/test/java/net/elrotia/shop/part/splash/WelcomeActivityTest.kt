package net.elrotia.shop.part.splash

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.elrotia.data.DataTestApp
import com.elrotia.data.base.getAppViewModel
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import net.elrotia.shop.R
import net.elrotia.shop.StartTestApp
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.main.activity.MainV3Activity
import net.elrotia.shop.passTime
import net.elrotia.shop.waitFor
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

/** The launcher asks a first-time user for a country from the server, keeps it and opens the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WelcomeActivityTest {

    /** The country in the app's view model (getAppViewModel() keeps the first one of the sandbox), put back after the test. */
    private val keptCountry = getAppViewModel().mCountryInfo

    @After
    fun tearDown() {
        getAppViewModel().mCountryInfo = keptCountry
        StartTestApp.tearDown()
    }

    @Test
    fun theLauncherKeepsThePickedCountryAndOpensTheMainScreen() {
        DataTestApp.server
        // A first start: no country kept, in the store or in memory.
        MMKVManager.removeAll()
        getAppViewModel().mCountryInfo = null
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(WelcomeActivity::class.java.name, launch.component!!.className)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, launch).setup().get()

        val countries = welcome.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(waitFor { (countries.adapter?.itemCount ?: 0) == 3 })
        // Nothing picked yet: the button asks for a country and stays.
        welcome.findViewById<View>(R.id.cr_button).performClick()
        passTime(3_000)
        assertEquals(null, shadowOf(welcome).nextStartedActivity)

        countries.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        welcome.findViewById<View>(R.id.cr_button).performClick()
        assertEquals("Kenya", UserManager.getCountryInfo()!!.name)
        passTime(2_000)
        assertEquals(MainV3Activity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        assertTrue(welcome.isFinishing)
    }
}
