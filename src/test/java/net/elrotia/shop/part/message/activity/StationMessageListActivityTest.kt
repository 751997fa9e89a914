/*
 * Drives the station message list under Robolectric against the stub server. Each test signs in
 * and asks NavigateManager to open the list for one message type from a bare host activity. It
 * then waits for the RecyclerView to bind rows and compares them with the server's stationMessages
 * records. The helpers run in a fixed order: open starts the page, letters fetches the expected
 * records, row waits for a bound view, and box measures that row's children. Reads of the server
 * store that must see the page's own updates are made inside synchronized on the server object.
 */
package net.elrotia.shop.part.message.activity

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.elrotia.data.track.TrafficSourceTrackBean
import com.google.android.material.appbar.MaterialToolbar
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.StartTestApp
import net.elrotia.shop.allViews
import net.elrotia.shop.boundsInWindow
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.passTime
import net.elrotia.shop.touch
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.bool
import stubserver.int
import stubserver.str

/** The station messages of one type, opened as a banner, push or web page does (navigation type 12). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StationMessageListActivityTest {

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
        // Signing in comes after setUp, so the letters the page loads belong to user 10001, the id
        // the letters helper filters on.
        ModulesTestApp.signIn()
    }

    @After
    fun tearDown() = StartTestApp.tearDown()

    private fun open(type: Int): StationMessageListActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The host activity only carries the start. The type travels as a string parameter next to
        // the navigation type, with a traffic-source bean that names the message centre.
        NavigateManager.toAppActivity(host, 12, type.toString(), null, TrafficSourceTrackBean("messageCenter"))
        // Advancing the clock lets the posted start run before opened looks for the new activity.
        passTime(10)
        return ModulesTestApp.opened(StationMessageListActivity::class.java)
    }

    /** Amina's letters of [type] on the server. */
    private fun letters(type: Int) = ModulesTestApp.server.store.list("stationMessages")
        .filter { it.str("userId") == "10001" && it.int("msgSourceType") == type }

    /**
     * This returns null until the adapter has bound a holder at that position. Callers therefore
     * wait on it first and only then use !!.
     */
    private fun row(page: StationMessageListActivity, position: Int): View? =
        page.findViewById<RecyclerView>(R.id.recyclerview).findViewHolderForAdapterPosition(position)?.itemView

    /**
     * Window coordinates let views of the same row be compared directly, whatever their nesting.
     */
    private fun box(row: View, id: Int) = boundsInWindow(row.findViewById(id))

    @Test
    fun theOrderUpdatesShowAndTappingAnUnreadOneMarksItReadOnTheServer() {
        val page = open(2)
        // Type 2 is expected to title the toolbar with the order notification string.
        assertEquals(page.getString(R.string.msg_order_notification), page.findViewById<MaterialToolbar>(R.id.toolbar).title.toString())
        // on this narrow phone the title reads whole beside Mark All as Read
        val heading = allViews(page.findViewById(R.id.toolbar)).filterIsInstance<TextView>().first { it.text == page.getString(R.string.msg_order_notification) }
        // A TextView has no layout until it is measured, so this waits before asking for the
        // ellipsis count.
        assertTrue(waitFor { heading.layout != null })
        assertEquals(0, heading.layout.getEllipsisCount(0))
        // single fails if the seed holds zero letters of type 2, or more than one.
        val letter = letters(2).single()
        // Seeing this letter's title in row 0 shows the list has loaded from the server.
        assertTrue(waitFor { row(page, 0)?.findViewById<TextView>(R.id.tv_title)?.text?.toString() == letter.str("title") })
        assertEquals(View.VISIBLE, row(page, 0)!!.findViewById<View>(R.id.view_dot).visibility)
        // the row: the avatar beside the title and time, the content under them, a round unread dot
        val avatar = box(row(page, 0)!!, R.id.iv_avatar)
        val title = box(row(page, 0)!!, R.id.tv_title)
        val content = box(row(page, 0)!!, R.id.tv_content)
        // The three views sit left to right without overlapping: avatar, then title, then time.
        assertTrue(avatar.right <= title.left && title.right <= box(row(page, 0)!!, R.id.tv_time).left)
        assertTrue(title.bottom <= content.top && avatar.right <= content.left)
        assertEquals(GradientDrawable.OVAL, (row(page, 0)!!.findViewById<View>(R.id.view_dot).background as GradientDrawable).shape)

        touch(row(page, 0)!!)
        // The read flag changes on the server only after the tap's request, so this polls it under
        // the server lock.
        assertTrue(waitFor { synchronized(ModulesTestApp.server) { letters(2).single().bool("read") } })
        // Testing for anything other than VISIBLE accepts both INVISIBLE and GONE.
        assertTrue(row(page, 0)!!.findViewById<View>(R.id.view_dot).visibility != View.VISIBLE)
    }

    @Test
    fun allReadAsksFirstThenMarksTheWholeTypeRead() {
        val page = open(3)
        // The right button is tapped only once a row exists, so the dialog acts on a loaded list.
        assertTrue(waitFor { row(page, 0) != null })
        page.findViewById<TextView>(R.id.tv_right_button).performClick()
        assertTrue(waitFor { page.supportFragmentManager.findFragmentByTag("all read dialog") != null })
        // Opening the dialog alone marks nothing as read. Only the positive button does.
        assertTrue(letters(3).none { it.bool("read") })
        (page.supportFragmentManager.findFragmentByTag("all read dialog") as DialogFragment).requireView()
            .findViewById<View>(com.elrotia.widgets.R.id.tv_dialog_positive).performClick()
        // The check passes only when the server has every type-3 letter marked read and the first
        // row has dropped its dot.
        assertTrue(waitFor { synchronized(ModulesTestApp.server) { letters(3).all { it.bool("read") } } && row(page, 0)!!.findViewById<View>(R.id.view_dot).visibility != View.VISIBLE })
        // Other types are left as they were.
        assertTrue(letters(2).none { it.bool("read") })
    }
}
