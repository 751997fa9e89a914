package net.elrotia.shop.ui

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.MainFragmentManager
import net.elrotia.shop.R
import net.elrotia.shop.allViews
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.middleOnScreen
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.part.goods.activity.GoodsListActivity
import net.elrotia.shop.part.voucher.ui.MyVoucherListFragment
import net.elrotia.shop.part.voucher.ui.VoucherListActivity
import net.elrotia.shop.passFrames
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.swipeUp
import net.elrotia.shop.touch
import net.elrotia.shop.waitFor
import org.junit.After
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

/** The older callers of the goods list and of the voucher lists open the newer screens, by finger from the older main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w411dp-h914dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OlderListCallersTest {

    @Before fun setUp() = ShopTestApp.setUp()
    @After fun tearDown() = ShopTestApp.tearDown()

    private val calls get() = net.elrotia.core.okhttp.OkHttpUtils.getInstance().okHttpClient.dispatcher

    /** The older requests answered and the page drawn a while after, as a finger waits before it moves. */
    private fun settled(root: View) = calls.runningCallsCount() == 0 && passFrames(root, 64).let { calls.runningCallsCount() == 0 }

    /** The older main screen, its tours seen before, as a paid order's "Buy more" opens it. */
    private fun olderMain(): MainFragmentManager {
        listOf("isShowedMainMaskGuide", "isShowedAccountMaskGuide").forEach { tour ->
            net.elrotia.shop.common.SpUtil.setBoolean(ApplicationProvider.getApplicationContext(), "unclearable", tour, true) }
        return ShopTestApp.open(MainFragmentManager::class.java) { it.startActivity(Intent(it, MainFragmentManager::class.java)) }
    }

    /** The newer goods list a finger on [decor] opened: waits for its [name] and goods, then reads what it shows. */
    private fun goodsList(decor: View, name: String, vararg goods: String, png: String): List<String> {
        val list = ModulesTestApp.opened(GoodsListActivity::class.java.also { passFrames(decor, 300) }) // the row shows pressed, then opens
        val d = list.window.decorView
        val search = list.findViewById<android.widget.EditText>(R.id.et_search) // the name stands in its search bar
        assertTrue(shownTexts(d).toString(), waitFor { search.isShown && search.hint == name && shownTexts(d).containsAll(goods.toList()) })
        passFrames(d, 300)
        savePng(list, png)
        return shownTexts(d).also { list.finish() }
    }

    @Test
    fun theOlderHomesHotCategoryAndBrandOpenTheirGoodsUnderTheirName() {
        val main = olderMain()
        val d = main.window.decorView
        /** A finger up the home until [find] gives a view whose middle is on screen, once the page has settled. */
        fun upTo(find: () -> View?): View {
            repeat(8) { if (waitFor(3_000) { settled(d) && find() != null }) return find()!!; swipeUp(d, d.width / 2f, d.height * 0.7f, 10, 20, holdMs = 100) }
            return find() ?: throw AssertionError(shownTexts(d).toString())
        }
        assertTrue(waitFor { settled(d) && shownTexts(d).contains("Fashion") }) // the home's answer in
        // a finger on the hot category Fashion: its dresses and shoes, under its name
        touch(upTo { allViews(main.findViewById(R.id.gv_home_hot_category)).firstOrNull { it is android.widget.TextView && it.text.toString() == "Fashion" && middleOnScreen(it) } })
        val fashion = goodsList(d, "Fashion", "Ankara Maxi Dress", "Men's Leather Loafers", png = "older-home-hot-category-goods")
        assertFalse("Tecno Spark 20 128GB" in fashion)
        // further up the home to the brand strip, on its first brand (Tecno): its phone and tablet, under its name
        touch(upTo { allViews(main.findViewById(R.id.icb_home_brand)).firstOrNull { it.id == R.id.iv_item_goods_filter_brand && middleOnScreen(it) } })
        val tecno = goodsList(d, "Tecno", "Tecno Spark 20 128GB", "Tecno Pad 10 inch", png = "older-home-brand-goods")
        assertFalse("Infinix Hot 40i 256GB" in tecno)
    }

    @Test
    fun theOlderMeTabsVouchersShowHerVouchers() {
        ShopTestApp.signInOlder()
        ModulesTestApp.signIn() // and on the program's own sign-in, which the newer voucher list reads
        synchronized(ShopTestApp.server) { with(ShopTestApp.server.store) { OrderApi.seed(this); VoucherApi.claim(this, users.first { it.str("userId") == "10001" }, 504) } } // a voucher of hers
        val main = olderMain()
        val d = main.window.decorView
        touch(main.findViewById(R.id.btnMine))
        assertTrue(waitFor { settled(d) && shownTexts(d).contains("All orders") && middleOnScreen(main.findViewById(R.id.rl_mine_voucher)) })
        touch(main.findViewById(R.id.rl_mine_voucher))
        val vouchers = ModulesTestApp.opened(VoucherListActivity::class.java)
        // the My vouchers tab, her voucher on it with its Use Now
        fun mine() = vouchers.supportFragmentManager.fragments.filterIsInstance<MyVoucherListFragment>().firstOrNull()?.view
        assertTrue(waitFor { mine()?.let { m -> shownTexts(m, onScreenOnly = true).let { t -> "Use Now" in t && t.any { it.contains("Selected home goods") } } } == true })
        passFrames(vouchers.window.decorView, 300)
        savePng(vouchers, "older-me-vouchers")
    }
}
