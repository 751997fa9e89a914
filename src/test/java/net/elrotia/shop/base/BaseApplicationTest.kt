package net.elrotia.shop.base

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.elrotia.data.base.BaseDataApplication
import com.elrotia.data.manager.MMKVManager
import com.elrotia.k_address.activitys.AddressListActivity
import org.robolectric.RobolectricTestRunner
import net.elrotia.shop.widget.ExceptionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The process start sets up what every screen relies on. The app's tests draw their screens
 * (native graphics), which also keeps them in a sandbox of their own, apart from the tests of the
 * layers below that start no Application of the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BaseApplicationTest {

    private val app get() = ApplicationProvider.getApplicationContext<BaseApplication>()

    @Test
    fun startingTheProcessSetsUpStorageRoutesAndTheCrashHandler() {
        assertSame(app, BaseApplication.getContext())
        // The key-value store the managers keep the country, user and settings in.
        MMKVManager.saveAppEnvironment("Test")
        assertEquals("Test", MMKVManager.getAppEnvironment())
        // The route tables: a path opens its screen.
        ARouter.getInstance().build("/address/myAddressList").navigation()
        assertEquals(AddressListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is ExceptionHandler)
    }

    @Test
    fun aCrashReachesTheSystemHandlerWhichEndsTheProcess() {
        val system = Thread.getDefaultUncaughtExceptionHandler()
        val chained = ExceptionHandler.getInstance().defaultHandler
        val crashes = mutableListOf<Throwable>()
        try {
            // The handler the system installs before the app starts, which ends the process.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
            ExceptionHandler.getInstance().init(app)
            val crash = IllegalStateException("boom")
            Thread { throw crash }.apply { start(); join() }
            assertEquals(listOf<Throwable>(crash), crashes)
        } finally {
            ExceptionHandler.getInstance().defaultHandler = chained
            Thread.setDefaultUncaughtExceptionHandler(system)
        }
    }

    @Test
    fun comingBackFromTheBackgroundAsksForTheLocationAgain() {
        BaseDataApplication.appViewModelInstance.getLocation = true
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        screen.pause().stop()
        screen.start().resume()
        assertFalse(BaseDataApplication.appViewModelInstance.getLocation)
    }
}
