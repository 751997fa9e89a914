/*
 * Follows type 1 links from NavigateManager to CMS pages built from the server's template and
 * widget files. Robolectric only records the Intent the navigator starts, so each test builds the
 * started CmsActivity, or LoadingActivity, from that Intent itself. The tests check a
 * weekend-deals page's widget titles and goods, that binding a horizontal goods list twice adds no
 * second divider, and that the new-user link passes through LoadingActivity to its CMS page.
 * tearDown ends the data test and clears the user cache.
 */
package net.elrotia.shop.part.cms

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.elrotia.data.DataTestApp
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.allViews
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.cms.bean.CmsWidgetData
import net.elrotia.shop.part.cms.widget.CmsGoodsHorizontalListLayout
import net.elrotia.shop.part.loading.LoadingActivity
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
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

/** A CMS link (navigation type 1, a /c/ URL) opens its page, built from the template and widget files. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CmsActivityTest {

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
    }

    @After
    fun tearDown() {
        DataTestApp.endTest()
        MMKVManager.removeUserCache()
    }

    @Test
    fun aSpecialPageShowsItsWidgetsWithTheirGoods() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The /c/ path is what sends a type 1 link to CmsActivity rather than the web view.
        NavigateManager.toAppActivity(host, 1, ModulesTestApp.server.url + "/c/weekend-deals", "", TrafficSourceTrackBean("home"))
        val started = shadowOf(host).nextStartedActivity
        assertEquals(CmsActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(CmsActivity::class.java, started).setup().get()
        // The widgets load after setup, so the test polls for both titles before it reads the
        // goods beneath them.
        assertTrue(waitFor { shownTexts(page.window.decorView).containsAll(listOf("Phones this weekend", "Home and kitchen")) })
        // The goods of the store named in the widget files: priced cards ("Default"), titled ones ("Normal").
        val shown = shownTexts(page.window.decorView)
        // Passing the shown texts as the message prints what the screen held if the check fails.
        assertTrue(shown.toString(), shown.containsAll(listOf("KSh 13,999", "Ramtons Non-stick Pan Set", "Cotton Bedsheet 6x6")))
    }

    /** A goods list bound again (as when a flash sale's countdown ends) keeps one divider between its goods. */
    @Test
    fun aGoodsListBoundAgainKeepsOneDivider() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NavigateManager.toAppActivity(host, 1, ModulesTestApp.server.url + "/c/weekend-deals", "", TrafficSourceTrackBean("home"))
        val page = Robolectric.buildActivity(CmsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertTrue(waitFor { shownTexts(page.window.decorView).contains("Phones this weekend") })
        // The first horizontal goods list in the view tree is taken.
        val list = allViews(page.window.decorView).first { it is CmsGoodsHorizontalListLayout } as CmsGoodsHorizontalListLayout
        // A single listing with minListPrice 13999 is enough to build the list's items and its
        // divider.
        val goods = Gson().fromJson("""{"title": "Phones this weekend", "productPreviewType": "Default",
            "Mobile": {"listings": [{"listingId": 1001, "title": "Tecno Spark 20 128GB", "minListPrice": 13999}]}}""", CmsWidgetData::class.java)

        list.setGoodsList(page, goods, null, TrafficSourceTrackBean("home"), mutableListOf())
        // The same data is bound a second time, as a widget refresh would do.
        list.setGoodsList(page, goods, null, TrafficSourceTrackBean("home"), mutableListOf())
        // A count of 1 shows the second bind replaced or skipped the divider instead of adding
        // another.
        assertEquals(1, list.findViewById<RecyclerView>(R.id.rv_goods).itemDecorationCount)
    }

    /** The new-user link loads where its route leads, the new users' CMS page, and opens it. */
    @Test
    fun theNewUserLinkOpensItsPage() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NavigateManager.toAppActivity(host, 1, ModulesTestApp.server.url + "/newUserUrl/welcome", "", TrafficSourceTrackBean("home"))
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // peekNextStartedActivity checks for a start without removing it, so the next line can
        // still take it.
        assertTrue(waitFor { shadowOf(loading).peekNextStartedActivity() != null })
        val started = shadowOf(loading).nextStartedActivity
        assertEquals(CmsActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(CmsActivity::class.java, started).setup().get()
        // The page's text arrives later, so the check polls. On failure the message shows the
        // texts that were on screen.
        assertTrue(shownTexts(page.window.decorView).toString(), waitFor { shownTexts(page.window.decorView).contains("First order deals") })
        // savePng writes the loaded page to an image named cms-new-user.
        savePng(page, "cms-new-user")
    }
}
