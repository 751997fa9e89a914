/*
 * Drives the my-reviews screen against the stub server. setUp places, pays and completes one order
 * per SKU, then seeds review c900 for the pan set's order before opening the screen through the
 * navigation manager. tab finds the resumed fragment of a pager page, and reviewed switches to
 * page 1 and waits for c900's text. One test follows a pending item to the review page; the other
 * follows up c900 and then reads the stored comment. Every read or write of the server store here
 * holds the server's lock.
 */
package net.elrotia.shop.part.comment.activity

import android.view.View
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.comment.fragment.MyCommentsFragment
import net.elrotia.shop.part.order.OrdersTestApp
import net.elrotia.shop.shownTexts
import net.elrotia.shop.touch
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
import stubserver.OrderApi
import stubserver.PayApi
import stubserver.obj

/** My reviews (pending and done), opened as the account page does, and a follow-up to a review. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyCommentListActivityTest {

    /**
     * Assigned in setUp once the started activity is found, so tests may use it directly.
     */
    private lateinit var screen: MyCommentListActivity

    @Before
    fun setUp() {
        OrdersTestApp.setUp()
        // A received order of the phone waits for its review; the pan set, received earlier, has one.
        for (sku in listOf(100101L, 300101L)) {
            // placeOrder's reply carries the bill id that PayApi and saleOrders look up by.
            val billId = OrdersTestApp.placeOrder(sku).get("billId").asLong
            synchronized(OrdersTestApp.server) {
                PayApi.markPaid(OrdersTestApp.server.store, billId)
                // single() fails setup if the bill split into more than one sale order.
                OrderApi.setStatus(OrdersTestApp.saleOrders(billId).single(), OrderApi.COMPLETED)
            }
        }
        synchronized(OrdersTestApp.server) {
            // Picks the order whose first item is SKU 300101; first() throws if no such order
            // exists.
            val pans = OrdersTestApp.server.store.list("orders").first { it.get("items").asJsonArray[0].asJsonObject.get("skuId").asLong == 300101L }
            // apply changes the stored item itself, so with isAllowedComment false and c900 tied
            // to its sale order and detail id, the pan set is no longer offered for review.
            val item = pans.get("items").asJsonArray[0].asJsonObject.apply { addProperty("isAllowedComment", false) }
            OrdersTestApp.server.store.seed.getAsJsonArray("comments").add(obj("id" to "c900", "userId" to OrdersTestApp.USER_ID,
                "listingId" to 3001, "skuId" to 300101, "saleOrderId" to pans.get("saleOrderId").asLong,
                "saleOrderDetailId" to item.get("shipOrderDetailId").asLong, "title" to item.get("title").asString, "salePrice" to 4599,
                "productScore" to 4, "content" to "Heats evenly, easy to clean", "images" to emptyList<String>(), "videos" to emptyList<String>(),
                "createdTime" to "2024-05-01T10:00:00.000000Z", "replies" to emptyList<Any>(), "likes" to emptyList<Any>()))
        }
        NavigateManager.toOtherActivity(OrdersTestApp.host(), NavigateManager.MY_REVIEWS_PAGE)
        screen = OrdersTestApp.started(MyCommentListActivity::class.java)
    }

    @After
    fun tearDown() = OrdersTestApp.tearDown()

    /**
     * Matches on the "index" argument and isResumed, so a fragment that exists but is not resumed
     * gives null and waitFor keeps polling.
     */
    private fun tab(index: Int): View? = screen.supportFragmentManager.fragments.filterIsInstance<MyCommentsFragment>()
        .firstOrNull { it.arguments?.getInt("index") == index && it.isResumed }?.view

    private fun reviewed(): View {
        // Page 1 is the list of reviews already written.
        screen.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        assertTrue(waitFor { tab(1)?.let { shownTexts(it).contains("Heats evenly, easy to clean") } == true })
        return tab(1)!!
    }

    @Test
    fun theGoodsAwaitingAReviewLeadToTheReviewPageAndTheReviewsWrittenAreListed() {
        assertTrue(waitFor { tab(0)?.let { v -> shownTexts(v).any { it.startsWith("Tecno Spark 20") } } == true })
        tab(0)!!.findViewById<View>(R.id.btn_review).performClick()
        OrdersTestApp.started(CommentAddKtActivity::class.java)
        // Does not wait itself: reviewed() first waits until c900's text shows, then the phone
        // must be absent from that page.
        assertTrue(shownTexts(reviewed()).none { it.startsWith("Tecno Spark 20") })
    }

    @Test
    fun aReviewIsFollowedUpOnce() {
        // the goods' picture stands beside its name, the review's actions after them
        val row = reviewed()
        val picture = row.findViewById<View>(R.id.iv_goods_image)
        assertTrue(row.findViewById<View>(R.id.tv_goods_name).left >= picture.right)
        touch(row.findViewById(R.id.tv_additional_review))
        val followUp = OrdersTestApp.started(AdditionalCommentActivity::class.java)
        // one of spaces only goes out empty: the server refuses it, and the page says why
        followUp.findViewById<EditText>(R.id.et_comment).setText("   ")
        followUp.findViewById<View>(R.id.bt_submit).performClick()
        // Waiting for any toast first lets assertEquals report the actual text when it differs.
        assertTrue(waitFor { ModulesTestApp.latestToast() != null })
        assertEquals("Please write your follow-up review", ModulesTestApp.latestToast())
        followUp.findViewById<EditText>(R.id.et_comment).setText("Still like new after a month")
        followUp.findViewById<View>(R.id.bt_submit).performClick()
        assertTrue(waitFor { ModulesTestApp.latestToast() == "Additional comment submitted successfully" })
        // The follow-up is stored on c900 as followUpContent.content.
        val review = synchronized(OrdersTestApp.server) { OrdersTestApp.server.store.list("comments").first { it.get("id").asString == "c900" } }
        assertEquals("Still like new after a month", review.getAsJsonObject("followUpContent").get("content").asString)
        // A successful submit also closes the follow-up page.
        assertTrue(followUp.isFinishing)
    }
}
