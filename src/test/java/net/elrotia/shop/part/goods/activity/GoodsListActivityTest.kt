/*
 * Drives GoodsListActivity, opened by startKeywordsGoodsListActivity, against the stub server's
 * seeded goods. The list is read from the adapter's data, and waitFor retries because answers come
 * asynchronously. Taps go through touch, and passFrames lets animations such as the sort popup and
 * the filter drawer settle before views are measured or saved with savePng. openTheFilter is
 * shared by the three filter tests, so each starts from the smartphones list with the drawer open.
 * The last test loads pictures through ImageBindingAdapter to check which of two overlapping
 * requests a view ends up showing.
 */
package net.elrotia.shop.part.goods.activity

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elrotia.data.bindingadapter.ImageBindingAdapter
import com.elrotia.data.track.TrafficSourceTrackBean
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.R
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.passFrames
import net.elrotia.shop.savePng
import net.elrotia.shop.touch
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GoodsListActivityTest {

    @Before
    fun setUp() = ShopTestApp.setUp()

    @After
    fun tearDown() = ShopTestApp.tearDown()

    /**
     * The "tecno" search lists two goods, Popular first; choosing Latest reverses them.
     */
    @Test
    fun aKeywordSearchListsTheMatchingGoods() {
        val page = ShopTestApp.open(GoodsListActivity::class.java) {
            GoodsListActivity.startKeywordsGoodsListActivity(it, "tecno", null, null, TrafficSourceTrackBean("search", "enterSearch", "tecno"))
        }
        // Titles are read only once both goods have come, since the list fills after the server
        // answers.
        assertTrue(waitFor { page.goodsListAdapter.data.size == 2 })
        assertEquals(listOf("Tecno Spark 20 128GB", "Tecno Pad 10 inch"), page.goodsListAdapter.data.map { it.title })
        // the sort's options open under its bar, the list below them dimmed to the screen's foot; Latest reorders the list
        touch(page.findViewById(R.id.tv_sort_type))
        // The popup the sort tap opened; !! fails the test if the tap opened none.
        val popup = shadowOf(page.application).latestPopupWindow!!
        // A content height above zero means the popup has been laid out, not just shown.
        assertTrue(waitFor { popup.isShowing && popup.contentView.height > 0 })
        passFrames(popup.contentView, 500)
        savePng(page, "goods-sort-page")
        savePng(popup.contentView.rootView, "goods-sort-options")
        val dim = popup.contentView.findViewById<View>(R.id.tv_sort_background)
        val list = page.findViewById<View>(R.id.refresh_layout)
        assertTrue((ShopTestApp.findText(popup.contentView, "Popular") as RadioButton).isChecked) // the bar reads Popular
        // The dim's screen bottom must reach the list's. For example, a list at y 200 with height
        // 1400 ends at 1600, so the dim must end at 1600 or lower. The message gives the dim's
        // height.
        assertTrue("${dim.height}", IntArray(2).also { dim.getLocationOnScreen(it) }[1] + dim.height >= IntArray(2).also { list.getLocationOnScreen(it) }[1] + list.height)
        touch(ShopTestApp.findText(popup.contentView, "Latest")!!)
        assertTrue(waitFor { page.goodsListAdapter.data.map { it.title } == listOf("Tecno Pad 10 inch", "Tecno Spark 20 128GB") })
        // Latest and Popular are radio buttons, so choosing one unchecks the other.
        assertFalse((ShopTestApp.findText(popup.contentView, "Popular") as RadioButton).isChecked)
    }

    /** The smartphones list with its Filter drawer opened by a finger. */
    private fun openTheFilter(): GoodsListActivity {
        val page = ShopTestApp.open(GoodsListActivity::class.java) {
            GoodsListActivity.startKeywordsGoodsListActivity(it, "smartphones", null, null, TrafficSourceTrackBean("search", "enterSearch", "smartphones"))
        }
        // More than one goods means the list has loaded before Filter is tapped.
        assertTrue(waitFor { page.goodsListAdapter.data.size > 1 })
        touch(ShopTestApp.findText(page.window.decorView, "Filter")!!)
        passFrames(page.window.decorView, 1_000) // the drawer slides in
        return page
    }

    /** The list's Filter opens the drawer; a brand ticked there and applied narrows the list, all by taps. */
    @Test
    fun aBrandTickedInTheFilterNarrowsTheList() {
        val page = openTheFilter()
        // Searched within the drawer only, so a goods title with the same word in the list is not
        // tapped instead.
        touch(ShopTestApp.findText(page.findViewById(R.id.ll_filter_container), "Infinix")!!)
        touch(page.findViewById(R.id.btn_apply))
        // Only the one Infinix phone is left after applying.
        assertTrue(waitFor { page.goodsListAdapter.data.map { it.title } == listOf("Infinix Hot 40i 256GB") })
    }

    /** The drawer's chips stand apart, each word within its box, and a finger ticks the one it is on. */
    @Test
    fun theFilterChipsStandApartAndTakeTheirTaps() {
        val page = openTheFilter()
        savePng(page, "goods-filter-chips")
        val drawer = page.findViewById<View>(R.id.ll_filter_container)
        val (tecno, infinix) = listOf("Tecno", "Infinix").map { ShopTestApp.findText(drawer, it) as CheckBox }
        // The gap must be at least 4dp in pixels: at density 2.625 that is 10.5 px.
        assertTrue(infinix.left - tecno.right >= 4 * page.resources.displayMetrics.density)
        // Each chip has left padding, and its first line of text fits in the width left after both
        // paddings.
        listOf(tecno, infinix).forEach { assertTrue(it.paddingLeft > 0 && it.layout.getLineWidth(0) <= it.width - it.paddingLeft - it.paddingRight) }
        touch(tecno)
        // The tap ticks only the chip it lands on.
        assertTrue(tecno.isChecked && !infinix.isChecked)
    }

    /** The drawer's price fields say which end of the range each takes; a range typed there narrows the list. */
    @Test
    fun thePriceFieldsNameTheirEndsAndNarrowTheList() {
        val page = openTheFilter()
        val min = page.findViewById<EditText>(R.id.et_min_price)
        val max = page.findViewById<EditText>(R.id.et_max_price)
        assertEquals(listOf("Min price", "Max price"), listOf(min.hint.toString(), max.hint.toString()))
        // Brings the min field on screen before the picture is saved.
        min.requestRectangleOnScreen(Rect(0, 0, min.width, min.height), true)
        savePng(page, "goods-filter-price")
        // Each field is touched before text is set, so it has focus as when typed by a user.
        touch(min)
        min.setText("15000")
        touch(max)
        max.setText("16000")
        touch(page.findViewById(R.id.btn_apply))
        // The 15000 to 16000 range leaves just the Infinix phone among the seeded smartphones.
        assertTrue(waitFor { page.goodsListAdapter.data.map { it.title } == listOf("Infinix Hot 40i 256GB") })
    }

    /** A goods picture view asked for another goods' picture while its first is still coming shows the one asked last. */
    @Test
    fun aPictureViewShowsThePictureAskedLast() {
        val page = ShopTestApp.open(GoodsListActivity::class.java) {
            GoodsListActivity.startKeywordsGoodsListActivity(it, "tecno", null, null, TrafficSourceTrackBean("search", "enterSearch", "tecno"))
        }
        val (first, last) = listOf("first", "last").map { ShopTestApp.server.url + "/img/$it.png" }
        // Slot 0 takes the first picture and slot 1 the last, as each fetch finishes.
        val came = arrayOfNulls<Bitmap>(2)
        // Loads a URL as a Bitmap into a target that only records what came in its slot.
        fun fetch(url: String, slot: Int) = ImageBindingAdapter.loadAsBitmap(page, url, object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) { came[slot] = resource }
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        fetch(last, 1)
        assertTrue(waitFor { came[1] != null }) // the last one seen before, so it comes at once
        // A view with no parent: only its drawable is checked, never its drawing.
        val view = ImageView(page).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
        // The first picture is asked for before the last, and the first has not been fetched yet.
        ImageBindingAdapter.loadImg(first, view)
        ImageBindingAdapter.loadImg(last, view)
        fetch(first, 0)
        // Waiting until the first has arrived too, so a late first picture has had its chance to
        // replace the last.
        assertTrue(waitFor { came[0] != null }) // the first has come too
        // assertSame checks it is the very Bitmap that came for the last URL, not just equal
        // pixels.
        assertSame(came[1], (view.drawable as BitmapDrawable).bitmap)
    }
}
