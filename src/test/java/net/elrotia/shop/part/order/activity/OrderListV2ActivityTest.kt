/*
 * Robolectric tests drive the order list screen against a stub server that OrdersTestApp sets up
 * before each test and tears down after. Each test seeds orders or payments in the server's store,
 * then opens the list through IntentController. It then either reads the resumed tab fragment's
 * shown texts, or taps through the pay-channel sheet, the pay-status dialog and the help-pay
 * dialog, each found by its fragment tag. Every read or change of the server's store here is made
 * while holding the lock on OrdersTestApp.server. Screens the app starts are checked through the
 * Robolectric shadow application's queue of started activities.
 */
package net.elrotia.shop.part.order.activity

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elrotia.data.utils.GoodsUtils
import com.elrotia.pay.logic.interfaces.AbChannelItemView
import com.elrotia.pay.logic.utils.LPFormat
import net.elrotia.shop.allViews
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.order.OrdersTestApp
import net.elrotia.shop.part.order.fragment.PaidOrderListFragment
import net.elrotia.shop.part.order.fragment.UnPaidOrderListFragment
import net.elrotia.shop.part.pay.activity.PayResultActivity
import net.elrotia.shop.part.web.activity.WebViewActivity
import net.elrotia.shop.passFrames
import net.elrotia.shop.shownTexts
import net.elrotia.shop.touch
import net.elrotia.shop.utils.IntentController
import net.elrotia.shop.waitFor
import net.elrotia.shop.windowY
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import com.elrotia.data.jump.PageParam
import com.elrotia.data.module.WebViewInfo
import java.net.URL
import com.google.gson.JsonParser
import net.elrotia.shop.savePng
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The order list by status, opened on its unpaid tab as the account page
 * does; an unpaid order paid from it through the pay-channel sheet and the payment-status check, or
 * handed to a friend to pay.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderListV2ActivityTest {

    /**
     * Set by open(), so every helper that reads this screen's fragments or dialogs needs open() to
     * have run first.
     */
    private lateinit var screen: OrderListV2Activity

    @Before
    fun setUp() {
        OrdersTestApp.setUp()
    }

    @After
    fun tearDown() = OrdersTestApp.tearDown()

    private fun open() {
        // The 0 picks the tab the list opens on; the first test shows that this is the Unpaid tab.
        IntentController.toOrderListActivity(OrdersTestApp.host(), 0)
        screen = OrdersTestApp.started(OrderListV2Activity::class.java)
    }

    /**
     * More than one instance of a tab class can exist, because pages 1 and 2 are both
     * PaidOrderListFragment. Only resumed instances count, so the texts come from the tab in view
     * and not from a neighbouring page.
     */
    private fun shown(tab: Class<*>) = screen.supportFragmentManager.fragments.filter { tab.isInstance(it) && it.isResumed }
        .flatMap { shownTexts(it.requireView()) }

    /**
     * Null while no dialog with that tag is attached, which is why callers poll it inside waitFor.
     */
    private fun dialog(tag: String) = screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** Taps "pay now" on the unpaid order (the row of order [code], if given) and waits for the pay-channel sheet. */
    private fun payNow(code: String? = null): View {
        // Re-queried on each call because rows are bound as the list loads. It stays null until
        // the single unpaid fragment has a view and, when code is given, until a shown text ends
        // with that code. From that text it walks up the parents to the first ancestor that holds
        // a pay-now button.
        fun payButton() = screen.supportFragmentManager.fragments.filterIsInstance<UnPaidOrderListFragment>().singleOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.recyclerview)?.let { list ->
                val row = if (code == null) list else allViews(list).firstOrNull { it is TextView && it.text.endsWith(code) }
                    ?.let { t -> generateSequence(t) { it.parent as? View }.first { it.findViewById<View>(R.id.tv_pay_now) != null } }
                row?.findViewById<View>(R.id.tv_pay_now)
            }
        assertTrue(waitFor { payButton()?.isShown == true })
        // Cancel order and Pay now are the row's buttons, side by side at its end
        val cancel = (payButton()!!.parent as View).findViewById<View>(R.id.tv_cancel_refund)
        // An equal top, with cancel's right edge left of pay's left edge, means the two share one
        // line with cancel first.
        assertTrue(cancel.top == payButton()!!.top && cancel.right < payButton()!!.left)
        touch(payButton()!!)
        // The sheet counts as ready only once its channel rows exist, not merely once its fragment
        // view does.
        assertTrue(waitFor { dialog("ChannelListBottomSheet")?.view?.let { allViews(it).any { v -> v is AbChannelItemView } } == true })
        return dialog("ChannelListBottomSheet")!!.requireView()
    }

    /** Picks the sheet's channel named [name] (the sheet may start on the channel used last). */
    private fun channel(sheet: View, name: String): View {
        // first throws if no channel row shows that exact name. The clicked row is returned so
        // callers can fill in its own fields.
        return allViews(sheet).filterIsInstance<AbChannelItemView>().first { shownTexts(it).contains(name) }.apply { performClick() }
    }

    @Test
    fun aPlacedOrderWaitsUnderUnpaidAndOncePaidMovesToBeShipped() {
        // One order is left unpaid and the other is marked paid before the list loads, so each of
        // the two tabs must hold exactly one of them.
        val unpaid = OrdersTestApp.placeOrder(100101).get("code").asString
        val paidBill = OrdersTestApp.placeOrder(300101).get("billId").asLong
        synchronized(OrdersTestApp.server) { PayApi.markPaid(OrdersTestApp.server.store, paidBill) }
        // The paid bill has a single sale order, and the list rows end with that sale order's
        // code.
        val paid = OrdersTestApp.saleOrders(paidBill).single().get("code").asString

        open()
        assertTrue(waitFor { shown(UnPaidOrderListFragment::class.java).any { it.endsWith(unpaid) } })
        assertFalse(shown(UnPaidOrderListFragment::class.java).any { it.endsWith(paid) })
        // The page is switched by setting ViewPager2's current item directly, not by tapping its
        // tab.
        screen.findViewById<ViewPager2>(R.id.view_page).currentItem = 1
        assertTrue(waitFor { shown(PaidOrderListFragment::class.java).any { it.endsWith(paid) } })
        assertFalse(shown(PaidOrderListFragment::class.java).any { it.endsWith(unpaid) })
    }

    @Test
    fun anUnpaidOrderPaidWithMpesaIsCheckedUntilThePaymentIsIn() {
        val billId = OrdersTestApp.placeOrder(100101).get("billId").asLong
        open()
        val sheet = payNow()
        // A row opens its notice and fields only while it is the chosen one.
        channel(sheet, "Wallet")
        assertTrue(shownTexts(sheet).contains("Your balance is not enough."))
        channel(sheet, "M-PESA").findViewById<EditText>(com.elrotia.pay.R.id.et_channel_item_phone).setText("0712345678")
        // After M-PESA is chosen, the wallet notice is gone and "254 |" appears exactly once, so
        // only the chosen row stays expanded.
        assertEquals(listOf("254 |"), shownTexts(sheet).filter { it == "254 |" || it == "Your balance is not enough." })
        sheet.findViewById<View>(com.elrotia.pay.R.id.bt_pay).performClick()

        // The status check answers unpaid: the dialog stays and waits.
        assertTrue(waitFor { dialog("pay status")?.view?.findViewById<View>(R.id.ll_verify_container)?.isShown == true })
        // A payment record for the bill exists on the server, yet the sale order stays at status 1
        // and no screen starts while the check answers unpaid.
        assertTrue(waitFor { synchronized(OrdersTestApp.server) { OrdersTestApp.server.store.list("payments").any { it.get("billId").asLong == billId } } })
        assertEquals(1, OrdersTestApp.saleOrders(billId).single().get("status").asInt)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())

        // The result screen may start only after the server marks the bill paid and refresh is
        // tapped.
        synchronized(OrdersTestApp.server) { PayApi.markPaid(OrdersTestApp.server.store, billId) }
        dialog("pay status")!!.requireView().findViewById<View>(R.id.tv_refresh_status).performClick()
        assertTrue(waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null })
        OrdersTestApp.started(PayResultActivity::class.java)
    }

    /**
     * Back on the unpaid tab after looking at the others, Pay now on each of two
     * orders opens a sheet with that order's amount and its Ask a friend row, and Pay sends that order's payment.
     */
    @Test
    @Config(qualifiers = "w411dp-h914dp") // both orders' rows on screen
    fun payNowStillOffersTheChannelsAfterTheOtherTabs() {
        // Two unpaid orders are placed, and the taller screen qualifier keeps both rows in sight
        // so payNow can reach either one by its code.
        val orders = listOf(OrdersTestApp.placeOrder(100101), OrdersTestApp.placeOrder(400201))
        open()
        // A sheet is opened and closed once before the round trip through the tabs, so what
        // follows checks that the sheet still opens afterwards.
        touch(payNow().findViewById<View>(com.elrotia.pay.R.id.iv_close))
        // Tab texts must match exactly, including the line break in the shipped tab's title.
        // Ending on Unpaid brings the list back to where it started.
        for (tab in listOf("Completed", "Cancelled", "To be \nShipped", "Unpaid")) {
            touch(allViews(screen.findViewById(R.id.sliding_tab_layout)).first { it is TextView && it.text == tab })
            passFrames(screen.window.decorView, 800)
        }
        for (order in orders) {
            val sheet = payNow(order.get("code").asString)
            val bill = synchronized(OrdersTestApp.server) {
                OrdersTestApp.server.store.list("bills").single { it.get("billId") == order.get("billId") }
            }
            // The amount is the bill's payAmount behind "KSh ", formatted by LPFormat.priceDou,
            // which ties each sheet to the order that was tapped.
            assertEquals("KSh " + LPFormat.priceDou(bill.get("payAmount").asDouble), sheet.findViewById<TextView>(com.elrotia.pay.R.id.tv_amount).text)
            assertTrue(shownTexts(sheet).contains("Ask a friend to pay"))
            // The first order's sheet is only closed, so exactly one payment is expected, for the
            // last order's bill.
            if (order === orders.first()) { touch(sheet.findViewById(com.elrotia.pay.R.id.iv_close)); continue }
            channel(sheet, "M-PESA").findViewById<EditText>(com.elrotia.pay.R.id.et_channel_item_phone).setText("0712345678")
            touch(sheet.findViewById(com.elrotia.pay.R.id.bt_pay))
        }
        // The whole list of payment billIds is compared, so a second payment, or one for the first
        // order, fails the check.
        assertTrue(waitFor { synchronized(OrdersTestApp.server) {
            OrdersTestApp.server.store.list("payments").map { it.get("billId") } == listOf(orders.last().get("billId"))
        } })
    }

    /** A bill over two stores' orders is one row under Unpaid, and the Unpaid tab's badge reads 1. */
    @Test
    fun theUnpaidBadgeCountsTheRowsTheListShows() {
        // One order over two SKUs is placed straight on /v2/place-order with the seeded user's
        // bearer token, so a single bill spans two sale orders.
        val form = FormBody.Builder().add("skuItems", """[{"skuId":100101,"count":1},{"skuId":300101,"count":1}]""")
            .add("payment", "1").add("payChannel", "MPESA").add("addressId", "4001").build()
        val placed = Request.Builder().url(OrdersTestApp.server.url + "/v2/place-order").header("Authorization", "Bearer token-amina").post(form).build()
        val billId = OkHttpClient().newCall(placed).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
            .getAsJsonObject("data").get("billId").asLong
        assertEquals(2, OrdersTestApp.saleOrders(billId).size) // one sale order a store
        open()
        // Counts the pay-now buttons shown, that is the rows the unpaid list draws; gives 0 until
        // the fragment has a view.
        fun rows() = screen.supportFragmentManager.fragments.filterIsInstance<UnPaidOrderListFragment>().singleOrNull()
            ?.view?.let { list -> allViews(list).count { it.id == R.id.tv_pay_now && it.isShown } } ?: 0
        // The parent of the tab's title view holds both the title and its badge.
        val tab = allViews(screen.findViewById(R.id.sliding_tab_layout)).first { it is TextView && it.text == "Unpaid" }.parent as View
        // Waits until one row and the badge text are both present; the badge must then read 1, not
        // the count of two sale orders.
        assertTrue(waitFor { rows() == 1 && shownTexts(tab).size == 2 })
        savePng(screen, "orders-unpaid-badge")
        assertEquals(listOf("Unpaid", "1"), shownTexts(tab))
    }

    /** A shipped order's Track order opens the page of the order's tracking steps. */
    @Test
    fun trackOrderShowsTheOrdersTrackingSteps() {
        val billId = OrdersTestApp.placeOrder(300101).get("billId").asLong
        // The bill is marked paid and then its sale order is set to IN_TRANSIT, which puts the
        // order on page 2 with a Track order button.
        synchronized(OrdersTestApp.server) {
            PayApi.markPaid(OrdersTestApp.server.store, billId)
            OrderApi.setStatus(OrdersTestApp.saleOrders(billId).single(), OrderApi.IN_TRANSIT)
        }
        open()
        screen.findViewById<ViewPager2>(R.id.view_page).currentItem = 2
        fun track() = screen.supportFragmentManager.fragments.filterIsInstance<PaidOrderListFragment>()
            .firstOrNull { it.isResumed }?.view?.findViewById<View>(R.id.tv_track_order)
        assertTrue(waitFor { track()?.isShown == true })
        // the store's name heads the row, above its total
        val row = generateSequence(track()!!) { it.parent as View }.first { it.findViewById<View>(R.id.tv_store_name) != null }
        fun y(id: Int) = windowY(row.findViewById(id))
        assertTrue(y(R.id.tv_store_name) < y(R.id.rv_goods_list) && y(R.id.rv_goods_list) < y(R.id.tv_payment_amount))
        touch(track()!!)
        // nextStartedActivity takes the queued intent off the queue. The page at its WebViewInfo
        // url is then read over the network, not rendered.
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = URL((web.getSerializableExtra(PageParam.WEB_ACTIVITY_PARAMS) as WebViewInfo).url).readText()
        // The page text is the failure message, so a failed check shows what was served.
        assertTrue(page, page.contains("Payment received") && page.contains("Order placed"))
    }

    /**
     * Places one unpaid order, opens the list and pays with the ask-a-friend channel. Returns the
     * help-pay dialog's view once it is attached.
     */
    private fun askAFriend(): View {
        OrdersTestApp.placeOrder(100101)
        open()
        val sheet = payNow()
        channel(sheet, "Ask a friend to pay")
        sheet.findViewById<View>(com.elrotia.pay.R.id.bt_pay).performClick()
        assertTrue(waitFor { dialog("help pay")?.view != null })
        return dialog("help pay")!!.requireView()
    }

    @Test
    fun aFriendIsAskedToPayTheAmountDueOverWhatsApp() {
        val help = askAFriend()
        // The dialog's first two texts are its title and the amount due, which is 13999 + 200 =
        // 14199 formatted by GoodsUtils.getUnitPrice.
        assertEquals(listOf("Ask a friend to pay", GoodsUtils.getUnitPrice(13999 + 200)), shownTexts(help).take(2))
        // Without WhatsApp on the phone, sharing leads to its page in the store (shown in the app's web page).
        touch(help.findViewById(R.id.tv_share))
        // With no app resolving the share, the next started activity is the in-app
        // WebViewActivity, carrying the store link in its "data" extra.
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, store.component!!.className)
        assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp", store.getStringExtra("data"))
    }

    /** With neither WhatsApp, the store app nor a browser on the phone, the store's page opens in the app's web page. */
    @Test
    fun theStorePageAFriendsAskFallsBackToOpensInTheAppsWebPage() {
        touch(askAFriend().findViewById(R.id.tv_share))
        // Here the web page actually starts and loads, and its title bar must come to read "Google
        // Play".
        val store = OrdersTestApp.started(WebViewActivity::class.java)
        assertTrue(waitFor { store.findViewById<TextView>(R.id.tv_title)?.text?.toString() == "Google Play" })
    }

    @Test
    fun withWhatsAppOnThePhoneTheAskGoesStraightToIt() {
        // Registers an activity for a text/plain ACTION_SEND intent in the shadow package manager,
        // so a package-manager query finds WhatsApp installed.
        val send = Intent(Intent.ACTION_SEND).addCategory(Intent.CATEGORY_DEFAULT).setType("text/plain")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(send,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.whatsapp"; name = "com.whatsapp.ContactPicker" } })
        askAFriend().findViewById<View>(R.id.tv_share).performClick()
        val share = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The share goes straight to that registered activity rather than a chooser, and its text
        // carries the help-pay message.
        assertEquals(ComponentName("com.whatsapp", "com.whatsapp.ContactPicker"), share.component)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("kindly help me pay for this order"))
    }
}
