package net.elrotia.shop.part.store.activity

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
import com.elrotia.data.jump.PageJumpUtils
import com.gx.k_user.ModulesTestApp

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w411dp-h914dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoreActivityTest {

    @Before
    fun setUp() = ShopTestApp.setUp()

    @After
    fun tearDown() = ShopTestApp.tearDown()

    /** Job 67: a store's page, opened by its route, shows the store and its goods. */
    @Test
    fun theStorePageShowsTheStoreAndItsGoods() {
        PageJumpUtils.toStore(2, TrafficSourceTrackBean("details", "store"))
        val page = ModulesTestApp.opened(StoreActivity::class.java)
        val root = page.window.decorView
        assertTrue(waitFor { ShopTestApp.findText(root, "Ankara Maxi Dress") != null })
        assertTrue(ShopTestApp.findText(root, "Mama Fashion") != null)
    }
}
