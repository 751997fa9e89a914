package net.elrotia.shop.part.main.fragment

import android.content.ComponentName
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elrotia.data.DataTestApp
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.gx.k_user.ModulesTestApp
import com.gx.k_user.ui.UserProfilesActivity
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseApplication
import androidx.appcompat.app.AppCompatActivity
import net.elrotia.shop.utils.FragmentController
import net.elrotia.shop.part.main.activity.SwitchCountryActivity
import net.elrotia.shop.part.mine.activity.SettingsActivity
import net.elrotia.shop.part.splash.WelcomeActivity
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.str

/** Job 98: the account tab of the main screen (tab 4) and the pages its header opens (settings, profile, country). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountFragmentTest {

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
        ModulesTestApp.signIn()
    }

    @After
    fun tearDown() {
        DataTestApp.endTest()
        MMKVManager.removeUserCache()
    }

    /**
     * The account tab as the main screen makes it (FragmentController.getMineFragment(3)), in a
     * plain host: the main screen's home tab does not start under Robolectric yet.
     */
    private fun openAccountTab(): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, FragmentController.getMineFragment(3)).commitNow()
        return host
    }

    @Test
    fun theTabShowsTheSignedInUserAndOpensSettingsAndProfile() {
        val main = openAccountTab()
        val nickname = ModulesTestApp.server.store.userByToken("token-amina")!!.getAsJsonObject("profile").str("nickname")
        assertTrue(waitFor { main.findViewById<TextView>(R.id.tv_nickname).text.toString() == nickname })

        main.findViewById<View>(R.id.iv_setting).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<View>(R.id.tv_nickname).performClick()
        assertEquals(UserProfilesActivity::class.java.name, shadowOf(main.application).nextStartedActivity.component!!.className)
    }

    @Test
    fun switchingCountryKeepsTheChosenOneAfterConfirming() {
        val main = openAccountTab()
        main.findViewById<View>(R.id.iv_country).performClick()
        val page = Robolectric.buildActivity(SwitchCountryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val rows = page.findViewById<android.view.ViewGroup>(R.id.ll_countries)
        assertTrue(waitFor { rows.childCount == ModulesTestApp.server.store.countries.size })
        val before = UserManager.getCountryInfo()!!
        val other = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<View>(R.id.iv_check).visibility != View.VISIBLE }
        val name = other.findViewById<TextView>(R.id.radio_country_name).text.toString()
        other.performClick()
        // The app restarts through its launch intent and ends its process: the launcher is taken
        // away so the test run goes on, and the stored choice is checked.
        shadowOf(page.packageManager).removeActivity(ComponentName(page, WelcomeActivity::class.java))
        assertTrue(waitFor { page.supportFragmentManager.findFragmentByTag("switch county") != null })
        (page.supportFragmentManager.findFragmentByTag("switch county") as DialogFragment).requireView()
            .findViewById<View>(com.elrotia.widgets.R.id.tv_dialog_positive).performClick()
        // What the restarted process starts with.
        val saved = UserManager.loadCountryInfoFromCache()!!
        assertEquals(name, saved.name)
        assertTrue(before.id != saved.id)
        // The process would end here; the tests after this one go on in the first country.
        UserManager.saveCountryInfo(before)
    }
}
