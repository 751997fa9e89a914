package net.elrotia.shop.ui

import android.app.Activity
import android.app.NotificationManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.gx.k_user.ModulesTestApp
import net.elrotia.core.okhttp.OkHttpUtils
import net.elrotia.shop.R
import net.elrotia.shop.allViews
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.common.bargain.PageControl
import net.elrotia.shop.middleOnScreen
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.part.order.OrdersTestApp
import net.elrotia.shop.passFrames
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.third.gcm.MyFcmListenerService
import net.elrotia.shop.touch
import net.elrotia.shop.ui.aftersale.AfterSaleDetailsNewActivity
import net.elrotia.shop.ui.aftersale.ProcessAndDetailsActivity
import net.elrotia.shop.ui.aftersale.RefundAftersaleActivity
import net.elrotia.shop.ui.mine.CartNewActivity
import net.elrotia.shop.ui.newarrival.NewArrivalGoodsListActivity
import net.elrotia.shop.waitFor
import net.elrotia.shop.windowY
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.OldOrderApi
import stubserver.PayApi
import stubserver.str

/**
 * A refund's steps (the customer service row of its details, from the after-sale list's Refund
 * tab) and the older new arrivals a type 56 push opens, on the default phone and on a narrow one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w411dp-h914dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OlderRefundAndArrivalsTest {

    @Before fun setUp() {
        ShopTestApp.setUp()
        ShopTestApp.signInOlder()
    }

    @After fun tearDown() = ShopTestApp.tearDown()

    /** A finger waits until the older requests are answered and the page laid out. */
    private fun settle(page: Activity) {
        fun idle() = OkHttpUtils.getInstance().okHttpClient.dispatcher.runningCallsCount() == 0
        assertTrue(waitFor { idle() && passFrames(page.window.decorView, 64).let { idle() } })
    }

    @Test
    fun aCancelledPaidOrdersRefundShowsItsStepsInOrder() {
        // her paid order, cancelled for a reason (the newer cancel of a paid order): its money given back
        val bill = OrdersTestApp.placeOrder(100102, 2).get("billId").asLong
        synchronized(ShopTestApp.server) { PayApi.markPaid(ShopTestApp.server.store, bill) }
        val order = OrdersTestApp.saleOrders(bill).single()
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(ShopTestApp.server.url + "/sale-order/${order.get("saleOrderId").asLong}")
            .header("Authorization", "Bearer token-amina").patch(okhttp3.FormBody.Builder().add("reasonId", "1").build()).build()).execute().close()
        val cancelled = OrdersTestApp.saleOrders(bill).single()
        val refund = cancelled.getAsJsonObject("refund")
        val at = OldOrderApi.clock(java.time.Instant.parse(cancelled.getAsJsonObject("cancelApplication").str("createdAt")).toEpochMilli())
        onBothPhones { phone ->
            // the after-sale list on its Refund tab, as the older refund application's Submit opens it (PendingDispatchRefundApplyActivity)
            val list = ShopTestApp.open(RefundAftersaleActivity::class.java) { PageControl.toAfterSaleAndRefunded(it, false) }
            shows(list, "Order No.: ${cancelled.str("code")}", "Tecno Spark 20 128GB", "Refunded")
            settle(list)
            // its details, then their customer service row
            touch(allViews(list.window.decorView).first { it.id == R.id.btn_view_refund_detail && middleOnScreen(it) })
            val info = ModulesTestApp.opened(AfterSaleDetailsNewActivity::class.java)
            shows(info, "Refund Status", "Refunded")
            val row = ShopTestApp.findText(info.window.decorView, info.getString(R.string.refund_accept_connect))!!
            assertTrue(waitFor { passFrames(info.window.decorView, 64).let { middleOnScreen(row) } })
            settle(info)
            touch(row)
            // the refund's steps, newest first: given back, approved by the store, applied for by her with her reason
            val steps = ModulesTestApp.opened(ProcessAndDetailsActivity::class.java)
            val lines = listOf("Refunded", "${refund.str("refundMessage")}\nRefund channel: ${refund.str("refundChannel")}", "Elrotia", at,
                "Cancellation approved", cancelled.str("storeName")!!, at,
                "Applied for cancellation", "Reason: I don't want it any more", "Amina W.", at)
            assertTrue(shownTexts(steps.window.decorView).toString(), waitFor { shownTexts(steps.window.decorView, true).let { t -> t.windowed(lines.size).any { it == lines } } })
            assertFalse(shownTexts(steps.window.decorView).any { it.startsWith("Network error") })
            settle(steps)
            savePng(steps, "older-refund-steps-$phone")
            touch(steps.findViewById(R.id.ivClose))
            assertTrue(steps.isFinishing)
        }
    }

    @Test
    fun aType56PushOpensTheNewArrivalsByCategoryAndItsCartIconTheCart() {
        synchronized(ShopTestApp.server) { ShopTestApp.server.store.addToCart("10001", 100101, 1, JsonObject()) }
        ModulesTestApp.signIn() // the cart page reads the program's account
        val push = RemoteMessage.Builder("shop").addData("title", "New arrivals").addData("content", "Fresh goods this week")
            .addData("country", "Kenya").addData("type", "56").build()
        Robolectric.setupService(MyFcmListenerService::class.java).onMessageReceived(push)
        val notifications = ApplicationProvider.getApplicationContext<BaseApplication>().getSystemService(NotificationManager::class.java)
        val opens = shadowOf(shadowOf(notifications).allNotifications.single().contentIntent).savedIntent // what a finger on it opens
        val store = ShopTestApp.server.store
        fun price(id: Long) = "KSh %,d".format(store.goodsById(id)!!.getAsJsonArray("skus")[0].asJsonObject.get("salePrice").asInt)
        onBothPhones { phone ->
            val page = Robolectric.buildActivity(NewArrivalGoodsListActivity::class.java, opens).setup().get()
            val d = page.window.decorView
            fun prices() = allViews(d).filter { it.id == R.id.rv_new_arrivals && middleOnScreen(it) } // the tab's list in view, its goods
                .flatMap { rv -> allViews(rv).filter { it.id == R.id.tv_goods_price && it.isShown } }.map { (it as android.widget.TextView).text.toString() }
            // the categories holding new goods after All, and All's goods, newest first
            shows(page, "New Arrivals", "All", "Phones & Tablets", "Fashion", "Home & Kitchen", "Electronics")
            assertTrue(prices().toString(), waitFor { prices() == listOf(4002L, 3002L, 2001L, 1003L, 1002L).map(::price) })
            assertFalse(shownTexts(d).any { it.startsWith("Network error") })
            settle(page)
            val tabs = page.findViewById<View>(R.id.tab_layout_new_arrivals_top) // the goods under the title bar and the tabs, not behind them
            assertTrue(allViews(d).filter { it.id == R.id.rv_new_arrivals && middleOnScreen(it) }.all { windowY(it) >= windowY(tabs) + tabs.height })
            savePng(page, "older-new-arrivals-$phone")
            // a category's tab: its new goods alone
            touch(allViews(d).first { it is android.widget.TextView && it.text.toString() == "Phones & Tablets" && middleOnScreen(it) })
            assertTrue(prices().toString(), waitFor { prices() == listOf(1003L, 1002L).map(::price) })
            settle(page)
            savePng(page, "older-new-arrivals-phones-$phone")
            // the cart icon: the cart with her goods
            assertTrue(middleOnScreen(page.findViewById<View>(R.id.iv_cart)))
            touch(page.findViewById(R.id.iv_cart))
            val cart = ModulesTestApp.opened(CartNewActivity::class.java)
            shows(cart, "Tecno Spark 20 128GB")
        }
    }
}
