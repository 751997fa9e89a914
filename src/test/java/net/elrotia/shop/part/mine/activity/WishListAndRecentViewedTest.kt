/*
 * Tests the wish list and recently viewed pages under Robolectric on a 411dp by 914dp screen, with
 * each test run signed in and cleared afterwards. `open` navigates from a plain host activity and
 * builds whatever screen that navigation started. `onServer` reads the server store's records for
 * user "10001" as listing ids, highest record id first, and `rows` reads the listing ids the
 * page's adapter holds. Each test waits until both orders match, checks the page layout, then
 * deletes or clears and checks the page and the server again.
 */
package net.elrotia.shop.part.mine.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrotia.data.DataTestApp
import net.elrotia.shop.base.BaseApplication
import org.robolectric.annotation.GraphicsMode
import com.elrotia.data.gxbean.goods.GoodsInfo
import com.elrotia.data.manager.MMKVManager
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.savePng
import net.elrotia.shop.touch
import net.elrotia.shop.waitFor
import net.elrotia.shop.windowY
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
import stubserver.MineApi
import stubserver.long

/** The wish list and the recently viewed goods, opened from the account grid ("wishList", "recentlyViewed"). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w411dp-h914dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WishListAndRecentViewedTest {

    /**
     * Runs before each test: the test app is set up first, then the user is signed in, so the wish
     * list test can expect the login guide to be hidden.
     */
    @Before
    fun setUp() {
        ModulesTestApp.setUp()
        ModulesTestApp.signIn()
    }

    /**
     * Ends the test and removes the cached user, so no signed-in data carries into the next test.
     */
    @After
    fun tearDown() {
        DataTestApp.endTest()
        MMKVManager.removeUserCache()
    }

    /** Amina's records of [name] on the server, newest first, as listing ids. */
    private fun onServer(name: String): List<Long> = ModulesTestApp.server.store.also { MineApi.load(it) }.seed.getAsJsonObject(name)
        ?.getAsJsonArray("10001")?.map { it.asJsonObject }?.sortedByDescending { it.long("id") }?.map { it.long("listingId") } ?: emptyList()

    /**
     * `open` goes from a plain host to the page that `NavigateManager` starts for `value`,
     * checking that the page is `type`.
     */
    private fun <T : AppCompatActivity> open(value: String, type: Class<T>): T {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NavigateManager.toOtherActivity(host, value)
        // Reads the intent the navigation started from the host's shadow; `component!!` throws if
        // that intent names no class.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(type.name, started.component!!.className)
        return Robolectric.buildActivity(type, started).setup().get()
    }

    /**
     * Both pages use `rv_wish_list`, so one cast serves both. The returned `data` is read again on
     * each `waitFor` poll, so later changes show.
     */
    @Suppress("UNCHECKED_CAST")
    private fun rows(activity: AppCompatActivity) =
        (activity.findViewById<RecyclerView>(R.id.rv_wish_list).adapter as BaseQuickAdapter<GoodsInfo, *>).data

    /** The list starts right under the toolbar: the loading view holds it and does not stand beside it. */
    private fun assertListUnderToolbar(page: AppCompatActivity) {
        val toolbar = page.findViewById<View>(R.id.toolbar)
        // Exact equality means no gap and no overlap: a toolbar at y 0 that is 56 tall puts the
        // list at y 56.
        assertEquals(windowY(toolbar) + toolbar.height, windowY(page.findViewById<View>(R.id.rv_wish_list)))
    }

    /** The first row reads as a list row, the picture at its start, name and price beside it, the trash at its end. */
    private fun firstRow(page: AppCompatActivity, shot: String): View {
        val list = page.findViewById<RecyclerView>(R.id.rv_wish_list)
        // Waits until row 0 has a holder and no pending layout, so the bounds measured below are
        // final.
        assertTrue(waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.isLayoutRequested == false })
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The screenshot is saved before the layout checks, so it is kept even when one of them
        // fails.
        savePng(page, shot)
        val picture = row.findViewById<View>(R.id.iv_goods_image)
        val trash = row.findViewById<View>(R.id.iv_wish_delete)
        listOf(R.id.tv_goods_name, R.id.tv_goods_price).map { row.findViewById<TextView>(it) }.forEach {
            // Name and price must have text and lie between the picture's right edge and the
            // trash's left edge. Each must also start above the picture's bottom.
            assertTrue(it.text.isNotEmpty() && it.left >= picture.right && it.right <= trash.left && it.top < picture.bottom)
        }
        // Integer fractions of the row width: on a 320-wide row, the picture starts before 80 and
        // the trash starts after 240.
        assertTrue(picture.left < row.width / 4 && trash.left > row.width * 3 / 4 && trash.right <= row.width)
        return row
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp")
    fun wishedGoodsShowNewestFirstAndTheDeletedOneLeavesTheServer() {
        val page = open(NavigateManager.WISH_LIST_PAGE, WishListActivity::class.java)
        val wished = onServer("wishLists")
        // The adapter's listing ids must equal the server's, in the same order, highest record id
        // first.
        assertTrue(waitFor { rows(page).map { it.listingId } == wished })
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_login_guide).visibility)
        assertListUnderToolbar(page)

        // `first()` throws if the server holds no wish-list records.
        val first = wished.first()
        touch(firstRow(page, "wishlist-narrow").findViewById<View>(R.id.iv_wish_delete))
        assertTrue(waitFor { rows(page).none { it.listingId == first } })
        // The deleted listing must also be gone from the server's records, not just from the page.
        assertFalse(onServer("wishLists").contains(first))
    }

    @Test
    fun viewedGoodsShowLatestFirstAndClearingEmptiesThemAfterConfirming() {
        val page = open(NavigateManager.RECENT_VIEW_PAGE, RecentViewedActivity::class.java)
        val viewed = onServer("recentViews")
        // The list must start non-empty, so the later empty checks prove the clearing.
        assertTrue(viewed.isNotEmpty())
        assertTrue(waitFor { rows(page).map { it.listingId } == viewed })
        assertListUnderToolbar(page)
        firstRow(page, "recently-viewed")

        touch(page.findViewById<View>(R.id.tv_clear))
        assertTrue(waitFor { page.supportFragmentManager.findFragmentByTag("clear recent viewed") != null })
        // While the confirmation is still open, the server keeps every record, so nothing is
        // cleared before confirming.
        assertEquals(viewed, onServer("recentViews"))
        (page.supportFragmentManager.findFragmentByTag("clear recent viewed") as DialogFragment).requireView()
            .findViewById<View>(com.elrotia.widgets.R.id.tv_dialog_positive).performClick()
        // After the dialog's positive button is clicked, the page's rows and the server's records
        // must both be empty.
        assertTrue(waitFor { rows(page).isEmpty() })
        assertTrue(onServer("recentViews").isEmpty())
        assertEquals(page.getString(R.string.clear_recent_view_success), ModulesTestApp.latestToast())
    }
}
