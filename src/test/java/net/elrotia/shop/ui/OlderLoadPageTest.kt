package net.elrotia.shop.ui

import com.elrotia.data.http.HttpConstant
import com.gx.k_user.ModulesTestApp
import java.net.ServerSocket
import net.elrotia.shop.R
import net.elrotia.shop.allViews
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.common.bargain.PageControl
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.passTime
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.touch
import net.elrotia.shop.ui.bargain.BargainActivity
import net.elrotia.shop.ui.bargain.BargainCommentActivity
import net.elrotia.shop.ui.bargain.BargainGoodsInfoActivity
import net.elrotia.shop.ui.groupbuy.GroupBuyActivity
import net.elrotia.shop.ui.groupbuy.GroupBuyDetailActivity
import net.elrotia.shop.ui.mine.RefundLogActivity
import net.elrotia.shop.ui.selective.SelectiveGoodsDetailsActivity
import net.elrotia.shop.ui.selective.SelectiveGoodsExchangeDetailsActivity
import net.elrotia.shop.ui.store.CoinTaskListActivity
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The older screens' loading and error page, whose Try again loads the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w411dp-h914dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OlderLoadPageTest {

    @Before fun setUp() = ShopTestApp.setUp()
    @After fun tearDown() {
        online()
        ShopTestApp.tearDown()
    }

    /** The phone off the network: the app's server addresses lead to a port nothing listens on. */
    private fun offline() {
        System.setProperty("elrotia.server", "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        HttpConstant.setAppEnvUrl(HttpConstant.PRO_ENV)
    }

    private fun online() {
        ShopTestApp.server // points the setting back at the stand-in server
        HttpConstant.setAppEnvUrl(HttpConstant.PRO_ENV)
    }

    private fun tapTryAgain(screen: android.app.Activity) =
        touch(allViews(screen.window.decorView).first { it.id == R.id.tv_try_again && it.isShown })

    /** A refund asked for on the refund log while offline tells the user it failed, not only closing the spinner. */
    @Test
    fun aRefundAskedForOfflineSaysItFailed() {
        ShopTestApp.signInOlder()
        offline()
        open(RefundLogActivity::class.java) { putExtra("order_id", "1") }.refund(1, "Amina", "254700000001")
        assertTrue(waitFor { ModulesTestApp.latestToast() == "Network error. Please check your connection and try again." })
    }

    @Test
    fun theGroupBuyListOpenedOfflineOffersTryAgainWhichLoadsIt() {
        offline()
        val list = ShopTestApp.open(GroupBuyActivity::class.java) { PageControl.toGroupBuyActivity(it, "Group Buy") }
        fun shown() = shownTexts(list.window.decorView, onScreenOnly = true)
        assertTrue(shown().toString(), waitFor { "Network error" in shown() && "Try again" in shown() })
        savePng(list, "group-buy-offline")
        online()
        tapTryAgain(list)
        assertTrue(shown().toString(), waitFor { "Infinix Hot 40i 256GB" in shown() && "Try again" !in shown() })
        savePng(list, "group-buy-loaded-again")
        touch(allViews(list.window.decorView).first { it.id == R.id.btnGroupBuy && it.isShown }) // the page is out of a finger's way
        val started = generateSequence { shadowOf(list.application).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(started.toString(), GroupBuyDetailActivity::class.java.name in started)
    }

    /** A group-buy goods opened offline shows the error page, not a spinner for good, and its Try again loads the goods. */
    @Test
    fun aGroupBuyGoodsOpenedOfflineOffersTryAgainWhichLoadsIt() {
        val list = ShopTestApp.open(GroupBuyActivity::class.java) { PageControl.toGroupBuyActivity(it, "Group Buy") }
        assertTrue(waitFor { "Infinix Hot 40i 256GB" in shownTexts(list.window.decorView, onScreenOnly = true) })
        assertTrue(waitFor { net.elrotia.core.okhttp.OkHttpUtils.getInstance().okHttpClient.dispatcher.runningCallsCount() == 0 })
        generateSequence { shadowOf(list.application).nextStartedActivity }.toList() // the guide shown on the first visit
        offline()
        touch(allViews(list.window.decorView).first { it.id == R.id.btnGroupBuy && it.isShown })
        val detail = ModulesTestApp.opened(GroupBuyDetailActivity::class.java)
        fun shown() = shownTexts(detail.window.decorView, onScreenOnly = true)
        assertTrue(shown().toString(), waitFor { "Network error" in shown() && "Try again" in shown() })
        online()
        tapTryAgain(detail)
        assertTrue(shown().toString(), waitFor { shown().any { it.contains("12,999") } && "Try again" !in shown() })
    }

    /** The details ask for their goods as they come to the front, not from where the page is made. */
    @Test
    fun aPicksDetailsOpenedOfflineOfferTryAgainWhichLoadsThem() {
        val picks = open(CommonFragmentActivity::class.java) { putExtra("target", CommonFragmentActivity.FRAGMENT_SELECTIVE_GOODS) }
        assertShows(picks, "Tecno Spark 20 128GB")
        offline()
        touch(ShopTestApp.findText(picks.window.decorView, "Tecno Spark 20 128GB")!!)
        passTime(300) // the list takes the tap once it has shown it pressed
        val details = ModulesTestApp.opened(SelectiveGoodsDetailsActivity::class.java)
        fun shown() = shownTexts(details.window.decorView, onScreenOnly = true)
        assertTrue(shown().toString(), waitFor { "Network error" in shown() && "Try again" in shown() })
        online()
        tapTryAgain(details)
        assertTrue(shown().toString(), waitFor { "Sold: 320" in shown() && "Try again" !in shown() })
        savePng(details, "pick-details-loaded-again")
    }

    /** The bargain comment's Submit stays away from its error page, and comes with the goods Try again loads. */
    @Test
    fun aBargainCommentOpenedOfflineShowsSubmitOnlyOnceItsGoodsLoad() {
        ShopTestApp.signInOlder()
        offline()
        val comment = ShopTestApp.open(BargainCommentActivity::class.java) { PageControl.toBargainCommentActivity(it, "3001") }
        fun shown() = shownTexts(comment.window.decorView, onScreenOnly = true)
        assertTrue(shown().toString(), waitFor { "Network error" in shown() && "Try again" in shown() })
        savePng(comment, "bargain-comment-error")
        assertTrue(shown().toString(), "Submit" !in shown())
        online()
        tapTryAgain(comment)
        assertTrue(shown().toString(), waitFor { "Ramtons Non-stick Pan Set" in shown() && "Submit" in shown() })
    }

    /** A bargain goods opened from the bargain list offline keeps its foot bar (Bargain Now) off its error page; the bar comes with the goods Try again loads. */
    @Test
    fun aBargainGoodsOpenedOfflineShowsItsFootBarOnlyOnceItsGoodsLoad() {
        ShopTestApp.signInOlder()
        val list = open(BargainActivity::class.java)
        assertShows(list, "Bluetooth Speaker 20W")
        assertTrue(waitFor { net.elrotia.core.okhttp.OkHttpUtils.getInstance().okHttpClient.dispatcher.runningCallsCount() == 0 })
        offline()
        touch(allViews(list.window.decorView).first { it.id == R.id.imageGoodsPic && it.isShown }) // its row's picture, which opens the goods
        val goods = ModulesTestApp.opened(BargainGoodsInfoActivity::class.java)
        fun shown() = shownTexts(goods.window.decorView, onScreenOnly = true)
        assertTrue(shown().toString(), waitFor { "Network error" in shown() && "Try again" in shown() })
        savePng(goods, "bargain-goods-error")
        assertTrue(shown().toString(), "Cut the price" !in shown() && !goods.findViewById<android.view.View>(R.id.btnStatus).isShown)
        online()
        tapTryAgain(goods)
        assertTrue(shown().toString(), waitFor { "Bluetooth Speaker 20W" in shown() && "Cut the price" in shown() && goods.findViewById<android.view.View>(R.id.btnStatus).isShown })
    }

    /** The coin tasks opened offline offer Try again, which loads them. */
    @Test
    fun theCoinTasksOpenedOfflineOfferTryAgainWhichLoadsThem() {
        ShopTestApp.signInOlder()
        offline()
        val tasks = open(CoinTaskListActivity::class.java)
        fun shown() = shownTexts(tasks.window.decorView, onScreenOnly = true)
        assertTrue(shown().toString(), waitFor { "Network error" in shown() && "Try again" in shown() })
        online()
        tapTryAgain(tasks)
        assertTrue(shown().toString(), waitFor { "Review a product" in shown() && "Try again" !in shown() })
    }

    /** My Q&A opened offline offers Try again, not a spinner for good, and Try again loads my questions. */
    @Test
    fun myQuestionsOpenedOfflineOfferTryAgainWhichLoadsThem() {
        ModulesTestApp.signIn()
        offline()
        val screen = open(net.elrotia.shop.ui.ask.AskReviewActivity::class.java)
        fun shown() = shownTexts(screen.window.decorView, onScreenOnly = true)
        assertTrue(shown().toString(), waitFor { "Network error" in shown() && "Try again" in shown() })
        online()
        tapTryAgain(screen)
        assertTrue(shown().toString(), waitFor { "Does it support two SIM cards?" in shown() && "Try again" !in shown() })
    }

    /** A goods to redeem opened offline: its menu's Share, before the goods have come, leaves the page as it is. */
    @Test
    fun aGoodsToRedeemOpenedOfflineTakesItsMenusShare() {
        offline()
        val details = open(SelectiveGoodsExchangeDetailsActivity::class.java) { putExtra("redeem_goods_id", "801").putExtra("goods_id", "4002") }
        fun shown() = shownTexts(details.window.decorView, onScreenOnly = true)
        assertTrue(shown().toString(), waitFor { "Network error" in shown() && "Try again" in shown() })
        touch(details.findViewById(R.id.iv_selective_goods_details_more))
        val menu = shadowOf(details.application).latestPopupWindow!!
        assertTrue(waitFor { menu.isShowing })
        touch(ShopTestApp.findText(menu.contentView, "Share")!!)
        passTime(300)
        assertFalse(details.isFinishing)
        assertTrue(shown().toString(), "Try again" in shown())
    }
}
