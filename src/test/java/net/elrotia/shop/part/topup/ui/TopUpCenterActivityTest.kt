/*
 * Drives TopUpCenterActivity under Robolectric as a signed-in account, checking both what the page
 * shows and what lands in the test server's store. Each test opens the page through open(), which
 * routes a NavigateManager value from a plain host activity so the page gets the intent the app
 * builds. Most tests then call orderFirstOffer(): wait for the network label, tap an offer,
 * confirm the dialog and receive the channel sheet. Orders are read back with topUps(), taking the
 * newest entry as the one just made.
 */
package net.elrotia.shop.part.topup.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.DataTestApp
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import net.elrotia.shop.allViews
import net.elrotia.shop.touch
import net.elrotia.shop.bean.NativePayResult
import com.elrotia.pay.LPInstance
import com.elrotia.pay.beans.LPConfigBean
import com.elrotia.pay.views.LPPayChannelWalletView
import com.elrotia.pay.views.LPPayPassDialog
import com.google.gson.JsonParser
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.pay.activity.MpesaPayBillActivity
import net.elrotia.shop.passTime
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog
import stubserver.OrderApi
import stubserver.TopUpApi
import stubserver.bool
import stubserver.int
import stubserver.str

/** Airtime top-up, opened as the account grid opens it ("airtimeTopUp"), paid through the cashier stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TopUpCenterActivityTest {

    /**
     * ModulesTestApp.setUp runs before signIn, and both run before setConfigs, because the config
     * reads the country code and currency from UserManager, which hold the signed-in account's
     * values only after signIn.
     */
    @Before
    fun setUp() {
        ModulesTestApp.setUp()
        ModulesTestApp.signIn()
        // As the main screen configures the pay SDK for the user's country.
        LPInstance.setConfigs(LPConfigBean(BaseApp.instance, true, UserManager.getCountryCode(), UserManager.getCurrency(), null))
    }

    /**
     * JUnit runs this after every test, failing ones included, so the removed user cache cannot
     * carry the signed-in account into the next test.
     */
    @After
    fun tearDown() {
        DataTestApp.endTest()
        MMKVManager.removeUserCache()
    }

    /**
     * NavigateManager builds the intent from a real host rather than the test building it, so the
     * routing of value is covered too. nextStartedActivity consumes that intent, and setup() takes
     * the page through create, start and resume before returning it. The default opens airtime;
     * DATA_TOP_UP_PAGE is passed for data bundles.
     */
    private fun open(value: String = NavigateManager.AIRTIME_TOP_UP_PAGE): TopUpCenterActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NavigateManager.toOtherActivity(host, value)
        return Robolectric.buildActivity(TopUpCenterActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /**
     * Returns the item view at position in the given grid. It waits first because
     * findViewHolderForAdapterPosition stays null until the adapter has loaded and laid out that
     * position, and the !! holds only because waitFor returned true.
     */
    private fun quota(page: TopUpCenterActivity, position: Int, grid: Int = R.id.rv_charge_amount): View {
        val grid = page.findViewById<RecyclerView>(grid)
        assertTrue(waitFor { grid.findViewHolderForAdapterPosition(position) != null })
        return grid.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * OrderApi.seed runs on the store before "topUps" is listed; callers treat last() as the order
     * they just made.
     */
    private fun topUps() = ModulesTestApp.server.store.also { OrderApi.seed(it) }.list("topUps")

    /** Confirms the first airtime offer once the number's network shows; returns the cashier's channel sheet. */
    private fun orderFirstOffer(page: TopUpCenterActivity): View {
        // Waiting for the number's network label first means the number lookup has answered before
        // any offer is tapped.
        assertTrue(waitFor { page.findViewById<TextView>(R.id.tv_phone_description).text.toString() == "Safaricom" })
        quota(page, 0).performClick()
        // The confirmation is found by its fragment tag; its positive button is what places the
        // order.
        assertTrue(waitFor { page.supportFragmentManager.findFragmentByTag("airtime top up") != null })
        (page.supportFragmentManager.findFragmentByTag("airtime top up") as DialogFragment).requireView()
            .findViewById<View>(R.id.tv_dialog_positive).performClick()
        // Callers read topUps().last() right after this returns, relying on the sheet coming up
        // once the order is in the store.
        assertTrue(waitFor { page.supportFragmentManager.findFragmentByTag("ChannelListBottomSheet") != null })
        return (page.supportFragmentManager.findFragmentByTag("ChannelListBottomSheet") as DialogFragment).requireView()
    }

    @Test
    fun anAirtimeOfferIsOrderedAndHandedToMpesaStillUnpaid() {
        val page = open()
        // The account's own number is offered, with its network.
        assertEquals("700000001", page.topUpPhone.text.toString())
        // "254" stands before the number, on its line
        assertTrue(page.tvCountryCode.right <= page.topUpPhone.left && page.tvCountryCode.parent == page.topUpPhone.parent)
        // no blank banner boxes that the page never fills
        assertTrue(waitFor { page.findViewById<View>(R.id.banner_topup_center) != null })
        // isShown is false when the view or any ancestor is not visible, so this holds whether the
        // banners themselves or their container are hidden.
        assertFalse(page.findViewById<View>(R.id.banner_topup_top).isShown || page.findViewById<View>(R.id.banner_topup_center).isShown)
        touch(page.findViewById(R.id.iv_contacts))
        // Only the action of the contacts intent is checked, not its data type.
        assertEquals(Intent.ACTION_PICK, shadowOf(page).nextStartedActivity.action)

        // The order is made, then the cashier's channels are offered; M-Pesa asks for the payer's number.
        val sheet = orderFirstOffer(page)
        // The stored account is 254 plus the prefilled number, "254" + "700000001" =
        // "254700000001", and payAmount 49 is the first offer's price as stored.
        val order = topUps().last()
        assertEquals("254700000001", order.str("account"))
        assertEquals(49, order.int("payAmount"))
        // The payer's number is typed in local form with a leading zero; the test checks only that
        // payment moves on to the pay bill.
        sheet.findViewById<EditText>(com.elrotia.pay.R.id.et_channel_item_phone).setText("0712345678")
        sheet.findViewById<View>(com.elrotia.pay.R.id.bt_pay).performClick()

        // M-Pesa shows its pay bill for the order; the gateway has not been paid.
        assertTrue(waitFor { shadowOf(page).peekNextStartedActivity() != null })
        val bill = shadowOf(page).nextStartedActivity
        assertEquals(MpesaPayBillActivity::class.java.name, bill.component!!.className)
        // The pay-bill intent's NativePayResult must carry the stored order's merchantOrderNo.
        // getBooleanExtra defaults to false, so the next assertion fails unless the page set
        // isTopUpPay.
        assertEquals(order.str("merchantOrderNo"), (bill.getSerializableExtra("nativePayResult") as NativePayResult).merchantOrderNo)
        assertTrue(bill.getBooleanExtra("isTopUpPay", false))
        // The order records the chosen channel while paid stays false: handing it to the pay bill
        // does not mark it paid.
        assertEquals("mpesa020102", order.str("channel"))
        assertFalse(order.bool("paid"))
    }

    @Test
    fun anAirtimeOfferPaidFromTheWalletShowsItsPaymentStillProcessing() {
        val page = open()
        // The wallet is picked and its payment password typed.
        val sheet = orderFirstOffer(page)
        // The wallet channel is found by view type, since no id is used for it; clicking selects
        // it before bt_pay.
        allViews(sheet).first { it is LPPayChannelWalletView }.performClick()
        sheet.findViewById<View>(com.elrotia.pay.R.id.bt_pay).performClick()
        // The cast throws, failing the test, if pay opened any dialog other than the password
        // dialog.
        val password = ShadowDialog.getLatestDialog() as LPPayPassDialog
        // The first EditText inside payViewPass takes the whole password.
        allViews(password.payViewPass).filterIsInstance<EditText>().first().setText("246810")

        // The cashier takes the wallet payment; the status the gateway reports is shown, the password closed.
        assertTrue(waitFor { page.supportFragmentManager.findFragmentByTag("wallet status")?.view?.findViewById<TextView>(R.id.tvPayInfo)?.text?.toString() == "Payment Processing!" })
        assertFalse(password.isShowing)
        val order = topUps().last()
        assertEquals("wallet020301", order.str("channel"))
        assertFalse(order.bool("paid"))

        // "Return to Merchant" opens the top-up's result.
        page.supportFragmentManager.findFragmentByTag("wallet status")!!.requireView().findViewById<View>(R.id.btSuccess).performClick()
        // nextStartedActivity consumes the intent btSuccess launched.
        val result = shadowOf(page).nextStartedActivity
        assertEquals(TopUpPayResultActivity::class.java.name, result.component!!.className)
        assertEquals(order.str("merchantOrderNo"), result.getStringExtra("merchantOrderNo"))
    }

    /** A wallet payment that succeeds, the app sent to the background before the five-second countdown ends: the countdown still closes the status and opens the result, with no crash. */
    @Test
    fun aSuccessfulWalletPaymentsCountdownEndsWhileTheAppIsInTheBackground() {
        // Built by hand rather than through open() so the ActivityController is kept; pause() and
        // stop() are called on it later.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NavigateManager.toOtherActivity(host, NavigateManager.AIRTIME_TOP_UP_PAGE)
        val screen = Robolectric.buildActivity(TopUpCenterActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val page = screen.get()
        val sheet = orderFirstOffer(page)
        // markPaid runs before the wallet is paid, holding the server's monitor as the other
        // direct store edits in these tests do. That is why this status reads "Payment
        // Successful!" where the previous test reads "Payment Processing!".
        synchronized(ModulesTestApp.server) { TopUpApi.markPaid(ModulesTestApp.server.store, topUps().last().str("merchantOrderNo")!!) } // the gateway's notice
        allViews(sheet).first { it is LPPayChannelWalletView }.performClick()
        sheet.findViewById<View>(com.elrotia.pay.R.id.bt_pay).performClick()
        val password = ShadowDialog.getLatestDialog() as LPPayPassDialog
        allViews(password.payViewPass).filterIsInstance<EditText>().first().setText("246810")
        assertTrue(waitFor { page.supportFragmentManager.findFragmentByTag("wallet status")?.view?.findViewById<TextView>(R.id.tvPayInfo)?.text?.toString() == "Payment Successful!" })

        // Leaves the page created but no longer resumed or started when the countdown ends.
        screen.pause().stop() // the user goes to the home screen
        // Advances 5000 ms, the full countdown, so it finishes while the page is stopped.
        passTime(5_000)
        assertEquals(TopUpPayResultActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // A null lookup by tag means the countdown removed the status fragment.
        assertEquals(null, page.supportFragmentManager.findFragmentByTag("wallet status"))
    }

    @Test
    fun aSoldOutOfferOrdersNothing() {
        val page = open()
        val before = topUps().size
        // Position 3 is the sold-out offer; the discount test checks its sold-out label.
        quota(page, 3).performClick()
        assertEquals(page.getString(R.string.top_up_sold_out_tips), ModulesTestApp.latestToast())
        assertEquals(null, page.supportFragmentManager.findFragmentByTag("airtime top up"))
        // An unchanged count shows no order reached the store.
        assertEquals(before, topUps().size)
    }

    /** A number mistyped after Other was picked is refused for an amount of one's own, as the offers refuse it: nothing is ordered for it. */
    @Test
    fun aMistypedNumberIsRefusedForAnAmountOfOnesOwn() {
        // The seed is edited before open() so the page loads the extra "Other" quota. Appended
        // after the four seeded offers, it sits at position 4.
        val airtime = ModulesTestApp.server.store.also { OrderApi.seed(it) }.seed.getAsJsonObject("topUp").getAsJsonObject("airtime")
        airtime.getAsJsonArray("quotas").add(JsonParser.parseString("""{"quota": "Other", "actualAmount": "Other", "hasSoldOut": false}"""))
        val page = open()
        assertTrue(waitFor { page.findViewById<TextView>(R.id.tv_phone_description).text.toString() == "Safaricom" })
        quota(page, 4).performClick()
        // The amount is typed after tapping Other, so the check on the number applies to an amount
        // of one's own.
        page.findViewById<EditText>(R.id.et_topup_amount).setText("200")
        page.topUpPhone.setText("07000000012") // a digit too many
        page.findViewById<View>(R.id.btn_continue_pay).performClick()
        // The toast is compared as literal text, and the absent dialog shows nothing moved on to
        // ordering.
        assertEquals("Please enter the right top-up phone number", ModulesTestApp.latestToast())
        assertEquals(null, page.supportFragmentManager.findFragmentByTag("airtime top up"))
    }

    @Test
    fun anOfferWithADiscountCornerShowsItAndOnlySoldOutOffersSaySo() {
        val offer = ModulesTestApp.server.store.also { OrderApi.seed(it) }.seed.getAsJsonObject("topUp").getAsJsonObject("airtime").getAsJsonArray("quotas")[0].asJsonObject
        // Both properties are set on the first seeded quota before open(), so the page's offer 0
        // loads with them.
        offer.addProperty("discountCornerPosition", "2")
        offer.addProperty("discountCornerShow", 1)
        val page = open()
        val corner = quota(page, 0).findViewById<TextView>(R.id.tv_topup_discount)
        assertTrue(corner.isShown && corner.text.startsWith("-2"))
        // Offer 0 has a corner but no sold-out label, while offer 3 shows one, so the label
        // follows each offer's own sold-out state.
        assertFalse(quota(page, 0).findViewById<View>(R.id.tv_sold_out).isShown)
        assertTrue(quota(page, 3).findViewById<View>(R.id.tv_sold_out).isShown)
    }

    /** On a narrow phone the page's title reads whole, and each offer's "Get" and amount, "Pay" and price read whole inside its card (the sold-out 1000 too), not cut at its edges. */
    @Test
    fun eachOffersPriceReadsInsideItsCard() {
        val page = open()
        val heading = allViews(page.findViewById(R.id.toolbar)).filterIsInstance<TextView>().first { it.text == "Instant Airtime Top Up" }
        // The layout is null until the TextView is measured, hence the wait. getEllipsisCount(0)
        // counts characters elided on the first line, so 0 means the title is not cut.
        assertTrue(waitFor { heading.layout != null } && heading.layout.getEllipsisCount(0) == 0) // the title whole beside the records icon
        // Positions 0 to 3, the four seeded offers.
        for (i in 0 until 4) {
            val card = quota(page, i)
            for (id in listOf(R.id.tv_word_get, R.id.tv_topup_value, R.id.tv_word_pay, R.id.tv_topup_discount_value)) {
                val text = card.findViewById<TextView>(id)
                // left and right are in the parent's coordinates; if a text spills, the message
                // prints its span with the card width, e.g. "1000: -4..180 in 176".
                assertTrue("${text.text}: ${text.left}..${text.right} in ${card.width}", text.left >= 0 && text.right <= card.width)
            }
        }
    }

    @Test
    fun aDataBundleIsOrderedAtItsPriceAndOfferedForPayment() {
        val page = open(NavigateManager.DATA_TOP_UP_PAGE)
        assertTrue(waitFor { page.findViewById<TextView>(R.id.tv_phone_description).text.toString() == "Safaricom" })
        quota(page, 0, R.id.rv_data_amount).performClick()
        // The data page hosts its offers in a fragment inside ll_fragment_container, so its
        // confirmation sits in that fragment's child manager. The airtime confirmation sits in the
        // activity's own manager.
        val fragment = page.supportFragmentManager.findFragmentById(R.id.ll_fragment_container)!!
        assertTrue(waitFor { fragment.childFragmentManager.findFragmentByTag("data top up") != null })
        (fragment.childFragmentManager.findFragmentByTag("data top up") as DialogFragment).requireView()
            .findViewById<View>(R.id.tv_dialog_positive).performClick()

        // The channel sheet still comes from the activity's manager, as for airtime, and the order
        // is stored by the time it shows.
        assertTrue(waitFor { page.supportFragmentManager.findFragmentByTag("ChannelListBottomSheet") != null })
        val order = topUps().last()
        assertEquals("1GB 24 hours", order.str("description"))
        assertEquals(99, order.int("payAmount"))
        assertFalse(order.bool("paid"))
    }
}
