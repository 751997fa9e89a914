package net.elrotia.shop.part.coins.ui

import android.content.ClipboardManager
import android.graphics.Rect
import android.text.Html
import android.webkit.WebView
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.elrotia.widgets.nestedscrolling.ConsecutiveViewPager2
import com.elrotia.data.jump.PageJumpUtils
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.order.OrdersTestApp
import net.elrotia.shop.passFrames
import net.elrotia.shop.swipeUp
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.allViews
import net.elrotia.shop.boundsInWindow
import com.google.gson.JsonArray
import net.elrotia.shop.touch
import net.elrotia.shop.part.comment.activity.MyCommentListActivity
import net.elrotia.shop.part.web.WebViewJavascriptBridge
import net.elrotia.shop.part.web.activity.WebViewActivity
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.VoucherApi
import java.net.URL

/** The coins centre's daily check-in, coins exchanged for a voucher, each ending in its "coins" popup, and the coins history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CoinsCenterActivityTest {

    private lateinit var screen: CoinsCenterActivity

    @Before
    fun setUp() {
        OrdersTestApp.setUp()
        PageJumpUtils.toCoinsCenter()
        screen = OrdersTestApp.started(CoinsCenterActivity::class.java)
        assertTrue(waitFor { screen.findViewById<TextView>(R.id.tv_account_coins_value).text == "120" })
    }

    @After
    fun tearDown() = OrdersTestApp.tearDown()

    private fun user() = synchronized(OrdersTestApp.server) { OrdersTestApp.server.store.userByToken("token-amina")!! }

    @Test
    fun checkingInOnceADayAddsTheDaysCoins() {
        val checkIn = screen.findViewById<TextView>(R.id.tv_check_in)
        checkIn.performClick()
        assertTrue(waitFor { screen.supportFragmentManager.findFragmentByTag("check-in dialog") != null })
        assertTrue(waitFor { screen.findViewById<TextView>(R.id.tv_account_coins_value).text.toString() == "125" })
        assertTrue(waitFor { !checkIn.isEnabled })
        assertEquals("Checked in today", checkIn.text.toString())
        assertEquals(125, user().get("coins").asInt)
        // each day's cell: its icon and coins in its box, the day ("today", "Day-2"...) on one line under it
        val days = screen.findViewById<RecyclerView>(R.id.coins_check_in_view)
        assertEquals(7, days.childCount)
        for (i in 0 until days.childCount) {
            fun box(id: Int) = boundsInWindow(days.getChildAt(i).findViewById(id))
            assertTrue(box(R.id.ll_check_in_bg).contains(box(R.id.iv_check_in_type)) && box(R.id.ll_check_in_bg).contains(box(R.id.tv_coins_count)))
            assertEquals(1, days.getChildAt(i).findViewById<TextView>(R.id.tv_check_in_days).lineCount)
        }
        savePng(screen, "coins-checked-in")
    }

    @Test
    fun coinsAreExchangedForAVoucherAfterConfirming() {
        screen.findViewById<ConsecutiveViewPager2>(R.id.view_pager2).viewPager2.currentItem = 1
        assertTrue(waitFor { screen.supportFragmentManager.fragments.any { it is CoinsExchangeFragment && it.view != null } })
        val mall = screen.supportFragmentManager.fragments.filterIsInstance<CoinsExchangeFragment>().single()
        val list = mall.requireView().findViewById<RecyclerView>(R.id.rv_coins_exchange)
        assertTrue(waitFor { list.childCount > 0 })
        list.getChildAt(0).findViewById<View>(R.id.tv_voucher_exchange).performClick()
        assertTrue(waitFor { screen.supportFragmentManager.findFragmentByTag("coins exchange confirm") != null })
        val confirm = screen.supportFragmentManager.findFragmentByTag("coins exchange confirm") as DialogFragment
        confirm.dialog!!.findViewById<View>(R.id.tv_confirm).performClick()

        assertTrue(waitFor { screen.supportFragmentManager.findFragmentByTag("coins exchange success") != null })
        assertEquals(20, user().get("coins").asInt)
        assertEquals(listOf(521L), synchronized(OrdersTestApp.server) { VoucherApi.mine(OrdersTestApp.server.store, OrdersTestApp.USER_ID).map { it.get("genId").asLong } })
    }

    /** A task reads as a row (its name, then its coins, Earn now at the end), and Earn now leads to the task. */
    @Test
    fun aTasksEarnNowLeadsToTheTask() {
        touch(earnNow("Review a product", "+10"))
        OrdersTestApp.started(MyCommentListActivity::class.java)
    }

    /** The Earn now of the task row that reads [name], then [coins], the page scrolled to it. */
    private fun earnNow(name: String, coins: String): View {
        val tasks = screen.findViewById<RecyclerView>(R.id.rv_tasks)
        assertTrue(waitFor { tasks.childCount > 0 })
        val row = (0 until tasks.childCount).map { tasks.getChildAt(it) }.first { shownTexts(it).take(2) == listOf(name, coins) }
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        screen.findViewById<View>(R.id.scroller_layout).scrollBy(0, at[1] - 200)
        val earn = row.findViewById<View>(R.id.tv_earn_now)
        assertTrue(waitFor { earn.getGlobalVisibleRect(Rect()) })
        return earn
    }

    /**
     * The task "Invite a friend"'s Earn now opens the web view on her invite page: her code INV10001 and the 50 coins a
     * friend's sign-up earns her; its Copy (in this web view the bridge's CopyLink share) puts the code on the clipboard.
     */
    @Test
    fun inviteAFriendsEarnNowOpensHerInvitationCode() {
        touch(earnNow("Invite a friend", "+50"))
        val web = OrdersTestApp.started(WebViewActivity::class.java).findViewById<WebView>(R.id.webView)
        val html = URL(shadowOf(web).lastLoadedUrl).readText()
        val texts = Regex("<[^>]*>").split(html.substringAfter("<body>")).map { Html.fromHtml(it, 0).toString().trim() }.filter { it.isNotEmpty() }
        assertTrue(texts.toString(), "INV10001" in texts && texts.any { it.contains("earns you 50 coins") })
        // Copy: copyCode(code), without appBean bridge('clickItemShare', JSON.stringify({channel: 'CopyLink', shareContents: code}))
        val code = Regex("""onclick="copyCode\(&quot;(\w+)&quot;\)"""").find(html)!!.groupValues[1]
        assertTrue(html, html.contains("bridge('clickItemShare', JSON.stringify({channel: 'CopyLink', shareContents: c}))"))
        (shadowOf(web).getJavascriptInterface("androidWebObject") as WebViewJavascriptBridge).clickItemShare("""{"channel":"CopyLink","shareContents":"$code"}""")
        val clipboard = web.context.getSystemService(ClipboardManager::class.java)
        assertTrue(waitFor { clipboard.primaryClip?.getItemAt(0)?.text?.trim() == "INV10001" })
    }

    @Test
    fun theCoinsHistoryListsTheDaysCheckIn() {
        screen.findViewById<TextView>(R.id.tv_check_in).performClick()
        assertTrue(waitFor { user().get("coins").asInt == 125 })
        screen.findViewById<View>(R.id.tv_account_coins).performClick()
        val history = OrdersTestApp.started(CoinsRewardsListActivity::class.java)
        assertTrue(waitFor { shownTexts(history.window.decorView).containsAll(listOf("Daily check-in, day 1", "Earned")) })
    }

    /** A coins mall with nothing to exchange shows its no-data page in the list's place, reached by a finger as a user would. */
    @Test
    fun anEmptyCoinsMallShowsItsNoDataPage() {
        synchronized(OrdersTestApp.server) { OrdersTestApp.server.store.seed.add("redeemVouchers", JsonArray()) }
        val mallTab = allViews(screen.findViewById(R.id.sliding_tab_layout)).first { it is TextView && it.text == "Coins Mall" }
        assertTrue(swipeUpUntil { Rect().let { mallTab.getGlobalVisibleRect(it) && it.height() == mallTab.height } })
        touch(mallTab)
        assertTrue(waitFor { screen.supportFragmentManager.fragments.any { it is CoinsExchangeFragment && it.view != null } })
        val mall = screen.supportFragmentManager.fragments.filterIsInstance<CoinsExchangeFragment>().single().requireView()
        assertTrue(swipeUpUntil { "No data" in shownTexts(mall, onScreenOnly = true) })
        assertFalse(mall.findViewById<View>(R.id.rv_coins_exchange).isShown)
        savePng(screen, "coins-mall-no-data")
    }

    /** The pager is as tall as its page, so a finger scrolls the page down to the last goods "You may also like" lists. */
    @Test
    fun theLastRecommendedGoodsIsReachedByFinger() {
        assertTrue(waitFor { screen.supportFragmentManager.fragments.any { it is CoinsRecommendFragment && it.view != null } })
        val list = screen.supportFragmentManager.fragments.filterIsInstance<CoinsRecommendFragment>().single().requireView().findViewById<RecyclerView>(R.id.rv_recommend)
        assertTrue(waitFor { list.adapter!!.itemCount > 0 })
        val last = list.adapter!!.itemCount - 1
        assertTrue(swipeUpUntil { list.findViewHolderForAdapterPosition(last)?.itemView?.let { v -> Rect().let { v.getGlobalVisibleRect(it) && it.height() == v.height } } == true })
        savePng(screen, "coins-last-recommended")
    }

    /** A finger drawn up the middle of the page, the page let settle before each look and swipe, until [shown] holds. */
    private fun swipeUpUntil(shown: () -> Boolean): Boolean {
        val page = screen.findViewById<View>(R.id.scroller_layout)
        repeat(12) {
            passFrames(page, 500)
            if (waitFor(500, shown)) return true
            val at = IntArray(2).also { page.getLocationInWindow(it) }
            val x = at[0] + page.width / 2f
            val y = at[1] + page.height / 2f + 120
            swipeUp(page, x, y, steps = 24, stepPx = 10)
        }
        passFrames(page, 500)
        return waitFor(condition = shown)
    }
}
