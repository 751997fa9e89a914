package net.elrotia.shop.part.order.activity

import android.view.View
import android.widget.EditText
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.R
import net.elrotia.shop.part.order.OrdersTestApp
import net.elrotia.shop.shownTexts
import net.elrotia.shop.utils.IntentController
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.str

/** Jobs 31 and 36: the stand-alone cart page checks out into checkout, which places the order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlaceOrderActivityTest {

    @Before
    fun setUp() {
        OrdersTestApp.setUp()
    }

    @After
    fun tearDown() = OrdersTestApp.tearDown()

    private fun nextScreenStarted() = waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }

    @Test
    fun anOrderPlacedFromTheCartAndPaidWithMpesaWaitsUnpaidInTheOrderList() {
        OrdersTestApp.addToCart(100101)
        IntentController.toShoppingCartActivity(OrdersTestApp.host())
        val cart = OrdersTestApp.started(ShoppingCartV2Activity::class.java)
        assertTrue(waitFor { shownTexts(cart.window.decorView).any { it.contains("Tecno Spark 20") } })
        cart.findViewById<View>(R.id.tv_check_out).performClick()
        assertTrue(nextScreenStarted())

        val checkout = OrdersTestApp.started(PlaceOrderActivity::class.java)
        // The pay SDK's channels come with the page; M-Pesa is picked and asks for the payer's number.
        assertTrue(waitFor { checkout.findViewById<EditText>(R.id.et_channel_item_phone) != null })
        checkout.findViewById<EditText>(R.id.et_channel_item_phone).setText("0712345678")
        checkout.findViewById<View>(R.id.tv_place_order).performClick()
        assertTrue(waitFor { checkout.supportFragmentManager.findFragmentByTag("pay status") != null })

        val bill = synchronized(OrdersTestApp.server.store) { OrdersTestApp.server.store.list("bills").last() }
        assertEquals(OrdersTestApp.USER_ID, bill.str("userId"))
        assertEquals("1", bill.get("payStatus").asString)
        // The cart line became the order.
        assertTrue(OrdersTestApp.server.store.cart(OrdersTestApp.USER_ID).isEmpty())

        IntentController.toOrderListActivity(checkout, 0)
        val orders = OrdersTestApp.started(OrderListV2Activity::class.java)
        assertTrue(waitFor { shownTexts(orders.window.decorView).any { it.contains(bill.str("code")!!) } })
    }
}
