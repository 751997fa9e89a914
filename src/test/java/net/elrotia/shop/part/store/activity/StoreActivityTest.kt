package net.elrotia.shop.part.store.activity

import com.elrotia.data.track.TrafficSourceTrackBean
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.widget.RadioButton
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.allViews
import net.elrotia.shop.touch
import net.elrotia.shop.windowY
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import net.elrotia.shop.R
import stubserver.VoucherApi
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.elrotia.data.jump.PageJumpUtils
import com.gx.k_user.ModulesTestApp

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w411dp-h914dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoreActivityTest {

    @Before
    fun setUp() = ShopTestApp.setUp()

    @After
    fun tearDown() = ShopTestApp.tearDown()

    /** A store's page, opened by its route, shows the store and its goods on screen. */
    @Test
    fun theStorePageShowsTheStoreAndItsGoods() {
        PageJumpUtils.toStore(2, TrafficSourceTrackBean("details", "store"))
        val page = ModulesTestApp.opened(StoreActivity::class.java)
        val root = page.window.decorView
        // on screen, under the store's head, on its first tab; Follow once
        fun shown() = shownTexts(root, onScreenOnly = true)
        assertTrue(shown().toString(), waitFor { "Ankara Maxi Dress" in shown() })
        assertTrue(shown().containsAll(listOf("Mama Fashion", "2 products")))
        assertEquals(1, shown().count { it == "Follow" })
        assertTrue(page.findViewById<RadioButton>(R.id.rb_home).isChecked)
    }

    /** On a narrow phone the bottom tabs each read on one line, the stats row stays within the screen, and a finger on Products shows the store's goods. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun theBottomTabsReadOnOneLineOnANarrowPhone() {
        PageJumpUtils.toStore(1, TrafficSourceTrackBean("details", "store"))
        val page = ModulesTestApp.opened(StoreActivity::class.java)
        val tabs = listOf(R.id.rb_home, R.id.rb_products, R.id.rb_category).map { page.findViewById<RadioButton>(it) }
        assertTrue(waitFor { tabs.all { it.layout != null } })
        tabs.forEach { assertEquals(it.text.toString(), 1, it.lineCount) }
        val score = page.findViewById<android.widget.TextView>(R.id.tv_store_score)
        assertTrue(waitFor { score.text.startsWith("Rating") && !score.isLayoutRequested })
        assertTrue(score.right <= page.window.decorView.width)
        touch(tabs[1])
        assertTrue(waitFor { tabs[1].isChecked && page.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem == 1 })
        savePng(page, "store-narrow-tabs")
    }

    /** The Category tab, reached by finger, names each category of the store's goods. */
    @Test
    fun theCategoryTabNamesTheStoresCategories() {
        PageJumpUtils.toStore(1, TrafficSourceTrackBean("details", "store"))
        val page = ModulesTestApp.opened(StoreActivity::class.java)
        touch(page.findViewById(R.id.rb_category))
        assertTrue(waitFor { shownTexts(page.window.decorView).containsAll(listOf("Smartphones", "Tablets", "Televisions", "Audio")) })
    }

    /** The store's vouchers sheet, opened from its page; a voucher claimed there is the user's. */
    @Test
    fun aVoucherClaimedFromTheStoreSheetIsTheUsers() {
        val user = ModulesTestApp.signInNewUser().get("userId").asString
        PageJumpUtils.toStore(1, TrafficSourceTrackBean("details", "store"))
        val page = ModulesTestApp.opened(StoreActivity::class.java)
        val vouchers = page.findViewById<View>(R.id.iv_vouchers)
        assertTrue(waitFor { vouchers.visibility == View.VISIBLE })
        vouchers.performClick()
        fun getNow() = (page.supportFragmentManager.findFragmentByTag("store vouchers") as DialogFragment?)?.view
            ?.findViewById<RecyclerView>(R.id.rv_get_vouchers)?.findViewById<View>(R.id.tv_get_now)
        assertTrue(waitFor { getNow()?.isShown == true })
        // a voucher card, its amount and terms on the left, Get now a button on the right
        val button = getNow()!!
        savePng(button.rootView, "store-vouchers-sheet")
        val amount = (button.parent as View).findViewById<View>(R.id.tv_amount)
        assertTrue(button.background != null && amount.right <= button.left && windowY(amount) < windowY(button) + button.height)
        touch(button)
        assertTrue(waitFor { ModulesTestApp.latestToast() == "Successfully Claimed" })
        assertTrue(VoucherApi.mine(ShopTestApp.server.store, user).any { it.get("genId").asLong == 511L })
    }

    /** The store's Home tab heads its top picks once, and each module by its own name. */
    @Test
    fun theHomeTabNamesEachModuleOnce() {
        PageJumpUtils.toStore(1, TrafficSourceTrackBean("details", "store"))
        val page = ModulesTestApp.opened(StoreActivity::class.java)
        fun shown() = shownTexts(page.window.decorView)
        assertTrue(shown().toString(), waitFor { "All products" in shown() })
        savePng(page, "store-home-modules")
        val titles = listOf("Top picks", "Featured products", "All products")
        assertEquals(titles, shown().filter { it in titles })
    }

    /** A store page whose store fails to load shows the error page; a tap on its Try again loads the store again. */
    @Test
    fun aStoreThatFailedToLoadLoadsAgainFromTryAgain() {
        PageJumpUtils.toStore(9, TrafficSourceTrackBean("details", "store"))
        val page = ModulesTestApp.opened(StoreActivity::class.java)
        val root = page.window.decorView
        fun shown() = shownTexts(root, onScreenOnly = true)
        assertTrue(shown().toString(), waitFor { "Try again" in shown() })
        savePng(page, "store-load-error")
        // the store is there by the time the user tries again
        val server = ShopTestApp.server
        synchronized(server) {
            server.store.seed.getAsJsonArray("stores").add(server.store.storeById(2)!!.deepCopy().apply { addProperty("id", 9) })
        }
        // the store page's own Try again, over its pages (a page that failed under it has one too)
        touch(allViews(root).first { it.id == R.id.tv_try_again && it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) })
        assertTrue(shown().toString(), waitFor { "Mama Fashion" in shown() && "Try again" !in shown() })
        savePng(page, "store-loaded-again")
    }
}
