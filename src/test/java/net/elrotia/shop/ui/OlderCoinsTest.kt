/*
 * Robolectric tests for the older coin pages: withdrawing coins as airtime, the daily check-in
 * with its reminder switch, and exchanging coins for a voucher. Each test signs in as user 10001,
 * who starts with 120 coins. It drives the pages by touch and checks both the texts on screen and
 * the records in ShopTestApp.server's store. Before a touch, ready polls until the OkHttp
 * dispatcher has no running calls, 64 frames have passed and the wanted text's middle is on
 * screen. Screenshots are saved at the main steps.
 */
package net.elrotia.shop.ui

import android.app.Activity
import android.view.View
import com.gx.k_user.ModulesTestApp
import net.elrotia.core.okhttp.OkHttpUtils
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.middleOnScreen
import net.elrotia.shop.passFrames
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.touch
import net.elrotia.shop.ui.coin.CoinToCouponActivity
import net.elrotia.shop.ui.store.CoinRewardsActivity
import net.elrotia.shop.ui.store.MyCoinRewardsActivity
import net.elrotia.shop.ui.store.WithDrawCoinRewardsActivity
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
import org.robolectric.shadows.ShadowDialog
import stubserver.ShoppingSeed
import stubserver.VoucherApi
import stubserver.long
import stubserver.str

/** The older coins pages, from the withdraw page on, answered from the user's coins in the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w411dp-h914dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OlderCoinsTest {

    @Before fun setUp() {
        ShopTestApp.setUp()
        // After setUp, because the pages read the older sign-in and the checks look up user 10001.
        ShopTestApp.signInOlder()
    }

    @After fun tearDown() = ShopTestApp.tearDown()

    /**
     * A getter, so each read goes to whichever client OkHttpUtils holds at that moment.
     */
    private val calls get() = OkHttpUtils.getInstance().okHttpClient.dispatcher

    /** A finger waits until the page's requests are answered and laid out, and [text] is on screen to touch. */
    private fun ready(page: Activity, text: String): View {
        var found: View? = null
        assertTrue("\"$text\" not in ${shownTexts(page.window.decorView)}", waitFor {
            // The running-call count is checked both before and after the 64 frames, since layout
            // can start new requests. found is set as a side effect of the last check, and stays
            // null until the text's middle is on screen.
            calls.runningCallsCount() == 0 && passFrames(page.window.decorView, 64).let { calls.runningCallsCount() == 0 } &&
                ShopTestApp.findText(page.window.decorView, text)?.takeIf { middleOnScreen(it) }.also { found = it } != null
        })
        // The !! holds because the assertion above passed only after found was set.
        return found!!
    }

    /** The clickable view around [view], where a finger on it lands. */
    private fun tappable(view: View): View = generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }

    @Test
    fun aWithdrawalShowsInMyCoinsWithTheBalanceLeft() {
        val withdraw = open(WithDrawCoinRewardsActivity::class.java)
        assertShows(withdraw, "120") // Amina's coins
        // The amount's text sits inside an option row, so tappable climbs to the ancestor with a
        // click listener and the touch lands where the row listens.
        touch(tappable(ready(withdraw, "KSh  10")))
        touch(withdraw.findViewById(R.id.btn_submit))
        assertTrue(dialogShowing("airtime is on its way"))
        // Continue Earning in the success dialog leads on to My coins, which opened() picks up.
        touch(ShopTestApp.findText(ShadowDialog.getLatestDialog().window!!.decorView, "Continue Earning")!!)
        val mine = ModulesTestApp.opened(MyCoinRewardsActivity::class.java)
        ready(mine, "Withdrawn as airtime")
        val texts = shownTexts(mine.window.decorView)
        // At 1 coin = KSh 0.1, KSh 10 costs 100 coins, so the 120 coins leave 20, and the list
        // shows the 100 as used and as -100.
        assertTrue(texts.toString(), texts.containsAll(listOf("20 Coins", "100 Coins", "Used", "-100")))
        savePng(mine, "older-my-coins")
    }

    @Test
    fun coinRewardsChecksInForTheDaysCoins() {
        val mine = open(MyCoinRewardsActivity::class.java)
        assertShows(mine, "120 Coins")
        touch(ready(mine, "Check in"))
        val rewards = ModulesTestApp.opened(CoinRewardsActivity::class.java)
        assertShows(rewards, "Review a product") // the coin tasks
        val checkIn = ready(rewards, "Check in today to get 5 coins >")
        savePng(rewards, "older-coin-rewards")
        // The check-in strip runs from Day 1 (+5) to Day 7 (+30), next to the balance of 120 and
        // the exchange rate.
        assertTrue(shownTexts(rewards.window.decorView).toString(), shownTexts(rewards.window.decorView).containsAll(listOf("120", "1 Coins = KSh  0.1", "Day 1", "+5", "Day 7", "+30")))
        touch(checkIn)
        assertTrue(dialogShowing("+5"))
        ShadowDialog.getLatestDialog().dismiss()
        // The footer's text changes after the dialog closes, which shows the page has taken in the
        // check-in.
        ready(rewards, "Come back tomorrow to get 5 coins")
        // 120 coins plus the day's 5 gives 125.
        assertShows(rewards, "125")
        val day1 = rewards.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_sign).getChildAt(0)
        // Day 1 is the strip's first child; once checked in, its signed mark shows and its coin
        // count hides.
        assertTrue(day1.findViewById<View>(R.id.iv_signed).isShown && !day1.findViewById<View>(R.id.rl_signednum).isShown)
        savePng(rewards, "older-coin-rewards-checked-in")
        touch(rewards.findViewById(R.id.ivSwitch)) // remind me to check in, the newer coins centre's reminder
        // The store is read under the server's lock, since requests are answered on other threads.
        // The switch must leave a subscription for owner 10001 with source_type 1.
        assertTrue(waitFor { synchronized(ShopTestApp.server) { ShoppingSeed.records(ShopTestApp.server.store, "subscriptions").any { it.asJsonObject.str("owner") == "10001" && it.asJsonObject.str("source_type") == "1" } } })
    }

    @Test
    fun anExchangeTakesTheCoinsForTheVoucherAndTooFewCoinsAreRefused() {
        val rewards = open(CoinRewardsActivity::class.java)
        assertShows(rewards, "Exchange coins for vouchers")
        touch(ready(rewards, "More"))
        val exchange = ModulesTestApp.opened(CoinToCouponActivity::class.java)
        ready(exchange, "Need 100 Coins")
        savePng(exchange, "older-coins-exchange")
        // The voucher needs 100 coins against the balance of 120, and 1000 of its stock are left
        // before the exchange.
        assertTrue(shownTexts(exchange.window.decorView).toString(), shownTexts(exchange.window.decorView).containsAll(listOf("120", "KSh 100 off", "1000 left")))
        touch(ready(exchange, "Exchange"))
        assertTrue(dialogShowing("Confirm to spend 100 coins to exchange the voucher"))
        val confirm = ShadowDialog.getLatestDialog()
        touch(confirm.findViewById(R.id.btnGo))
        assertTrue(waitFor { "Exchanged! The voucher is in your account." in shownTexts(confirm.window!!.decorView) })
        // The exchange adds the voucher with genId 521 to user 10001's vouchers in the store.
        assertTrue(VoucherApi.mine(ShopTestApp.server.store, "10001").any { it.long("genId") == 521L })
        confirm.dismiss()
        ready(exchange, "20") // the coins left
        // One exchange takes 100 coins (120 → 20) and one from the stock (1000 → 999).
        assertTrue(shownTexts(exchange.window.decorView).contains("999 left"))
        touch(ready(exchange, "Exchange")) // again, with 20 coins
        assertTrue(dialogShowing("Confirm to spend 100 coins to exchange the voucher"))
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.btnGo))
        assertTrue(waitFor { ModulesTestApp.latestToast() == "You don't have enough coins" })
        // The refused second try leaves exactly one voucher 521, so no coins were taken for it.
        assertEquals(1, VoucherApi.mine(ShopTestApp.server.store, "10001").count { it.long("genId") == 521L })
    }
}
