package net.elrotia.shop.part.flashsales.activity

import com.elrotia.data.track.TrafficSourceTrackBean
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.core.graphics.ColorUtils
import net.elrotia.shop.R
import net.elrotia.shop.allViews
import net.elrotia.shop.passFrames
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.touch
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.waitFor
import net.elrotia.shop.windowY
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import net.elrotia.shop.utils.IntentController
import com.gx.k_user.ModulesTestApp

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w411dp-h914dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FlashSaleListActivityTest {

    @Before
    fun setUp() = ShopTestApp.setUp()

    @After
    fun tearDown() = ShopTestApp.tearDown()

    private fun openFlashSales() = ShopTestApp.open(FlashSaleListActivity::class.java) {
        IntentController.toFlashSalesListActivity(it, TrafficSourceTrackBean("home", "flashSale"))
    }

    /** The flash-sale page lists the goods of the running session. */
    @Test
    fun theRunningSessionListsItsGoods() {
        val page = openFlashSales()
        val root = page.window.decorView
        assertTrue(waitFor { shownTexts(root, onScreenOnly = true).containsAll(listOf("Tecno Spark 20 128GB", "KSh 11,999")) }) // with its flash price
    }

    /** The next session's time and "Coming up" read on the red strip before it is chosen; once it is, the running session's do. */
    @Test
    fun theSessionsNotChosenReadOnTheStrip() {
        val page = openFlashSales()
        val tabs = page.mDataBinding.tabLayout
        assertTrue(waitFor { ShopTestApp.findText(tabs, "Coming up") != null })
        savePng(page, "flash-sale-sessions")
        fun contrasts(status: String): List<Double> {
            val root = page.window.decorView
            val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            val title = ShopTestApp.findText(tabs, status)!!
            return listOf(title, (title.parent as View).findViewById<TextView>(R.id.tv_time)).map { text ->
                val at = IntArray(2).also { text.getLocationInWindow(it) }
                ColorUtils.calculateContrast(text.currentTextColor, picture.getPixel(at[0] + 1, at[1] + 1) or 0xFF000000.toInt())
            }
        }
        assertTrue(contrasts("Coming up").toString(), contrasts("Coming up").all { it > 3.5 })
        touch(ShopTestApp.findText(tabs, "Coming up")!!)
        assertTrue(contrasts("Ongoing").toString(), contrasts("Ongoing").all { it > 3.5 })
    }

    /** Each row's "NN% Left" lies over its bar; the chosen session's "Ongoing" stands out from the strip behind it; a finger on the next session shows its goods. */
    @Test
    fun theStockLeftReadsOverItsBarAndTheSessionsReadOnTheirStrip() {
        val page = openFlashSales()
        val root = page.window.decorView
        // the running session's rows on screen (the next session's page, made beside it, may hold the same goods)
        fun lefts() = allViews(root).filter { it.id == R.id.tv_goods_left && it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) }.map { it as TextView }
        assertTrue(waitFor { lefts().isNotEmpty() })
        savePng(page, "flash-sale-list")
        val lefts = lefts()
        assertTrue(lefts.all { it.text.endsWith("% Left") })
        lefts.forEach { left ->
            val bar = (left.parent as View).findViewById<View>(R.id.progress)
            assertEquals(listOf(windowY(left), left.height), listOf(windowY(bar), bar.height))
        }
        // the text's colour against the colour drawn behind it
        val ongoing = ShopTestApp.findText(page.mDataBinding.tabLayout, "Ongoing")!!
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val at = IntArray(2).also { ongoing.getLocationInWindow(it) }
        val behind = picture.getPixel(at[0] + 1, at[1] + 1)
        assertTrue(ColorUtils.calculateContrast(ongoing.currentTextColor, behind or 0xFF000000.toInt()) > 3)

        touch(ShopTestApp.findText(page.mDataBinding.tabLayout, "Coming up")!!)
        assertEquals(1, page.mDataBinding.viewPage.currentItem)
    }

    /**
     * A signed-in finger on the next session's "Remind me" turns it to "Cancel Reminder", and a second turns it back;
     * on a narrow phone the wider button leaves the goods' name and price whole.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun remindMeTurnsToCancelReminderAndBack() {
        ModulesTestApp.signIn()
        val page = openFlashSales()
        val root = page.window.decorView
        assertTrue(waitFor { ShopTestApp.findText(page.mDataBinding.tabLayout, "Coming up") != null })
        passFrames(root, 500) // frames pass first: the strip's own scroll, still moving, takes a tap as a drag
        touch(ShopTestApp.findText(page.mDataBinding.tabLayout, "Coming up")!!)
        fun button(text: String) = allViews(root).filterIsInstance<TextView>()
            .firstOrNull { it.id == R.id.tv_grab && it.text == text && it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) }
        val pager = page.mDataBinding.viewPage
        // the finger waits until the page has settled: the pager at rest on the next session's page, its
        // categories in (their answer loads the list again) and no answer still to come
        assertTrue(waitFor { passFrames(root, 16); pager.scrollX == pager.width && button("Remind me") != null &&
            ShopTestApp.findText(page.mDataBinding.rvFlashSaleCategory, "All") != null && ModulesTestApp.server.quietFor(300) })
        passFrames(root, 500) // the list and its pull-to-refresh header have settled, so the tap is not taken as a drag
        fun reminders() = synchronized(ModulesTestApp.server) { ModulesTestApp.server.store.seed.getAsJsonArray("subscriptions")?.size() ?: 0 }
        touch(button("Remind me")!!)
        // a tap the page did not take (the button as it was, nothing asked of the server) a finger gives again
        if (!waitFor(3_000) { button("Cancel Reminder") != null || reminders() > 0 }) { passFrames(root, 500); touch(button("Remind me")!!) }
        // the notification prompt a reminder brings up is put away first
        (page.supportFragmentManager.findFragmentByTag("NotificationPermissionDialogFragment") as DialogFragment?)
            ?.let { touch(it.requireView().findViewById(R.id.tv_cruel_no)) }
        val turned = waitFor { button("Cancel Reminder") != null }
        assertTrue(shownTexts(root, true).toString(), turned) // what the screen shows after the wait
        val row = generateSequence<View>(button("Cancel Reminder")!!) { it.parent as? View }.first { it.findViewById<View>(R.id.tv_title) != null }
        val title = row.findViewById<TextView>(R.id.tv_title)
        assertEquals(title.text.length, title.layout.getLineEnd(title.lineCount - 1))
        assertEquals(1, row.findViewById<TextView>(R.id.tv_price).lineCount)
        savePng(page, "flash-sale-cancel-reminder")
        passFrames(root, 500)
        touch(button("Cancel Reminder")!!)
        assertTrue(waitFor { button("Cancel Reminder") == null && button("Remind me") != null })
    }

    /** "Grab" and the chosen "All" chip read on their colours; the category chips stand side by side, and a finger on one lists its goods. */
    @Test
    fun theGrabButtonAndTheChipsReadAndAChipListsItsCategory() {
        val page = openFlashSales()
        val root = page.window.decorView
        // the chips and the rows laid out: "All" and "Grab" too (the chips' answer can lay the list out after the rows came)
        assertTrue(waitFor { ShopTestApp.findText(root, "Phones & Tablets") != null && ShopTestApp.findText(root, "Men's Leather Loafers") != null &&
            ShopTestApp.findText(root, "Grab") != null && ShopTestApp.findText(page.mDataBinding.rvFlashSaleCategory, "All") != null })
        savePng(page, "flash-sale-grab-and-chips")
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        for (text in listOf(ShopTestApp.findText(root, "Grab")!!, ShopTestApp.findText(page.mDataBinding.rvFlashSaleCategory, "All")!!)) {
            val at = IntArray(2).also { text.getLocationInWindow(it) }
            val behind = picture.getPixel(at[0] + 2, at[1] + text.height / 2) // inside its padding
            assertTrue(text.text.toString(), ColorUtils.calculateContrast(text.currentTextColor, behind or 0xFF000000.toInt()) > 4.5)
        }
        touch(ShopTestApp.findText(page.mDataBinding.rvFlashSaleCategory, "Phones & Tablets")!!)
        assertTrue(waitFor { "Men's Leather Loafers" !in shownTexts(root, onScreenOnly = true) }) // the next session's page keeps its own list
        assertTrue("Tecno Spark 20 128GB" in shownTexts(root, onScreenOnly = true))
    }

}
