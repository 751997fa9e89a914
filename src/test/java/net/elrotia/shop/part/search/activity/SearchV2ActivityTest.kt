package net.elrotia.shop.part.search.activity

import android.graphics.Rect
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.part.goods.activity.GoodsListActivity
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.touch
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class SearchV2ActivityTest {

    @Before
    fun setUp() = ShopTestApp.setUp()

    @After
    fun tearDown() = ShopTestApp.tearDown()

    private fun openSearch() = ShopTestApp.open(SearchV2Activity::class.java) { SearchV2Activity.start(it) }

    /** The search page shows the hot words; a typed search lists its goods and stays in the history. */
    @Test
    fun aTypedSearchListsItsGoodsAndIsRemembered() {
        val page = openSearch()
        assertTrue(waitFor { ShopTestApp.findText(page.mDataBinding.rvHotSearchKey, "smart tv") != null })
        // a hot word's row reads rank, then word, on one line
        val (rank, word) = listOf("1", "tecno").map { Rect().also { r -> ShopTestApp.findText(page.mDataBinding.rvHotSearchKey, it)!!.getGlobalVisibleRect(r) } }
        assertTrue("$rank $word", rank.right <= word.left && rank.top < word.bottom && word.top < rank.bottom)

        page.mDataBinding.etSearching.setText("speaker")
        page.mDataBinding.etSearching.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val goods = ModulesTestApp.opened(GoodsListActivity::class.java)
        assertTrue(waitFor { goods.goodsListAdapter.data.isNotEmpty() })
        assertEquals(listOf("Bluetooth Speaker 20W"), goods.goodsListAdapter.data.map { it.title })

        val again = openSearch()
        assertTrue(waitFor { ShopTestApp.findText(again.mDataBinding.flowHistory, "speaker") != null })
    }

    /** The history's chips stand apart, each word within its box; a finger on one searches it again. */
    @Test
    fun theHistoryChipsStandApartAndAFingerOnOneSearchesIt() {
        val first = openSearch()
        for (word in listOf("tecno", "infinix")) {
            first.mDataBinding.etSearching.setText(word)
            first.mDataBinding.etSearching.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        while (shadowOf(first.application).nextStartedActivity != null) Unit // the two searches' lists
        val page = openSearch()
        val history = page.mDataBinding.flowHistory
        assertTrue(waitFor { shownTexts(history).size == 2 })
        savePng(page, "search-history-chips")
        val chips = (0 until history.childCount).map { history.getChildAt(it) as TextView }.sortedBy { it.left }
        assertTrue(chips[1].left - chips[0].right >= 4 * page.resources.displayMetrics.density)
        chips.forEach { assertTrue(it.paddingLeft > 0 && it.paddingRight > 0 && it.layout.getLineWidth(0) <= it.width - it.paddingLeft - it.paddingRight) }
        touch(ShopTestApp.findText(history, "tecno")!!)
        val goods = ModulesTestApp.opened(GoodsListActivity::class.java)
        assertTrue(waitFor { goods.goodsListAdapter.data.map { it.title } == listOf("Tecno Spark 20 128GB", "Tecno Pad 10 inch") })
    }

    /** With an empty box and no hot word, the keyboard's search leaves the page as it is, its hint shown. */
    @Test
    fun theKeyboardsSearchWithAnEmptyBoxKeepsThePage() {
        val page = openSearch()
        page.mDataBinding.etSearching.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(page.getString(R.string.hint_search), page.mDataBinding.etSearching.hint.toString())
        assertNull(shadowOf(page.application).nextStartedActivity)
    }

    /** The history keeps a repeated search once, and its bin empties it. */
    @Test
    fun aRepeatedSearchIsKeptOnceAndTheBinEmptiesTheHistory() {
        val page = openSearch()
        val history = page.mDataBinding.flowHistory
        fun search() {
            page.mDataBinding.etSearching.setText("dress")
            page.mDataBinding.etSearching.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        search()
        assertTrue(waitFor { "dress" in shownTexts(history) })
        search()
        // A second row would show within a moment of the search being saved again.
        assertFalse(waitFor(2_000) { shownTexts(history).count { it == "dress" } > 1 })

        page.mDataBinding.ivDeleteHistory.performClick()
        assertTrue(waitFor { history.visibility == View.GONE })
        assertTrue(waitFor { shownTexts(openSearch().mDataBinding.root).none { it == "dress" } })
    }
}
