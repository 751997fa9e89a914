package net.elrotia.shop.part.voucher.ui

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.elrotia.data.jump.PageJumpUtils
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.order.OrdersTestApp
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
import stubserver.VoucherApi

/** Jobs 61 and 62: a voucher claimed in the voucher centre, and one claimed from its own page (gensId). */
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

    private fun claimed() = synchronized(OrdersTestApp.server) {
        VoucherApi.mine(OrdersTestApp.server.store, OrdersTestApp.USER_ID).map { it.get("genId").asLong }
    }

    @Test
    fun aVoucherOfTheCentreIsClaimedWithGetNow() {
        PageJumpUtils.toVouchers(0)
        val screen = OrdersTestApp.started(VoucherListActivity::class.java)
        assertTrue(waitFor { screen.supportFragmentManager.fragments.any { it is VoucherCenterListFragment && it.view?.findViewById<View>(R.id.tv_get_now) != null } })
        val centre = screen.supportFragmentManager.fragments.filterIsInstance<VoucherCenterListFragment>().single()
        centre.requireView().findViewById<View>(R.id.tv_get_now).performClick()
        assertTrue(waitFor { claimed() == listOf(501L) })
        // the server keeps the claim before its answer reaches the screen
        assertTrue(waitFor { ModulesTestApp.latestToast() == "Claim successful" })
    }

    @Test
    fun aVoucherPageClaimsItsVoucherOnceAndAnUnknownOneOffersNothing() {
        ARouter.getInstance().build("/voucher/singleVoucher").withString("gensId", "503").navigation()
        val page = OrdersTestApp.started(VoucherClaimActivity::class.java)
        val claim = page.findViewById<TextView>(R.id.btn_claim_now)
        assertTrue(waitFor { page.findViewById<View>(R.id.voucher_view).isShown && claim.isEnabled })
        claim.performClick()
        assertTrue(waitFor { claim.text == "Already claimed" })
        assertFalse(claim.isEnabled)
        assertEquals(listOf(503L), claimed())

        ARouter.getInstance().build("/voucher/singleVoucher").withString("gensId", "999").navigation()
        val unknown = OrdersTestApp.started(VoucherClaimActivity::class.java)
        assertTrue(waitFor { ModulesTestApp.latestToast() == unknown.getString(R.string.voucher_not_exist) })
        assertFalse(unknown.findViewById<View>(R.id.btn_claim_now).isEnabled)
    }
}
