/*
 * Exercises the voucher centre, my vouchers and the single-voucher page against the orders test
 * app. claimed() reads from the server store the genIds the test user holds, so each claim is
 * checked on the server, not only on screen. Screens open as the app opens them: PageJumpUtils for
 * the tabs and an ARouter path for one voucher, with OrdersTestApp.started taking up the launched
 * activity. Some tests edit the seeded store before opening a screen so the first load shows those
 * edits.
 */
package net.elrotia.shop.part.voucher.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.elrotia.data.jump.PageJumpUtils
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.allViews
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.goods.activity.VoucherEligibleGoodsListActivity
import net.elrotia.shop.part.order.OrdersTestApp
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.passFrames
import net.elrotia.shop.touch
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.OrderApi
import stubserver.VoucherApi
import stubserver.str
import net.elrotia.shop.part.voucher.view.VoucherView

/** A voucher claimed in the voucher centre, and one claimed from its own page (gensId). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VoucherListActivityTest {

    @Before
    fun setUp() {
        OrdersTestApp.setUp()
    }

    @After
    fun tearDown() = OrdersTestApp.tearDown()

    /**
     * Holds the server's monitor while reading, as every direct store access here does, and
     * returns the genIds in the order VoucherApi.mine gives them.
     */
    private fun claimed() = synchronized(OrdersTestApp.server) {
        VoucherApi.mine(OrdersTestApp.server.store, OrdersTestApp.USER_ID).map { it.get("genId").asLong }
    }

    @Test
    fun aVoucherOfTheCentreIsClaimedWithGetNow() {
        // Tab 0 is the centre; the my-vouchers test passes 1.
        PageJumpUtils.toVouchers(0)
        val screen = OrdersTestApp.started(VoucherListActivity::class.java)
        // Polls until some centre fragment has a Get now button laid out; single() below fails if
        // more than one centre fragment exists.
        assertTrue(waitFor { screen.supportFragmentManager.fragments.any { it is VoucherCenterListFragment && it.view?.findViewById<View>(R.id.tv_get_now) != null } })
        val centre = screen.supportFragmentManager.fragments.filterIsInstance<VoucherCenterListFragment>().single()
        // findViewById returns the first tv_get_now in the tree, whose claim must come back as
        // genId 501 and nothing else.
        centre.requireView().findViewById<View>(R.id.tv_get_now).performClick()
        assertTrue(waitFor { claimed() == listOf(501L) })
        // the server keeps the claim before its answer reaches the screen
        assertTrue(waitFor { ModulesTestApp.latestToast() == "Claim successful" })
    }

    @Test
    fun aVoucherPageClaimsItsVoucherOnceAndAnUnknownOneOffersNothing() {
        // gensId is passed as a string, 503 here.
        ARouter.getInstance().build("/voucher/singleVoucher").withString("gensId", "503").navigation()
        val page = OrdersTestApp.started(VoucherClaimActivity::class.java)
        val claim = page.findViewById<TextView>(R.id.btn_claim_now)
        // the voucher's answer in (its last day shown), as the button claims only once it is
        assertTrue(waitFor { page.findViewById<View>(R.id.voucher_view).isShown && claim.isEnabled && shownTexts(page.window.decorView).any { it.endsWith("31 Dec, 2099") } })
        // Runs 100 frames over the decor view before the touch.
        passFrames(page.window.decorView, 100)
        touch(claim)
        assertTrue(waitFor { claim.text == "Already claimed" })
        // The button stays disabled after the claim, and claimed() holds 503 exactly once.
        assertFalse(claim.isEnabled)
        assertEquals(listOf(503L), claimed())
        // the voucher's last day as seeded, in the country's time zone
        assertTrue(shownTexts(page.window.decorView).toString(), shownTexts(page.window.decorView).any { it.endsWith("31 Dec, 2099") })

        // 999 is an id the store has no voucher for.
        ARouter.getInstance().build("/voucher/singleVoucher").withString("gensId", "999").navigation()
        val unknown = OrdersTestApp.started(VoucherClaimActivity::class.java)
        assertTrue(waitFor { ModulesTestApp.latestToast() == unknown.getString(R.string.voucher_not_exist) })
        assertFalse(unknown.findViewById<View>(R.id.btn_claim_now).isEnabled)
        // its card offers neither "Get now" nor "Use Now" (they were drawn over each other)
        assertEquals(emptyList<String>(), shownTexts(unknown.findViewById(R.id.voucher_view)))
    }

    /** In my vouchers a used voucher shows its stamp without its dates, and a platform compensation voucher its usage note, not dates. */
    @Test
    fun myVouchersShowAUsedVouchersStampAndACompensationVouchersNote() {
        // The edits run under the server's monitor and before the list opens.
        synchronized(OrdersTestApp.server) { with(OrdersTestApp.server.store) {
            OrderApi.seed(this)
            val user = users.first { it.str("userId") == OrdersTestApp.USER_ID }
            // Claims 501 for the user and marks that claim record as used.
            VoucherApi.claim(this, user, 501).addProperty("used", true)
            // deepCopy leaves voucher 501 untouched while the copy keeps its other fields under
            // genId 505, voucherType 2 and its own usageScope.
            seed.getAsJsonArray("voucherGens").add(VoucherApi.gen(this, 501)!!.deepCopy().apply { addProperty("genId", 505); addProperty("voucherType", 2); addProperty("usageScope", "Late delivery") })
            VoucherApi.claim(this, user, 505)
        } }
        PageJumpUtils.toVouchers(1)
        val screen = OrdersTestApp.started(VoucherListActivity::class.java)
        // Returns the first VoucherView in my vouchers with any shown text containing scope, or
        // null while that fragment or card is not yet shown.
        fun card(scope: String): View? = screen.supportFragmentManager.fragments.filterIsInstance<MyVoucherListFragment>().firstOrNull()?.view
            ?.let { v -> allViews(v).filterIsInstance<VoucherView>().firstOrNull { shownTexts(it).any { t -> t.contains(scope) } } }
        // Voucher 501's card is found by the scope it shows, "All products", and the copy by "Late
        // delivery".
        assertTrue(waitFor { card("All products") != null && card("Late delivery") != null })
        val used = card("All products")!!
        assertTrue(used.findViewById<View>(R.id.iv_voucher_disable).isShown)
        assertFalse(used.findViewById<View>(R.id.tv_voucher_time).isShown)
        // The compensation card's time row holds the Can_used_with_other_coupons string where
        // dates would be.
        assertEquals(screen.getString(R.string.Can_used_with_other_coupons), card("Late delivery")!!.findViewById<TextView>(R.id.tv_voucher_time).text.toString())
    }

    /** A voucher for some goods, claimed in the centre, leads from its "use" button in my vouchers to those goods. */
    @Test
    fun aGoodsVoucherClaimedInTheCentreLeadsToItsGoods() {
        PageJumpUtils.toVouchers(0)
        val screen = OrdersTestApp.started(VoucherListActivity::class.java)
        /** The row of the goods voucher in the tab [T], scrolled to, once shown. */
        fun <T : Fragment> row(tab: Class<T>, button: Int): View? = screen.supportFragmentManager.fragments.filterIsInstance(tab).firstOrNull()?.view?.let { v ->
            allViews(v).filterIsInstance<RecyclerView>().forEach { it.scrollToPosition((it.adapter?.itemCount ?: 1) - 1) }
            allViews(v).firstOrNull { it is TextView && it.isShown && it.text.contains("Selected home goods") }
                ?.let { t -> generateSequence(t) { it.parent as? View }.firstOrNull { it.findViewById<View>(button) != null } }
        }
        assertTrue(waitFor { row(VoucherCenterListFragment::class.java, R.id.tv_get_now) != null })
        row(VoucherCenterListFragment::class.java, R.id.tv_get_now)!!.findViewById<View>(R.id.tv_get_now).performClick()
        // 504 is the goods voucher's genId, the only claim this test makes.
        assertTrue(waitFor { claimed() == listOf(504L) })
        // Setting currentItem switches to my vouchers without touching the tab strip.
        screen.findViewById<ViewPager2>(R.id.pager_voucher_list).currentItem = 1
        assertTrue(waitFor { row(MyVoucherListFragment::class.java, R.id.tv_to_use)?.findViewById<View>(R.id.tv_to_use)?.isShown == true })
        row(MyVoucherListFragment::class.java, R.id.tv_to_use)!!.findViewById<View>(R.id.tv_to_use).performClick()
        val goods = OrdersTestApp.started(VoucherEligibleGoodsListActivity::class.java)
        // The eligible goods must be exactly these two titles, in this order.
        assertTrue(waitFor { goods.goodsListAdapter.data.map { it.title } == listOf("Ramtons Non-stick Pan Set", "Cotton Bedsheet 6x6") })
        savePng(goods, "voucher-goods")
    }
}
