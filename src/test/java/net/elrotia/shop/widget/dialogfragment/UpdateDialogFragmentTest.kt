package net.elrotia.shop.widget.dialogfragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.StartTestApp
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.main.LaunchAPPDialogShowManager
import net.elrotia.shop.touch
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
import org.robolectric.annotation.GraphicsMode

/** The update prompt the home screen shows from the server's app_update file, and its button opening the store page in the browser. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpdateDialogFragmentTest {

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
        // The check runs once per process; an earlier test's main screen in this JVM has used it up.
        LaunchAPPDialogShowManager::class.java.getDeclaredField("appUpdateChecked")
            .apply { isAccessible = true }.setBoolean(LaunchAPPDialogShowManager, false)
    }

    @After
    fun tearDown() {
        StartTestApp.tearDown()
        ModulesTestApp.server.reset()
    }

    @Test
    fun anUpdateBelowTheMinimumVersionIsOfferedAndItsButtonOpensTheStorePageInTheBrowser() {
        // The installed version is 1; the server now asks for 2 at least. Its config as it comes carries the store
        // page of the app's own channel ("gps", the Play store).
        val store = ModulesTestApp.server.store
        store.seed.getAsJsonObject("appUpdate").addProperty("minVersion", "2")
        store.contentVersion += 1

        val main = StartTestApp.openMain().get()
        assertTrue(waitFor { main.supportFragmentManager.findFragmentByTag("update") != null })
        val dialog = main.supportFragmentManager.findFragmentByTag("update") as UpdateDialogFragment
        assertEquals("A new version is available.", dialog.requireView().findViewById<TextView>(R.id.tv_message).text.toString())
        // Not forced: it can be closed.
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.iv_close).visibility)

        touch(dialog.requireView().findViewById(R.id.tv_right))
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser?.action)
        assertEquals("https://play.google.com/store/apps/details?id=net.elrotia.shop", browser.dataString)
        assertTrue(waitFor { main.supportFragmentManager.findFragmentByTag("update") == null })
    }
}
