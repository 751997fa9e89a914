package net.elrotia.shop.part.goodsdetails

import com.elrotia.data.track.TrafficSourceTrackBean
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.part.goodsdetails.dialog.DetailsSpecListSelectDialogFragment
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
@Config(application = BaseApplication::class, qualifiers = "w411dp-h914dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GoodsDetailNewActivityTest {

    @Before
    fun setUp() = ShopTestApp.setUp()

    @After
    fun tearDown() = ShopTestApp.tearDown()

    /** Jobs 21 and 22: the details page shows the goods; the chosen size goes into the cart. */
    @Test
    fun theChosenSizeIsAddedToTheCart() {
        ModulesTestApp.signIn()
        val page = ShopTestApp.open(GoodsDetailNewActivity::class.java) {
            GoodsDetailNewActivity.startGoodsDetailsActivity(it, 2002, trafficSourceTrackBean = TrafficSourceTrackBean("search", "enterSearch"))
        }
        val root = page.window.decorView
        assertTrue(waitFor { ShopTestApp.findText(root, "Men's Leather Loafers") != null })

        page.mDataBinding.detailsBottomView.bottomBinding().btDetailsAddCart.performClick()
        assertTrue(waitFor { page.supportFragmentManager.findFragmentByTag("details_spec")?.view != null })
        val dialog = page.supportFragmentManager.findFragmentByTag("details_spec") as DetailsSpecListSelectDialogFragment
        assertTrue(ShopTestApp.findText(dialog.mDataBinding.root, "In stock 15") != null)
        ShopTestApp.tap(dialog.mDataBinding.rvSpecList, "43")
        assertTrue(waitFor { ShopTestApp.findText(dialog.mDataBinding.root, "Goods in stock 10") != null })
        dialog.mDataBinding.root.findViewById<android.view.View>(R.id.btn_dialog_spec_select_confirm).performClick()

        val owner = ShopTestApp.server.store.userByToken("token-amina")!!.get("userId").asString
        assertTrue(waitFor { ShopTestApp.server.store.cart(owner).isNotEmpty() })
        val line = ShopTestApp.server.store.cart(owner).single()
        assertEquals(200202L, line.get("skuId").asLong)
        assertEquals(1, line.get("count").asInt)
    }
}
