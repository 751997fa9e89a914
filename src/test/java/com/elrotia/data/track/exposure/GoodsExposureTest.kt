package com.elrotia.data.track.exposure

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.elrotia.analytics.KAnalyticsAPI
import com.elrotia.data.http.HttpConstant
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.StartTestApp
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.mine.activity.WishListActivity
import net.elrotia.shop.passTime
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
import stubserver.MineApi
import stubserver.long
import stubserver.str

/** The goods a list showed reach the collector as one impression when the page closes, the tapped one marked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GoodsExposureTest {

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
        ModulesTestApp.signIn()
        // The SDK keeps the base URL of the first start in this test JVM; it is pointed at this run's stand-in.
        KAnalyticsAPI.sharedInstance()!!.serverUrl = HttpConstant.BASE_URL
    }

    @After
    fun tearDown() = StartTestApp.tearDown()

    @Test
    fun theWishedGoodsShownAreSentAsOneImpressionWithTheTappedOneMarked() {
        val wished = ModulesTestApp.server.store.also { MineApi.load(it) }.seed.getAsJsonObject("wishLists")
            .getAsJsonArray("10001").map { it.asJsonObject }.sortedByDescending { it.long("id") }.map { it.long("listingId") }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NavigateManager.toOtherActivity(host, NavigateManager.WISH_LIST_PAGE)
        val page = Robolectric.buildActivity(WishListActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val list = page.get().findViewById<RecyclerView>(R.id.rv_wish_list)
        @Suppress("UNCHECKED_CAST")
        val rows = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<com.elrotia.data.gxbean.goods.GoodsInfo, *>).data
        assertTrue(waitFor { rows.map { it.listingId } == wished && list.findViewHolderForAdapterPosition(0) != null })
        // The tracker starts watching the list a moment after the page opens.
        passTime(200)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        page.pause().stop().destroy()
        // Sent in the next batch; the SDK stores it first on its own thread.
        val events = ModulesTestApp.server.store.events
        fun impression() = synchronized(events) {
            events.map { it.asJsonObject }.filter { it.str("event_name") == "impressionProduct" }
                .map { e -> e.getAsJsonObject("params").getAsJsonArray("products").map { it.asJsonObject } }
                .lastOrNull { p -> p.any { it.get("isClicked").asBoolean } }
        }
        assertTrue(waitFor { KAnalyticsAPI.sharedInstance()!!.flush(); impression() != null })
        val products = impression()!!
        // The rows on screen (the first at least), in list order, each once; only the tapped one clicked.
        assertEquals(wished.take(products.size).map { it.toString() }, products.map { it.str("listingId") })
        assertEquals(listOf(true) + List(products.size - 1) { false }, products.map { it.get("isClicked").asBoolean })
        assertEquals((1..products.size).toList(), products.map { it.get("position").asInt })
    }
}
