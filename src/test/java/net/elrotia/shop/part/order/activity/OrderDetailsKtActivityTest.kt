package net.elrotia.shop.part.order.activity

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.jump.PageParam
import com.elrotia.data.module.WebViewInfo
import com.elrotia.widgets.R as WR
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.StartTestApp
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.comment.activity.CommentAddKtActivity
import net.elrotia.shop.part.order.OrdersTestApp
import net.elrotia.shop.part.web.activity.WebViewActivity
import net.elrotia.shop.utils.IntentController
import net.elrotia.shop.Gallery
import net.elrotia.shop.allViews
import net.elrotia.shop.passFrames
import net.elrotia.shop.settled
import net.elrotia.shop.savePng
import net.elrotia.shop.swipeUp
import net.elrotia.shop.shownTexts
import net.elrotia.shop.touch
import net.elrotia.shop.middleOnScreen
import net.elrotia.shop.waitFor
import net.elrotia.shop.windowY
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.OrderApi
import stubserver.PayApi
import stubserver.UploadApi
import stubserver.obj
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URL

/** Order details show the order, cancel an unpaid one, confirm receipt, lead to its returns page and its review, tell how cash on delivery works, and cancel a paid order, whose refund details follow (48); a prepaid order's and a delivered cash-on-delivery order's notice and buttons. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderDetailsKtActivityTest {

    @Before
    fun setUp() {
        OrdersTestApp.setUp()
    }

    @After
    fun tearDown() = OrdersTestApp.tearDown()

    private fun open(id: Long, status: Int): OrderDetailsKtActivity {
        PageJumpUtils.toOrderDetails(id, status)
        return OrdersTestApp.started(OrderDetailsKtActivity::class.java)
    }

    /** Taps the positive button of the confirmation the screen shows under [tag]. */
    private fun confirm(screen: OrderDetailsKtActivity, tag: String) {
        assertTrue(waitFor { screen.supportFragmentManager.findFragmentByTag(tag) != null })
        val dialog = screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        dialog.dialog!!.findViewById<View>(WR.id.tv_dialog_positive).performClick()
    }

    @Test
    fun anUnpaidOrderIsShownAndCancelledFromItsDetails() {
        val bill = OrdersTestApp.placeOrder(100101)
        val screen = open(bill.get("billId").asLong, 1)
        assertTrue(waitFor { shownTexts(screen.window.decorView).any { Regex("not paid in 0h (29min|30min 0s)").containsMatchIn(it) } })
        // Paid online in full: no cash-on-delivery status and no deposit line; Order No. stands above Order Time.
        assertTrue(waitFor { screen.findViewById<View>(R.id.tv_unpaid_tips).isShown })
        val shown = shownTexts(screen.window.decorView)
        assertTrue(shown.toString(), "Package status:" !in shown && "Pay now:" !in shown)
        assertTrue(screen.findViewById<View>(R.id.layout_order_time).top >= screen.findViewById<View>(R.id.layout_order_no).bottom)

        screen.findViewById<View>(R.id.tv_cancel).performClick()
        confirm(screen, "cancel order")
        assertTrue(waitFor { OrdersTestApp.saleOrders(bill.get("billId").asLong).all { it.get("status").asInt == OrderApi.CANCELLED } })
    }

    @Test
    fun aDeliveredPickupOrderIsConfirmedReceivedAndThenReviewed() {
        Gallery.setUp()
        val billId = OrdersTestApp.placeOrder(100201).get("billId").asLong
        val order = OrdersTestApp.saleOrders(billId).single()
        synchronized(OrdersTestApp.server) {
            PayApi.markPaid(OrdersTestApp.server.store, billId)
            OrderApi.setStatus(order, 7)
            order.getAsJsonObject("address").addProperty("pickupStationId", 31)
        }
        val screen = open(order.get("shipOrderId").asLong, 7)
        // The bottom buttons show until the order loads and picks its own.
        assertTrue(waitFor { screen.mViewModel.orderDetailsData.value != null && screen.findViewById<View>(R.id.tv_confirm_receipt).isShown })
        touch(screen.findViewById(R.id.tv_confirm_receipt))
        confirm(screen, "confirm receipt")
        assertTrue(waitFor { order.get("status").asInt == OrderApi.COMPLETED })
        // the page turns to the received order, with no error (the stand-in answered no data, which the app's success could not take)
        assertTrue(waitFor { screen.findViewById<TextView>(R.id.tv_bar_title).text == "Completed" && !screen.findViewById<View>(R.id.tv_confirm_receipt).isShown })
        assertTrue("Unknown error, please try again later." != ModulesTestApp.latestToast())

        val completed = open(order.get("shipOrderId").asLong, 5)
        assertTrue(waitFor { completed.mViewModel.orderDetailsData.value != null && completed.findViewById<View>(R.id.tv_review_now).isShown })
        // More keeps its word on one line; the buttons that do not fit go to a second line.
        assertEquals(1, completed.findViewById<TextView>(R.id.tv_more).lineCount)
        // Returns and refunds are the after-sale web pages, opened on this order.
        touch(completed.findViewById(R.id.tv_cancel))
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        val returns = (web.getSerializableExtra(PageParam.WEB_ACTIVITY_PARAMS) as WebViewInfo).url
        assertEquals(HttpConstant.getAfterSaleWebUrl() + "?order_sn=" + order.get("code").asString, returns)
        // the page the web view loads: this order's goods (the web view here runs no page, so it is read)
        assertTrue(URL(returns).readText().contains("Infinix Hot 40i 256GB"))
        touch(completed.findViewById(R.id.tv_review_now))
        val review = OrdersTestApp.started(CommentAddKtActivity::class.java)
        // Submit stands in the bottom bar from the start; the help bubble waits for its "?"
        assertTrue(waitFor { middleOnScreen(review.findViewById(R.id.btn_submit)) } && !review.findViewById<View>(R.id.bubble_text_view).isShown)
        touch(review.findViewById(R.id.btn_submit))
        // Nothing is sent until the store and the goods are rated.
        assertEquals(0, reviewsOf(order.get("saleOrderId").asLong))
        review.findViewById<RatingBar>(R.id.rb_customer_service).rating = 5f
        review.findViewById<RatingBar>(R.id.rb_efficiency).rating = 4f
        review.findViewById<RatingBar>(R.id.rb_goods).rating = 5f
        // a photo from the gallery added to the goods' review, sent made smaller
        val photos = review.findViewById<RecyclerView>(R.id.media_selector_grid_view)
        // the page drawn up until its photo box's add cell is on screen
        assertTrue(waitFor { photos.findViewHolderForAdapterPosition(0)?.itemView?.let { middleOnScreen(it) } == true ||
            run { swipeUp(photos, 160f, 400f, 10, 20, holdMs = 200); passFrames(photos, 500); false } })
        touch(photos.findViewHolderForAdapterPosition(0)!!.itemView)
        // the picker left by its back arrow with nothing ticked: no crash, no photo added, the tip still shown
        Gallery.leaveByArrow(review)
        assertTrue(waitFor { middleOnScreen(photos.findViewHolderForAdapterPosition(0)!!.itemView) } && photos.adapter!!.itemCount == 1 && review.findViewById<View>(R.id.tv_add_photos_tips).isShown)
        touch(photos.findViewHolderForAdapterPosition(0)!!.itemView)
        Gallery.pick(review)
        assertTrue(waitFor { photos.adapter!!.itemCount == 2 })
        review.findViewById<View>(R.id.btn_submit).performClick()
        assertTrue(waitFor { reviewsOf(order.get("saleOrderId").asLong) == 1 })
        val sent = synchronized(OrdersTestApp.server) { OrdersTestApp.server.store.list("comments").last { it.get("saleOrderId").asLong == order.get("saleOrderId").asLong }.getAsJsonArray("images").map { it.asString } }
        assertEquals(listOf(listOf(720, 540)), sent.map { Gallery.sizeOf(UploadApi.file(OrdersTestApp.server.store, it)!!) })
        assertTrue(waitFor { review.isFinishing })
        assertEquals("Added comment successfully", ModulesTestApp.latestToast())
    }

    @Test
    fun aCashOnDeliveryOrderShowsItsCodStatusAndHowCodWorks() {
        val billId = OrdersTestApp.placeOrder(300101, payment = OrderApi.COD).get("billId").asLong
        val order = OrdersTestApp.saleOrders(billId).single()
        assertEquals(OrderApi.TO_SHIP, order.get("status").asInt)
        val screen = open(order.get("saleOrderId").asLong, OrderApi.TO_SHIP)
        assertTrue(waitFor { screen.findViewById<TextView>(R.id.tv_cod_pay_status).let { it.isShown && it.text == "Unpaid" } })
        assertEquals("Pending ship", screen.findViewById<TextView>(R.id.tv_cod_package_status).text.toString())
        screen.findViewById<View>(R.id.tv_how_cod).performClick()
        assertTrue(waitFor { (screen.supportFragmentManager.findFragmentByTag("how cod") as DialogFragment?)?.dialog?.isShowing == true })
        val howCod = (screen.supportFragmentManager.findFragmentByTag("how cod") as DialogFragment).requireView()
        assertTrue(shownTexts(howCod).toString(), shownTexts(howCod).any { it.contains("cash", ignoreCase = true) })
        StartTestApp.tap(howCod, "Got it")
        assertTrue(waitFor { screen.supportFragmentManager.findFragmentByTag("how cod") == null })
    }

    /** An order that failed to load shows its error page, with its picture, under the title bar, whose back takes a finger. */
    @Test
    fun anOrderThatFailedToLoadKeepsItsTitleBarAboveTheErrorPage() {
        val screen = open(909090, 1)
        fun shown() = shownTexts(screen.window.decorView, onScreenOnly = true)
        assertTrue(shown().toString(), waitFor { "Try again" in shown() })
        savePng(screen, "order-details-load-error")
        val error = allViews(screen.window.decorView).first { it.id == WR.id.iv_net_error && it.isShown } as ImageView
        assertNotNull(error.drawable)
        assertTrue(windowY(screen.findViewById(R.id.toolbar)) + screen.findViewById<View>(R.id.toolbar).height <= windowY(error))
        touch(screen.findViewById(R.id.iv_back))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aPaidOrderCancelledWithAReasonIsRefundedAndItsRefundDetailsShown() {
        val billId = OrdersTestApp.placeOrder(300101).get("billId").asLong
        synchronized(OrdersTestApp.server) { PayApi.markPaid(OrdersTestApp.server.store, billId) }
        val order = OrdersTestApp.saleOrders(billId).single()
        val screen = open(order.get("saleOrderId").asLong, OrderApi.TO_SHIP)
        assertTrue(waitFor { screen.findViewById<View>(R.id.tv_cancel).isShown })
        screen.findViewById<View>(R.id.tv_cancel).performClick()
        fun reasons() = (screen.supportFragmentManager.findFragmentByTag("cancel order") as DialogFragment?)?.dialog
        assertTrue(waitFor { (reasons()?.findViewById<RecyclerView>(R.id.rv_reasons)?.childCount ?: 0) > 0 })
        passFrames(reasons()!!.window!!.decorView, 500) // the sheet settles at the screen's foot before a finger touches it
        savePng(reasons()!!.window!!.decorView, "order-cancel-reasons")
        // each reason reads on one row, its tick box beside it
        val rows = reasons()!!.findViewById<RecyclerView>(R.id.rv_reasons).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
        rows.forEach { val (tick, reason) = listOf(R.id.iv_check, R.id.tv_reason).map { id -> it.findViewById<View>(id) }
            assertTrue(tick.right <= reason.left && tick.top < reason.bottom && reason.top < tick.bottom) }
        touch(rows[0])
        val picked = screen.getColor(R.color.color_e14646)
        assertTrue(waitFor { reasons()!!.findViewById<RecyclerView>(R.id.rv_reasons).getChildAt(0).findViewById<TextView>(R.id.tv_reason).currentTextColor == picked })
        touch(reasons()!!.findViewById(R.id.tv_cancel))
        assertTrue(waitFor { synchronized(OrdersTestApp.server) { order.get("status").asInt } == OrderApi.CANCELLED })

        val cancelled = open(order.get("saleOrderId").asLong, OrderApi.CANCELLED)
        // The cancellation's steps, once loaded, lead to the refund.
        assertTrue(waitFor { shownTexts(cancelled.window.decorView).containsAll(listOf("Apply", "Cancellation Approved", "Refund")) })
        assertTrue(cancelled.findViewById<View>(R.id.tv_refund_status).isShown)
        cancelled.findViewById<View>(R.id.tv_refund_status).performClick()
        val refund = OrdersTestApp.started(OrderRefundDetailsActivity::class.java)
        assertTrue(waitFor { refund.findViewById<TextView>(R.id.tv_refund_status).text == "Refunded" })
        val shown = shownTexts(refund.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Order No.:", "Refund status:", "Refund account:")) && "null" !in shown && "VAT" !in shown)
        assertEquals(order.get("code").asString, refund.findViewById<TextView>(R.id.tv_order_serial).text.toString())
        assertEquals("Refund of KSh 4,799", refund.findViewById<TextView>(R.id.tv_refund_message).text.toString())
    }

    /** A bill of two stores shows the second store under the first, and its name leads to the store. */
    @Test
    fun aBillOfTwoStoresShowsBothAndTheSecondStoreIsTapped() {
        val form = FormBody.Builder().add("skuItems", """[{"skuId":100101,"count":1},{"skuId":300101,"count":1}]""")
            .add("payment", "1").add("payChannel", "MPESA").add("addressId", "4001").build()
        val request = Request.Builder().url(OrdersTestApp.server.url + "/v2/place-order").header("Authorization", "Bearer token-amina").post(form).build()
        val billId = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject["billId"].asLong }
        val second = OrdersTestApp.saleOrders(billId).single { it["items"].asJsonArray[0].asJsonObject["skuId"].asLong == 300101L }
        val screen = open(billId, 1)
        val stores = screen.findViewById<ViewGroup>(R.id.ll_store_container)
        assertTrue(waitFor { stores.childCount == 2 && stores.getChildAt(1).width == stores.width })
        val name = stores.getChildAt(1).findViewById<TextView>(R.id.tv_store_name)
        assertEquals(second["storeName"].asString, name.text.toString())
        val at = IntArray(2).also { name.getLocationInWindow(it) }
        screen.findViewById<View>(R.id.scroller_layout).scrollBy(0, at[1] - 200)
        waitFor { name.getGlobalVisibleRect(Rect()) }
        touch(name)
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(second["storeId"].asLong, store.getLongExtra(PageParam.storeId, 0))
    }

    /** A cancellation the buyer applied for and the seller has not yet answered is taken back. */
    @Test
    fun aCancellationAppliedForIsAborted() {
        val billId = OrdersTestApp.placeOrder(300101).get("billId").asLong
        val order = OrdersTestApp.saleOrders(billId).single()
        synchronized(OrdersTestApp.server) {
            PayApi.markPaid(OrdersTestApp.server.store, billId)
            order.add("cancelApplication", obj("applicationId" to order.get("saleOrderId").asLong, "applyCancelStatus" to 3,
                "processOfCancelingStatus" to listOf("Apply", "Cancellation Approved", "Refund"), "currentStatus" to "Apply",
                "currentIndex" to 0, "applyBy" to 1, "reasonId" to 1))
        }
        val screen = open(order.get("saleOrderId").asLong, OrderApi.TO_SHIP)
        assertTrue(waitFor { screen.findViewById<View>(R.id.tv_abort)?.let { it.isShown && it.hasOnClickListeners() } == true }) // shown before the order loads; tappable once it has
        screen.findViewById<View>(R.id.tv_abort).performClick()
        assertTrue(waitFor { (screen.supportFragmentManager.findFragmentByTag("abort dialog") as DialogFragment?)?.dialog?.isShowing == true })
        (screen.supportFragmentManager.findFragmentByTag("abort dialog") as DialogFragment).dialog!!.findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(waitFor { synchronized(OrdersTestApp.server) { !order.has("cancelApplication") } })
        waitFor { ModulesTestApp.latestToast() == "Abort the application successfully" }
        assertEquals("Abort the application successfully", ModulesTestApp.latestToast())
        assertTrue(waitFor { screen.findViewById<View>(R.id.tv_abort)?.isShown != true })
    }

    /** Places the Nunix TV with prepayment, as its cart line sends it, at the flash sale's price: KSh 16,199 with postage; returns its bill's id. */
    private fun placePrepaidTv(): Long {
        val form = FormBody.Builder().add("skuItems", """[{"skuId":400101,"count":1,"activityType":1}]""")
            .add("payment", "${OrderApi.PREPAY}").add("payChannel", "MPESA").add("addressId", "4001").build()
        val request = Request.Builder().url(OrdersTestApp.server.url + "/v2/place-order").header("Authorization", "Bearer token-amina").post(form).build()
        return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject["billId"].asLong }
    }

    /** Draws [screen]'s page up until each of [views] stands on screen. */
    private fun drawUpTo(screen: Activity, vararg views: View): Boolean {
        val page = screen.findViewById<View>(R.id.scroller_layout)
        return waitFor { settled(screen) && (views.all { middleOnScreen(it) } ||
            run { swipeUp(page, page.width / 2f, windowY(page) + page.height / 2f, 10, 15, holdMs = 200); false }) }
    }

    /**
     * A prepaid order after its 30%, opened by a finger from the To be Shipped list, shows its
     * receiver and address (the delivery row waits for the parcel to ship), the 70% still due and its
     * notice: a package pending ship, the rest unpaid; on the default phone and on a narrow one.
     */
    @Test
    fun aPrepaidOrderToBeShippedShowsItsAddressTheRestDueAndItsNotice() {
        val billId = placePrepaidTv()
        synchronized(OrdersTestApp.server) { PayApi.markPaid(OrdersTestApp.server.store, billId) } // its 30%, KSh 4,860
        for (narrow in listOf(false, true)) {
            if (narrow) RuntimeEnvironment.setQualifiers("w320dp-h640dp")
            IntentController.toOrderListActivity(OrdersTestApp.host(), 1) // as the account page's To be Shipped
            val list = OrdersTestApp.started(OrderListV2Activity::class.java)
            fun goods() = allViews(list.window.decorView).firstOrNull { it is TextView && it.text == "Nunix 32 inch Smart TV" && middleOnScreen(it) }
            assertTrue(waitFor { settled(list) && goods() != null })
            touch(goods()!!)
            val screen = OrdersTestApp.started(OrderDetailsKtActivity::class.java)
            val address = screen.findViewById<View>(R.id.cl_address_info)
            assertTrue(waitFor { settled(screen) && middleOnScreen(address) && screen.findViewById<TextView>(R.id.tv_bar_title).text == "To be Shipped" })
            val suffix = if (narrow) "-narrow" else ""
            savePng(screen, "prepaid-order-details$suffix")
            assertEquals(listOf("Amina Wanjiru", "700000001"), shownTexts(address).take(2))
            assertTrue(shownTexts(address).toString(), shownTexts(address)[2].startsWith("12 Limuru Road,"))
            assertTrue(!screen.findViewById<View>(R.id.cl_delivery_info).isShown)
            // drawn up to the bill's foot: the 70% due and the notice
            val due = screen.findViewById<View>(R.id.layout_due)
            assertTrue(drawUpTo(screen, due, screen.findViewById(R.id.layout_notice)))
            savePng(screen, "prepaid-order-details-due$suffix")
            assertEquals(listOf("Due:", "KSh 11,339"), shownTexts(due))
            assertEquals(listOf("Pending ship", "Unpaid"), listOf(R.id.tv_cod_package_status, R.id.tv_cod_pay_status).map { screen.findViewById<TextView>(it).text.toString() })
        }
    }

    /**
     * The page checkout opens for a prepaid order (by its bill, waiting for its 30%), once
     * that is paid and its refresh tapped, reads as the order's page from the list does: the 70% due, the
     * package pending ship, the rest unpaid, and Pay online; on the default phone and on a narrow one.
     */
    @Test
    fun aPrepaidOrdersBillPageAfterItsThirtyPercentShowsItsNoticeAndPayOnline() {
        val billId = placePrepaidTv()
        for (narrow in listOf(false, true)) {
            if (narrow) RuntimeEnvironment.setQualifiers("w320dp-h640dp")
            OrderDetailsKtActivity.start(OrdersTestApp.host(), billId, 1) // as checkout goes on to the placed order
            val screen = OrdersTestApp.started(OrderDetailsKtActivity::class.java)
            if (!narrow) {
                val refresh = screen.findViewById<View>(R.id.iv_refresh)
                assertTrue(waitFor { settled(screen) && middleOnScreen(refresh) && screen.findViewById<TextView>(R.id.tv_bar_title).text == "Pending Payment" })
                synchronized(OrdersTestApp.server) { PayApi.markPaid(OrdersTestApp.server.store, billId) } // its 30%, KSh 4,860
                touch(refresh)
            }
            // the bill's own answer (the page marks itself 3 when told it is paid, then asks for the bill again)
            assertTrue(waitFor { settled(screen) && screen.mViewModel.orderDetailsData.value?.status == OrderApi.TO_SHIP })
            val due = screen.findViewById<View>(R.id.layout_due)
            val payOnline = screen.findViewById<TextView>(R.id.tv_cod_pay)
            assertTrue(drawUpTo(screen, due, screen.findViewById(R.id.tv_how_cod), payOnline))
            savePng(screen, "prepaid-bill-page-paid" + if (narrow) "-narrow" else "")
            assertEquals("To be Shipped", screen.findViewById<TextView>(R.id.tv_bar_title).text.toString())
            assertEquals(listOf("Due:", "KSh 11,339"), shownTexts(due))
            assertEquals(listOf("Pending ship", "Unpaid"), listOf(R.id.tv_cod_package_status, R.id.tv_cod_pay_status).map { screen.findViewById<TextView>(it).text.toString() })
            assertEquals("Pay online", payOnline.text.toString())
        }
    }

    /**
     * A cash-on-delivery order once delivered (signed for, its cash handed over), opened
     * by a finger from the Completed list, shows its delivery row's and address's icons, reads signed and paid
     * and offers neither Cancel nor Pay online; on the default phone and on a narrow one.
     */
    @Test
    fun aDeliveredCashOnDeliveryOrderReadsSignedAndPaidWithNoCancelOrPayment() {
        val order = OrdersTestApp.saleOrders(OrdersTestApp.placeOrder(300101, payment = OrderApi.COD).get("billId").asLong).single()
        val goods = order["items"].asJsonArray[0].asJsonObject["title"].asString
        synchronized(OrdersTestApp.server) {
            OrderApi.setStatus(order, OrderApi.IN_TRANSIT) // shipped
            OrderApi.receive(order) // delivered and signed for
        }
        for (narrow in listOf(false, true)) {
            if (narrow) RuntimeEnvironment.setQualifiers("w320dp-h640dp")
            IntentController.toOrderListActivity(OrdersTestApp.host(), 3) // as the account page's Completed
            val list = OrdersTestApp.started(OrderListV2Activity::class.java)
            fun row() = allViews(list.window.decorView).firstOrNull { it is TextView && it.text == goods && middleOnScreen(it) }
            assertTrue(waitFor { settled(list) && row() != null })
            touch(row()!!)
            val screen = OrdersTestApp.started(OrderDetailsKtActivity::class.java)
            assertTrue(waitFor { settled(screen) && screen.findViewById<TextView>(R.id.tv_bar_title).text == "Completed" &&
                middleOnScreen(screen.findViewById(R.id.cl_delivery_info)) })
            savePng(screen, "cod-order-delivered-top" + if (narrow) "-narrow" else "")
            // the delivery row's and the address's icons each show a picture
            assertTrue(listOf(R.id.iv_delivery_info, R.id.iv_more, R.id.iv_address_info).all { screen.findViewById<ImageView>(it).let { v -> v.isShown && v.drawable != null } })
            val bottom = screen.findViewById<View>(R.id.layout_bottom)
            assertTrue(drawUpTo(screen, screen.findViewById(R.id.tv_how_cod), bottom))
            savePng(screen, "cod-order-delivered" + if (narrow) "-narrow" else "")
            assertEquals(listOf("Signed", "Paid"), listOf(R.id.tv_cod_package_status, R.id.tv_cod_pay_status).map { screen.findViewById<TextView>(it).text.toString() })
            val buttons = shownTexts(bottom)
            assertTrue(buttons.toString(), "Cancel" !in buttons && "Pay online" !in buttons && "Apply for Return/Refund" in buttons)
        }
    }

    private fun reviewsOf(saleOrderId: Long) = synchronized(OrdersTestApp.server) {
        OrdersTestApp.server.store.list("comments").count { it.get("saleOrderId").asLong == saleOrderId }
    }
}
