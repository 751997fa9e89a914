/*
 * Opens the new-arrivals screen through its `start` method with a null second argument, then looks
 * for two price texts in its window. `ShopTestApp` sets up and tears down around the test.
 */
package net.elrotia.shop.part.newarrivals

import com.elrotia.data.track.TrafficSourceTrackBean
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w411dp-h914dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewArrivalsListActivityTest {

    @Before
    fun setUp() = ShopTestApp.setUp()

    @After
    fun tearDown() = ShopTestApp.tearDown()

    /** The new-arrivals page shows the new goods. */
    @Test
    fun theNewGoodsAreListed() {
        val page = ShopTestApp.open(NewArrivalsListActivity::class.java) { NewArrivalsListActivity.start(it, null) }
        // the cards show the prices of the new goods, newest first
        assertTrue(waitFor { ShopTestApp.findText(page.window.decorView, "KSh 15,999") != null })
        // This is checked once, without `waitFor`: finding the first price already shows that the
        // cards have loaded.
        assertTrue(ShopTestApp.findText(page.window.decorView, "KSh 1,899") != null)
    }
}
