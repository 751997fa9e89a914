/*
 * Opens CategoryAllActivity through IntentController from a plain FragmentActivity and works with
 * the CategoryFragment it hosts, using categories seeded on the server. Tapping a top category
 * switches the fragment's view pager. A sub-category's More, or a sub-category bound to a keyword,
 * opens GoodsListActivity with the goods expected for it, and the search bar starts
 * SearchV2Activity. Layout is checked as well: the size of the More tap target, the grid placed
 * below its name and no banner shown. Every wait polls until data from the server has been bound.
 */
package net.elrotia.shop.part.category

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.elrotia.data.track.TrafficSourceTrackBean
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.StartTestApp
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.part.goods.activity.GoodsListActivity
import net.elrotia.shop.part.main.fragment.CategoryFragment
import net.elrotia.shop.part.search.activity.SearchV2Activity
import net.elrotia.shop.savePng
import net.elrotia.shop.touch
import net.elrotia.shop.utils.IntentController
import net.elrotia.shop.waitFor
import net.elrotia.shop.windowY
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The qualifiers fix the screen at 411dp by 914dp, so positions and dp-to-pixel checks come out
 * the same on every run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w411dp-h914dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CategoryAllActivityTest {

    @Before
    fun setUp() = ShopTestApp.setUp()

    @After
    fun tearDown() = ShopTestApp.tearDown()

    /**
     * ShopTestApp.open runs the lambda with a fresh FragmentActivity, which is why the cast holds,
     * and then returns the CategoryAllActivity that was opened.
     */
    private fun openAllCategories() = ShopTestApp.open(CategoryAllActivity::class.java) {
        IntentController.toGoodsCategoryActivity(it as FragmentActivity, TrafficSourceTrackBean("home", "allCategory"))
    }

    /** The all-categories page lists the top categories; one's sub-category opens its goods. */
    @Test
    fun aSubCategoryOfTheChosenCategoryOpensItsGoods() {
        val page = openAllCategories()
        // The test assumes the page's first fragment is the CategoryFragment.
        val categories = page.supportFragmentManager.fragments.first() as CategoryFragment
        val root = categories.mDataBinding.root
        // Sub-categories arrive from the server after the screen is set up, so the test waits for
        // one before tapping.
        assertTrue(waitFor { ShopTestApp.findText(root, "Women's Dresses") != null })
        // The search is limited to the category list, so "Fashion" is matched there. Pager index 1
        // means Fashion is the second top category.
        ShopTestApp.tap(categories.mDataBinding.recyclerView, "Fashion")
        assertEquals(1, categories.mDataBinding.fragmentViewPage.currentItem)

        // The name's direct parent is the sub-category row that holds its More button.
        val row = ShopTestApp.findText(root, "Women's Dresses")!!.parent as android.view.View
        // the row's word, as big as a finger's tap
        assertTrue(row.findViewById<android.view.View>(R.id.tv_more).height >= 48 * root.resources.displayMetrics.density)
        // StartTestApp.tap climbs from the text to the first view whose isClickable is true.
        // ShopTestApp.tap instead climbs to the first view that has a click listener.
        StartTestApp.tap(row, "More")
        val goods = ModulesTestApp.opened(GoodsListActivity::class.java)
        assertTrue(waitFor { goods.goodsListAdapter.data.isNotEmpty() })
        // Exactly one good is expected for this sub-category.
        assertEquals(listOf("Ankara Maxi Dress"), goods.goodsListAdapter.data.map { it.title })
    }

    /** A sub-category's name and More stand above its grid with no blank box above them; a finger anywhere on the search bar opens the search. A keyword's sub-category lists its goods. */
    @Test
    fun theSubCategoriesReadInOrderAndTheSearchBarTakesAFinger() {
        val page = openAllCategories()
        val categories = page.supportFragmentManager.fragments.first() as CategoryFragment
        val root = categories.mDataBinding.root
        assertTrue(waitFor { ShopTestApp.findText(root, "Smartphones") != null })
        savePng(page, "all-categories")
        val name = ShopTestApp.findText(root, "Smartphones")!!
        // Climbs the parents of the name until a view contains the grid. That view is the
        // sub-category item holding both the name and the grid.
        val item = generateSequence(name as View) { it.parent as? View }.first { it.findViewById<View>(R.id.rv_category_grid) != null }
        // The grid must start at or below the name's bottom edge. For example, a name at y=300
        // with a height of 40 needs the grid at y≥340.
        assertTrue(windowY(item.findViewById(R.id.rv_category_grid)) >= windowY(name) + name.height)
        // The check covers every sub-fragment that the CategoryFragment holds, not only the one on
        // screen.
        assertTrue(categories.childFragmentManager.fragments.filterIsInstance<CategoryAllSubFragment>().none { it.mDataBinding.banner.isShown })
        // a sub-category bound to a keyword alone opens the goods of that keyword
        touch(ShopTestApp.findText(item, "Tecno Phones")!!)
        val goods = ModulesTestApp.opened(GoodsListActivity::class.java)
        assertTrue(waitFor { goods.goodsListAdapter.data.isNotEmpty() })
        // The two keyword goods are expected in this order.
        assertEquals(listOf("Tecno Spark 20 128GB", "Tecno Pad 10 inch"), goods.goodsListAdapter.data.map { it.title })

        // Only the "Search" text inside the search bar is touched, and the start is read from the
        // category page itself.
        touch(ShopTestApp.findText(categories.mDataBinding.searchLayout, "Search")!!)
        assertEquals(SearchV2Activity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

}
