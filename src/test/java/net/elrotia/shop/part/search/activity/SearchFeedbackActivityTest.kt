/*
 * Checks that an empty keyword search leads to the search feedback page, and that a submitted
 * answer is stored by the stub server. The goods list must first show its empty button and have a
 * search session id, because the stored record is later matched against that id. The feedback page
 * then takes a reason and an explanation before Submit.
 */
package net.elrotia.shop.part.search.activity

import android.view.View
import com.elrotia.data.track.TrafficSourceTrackBean
import net.elrotia.shop.R
import net.elrotia.shop.part.goods.activity.GoodsListActivity
import stubserver.ShoppingSeed
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.ShopTestApp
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

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchFeedbackActivityTest {

    @Before
    fun setUp() = ShopTestApp.setUp()

    @After
    fun tearDown() = ShopTestApp.tearDown()

    /** An empty search result's feedback button opens the feedback page, whose answer reaches the server. */
    @Test
    fun feedbackOnAnEmptySearchIsSent() {
        val list = ShopTestApp.open(GoodsListActivity::class.java) {
            GoodsListActivity.startKeywordsGoodsListActivity(it, "qqxxzz", null, null, TrafficSourceTrackBean("search", "enterSearch", "qqxxzz"))
        }
        val empty = list.findViewById<View>(R.id.btn_empty)
        // Both must hold before the click, since the session id is compared with the stored record
        // at the end.
        assertTrue(waitFor { list.mViewModel.searchSessionId > 0 && empty.isShown })
        empty.performClick()

        val page = ShopTestApp.open(SearchFeedbackActivity::class.java) {}
        assertEquals("qqxxzz", page.mBinding.searchKey.text.toString())
        // The server must record this reason as evaluation 2.
        ShopTestApp.findText(page.mBinding.root, "Too few results")!!.performClick()
        page.mBinding.etExplain.setText("No results for my phone")
        assertTrue(page.mBinding.btnSubmit.isEnabled)
        ShopTestApp.tap(page.mBinding.root, "Submit")

        val sent = ShoppingSeed.records(ShopTestApp.server.store, "searchFeedback")
        assertTrue(waitFor { sent.size() == 1 })
        val row = sent[0].asJsonObject
        assertEquals(2, row.get("evaluation").asInt)
        assertEquals(list.mViewModel.searchSessionId.toString(), row.get("searchSessionId").asString)
        // The success dialog is looked up by its fragment tag once the record is stored.
        assertTrue(waitFor { page.supportFragmentManager.findFragmentByTag("FeedbackSuccessDialogFragment") != null })
    }
}
