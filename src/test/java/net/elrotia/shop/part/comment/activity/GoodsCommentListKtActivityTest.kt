package net.elrotia.shop.part.comment.activity

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.elrotia.widgets.R as WR
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.comment.adapter.CommentListRvAdapter
import net.elrotia.shop.part.order.OrdersTestApp
import net.elrotia.shop.shownTexts
import net.elrotia.shop.allViews
import net.elrotia.shop.savePng
import com.elrotia.data.track.TrafficSourceTrackBean
import net.elrotia.shop.passTime
import net.elrotia.shop.passFrames
import net.elrotia.shop.part.comment.bean.node.CommentDetailsReplyNode
import net.elrotia.shop.touch
import net.elrotia.shop.windowY
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A product's reviews, a review's details where the user replies to it (and deletes the reply), and its pictures' preview where it is liked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GoodsCommentListKtActivityTest {

    @Before
    fun setUp() {
        OrdersTestApp.setUp()
    }

    @After
    fun tearDown() = OrdersTestApp.tearDown()

    @Test
    fun aReviewOfTheListOpensItsDetailsWhereAReplyIsAdded() {
        synchronized(OrdersTestApp.server) { // Brian's answer to Mercy's reply
            OrdersTestApp.server.store.list("comments").first { it.get("id").asString == "c101" }.getAsJsonArray("replies").add(JsonParser.parseString("""{"id": "r103",
                "userId": "20001", "accountName": "Brian K.", "content": "Yes, in the box", "parentId": "r102", "recipientId": "20002",
                "recipientName": "Mercy O.", "isAnonymous": false, "createdTime": "2024-03-04T12:00:00.000000Z", "likes": []}"""))
        }
        GoodsCommentListKtActivity.startCommentListActivity(OrdersTestApp.host(), "1001")
        val list = OrdersTestApp.started(GoodsCommentListKtActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.rv_comment_list)
        // the rating summary heads the list; the reviews follow it
        assertTrue(waitFor { rows.adapter!!.itemCount > 2 })
        rows.scrollToPosition(1)
        assertTrue(waitFor { shownTexts(rows).any { it.startsWith("Great phone for the price") } })
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { row -> shownTexts(row).any { it.startsWith("Great phone for the price") } }
        // a review reads as a row: its small face beside the name
        val (face, name) = listOf(R.id.iv_comment_avatar, R.id.tv_comment_nickname).map { row.findViewById<View>(it) }
        assertTrue(face.height < 2 * name.height && face.right <= name.left && face.top < name.bottom && name.top < face.bottom)
        val repliesBefore = row.findViewById<TextView>(R.id.tv_comment_icon).text.toString().toInt()
        savePng(list, "review-list-row")
        touch(name)
        val details = OrdersTestApp.started(CommentDetailsKtActivity::class.java)
        assertTrue(waitFor { shownTexts(details.window.decorView).any { it.startsWith("Great phone for the price") } })

        // the reply field and Send form the bar at the bottom, under the review
        val reply = details.findViewById<EditText>(R.id.et_input_reply)
        assertTrue(IntArray(2).also { reply.getLocationInWindow(it) }[1] >= details.findViewById<View>(R.id.smart_refresh_layout).bottom)
        // the thread shown first (its reply loaded), as a reader sees it before answering
        assertTrue(waitFor { details.commentDetailsRvAdapter.data.any { it is CommentDetailsReplyNode } })
        reply.setText("Mine too, three weeks now")
        touch(details.findViewById(R.id.btn_send))
        assertTrue(waitFor { repliesOf("c101").any { it == "Mine too, three weeks now" } })
        assertTrue(waitFor { details.findViewById<EditText>(R.id.et_input_reply).text.isEmpty() })
        // the list's row counts the new reply
        assertTrue(waitFor { (0 until rows.childCount).map { rows.getChildAt(it) }.any { r ->
            shownTexts(r).any { it.startsWith("Great phone for the price") } && r.findViewById<TextView>(R.id.tv_comment_icon).text == "${repliesBefore + 1}" } })

        // a long press on one's own reply offers Delete; once confirmed the reply leaves the page, with no error
        fun mine() = allViews(details.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.contains("Mine too, three weeks now") }
        val thread = details.findViewById<RecyclerView>(R.id.rv_comment_details)
        var position = 0 // the thread's rows in turn, each laid out on the next frames, until the reply's row is on screen
        assertTrue(waitFor { mine() != null || run { thread.scrollToPosition(position++ % thread.adapter!!.itemCount); passFrames(thread, 48); false } })
        savePng(details, "review-own-reply")
        press(mine()!!)
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView
        touch(allViews(menu).filterIsInstance<TextView>().first { it.text == "Delete" })
        assertTrue(waitFor { details.supportFragmentManager.findFragmentByTag("reply delete") != null })
        touch((details.supportFragmentManager.findFragmentByTag("reply delete") as DialogFragment).dialog!!.findViewById(WR.id.tv_dialog_positive))
        assertTrue(waitFor { repliesOf("c101").none { it == "Mine too, three weeks now" } })
        assertTrue(waitFor { ModulesTestApp.latestToast() == "Reply deleted" && mine() == null })
        savePng(details, "review-reply-deleted")

        // the reply to Mercy's reply shows set under hers as a reply row: indented, its small face beside
        // the name, and its date, Reply and likes on one line
        fun row(text: String) = (0 until thread.childCount).map { thread.getChildAt(it) }.firstOrNull { r -> r.isShown && shownTexts(r).any { it.contains(text) } }
        assertTrue(waitFor { row("Yes, in the box")?.findViewById<TextView>(R.id.tv_date)?.text?.isNotEmpty() == true && row("Does it come with a charger?") != null })
        passFrames(thread, 64)
        val (parent, sub) = listOf(row("Does it come with a charger?")!!, row("Yes, in the box")!!)
        fun x(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[0]
        val (subFace, subName) = listOf(R.id.iv_avatar, R.id.tv_nickname).map { sub.findViewById<View>(it) }
        assertTrue(windowY(sub) >= windowY(parent) + parent.height && x(subFace) > x(parent.findViewById(R.id.iv_avatar)))
        assertTrue(x(subFace) + subFace.width <= x(subName) && windowY(subFace) < windowY(subName) + subName.height && windowY(subName) < windowY(subFace) + subFace.height)
        assertTrue(listOf(R.id.tv_date, R.id.tv_reply, R.id.cb_review_like).map { sub.findViewById<View>(it).let { v -> windowY(v) + v.height / 2 } }.let { it.max() - it.min() <= 1 })
        savePng(details, "review-reply-to-reply")
    }

    /** A finger held on the middle of [view] past the long-press time, then lifted. */
    private fun press(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        passTime(ViewConfiguration.getLongPressTimeout() + 100L)
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        passTime(0)
    }

    @Test
    fun aReviewsPictureOpensThePreviewWhereTheReviewIsLiked() {
        GoodsCommentListKtActivity.startCommentListActivity(OrdersTestApp.host(), "1001")
        val list = OrdersTestApp.started(GoodsCommentListKtActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.rv_comment_list)
        fun picture() = (0 until rows.childCount).map { rows.getChildAt(it) }
            .firstOrNull { row -> shownTexts(row).any { it.startsWith("Great phone for the price") } }
            ?.findViewById<RecyclerView>(R.id.rv_comment_grid)?.getChildAt(0)
        assertTrue(waitFor { rows.adapter!!.itemCount > 2 })
        rows.scrollToPosition(1)
        assertTrue(waitFor { picture() != null })
        // a finger on the picture, again while the list lays itself out anew under it
        assertTrue(waitFor(30_000) { shadowOf(list.application).peekNextStartedActivity() != null || run { picture()?.let { touch(it) }; passFrames(rows, 1000); false } })
        val preview = OrdersTestApp.started(CommentMediaPreviewActivity::class.java)
        assertTrue(waitFor { shownTexts(preview.window.decorView).any { it.startsWith("Great phone for the price") } })
        // laid out as a preview: back, position and Save picture on the bar at the top,
        // the picture filling the page above the stars and words, and each foot control beside its count
        fun box(id: Int) = preview.findViewById<View>(id).let { v -> IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        val (back, position, save, banner, stars) = listOf(R.id.iv_back, R.id.tvPicPos, R.id.tvSavePic, R.id.media_banner, R.id.rb_review_star).map { box(it) }
        assertTrue(back.right <= position.left && position.right <= save.left && listOf(position, save).all { it.top < back.bottom && back.top < it.bottom })
        assertTrue(banner.top >= back.bottom && banner.height() > preview.window.decorView.height / 2 && stars.top >= banner.bottom)
        for ((control, count) in listOf(R.id.like_view to R.id.tv_like_count, R.id.iv_comment to R.id.tv_comment)) {
            val (c, n) = box(control) to box(count)
            assertTrue(preview.findViewById<ImageView>(control).drawable != null && c.right <= n.left && n.left - c.right < c.width() && n.top < c.bottom && c.top < n.bottom)
        }
        savePng(preview, "review-media-preview")
        preview.findViewById<View>(R.id.like_view).performClick()
        assertTrue(waitFor { likesOf("c101").contains(OrdersTestApp.USER_ID) })
    }

    /** The star filters name their stars, and one tapped lists the reviews of those stars. */
    @Test
    fun aStarFilterListsTheReviewsOfItsStars() {
        GoodsCommentListKtActivity.startCommentListActivity(OrdersTestApp.host(), "1001")
        val list = OrdersTestApp.started(GoodsCommentListKtActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.rv_comment_list)
        assertTrue(waitFor { rows.adapter!!.itemCount > 2 && list.findViewById<TextView>(R.id.rb_review_3_star)?.text?.toString() == "3 stars (5)" })
        touch(list.findViewById(R.id.rb_review_3_star))
        val adapter = rows.adapter as CommentListRvAdapter
        assertTrue(waitFor { adapter.data.size == 6 && adapter.data.drop(1).all { it.commentBase?.productScore == 3f } })
        assertTrue(list.findViewById<RadioButton>(R.id.rb_review_3_star).isChecked)
    }

    /** A review's details that failed to load show the error page under the toolbar, with no reply bar; its Try again loads the review and the bar. */
    @Test
    fun aReviewThatFailedToLoadLoadsAgainFromTryAgain() {
        CommentDetailsKtActivity.startActivity(OrdersTestApp.host(), "c909", trafficSourceTrackBean = TrafficSourceTrackBean("messageCenter", "comments"))
        val details = OrdersTestApp.started(CommentDetailsKtActivity::class.java)
        fun shown() = shownTexts(details.window.decorView, onScreenOnly = true)
        assertTrue(shown().toString(), waitFor { "Try again" in shown() })
        assertTrue(shown().toString(), "Review Details" in shown() && "Anonymous" !in shown() && !details.findViewById<View>(R.id.et_input_reply).isShown)
        savePng(details, "review-details-load-error")
        // the review is there by the time the user tries again
        synchronized(OrdersTestApp.server) {
            val c101 = OrdersTestApp.server.store.list("comments").first { it.get("id").asString == "c101" }
            OrdersTestApp.server.store.seed.getAsJsonArray("comments").add(c101.deepCopy().apply { addProperty("id", "c909") })
        }
        touch(allViews(details.window.decorView).first { it.id == R.id.tv_try_again && it.isShown })
        assertTrue(shown().toString(), waitFor { shown().any { it.startsWith("Great phone for the price") } && "Try again" !in shown() && "Anonymous" in shown() })
        savePng(details, "review-details-loaded-again")
    }

    private fun likesOf(commentId: String) = synchronized(OrdersTestApp.server) {
        OrdersTestApp.server.store.list("comments").first { it.get("id").asString == commentId }.getAsJsonArray("likes").map { it.asString }
    }

    private fun repliesOf(commentId: String) = synchronized(OrdersTestApp.server) {
        OrdersTestApp.server.store.list("comments").first { it.get("id").asString == commentId }
            .getAsJsonArray("replies").map { it.asJsonObject.get("content").asString }
    }
}
