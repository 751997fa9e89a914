/*
 * Robolectric tests run the cart and checkout screens against the stub server that OrdersTestApp
 * starts for each test. Goods are put in the server-side cart, and the cart screen is opened
 * through IntentController; its Check out starts PlaceOrderActivity. The tests then choose pay
 * methods or vouchers, place the order, and compare the bill the server stored with what the
 * screens showed. The helpers are used in order: openCart waits for the lines and a settled page,
 * inSight scrolls a view above the page's bottom bar, and checkOutCashOnDelivery goes from the
 * cart to a placed cash-on-delivery order. Store reads and writes hold the lock on
 * OrdersTestApp.server.
 */
package net.elrotia.shop.part.order.activity

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.elrotia.data.manager.UserManager
import com.elrotia.pay.logic.utils.LPFormat
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.allViews
import net.elrotia.core.okhttp.OkHttpUtils
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.R
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.part.order.OrdersTestApp
import net.elrotia.shop.part.order.viewModel.PlaceOrderViewModel
import net.elrotia.shop.part.order.widgets.OrderDetailsKeyValueLayout
import net.elrotia.shop.middleOnScreen
import net.elrotia.shop.passFrames
import net.elrotia.shop.settled
import net.elrotia.shop.passTime
import net.elrotia.shop.savePng
import net.elrotia.shop.swipeUp
import net.elrotia.shop.touch
import net.elrotia.shop.windowY
import net.elrotia.shop.shownTexts
import net.elrotia.shop.ui.onBothPhones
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
import stubserver.OrderApi
import stubserver.VoucherApi
import stubserver.int
import stubserver.str

/** The stand-alone cart page checks out into checkout, which takes the vouchers chosen and places the order. */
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

    /**
     * Opens the cart and waits until Check out is enabled and some shown text contains goods, then
     * clicks it. Checkout is returned only once a started activity is queued.
     */
    private fun checkout(goods: String = "Tecno Spark 20"): PlaceOrderActivity {
        IntentController.toShoppingCartActivity(OrdersTestApp.host())
        val cart = OrdersTestApp.started(ShoppingCartV2Activity::class.java)
        assertTrue(waitFor { cart.findViewById<View>(R.id.tv_check_out).isEnabled && shownTexts(cart.window.decorView).any { it.contains(goods) } })
        cart.findViewById<View>(R.id.tv_check_out).performClick()
        assertTrue(nextScreenStarted())
        return OrdersTestApp.started(PlaceOrderActivity::class.java)
    }

    /**
     * Peeking leaves the queued intent in place for the call that follows.
     */
    private fun nextScreenStarted() = waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }

    @Test
    fun anOrderPlacedFromTheCartAndPaidWithMpesaWaitsUnpaidInTheOrderList() {
        OrdersTestApp.addToCart(100101)
        val checkout = checkout()
        // The pay SDK's channels come with the page; M-Pesa is picked and asks for the payer's number.
        assertTrue(waitFor { checkout.findViewById<EditText>(R.id.et_channel_item_phone) != null })
        checkout.findViewById<EditText>(R.id.et_channel_item_phone).setText("0712345678")
        // Cash on delivery is still offered for these goods, unlike the prepayment case below.
        assertTrue(ShopTestApp.findText(checkout.findViewById(R.id.pay_method_layout), "Cash on delivery") != null)
        // Each goods row has the page's width: the name is whole and the price shown.
        val name = allViews(checkout.window.decorView).filterIsInstance<TextView>().first { it.id == R.id.tv_goods_name && it.isShown }
        // A zero ellipsis count on the last line means the name is laid out in full. The text is
        // the failure message.
        assertTrue(name.text.toString(), name.layout.getEllipsisCount(name.lineCount - 1) == 0 && name.text.startsWith("Tecno Spark 20"))
        assertTrue((name.parent as View).findViewById<TextView>(R.id.tv_price).width > 0)
        // Total and Place order stay in sight in the fixed bottom bar, not at the end of the scrolling page.
        assertTrue(checkout.findViewById<View>(R.id.tv_pay_amount).getGlobalVisibleRect(Rect()))
        ShopTestApp.tap(checkout.window.decorView, "Place order")
        assertTrue(waitFor { checkout.supportFragmentManager.findFragmentByTag("pay status") != null })
        // The pay-status dialog shows one block at a time: checking, then, after its count-down, not received.
        val status = (checkout.supportFragmentManager.findFragmentByTag("pay status") as DialogFragment)
        // The dialog first shows only its checking block. After passTime(16_000) the timeout block
        // is shown and the loading text is hidden.
        assertTrue(waitFor { status.view?.findViewById<View>(R.id.ll_verify_container)?.isShown == true })
        assertTrue(!status.requireView().findViewById<View>(R.id.ll_timeout_container).isShown)
        passTime(16_000)
        assertTrue(status.requireView().findViewById<View>(R.id.ll_timeout_container).isShown && !status.requireView().findViewById<View>(R.id.tv_loading).isShown)

        // One tap places one order.
        val bill = synchronized(OrdersTestApp.server) { OrdersTestApp.server.store.list("bills").single() }
        assertEquals(OrdersTestApp.USER_ID, bill.str("userId"))
        // The bill stays at payStatus "1", its state while no payment has been confirmed.
        assertEquals("1", bill.get("payStatus").asString)
        // The cart line became the order.
        assertTrue(OrdersTestApp.server.store.cart(OrdersTestApp.USER_ID).isEmpty())

        // The order list is opened from checkout itself, and the bill's code must show up in it.
        IntentController.toOrderListActivity(checkout, 0)
        val orders = OrdersTestApp.started(OrderListV2Activity::class.java)
        assertTrue(waitFor { shownTexts(orders.window.decorView).any { it.contains(bill.str("code")!!) } })
    }

    @Test
    fun goodsThatRequirePrepaymentAreNotPaidOnDeliveryButThirtyPercentAhead() {
        OrdersTestApp.addToCart(400101) // the Nunix TV, prepaymentState 1
        val checkout = checkout("Nunix 32 inch Smart TV")
        val methods = checkout.findViewById<View>(R.id.pay_method_layout)
        assertTrue(waitFor { ShopTestApp.findText(methods, "Prepayment") != null })
        // Cash on delivery is answered unavailable, with its reason, and the page leaves it out.
        val cod = (checkout.mViewModel as PlaceOrderViewModel).placeOrderPreData.value!!.payMethods!!.first { it.id == OrderApi.COD }
        assertEquals(0 to "Cash on delivery is not available for goods that require prepayment", cod.available to cod.reason)
        assertTrue(allViews(methods).none { it is TextView && it.text == "Cash on delivery" })
        savePng(methods, "place-order-prepayment")
        ShopTestApp.tap(methods, "Prepayment")
        // Choosing Prepayment must show tv_current_pay before the order is placed.
        assertTrue(waitFor { checkout.findViewById<View>(R.id.tv_current_pay).isShown })
        ShopTestApp.tap(checkout.window.decorView, "Place order")
        assertTrue(waitFor { synchronized(OrdersTestApp.server) { OrdersTestApp.server.store.list("bills").isNotEmpty() } })
        val bill = synchronized(OrdersTestApp.server) { OrdersTestApp.server.store.list("bills").single() }
        assertEquals(OrderApi.PREPAY, bill.int("payMethod"))
        // preAmount is 30% of payAmount rounded up, so a payAmount of 1001 gives 300.3, which
        // becomes 301.
        assertEquals(Math.ceil(bill.int("payAmount") * 0.3).toInt(), bill.int("preAmount"))
        // checkout goes on to the placed order's details, waiting for its 30%, on both phones
        assertTrue(nextScreenStarted() && checkout.isFinishing)
        var details = OrdersTestApp.started(OrderDetailsKtActivity::class.java)
        // The first pass uses the details screen that checkout opened. The second pass switches
        // the qualifiers to a narrower screen and starts a fresh details screen for the same bill.
        for (narrow in listOf(false, true)) {
            if (narrow) {
                RuntimeEnvironment.setQualifiers("w320dp-h640dp")
                OrderDetailsKtActivity.start(details, bill.get("billId").asLong, 1)
                details = OrdersTestApp.started(OrderDetailsKtActivity::class.java)
            }
            val suffix = if (narrow) "-narrow" else ""
            val payNow = details.findViewById<View>(R.id.tv_pay_now)
            // Also waits until the shared OkHttp client has no running calls, so the screenshot
            // shows a page whose requests have been answered.
            assertTrue(waitFor { details.findViewById<TextView>(R.id.tv_bar_title).text == "Pending Payment" && middleOnScreen(payNow) &&
                OkHttpUtils.getInstance().okHttpClient.dispatcher.runningCallsCount() == 0 })
            passFrames(payNow, 64)
            savePng(details, "prepayment-order-details$suffix")
            touch(payNow)
            fun sheet() = (details.supportFragmentManager.findFragmentByTag("ChannelListBottomSheet") as DialogFragment?)?.dialog
            assertTrue(waitFor { sheet()?.findViewById<TextView>(com.elrotia.pay.R.id.tv_amount)?.isShown == true })
            passFrames(sheet()!!.window!!.decorView, 500)
            // The sheet asks only for the prepayment, preAmount behind the user's currency symbol,
            // not the full payAmount.
            assertEquals(UserManager.getCurrencySymbol() + " " + LPFormat.priceDou(bill.int("preAmount").toDouble()), sheet()!!.findViewById<TextView>(com.elrotia.pay.R.id.tv_amount).text.toString())
            savePng(sheet()!!.window!!.decorView, "prepayment-pay-sheet$suffix")
        }
        // one order was placed
        assertEquals(1, synchronized(OrdersTestApp.server) { OrdersTestApp.server.store.list("bills").size })
    }

    @Test
    fun aVoucherChosenAtCheckoutTakesItsAmountOffAndOnlyOnePlatformVoucherIsTaken() {
        // Seeds the store and claims two vouchers for the seeded user, keeping their ids in claim
        // order so vouchers[0] is the first.
        val vouchers = synchronized(OrdersTestApp.server) {
            val user = OrdersTestApp.server.store.also { OrderApi.seed(it) }.userByToken("token-amina")!!
            listOf(501L, 503L).map { VoucherApi.claim(OrdersTestApp.server.store, user, it).get("voucherId").asLong }
        }
        OrdersTestApp.addToCart(100101)
        val checkout = checkout()
        // Both claimed vouchers count as available before the sheet is opened.
        assertTrue(waitFor { checkout.findViewById<TextView>(R.id.tv_voucher_available_count).text == "2 available" })
        checkout.findViewById<View>(R.id.ll_voucher_discount).performClick()
        assertTrue(waitFor { (checkout.supportFragmentManager.findFragmentByTag("place order vouchers") as DialogFragment?)
            ?.view?.findViewById<RecyclerView>(R.id.rv_vouchers)?.childCount == 2 })
        val sheet = (checkout.supportFragmentManager.findFragmentByTag("place order vouchers") as DialogFragment).requireView()
        val rows = sheet.findViewById<RecyclerView>(R.id.rv_vouchers)
        // Matches a row by a substring of its shown texts; first throws if no row matches.
        fun row(name: String) = (0 until rows.childCount).map { rows.getChildAt(it) }.first { r -> shownTexts(r).any { it.contains(name) } }
        // Picking a second platform voucher after the first is refused with a toast, and the first
        // stays chosen.
        row("Orders above 5000").performClick()
        row("for Phones").performClick()
        assertEquals("You can only choose one platform voucher", ModulesTestApp.latestToast())
        // the chosen voucher shows its tick; Confirm is a button at the sheet's foot
        assertTrue(waitFor { row("Orders above 5000").findViewById<ImageView>(R.id.check).let { it.isShown && it.isSelected && it.drawable != null } })
        val confirm = sheet.findViewById<View>(R.id.tv_select)
        savePng(sheet.rootView, "place-order-vouchers")
        // Confirm must have a background, and its bottom edge must lie within 24dp of the window's
        // bottom; at density 2.625 that is under 63 px.
        assertTrue(confirm.background != null && sheet.rootView.height - windowY(confirm) - confirm.height < 24 * sheet.resources.displayMetrics.density)
        touch(confirm)

        // Priced again with the voucher: 500 off the goods.
        val discount = checkout.findViewById<TextView>(R.id.tv_voucher_discount_amount)
        // Confirming reprices checkout, and its discount line must show 500.
        assertTrue(waitFor { discount.isShown && discount.text.contains("500") })
        checkout.findViewById<EditText>(R.id.et_channel_item_phone).setText("0712345678")
        checkout.findViewById<View>(R.id.tv_place_order).performClick()
        assertTrue(waitFor { checkout.supportFragmentManager.findFragmentByTag("pay status") != null })
        val bill = synchronized(OrdersTestApp.server) { OrdersTestApp.server.store.list("bills").single() }
        // Only the first voucher is sent with the bill, matching the one left ticked.
        assertEquals(listOf(vouchers[0]), bill.getAsJsonArray("voucherIds").map { it.asLong })
        assertEquals(11999 + 200 - 500, bill.get("payAmount").asInt) // the phone at its flash-sale price
    }

    /** A finger waits until the page's requests are answered and laid out. */
    private fun settle(page: android.app.Activity) {
        // settled decides when the page counts as settled; asserting waitFor's result makes a page
        // that never settles fail.
        assertTrue(waitFor { settled(page) })
    }

    /** The cart line of [title] (its row holds a tick box). */
    private fun line(page: android.app.Activity, title: String) = generateSequence(ShopTestApp.findText(page.window.decorView, title) as View?) { it.parent as? View }
        .first { it.findViewById<View>(R.id.cb_check_goods) != null }

    /** The cart as the goods page's cart icon opens it, once it lists [goods]. */
    private fun openCart(vararg goods: String): ShoppingCartV2Activity {
        IntentController.toShoppingCartActivity(OrdersTestApp.host())
        val cart = OrdersTestApp.started(ShoppingCartV2Activity::class.java)
        // Every title must equal a shown text exactly, not merely be part of one.
        assertTrue(waitFor { shownTexts(cart.window.decorView).let { s -> goods.all { it in s } } })
        settle(cart)
        return cart
    }

    /** [view] once the finger has drawn the page (cart or checkout) up until it is in sight, above the bar at the page's foot. */
    private fun inSight(page: android.app.Activity, view: () -> View): View {
        val scroller = page.findViewById<View>(R.id.scroller_layout)
        // One helper serves both pages: the bar is cart_bottom_layout on the cart and
        // ll_bottom_container on checkout, whichever one the page has.
        val foot = page.findViewById<View>(R.id.cart_bottom_layout) ?: page.findViewById(R.id.ll_bottom_container)
        // In sight means the view's middle is on screen and its bottom edge is at or above the
        // bar's top.
        fun seen() = view().let { middleOnScreen(it) && windowY(it) + it.height <= windowY(foot) }
        // At most eight swipes from the scroller's middle, with a settle after every round even
        // when no swipe was needed. The check after the loop fails if the view is still hidden.
        repeat(8) {
            if (!seen()) swipeUp(scroller, scroller.width / 2f, windowY(scroller) + scroller.height / 2f, 8, 25, 100)
            settle(page)
        }
        assertTrue(seen())
        // view() is called again rather than kept, so the view returned is the one found after
        // scrolling.
        return view()
    }

    /** Check out on [cart], then Cash on delivery and Place order on the checkout it opens; returns the checkout. */
    private fun checkOutCashOnDelivery(cart: ShoppingCartV2Activity, check: (PlaceOrderActivity) -> Unit = {}): PlaceOrderActivity {
        touch(cart.findViewById(R.id.tv_check_out))
        assertTrue(nextScreenStarted())
        val checkout = OrdersTestApp.started(PlaceOrderActivity::class.java)
        // Waits for Cash on delivery to be offered, so the goods must not require prepayment.
        assertTrue(waitFor { ShopTestApp.findText(checkout.findViewById(R.id.pay_method_layout), "Cash on delivery") != null })
        settle(checkout)
        touch(inSight(checkout) { ShopTestApp.findText(checkout.findViewById(R.id.pay_method_layout), "Cash on delivery")!! })
        settle(checkout)
        // After the tap, the pre-data's default pay method must be COD, so the order is placed
        // with it.
        assertEquals(OrderApi.COD, (checkout.mViewModel as PlaceOrderViewModel).placeOrderPreData.value!!.payMethods!!.first { it.isDefault }.id)
        // check runs before Place order, while checkout still shows the chosen method and amounts.
        check(checkout)
        touch(checkout.findViewById(R.id.tv_place_order))
        // A placed cash-on-delivery order finishes checkout and leaves the caller on the cart.
        assertTrue(waitFor { checkout.isFinishing })
        return checkout
    }

    /** After an order is placed from the cart, the cart lists only what is left. */
    @Test
    fun afterAnOrderPlacedFromTheCartTheCartListsWhatIsLeft() {
        OrdersTestApp.addToCart(300101)
        OrdersTestApp.addToCart(100101)
        val cart = openCart("Tecno Spark 20 128GB", "Ramtons Non-stick Pan Set")
        // Unticking the second line leaves only the phone checked for this order.
        val tick = line(cart, "Ramtons Non-stick Pan Set").findViewById<View>(R.id.cb_check_goods)
        assertTrue(middleOnScreen(tick))
        touch(tick) // the pan set stays for later
        // Check out shows the count of checked lines, so it reads (1) after one line is unticked.
        assertTrue(waitFor { cart.findViewById<TextView>(R.id.tv_check_out).text == "Check out (1)" })
        settle(cart)
        checkOutCashOnDelivery(cart)
        assertEquals(OrderApi.COD, synchronized(OrdersTestApp.server) { OrdersTestApp.server.store.list("bills").single().int("payMethod") })

        // back on the cart: the pan set alone, not the phone just ordered
        fun lines() = shownTexts(cart.findViewById(R.id.rv_cart_goods))
        // Waits for the cart to reload. The check below repeats the same condition with the lines
        // as its message.
        waitFor { lines().let { "Ramtons Non-stick Pan Set" in it && "Tecno Spark 20 128GB" !in it } }
        assertTrue(lines().toString(), lines().let { "Ramtons Non-stick Pan Set" in it && "Tecno Spark 20 128GB" !in it })
        settle(cart)
        // The title counts the one line left, and Check out drops its count.
        assertTrue(shownTexts(cart.window.decorView).contains("Shopping cart(1)"))
        assertEquals("Check out", cart.findViewById<TextView>(R.id.tv_check_out).text.toString())
        savePng(cart, "cart-after-order")
    }

    /** A filled spend-save promotion's saving comes off the cart's total, checkout's and the bill; an unfilled one's not. */
    @Test
    fun aFilledPromotionsSavingComesOffTheCartTheCheckoutAndTheBill() {
        OrdersTestApp.addToCart(100101) // 11,999 in "Spend KSh 30,000, save KSh 2,000": unfilled
        OrdersTestApp.addToCart(400201, 2) // 2 x 2,999 in "Spend KSh 5,000, save KSh 500": filled
        val cart = openCart("Tecno Spark 20 128GB", "Bluetooth Speaker 20W")
        // Reads the promotion label on the cart line of that title.
        fun tag(title: String) = line(cart, title).findViewById<TextView>(R.id.tv_promotion_tag).text.toString()
        assertEquals("Spend KSh 30,000, save KSh 2,000", tag("Tecno Spark 20 128GB"))
        val total = cart.findViewById<TextView>(R.id.tv_total_amount)
        assertTrue(total.text.toString(), total.text.contains("17,497")) // 11,999 + 5,998 - 500
        // The speaker line's tag is scrolled into sight before it is read.
        inSight(cart) { line(cart, "Bluetooth Speaker 20W").findViewById(R.id.tv_promotion_tag) }
        // A filled promotion's label turns into the amount it saved.
        assertEquals("Saved KSh 500", tag("Bluetooth Speaker 20W"))
        savePng(cart, "cart-promotion-saved")

        checkOutCashOnDelivery(cart) { checkout ->
            val saving = inSight(checkout) { checkout.findViewById(R.id.tv_promotion_discount_amount) } as TextView
            assertEquals("- KSh 500", saving.text.toString())
            val pay = checkout.findViewById<TextView>(R.id.tv_pay_amount)
            assertTrue(pay.text.toString(), pay.text.contains("17,697")) // and 200 postage
            savePng(checkout, "checkout-promotion-saved")
        }
        val bill = synchronized(OrdersTestApp.server) { OrdersTestApp.server.store.list("bills").single() }
        // 11999 + 5998 + 200 - 500 = 17697, the same total checkout showed. discount holds only
        // the filled promotion's 500.
        assertEquals(11999 + 5998 + 200 - 500, bill.int("payAmount"))
        assertEquals(500, bill.int("discount"))
    }

    /** Checkout's Order summary draws every row's amount beside its label, on both phones. */
    @Test
    fun checkoutsOrderSummaryDrawsEveryAmountBesideItsLabel() {
        OrdersTestApp.addToCart(100101)
        OrdersTestApp.addToCart(400201, 2) // fills "Spend KSh 5,000, save KSh 500"
        // The block gets phone, which is used in the screenshot's name. No order is placed, so
        // each run starts from the same cart.
        onBothPhones { phone ->
            touch(openCart("Tecno Spark 20 128GB", "Bluetooth Speaker 20W").findViewById(R.id.tv_check_out))
            assertTrue(nextScreenStarted())
            val checkout = OrdersTestApp.started(PlaceOrderActivity::class.java)
            // Waits until the payment row's value is filled in before any layout is checked.
            assertTrue(waitFor { checkout.findViewById<View>(R.id.layout_payment_amount).findViewById<TextView>(R.id.tv_value).text.isNotEmpty() })
            settle(checkout)
            inSight(checkout) { checkout.findViewById(R.id.layout_payment_amount) }
            // Only shown key-value rows count, so a hidden row drops out of the list compared
            // below.
            val rows = allViews(checkout.findViewById(R.id.cost_info_layout)).filter { it is OrderDetailsKeyValueLayout && it.isShown }
            // The view's left edge in window pixels.
            fun x(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[0]
            val amounts = rows.map { row ->
                val key = row.findViewById<TextView>(R.id.tv_key)
                val value = row.findViewById<TextView>(R.id.tv_value)
                // Each value must have a nonzero text size and be on screen. Its vertical middle
                // must fall within its key's height, and it must start at or right of the key's
                // right edge.
                assertTrue("${key.text} ${value.text} at ${value.textSize}px", value.textSize > 0 && middleOnScreen(value) &&
                    windowY(value) + value.height / 2 in windowY(key) until windowY(key) + key.height && x(value) >= x(key) + key.width)
                "${key.text} ${value.text}"
            }
            // 11,999 + 2 x 2,999 = 17,997, and 17,997 + 200 - 500 = 17,697.
            assertEquals(listOf("Products Amount: KSh 17,997", "Shipping Fee: KSh 200", "Promotion Discount: - KSh 500", "Payment Amount: KSh 17,697"), amounts)
            savePng(checkout, "checkout-summary-$phone")
        }
    }
}
