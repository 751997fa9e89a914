/*
 * Opens the today's-deal list through NavigateManager.toOtherActivity with "todayDeal". It waits
 * for the adapter to hold three goods, then checks their titles in order and the page's heading on
 * screen.
 */
package net.elrotia.shop.part.goods.activity

import androidx.fragment.app.FragmentActivity
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.shownTexts
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LimitedOfferGoodsListActivityTest {

    @Before
    fun setUp() = ShopTestApp.setUp()

    @After
    fun tearDown() = ShopTestApp.tearDown()

    /** The "today's deal" link opens the list of the goods on today's deal. */
    @Test
    fun todaysDealListsTheDealGoods() {
        val page = ShopTestApp.open(LimitedOfferGoodsListActivity::class.java) { NavigateManager.toOtherActivity(it as FragmentActivity, "todayDeal") }
        // Waits for exactly three, since the list fills only after the server answers.
        assertTrue(waitFor { page.listAdapter.data.size == 3 })
        // The order is checked as well as the set.
        assertEquals(listOf("Tecno Spark 20 128GB", "Ankara Maxi Dress", "Ramtons Non-stick Pan Set"), page.listAdapter.data.map { it.title })
        // Read once the list has loaded, so the heading is checked on the finished page.
        assertTrue(shownTexts(page.window.decorView).contains("Today's Deals"))
    }
}
