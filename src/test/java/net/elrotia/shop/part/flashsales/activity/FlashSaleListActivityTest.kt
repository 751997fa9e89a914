package net.elrotia.shop.part.flashsales.activity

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
import net.elrotia.shop.utils.IntentController

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w411dp-h914dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FlashSaleListActivityTest {

    @Before
    fun setUp() = ShopTestApp.setUp()

    @After
    fun tearDown() = ShopTestApp.tearDown()

    /** Job 65: the flash-sale page lists the goods of the running session. */
    @Test
    fun theRunningSessionListsItsGoods() {
        val page = ShopTestApp.open(FlashSaleListActivity::class.java) {
            IntentController.toFlashSalesListActivity(it, TrafficSourceTrackBean("home", "flashSale"))
        }
        val root = page.window.decorView
        assertTrue(waitFor { ShopTestApp.findText(root, "Tecno Spark 20 128GB") != null })
        assertTrue(ShopTestApp.findText(root, "KSh 11,999") != null) // its flash price
    }
}
