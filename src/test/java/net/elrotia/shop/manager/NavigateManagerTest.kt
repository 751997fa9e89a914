/*
 * Passes (type, value) pairs to NavigateManager.toAppActivity from a bare FragmentActivity and
 * reads which screen the application recorded as started. No recorded start means the navigator
 * refused the pair. setUp keeps a country through StartTestApp.keepCountry and clears the user
 * cache, so links that require sign-in start out signed out. tearDown closes the screens that are
 * left and clears the user again.
 */
package net.elrotia.shop.manager

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.StartTestApp
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.passTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The navigator that banners, shortcuts, pushes and links hand their (type, value) to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NavigateManagerTest {

    /**
     * StartTestApp.tearDown ends the data test, finishes every screen still open and removes the
     * user cache.
     */
    @After
    fun tearDown() = StartTestApp.tearDown()

    private lateinit var host: FragmentActivity
    private val app get() = ApplicationProvider.getApplicationContext<BaseApplication>()

    @Before
    fun setUp() {
        StartTestApp.keepCountry()
        // Removing the cache makes every test begin signed out, which the requireLogin case relies
        // on.
        MMKVManager.removeUserCache()
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /**
     * Passes 10 ms so that work the navigator posts can run, then pops the application's next
     * started Intent. A null result means nothing opened.
     */
    private fun open(type: Int, value: String?): Intent? {
        NavigateManager.toAppActivity(host, type, value, null, TrafficSourceTrackBean("test"))
        passTime(10)
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Keeps only the simple class name. For example, a component ending in ".StoreActivity"
     * becomes "StoreActivity". A null from open passes straight through.
     */
    private fun screen(type: Int, value: String?) = open(type, value)?.component?.className?.substringAfterLast('.')

    @Test
    fun eachTypeOpensItsScreenAndIgnoresAValueItCannotUse() {
        // Types 5 and 10 send the value as a Long extra. The 0 default makes a missing extra fail
        // the comparison.
        assertEquals(3001L, open(5, "3001")!!.getLongExtra("listing_id", 0))
        assertEquals(4001L, open(10, "4001")!!.getLongExtra("sku_id", 0))
        assertEquals("StoreActivity", screen(6, "12"))
        assertEquals("GoodsListActivity", screen(2, "dress"))
        // Web links: event venues and CMS pages are native, the new-user page loads first, the rest is a web page.
        assertEquals("EventVenueActivity", screen(1, "https://www.app.example/special/summer"))
        assertEquals("CmsActivity", screen(1, "https://www.app.example/c/weekend"))
        assertEquals("LoadingActivity", screen(1, "https://www.app.example/newUserUrl/gift"))
        assertEquals("WebViewActivity", screen(1, "https://www.app.example/help"))
        // App pages: a tab of the main screen.
        assertEquals(3, open(4, "cart")!!.getIntExtra("position", -1))
        // An id that is not a number, no value, no type: nothing opens.
        assertNull(open(5, "abc"))
        // An empty value is refused in the same way as a value that is not a number.
        assertNull(open(5, ""))
        assertNull(open(0, "3001"))
    }

    @Test
    fun aNativeLinkOpensTheClassItNamesAfterSignInWhereItAsksForIt() {
        val search = "net.elrotia.shop.part.search.activity.SearchV2Activity"
        // A "native:" value names a fully qualified Activity class, which is opened directly.
        assertEquals("SearchV2Activity", screen(13, "native:$search"))
        // With ?requireLogin=1, a signed-out user is sent to the password sign-in screen instead
        // of the named class.
        assertEquals("UserLoginByPasswordActivity", screen(13, "native:$search?requireLogin=1"))
        ModulesTestApp.signIn()
        assertEquals("SearchV2Activity", screen(13, "native:$search?requireLogin=1"))
        // Not a native link: nothing.
        assertNull(open(13, search))
    }

    @Test
    fun anUnknownTypeOrPageIsRefusedWithAToast() {
        assertNull(open(77, "3001"))
        // latestToast reads the most recent toast shown by the failed navigation.
        assertEquals("The navigation type is not supported, Please upgrade the APP version", ModulesTestApp.latestToast())
        // Clearing the toasts makes the next assertion check a new toast, not the one left over
        // from type 77.
        org.robolectric.shadows.ShadowToast.reset()
        // A known type (4) is still refused when its page name matches no tab.
        assertNull(open(4, "noSuchPage"))
        assertEquals("The navigation type is not supported, Please upgrade the APP version", ModulesTestApp.latestToast())
    }
}
