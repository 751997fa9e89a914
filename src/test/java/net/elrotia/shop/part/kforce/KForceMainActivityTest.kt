package net.elrotia.shop.part.kforce

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.part.kforce.activity.KForceMainActivity
import net.elrotia.shop.part.kforce.fragment.OrderFragment
import net.elrotia.shop.allViews
import net.elrotia.shop.passFrames
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.touch
import net.elrotia.shop.waitFor
import net.elrotia.shop.windowY
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w411dp-h914dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KForceMainActivityTest {

    @Before
    fun setUp() = ShopTestApp.setUp()

    @After
    fun tearDown() = ShopTestApp.tearDown()

    /** The KForce page of Amina, signed in and made an activated agent. */
    private fun openAsAgent(): KForceMainActivity {
        ShopTestApp.server.store.userByToken("token-amina")!!.getAsJsonObject("salesAgent").addProperty("status", 2)
        ModulesTestApp.signIn()
        val page = ShopTestApp.open(KForceMainActivity::class.java) { NavigateManager.toKForcePage(it as FragmentActivity) }
        assertTrue(waitFor { page.findViewById<View>(R.id.rb_category).isShown }) // the tabs, once the agent's info is in
        return page
    }

    /** On the orders tab the status tabs stand on their list, under its heading; a finger on one lists its orders. */
    @Test
    fun theOrderStatusTabsStandOnTheirList() {
        val page = openAsAgent()
        touch(page.findViewById(R.id.rb_category))
        assertTrue(waitFor { page.supportFragmentManager.fragments.any { it is OrderFragment && it.view != null } })
        val orders = page.supportFragmentManager.fragments.first { it is OrderFragment }.requireView()
        val pager = orders.findViewById<View>(R.id.view_pager)
        fun list() = allViews(pager).firstOrNull { it.id == R.id.rv_order_list && it.isShown && it.getGlobalVisibleRect(Rect()) } as ViewGroup?
        // the three orders' rows, which come in with the frames after the answer
        val rows = waitFor { passFrames(pager, 16); list()?.let { l -> listOf("CO9001", "CO9002", "CO9003").all { it in shownTexts(l) } } == true }
        assertTrue(list()?.let { shownTexts(it) }.toString(), rows)
        savePng(page, "kforce-orders")
        val heading = orders.findViewById<TextView>(R.id.tv_service_title)
        val tabs = orders.findViewById<View>(R.id.sliding_tab_layout)
        assertEquals("Commission orders", heading.text.toString())
        assertEquals(windowY(heading) + heading.height, windowY(tabs))
        assertEquals(windowY(tabs) + tabs.height, windowY(pager))
        assertEquals(windowY(orders.findViewById(R.id.tv_balance_account)), windowY(orders.findViewById(R.id.tv_go_to_wallet))) // the balance and Go to wallet on one line
        // the pager holds its whole list: the last of the three rows ends within it
        assertTrue(list()!!.getChildAt(2).let { windowY(it) + it.height } <= windowY(pager) + pager.height)
        passFrames(pager, 500)
        touch(ShopTestApp.findText(tabs, page.getString(R.string.kforce_status_deposited_to_wallet))!!)
        passFrames(pager, 500)
        assertTrue(waitFor { list()?.childCount == 1 && "CO9003" in shownTexts(list()!!) })
        savePng(page, "kforce-orders-deposited")
    }

    /** An order row reads as a row: each number after its label, Copy and the status on the first line, a thin line, then the commission in money form (KSh 700.00, not 700.0) with Change history; a finger on Copy copies the number. */
    @Test
    fun anOrderRowShowsItsNumbersWithTheirLabelsAndItsCommissionInMoneyForm() {
        val page = openAsAgent()
        touch(page.findViewById(R.id.rb_category))
        assertTrue(waitFor { ShopTestApp.findText(page.window.decorView, "CO9001") != null })
        fun row(sn: String) = generateSequence(ShopTestApp.findText(page.window.decorView, sn) as View?) { it.parent as? View }.first { it.findViewById<View>(R.id.image_divider) != null }
        savePng(page, "kforce-order-rows")
        assertEquals(listOf("Commission:", "KSh 700.00", "Change history"), shownTexts(row("CO9001")).takeLast(3))
        val row = row("CO9003")
        val texts = shownTexts(row)
        assertEquals(listOf("Commission order No.:", "CO9003", "Copy", page.getString(R.string.kforce_status_deposited_to_wallet), "Sales order No.:", "SO5003"), texts.take(6))
        assertEquals(listOf("Commission:", "KSh 124.97", "Change history", "Actual commission:", "KSh 124.97"), texts.takeLast(5))
        val (line, time, amount) = listOf(R.id.image_divider, R.id.tv_time, R.id.tv_original_amount).map { row.findViewById<View>(it) }
        assertTrue(line.width == row.width - row.paddingLeft - row.paddingRight && line.height < 4 && windowY(time) < windowY(line) && windowY(line) < windowY(amount))
        touch(row.findViewById(R.id.tv_copy_to_clipboard))
        assertEquals("CO9003", (page.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).primaryClip!!.getItemAt(0).text.toString())
    }

    /** With more than a page of ten orders, pulling All up past its first ten brings the older ones, also after a look at another status. */
    @Test
    fun backOnAllAfterAnotherStatusTheOrdersPastTheFirstTenComeWhenTheListIsPulledUp() {
        val server = ShopTestApp.server
        synchronized(server) {
            stubserver.ShoppingSeed.load(server.store)
            val orders = server.store.seed.getAsJsonArray("commissionOrders")
            (9004..9013).forEach { id ->
                orders.add(com.google.gson.JsonParser.parseString("""{"id": $id, "userId": "10001", "sn": "CO$id", "saleOrderId": ${id - 4000}, "saleOrderSn": "SO${id - 4000}",
                    "status": 1, "orderPayAmount": 1000, "platformAgentCommissionAmount": 30.0, "storeAgentCommissionAmount": 20, "daysAgo": 2, "changeLogs": []}"""))
            }
        }
        val page = openAsAgent()
        touch(page.findViewById(R.id.rb_category))
        assertTrue(waitFor { page.supportFragmentManager.fragments.any { it is OrderFragment && it.view != null } })
        val orders = page.supportFragmentManager.fragments.first { it is OrderFragment } as OrderFragment
        @Suppress("UNCHECKED_CAST")
        fun shown() = allViews(orders.requireView().findViewById(R.id.view_pager)).filterIsInstance<androidx.recyclerview.widget.RecyclerView>()
            .firstOrNull { it.id == R.id.rv_order_list && it.isShown && it.getGlobalVisibleRect(Rect()) }?.adapter
            ?.let { (it as com.chad.library.adapter.base.BaseQuickAdapter<net.elrotia.shop.part.kforce.bean.KForceOrderDetailBean, *>).data.map { o -> o.sn } } ?: emptyList()
        assertTrue(waitFor { shown().size == 10 })
        val tabs = orders.requireView().findViewById<View>(R.id.sliding_tab_layout)
        passFrames(tabs, 500)
        touch(ShopTestApp.findText(tabs, page.getString(R.string.kforce_status_deposited_to_wallet))!!)
        assertTrue(waitFor { shown() == listOf("CO9003") })
        passFrames(tabs, 500)
        touch(ShopTestApp.findText(tabs, page.getString(R.string.kforce_status_all))!!)
        assertTrue(waitFor { shown().size == 10 })
        orders.refreshLayout.autoLoadMore()
        assertTrue(shown().toString(), waitFor { shown().takeLast(3) == listOf("CO9003", "CO9002", "CO9001") })
    }

    /** An activated agent's KForce page shows their commission; its orders tab lists their commission orders and an order's change history. */
    @Test
    fun anAgentSeesTheirCommissionAndOrders() {
        val page = openAsAgent()
        // The last 30 days: two orders paid, KSh 18,598 in all, KSh 929.97 commission.
        assertTrue(waitFor { shownTexts(page.window.decorView, true).containsAll(listOf("KSh 18,598.00", "2", "KSh 929.97")) })

        val ordersTab = page.findViewById<TextView>(R.id.rb_category)
        assertEquals("Orders", ordersTab.text.toString())
        touch(ordersTab)
        assertTrue(waitFor { shownTexts(page.window.decorView, true).containsAll(listOf("CO9003", "SO5003", "KSh 124.97")) })
        // each figure of the overview stands beside its label, the last one whole on screen
        val orders = page.supportFragmentManager.fragments.first { it is OrderFragment }.requireView()
        val labels = mapOf(R.id.cl_deposited_to_wallet to R.string.kforce_status_deposited_to_wallet, R.id.cl_sales_orders to R.string.kforce_status_pending_deposit,
            R.id.cl_activated to R.string.kforce_status_activated, R.id.cl_pending_activation to R.string.kforce_status_pending_activation,
            R.id.cl_under_review to R.string.kforce_status_under_review, R.id.cl_on_hold to R.string.kforce_status_on_hold)
        assertTrue(waitFor { labels.all { (box, label) -> shownTexts(orders.findViewById(box)).let { it.size == 2 && it[0] == page.getString(label) && it[1].startsWith("KSh") } } })
        assertTrue(shownTexts(orders.findViewById(R.id.cl_activated)).contains("KSh 700.00"))
        val onHold = orders.findViewById<View>(R.id.tv_on_hold)
        assertTrue(Rect().let { onHold.getGlobalVisibleRect(it) && it.height() == onHold.height })

        // The order's change history lists the four steps by which its commission came to be paid, newest first.
        generateSequence(ShopTestApp.findText(page.window.decorView, "CO9003") as View?) { it.parent as? View }
            .first { it.findViewById<View>(R.id.tv_change_history) != null }.findViewById<View>(R.id.tv_change_history).performClick()
        assertTrue(waitFor { page.supportFragmentManager.findFragmentByTag("change history")?.view != null })
        val history = page.supportFragmentManager.findFragmentByTag("change history")!!.requireView().findViewById<View>(R.id.recycler_view)
        val paid = "to " + page.getString(R.string.kforce_status_deposited_to_wallet)
        assertTrue(shownTexts(history).toString(), waitFor { shownTexts(history).size == 4 && shownTexts(history).first().endsWith(paid) })

        // the date range, with its arrow, opens the choice of dates
        val close = page.supportFragmentManager.findFragmentByTag("change history")!!.requireView().findViewById<ImageView>(R.id.image_cancel)
        assertNotNull(close.drawable) // the close mark shows, and a finger on it closes the history
        touch(close)
        assertTrue(waitFor { page.supportFragmentManager.findFragmentByTag("change history") == null })
        assertNotNull(orders.findViewById<ImageView>(R.id.img_arrow_down).drawable)
        touch(orders.findViewById(R.id.ll_time_select))
        assertTrue(waitFor { page.supportFragmentManager.findFragmentByTag("time select") != null })
    }
}
