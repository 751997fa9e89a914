package net.elrotia.shop.part.main.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.widget.RadioButton
import com.elrotia.data.DataTestApp
import com.elrotia.widgets.badgeview.KBadgeView
import com.google.gson.JsonObject
import com.elrotia.data.module.SkinBean
import com.elrotia.data.module.SkinHeaderBean
import com.gx.k_user.ModulesTestApp
import androidx.viewpager.widget.ViewPager
import net.elrotia.shop.R
import net.elrotia.shop.StartTestApp
import net.elrotia.shop.allViews
import net.elrotia.shop.waitFor
import net.elrotia.shop.passTime
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.category.CategoryAllActivity
import net.elrotia.shop.part.goods.activity.GoodsListActivity
import net.elrotia.shop.part.flashsales.activity.FlashSaleListActivity
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.newarrivals.NewArrivalsListActivity
import net.elrotia.shop.part.main.widgets.HomeHotBrandView
import net.elrotia.shop.part.main.widgets.HomeTabLayout
import net.elrotia.shop.part.main.LaunchAPPDialogShowManager
import net.elrotia.shop.part.order.activity.OrderListV2Activity
import net.elrotia.shop.savePng
import net.elrotia.shop.swipeUp
import net.elrotia.shop.passFrames
import net.elrotia.shop.windowY
import net.elrotia.shop.shownTexts
import net.elrotia.shop.touch
import net.elrotia.shop.middleOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The main screen's tabs, and the home feed from the server with its sections' taps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainV3ActivityTest {

    @After
    fun tearDown() = StartTestApp.tearDown()

    @Test
    fun theHomeFeedComesFromTheServerAndTheTabsSwitchPages() {
        val main = StartTestApp.openMain().get()
        val home = shownTexts(main.window.decorView)
        // The hot-category strip and the shortcuts as the server lists them.
        assertTrue(home.containsAll(listOf("Hot", "Phones & Tablets", "Flash Sale", "New Arrivals", "Vouchers")))

        val pager = main.findViewById<ViewPager>(R.id.view_pager)
        for ((tab, page) in listOf(R.id.rb_cart to 3, R.id.rb_account to 4, R.id.rb_category to 1, R.id.rb_message to 2, R.id.rb_home to 0)) {
            main.findViewById<RadioButton>(tab).performClick()
            assertEquals(page, pager.currentItem)
        }
    }

    /** A first start's guide over the home page offers Skip, which ends it. */
    @Test
    fun theFirstRunGuideIsSkipped() {
        // a first start of the app's process: its home guide not shown yet
        LaunchAPPDialogShowManager.isShowGuide = false
        val main = StartTestApp.openMain().get()
        fun guide() = allViews(main.window.decorView).filter { it.id == R.id.iv_guide && it.isShown }
        assertTrue(waitFor { guide().isNotEmpty() })
        StartTestApp.tap(main.window.decorView, "Skip")
        assertTrue(waitFor { guide().isEmpty() })
    }

    @Test
    fun aHomeShortcutOpensItsScreenThroughTheNavigator() {
        val main = StartTestApp.openMain().get()
        // The server's shortcut: configType 4 (an app page), value "allCategory".
        StartTestApp.tap(main.window.decorView, "Categories")
        assertEquals(CategoryAllActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** Back from an outside payment page, a paid order's link opens the order list on its to-be-shipped tab. */
    @Test
    fun aPaySuccessLinkOpensTheOrderList() {
        StartTestApp.keepCountry()
        ModulesTestApp.signIn()
        val back = Intent(Intent.ACTION_VIEW, Uri.parse("elrotia://app/pay?pageType=paySuccess&billId=1"))
        StartTestApp.openMain(back.setClass(ApplicationProvider.getApplicationContext(), MainV3Activity::class.java))
        val orders = ModulesTestApp.opened(OrderListV2Activity::class.java)
        assertEquals(1, orders.intent.getIntExtra("position", 0))
    }

    /**
     * "Ends in" beside its countdown, each of today's deal and new arrivals with its two pictures in a row, and a
     * finger on the flash sale's goods and on those pictures opens their screens.
     */
    @Test
    fun theHomeBlocksGoodsOpenTheirScreens() {
        LaunchAPPDialogShowManager.isShowGuide = true // the first start's guide already seen
        val main = StartTestApp.openMain().get()
        fun shown(id: Int): View {
            assertTrue(waitFor { passTime(16); allViews(main.window.decorView).any { it.id == id && it.isShown } })
            return allViews(main.window.decorView).first { it.id == id && it.isShown }
        }
        fun at(id: Int) = IntArray(2).also { shown(id).getLocationOnScreen(it) }
        // looked at once the page has settled (the countdown takes its place as the feed lays out)
        assertTrue(waitFor { passTime(16); at(R.id.mhcv_home_flash_sale_time)[0] >= at(R.id.tv_count_time_tips)[0] + shown(R.id.tv_count_time_tips).width })
        // today's deal and new arrivals filled from the server and laid out (until then the block is an empty frame,
        // and the blocks above it still grow as their own data comes)
        val channels = shown(R.id.two_channels_view)
        assertTrue(waitFor { passTime(16); shownTexts(channels).containsAll(listOf("Today's Deal", "What's New")) && !channels.isLayoutRequested })
        fun top(id: Int) = IntArray(2).also { channels.findViewById<View>(id).getLocationOnScreen(it) }[1]
        assertEquals(top(R.id.iv_right_channel_one), top(R.id.iv_right_channel_two))
        assertEquals(top(R.id.iv_left_channel_one), top(R.id.iv_right_channel_one))
        fun fingerOn(id: Int): String? {
            // scrolled wholly into sight, as the feed lays out what still comes in (the view it shows now), and touched
            // as seen there, no time passing in between (the feed may lay out anew as time passes)
            var seen: View? = null
            assertTrue(waitFor {
                val view = shown(id)
                view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
                passTime(16)
                (middleOnScreen(view) && android.graphics.Rect().let { r -> view.getGlobalVisibleRect(r) && r.height() == view.height }).also { if (it) seen = view }
            })
            touch(seen!!)
            return shadowOf(main).nextStartedActivity?.component?.className
        }
        assertEquals(FlashSaleListActivity::class.java.name, fingerOn(R.id.iv_home_flash_sale_img))
        assertEquals(GoodsDetailNewActivity::class.java.name, fingerOn(R.id.iv_right_channel_one))
        assertEquals(NewArrivalsListActivity::class.java.name, fingerOn(R.id.iv_left_channel_two))
    }

    /** A hot brand of the home feed, tapped, and a brand of the brands page its "more" opens, open the brand's goods. */
    @Test
    fun aBrandOpensItsGoods() {
        LaunchAPPDialogShowManager.isShowGuide = true // the first start's guide already seen
        val main = StartTestApp.openMain().get()
        // the strip the feed shows now (its answers can lay the feed out anew, leaving an earlier one off the screen)
        val hot = { allViews(main.window.decorView).filterIsInstance<HomeHotBrandView>().firstOrNull { it.isShown } }
        // a finger on the first brand, the strip scrolled into sight
        val brand = { hot()?.findViewById<RecyclerView>(R.id.rv_hot_brand)?.getChildAt(0)?.findViewById<View>(R.id.view_brand1) }
        assertTrue(waitFor { (hot()?.findViewById<RecyclerView>(R.id.rv_hot_brand)?.childCount ?: 0) > 0 }) // the feed's strip in
        val feed = main.window.decorView
        // as a finger waits until the brand stands on screen, the feed settled
        val inSight = {
            // the strip brought into sight, or, once the feed has gone on past it (and let it go), the feed drawn back down by finger
            hot()?.let { it.requestRectangleOnScreen(android.graphics.Rect(0, 0, it.width, it.height), true) }
                ?: swipeUp(feed, feed.width / 2f, feed.height * 0.3f, 15, -15, 100)
            passFrames(feed, 100)
            brand()?.let { b -> middleOnScreen(b) && android.graphics.Rect().let { r -> b.getGlobalVisibleRect(r) && r.height() == b.height } } == true
        }
        assertTrue(waitFor(condition = inSight))
        touch(brand()!!)
        val tecno = ModulesTestApp.opened(GoodsListActivity::class.java)
        assertTrue(waitFor { tecno.goodsListAdapter.data.map { it.title } == listOf("Tecno Spark 20 128GB", "Tecno Pad 10 inch") })
        // the tapped brand's name in the search box
        assertEquals("Tecno", tecno.mBinding.etSearch.hint.toString())
        savePng(tecno, "hot-brand-goods")

        assertTrue(waitFor(condition = inSight)) // back on the feed, its strip in sight again (the feed may have gone on meanwhile)
        hot()!!.performClick()
        val brands = ModulesTestApp.opened(BrandsActivity::class.java)
        assertTrue(waitFor { shownTexts(brands.findViewById(R.id.rv_all_brands)).contains("Infinix") })
        // one page, the hot brands under their heading, then all brands under theirs
        val page = listOf("Hot brands", R.id.rv_hot_brands, "All brands", R.id.rv_all_brands).map { if (it is Int) brands.findViewById<View>(it) else allViews(brands.window.decorView).first { v -> v is TextView && v.text == it } }
        assertTrue(waitFor { brands.findViewById<RecyclerView>(R.id.rv_hot_brands).childCount > 0 })
        assertEquals(page, page.sortedBy { windowY(it) })
        savePng(brands, "brands-page")
        // a finger drawn up the page brings all brands up with the hot ones
        val infinixTile = { allViews(page[3]).first { it is TextView && it.text == "Infinix" } }
        val top = windowY(page[0])
        repeat(3) { if (android.graphics.Rect().let { r -> !infinixTile().getGlobalVisibleRect(r) || r.height() < infinixTile().height }) {
            swipeUp(page[1], page[1].width / 2f, windowY(page[1]) + page[1].height / 2f, 12, 10); passFrames(page[1], 500) } }
        assertTrue(windowY(page[0]) < top)
        touch(infinixTile())
        val infinix = ModulesTestApp.opened(GoodsListActivity::class.java)
        assertTrue(waitFor { infinix.goodsListAdapter.data.map { it.title } == listOf("Infinix Hot 40i 256GB") })
        savePng(infinix, "brand-goods")
    }

    /** The strip's arrow opens "All categories", whose chips show their names whole and take a finger. */
    @Test
    fun theAllCategoriesChipsShowWholeAndTakeAFinger() {
        LaunchAPPDialogShowManager.isShowGuide = true // the first start's guide already seen
        val main = StartTestApp.openMain().get()
        val strip = allViews(main.window.decorView).filterIsInstance<HomeTabLayout>().single()
        assertTrue(waitFor { shownTexts(strip).contains("Fashion") })
        touch(strip.findViewById(R.id.iv_tab_corner))
        val chips = allViews(shadowOf(ApplicationProvider.getApplicationContext<BaseApplication>()).latestPopupWindow!!.contentView).filterIsInstance<RadioButton>()
        assertTrue(chips.map { it.text.toString() }.contains("Fashion"))
        // each name's line within its chip, between its top and bottom
        chips.forEach { assertTrue(it.text.toString(), it.layout.height <= it.height - it.totalPaddingTop - it.totalPaddingBottom) }
        touch(chips.first { it.text == "Fashion" })
        assertEquals(chips.indexOfFirst { it.text == "Fashion" }, strip.slidingTabLayout!!.currentTab)
    }

    /** A hot category's page: the names in its grid of categories, five to a row on a usual phone, break only between words. */
    @Test
    @Config(qualifiers = "w411dp-h914dp")
    fun theHotCategoryGridBreaksNamesBetweenWords() {
        LaunchAPPDialogShowManager.isShowGuide = true // the first start's guide already seen
        val main = StartTestApp.openMain().get()
        val strip = allViews(main.window.decorView).filterIsInstance<HomeTabLayout>().single()
        assertTrue(waitFor { shownTexts(strip).contains("Phones & Tablets") })
        fun names() = allViews(main.window.decorView).filter { it.id == R.id.tv_home_category && it.isShown }.map { it as TextView }
        // a finger on the tab, again while its page has not come (a strip laid out anew by a late answer drops a tap)
        assertTrue(waitFor(30_000) { names().any { it.text == "Smartphones" } && names().all { it.layout != null } ||
            run { touch(allViews(strip).first { it is TextView && it.text == "Phones & Tablets" }); passFrames(strip, 1000); false } })
        savePng(main, "home-category-grid")
        names().forEach { name -> (0 until name.layout.lineCount - 1).forEach { assertTrue(name.text.toString(), name.text[name.layout.getLineEnd(it) - 1].isWhitespace()) } }
    }

    /** The Cart tab's badge counts the cart's lines, at the start as once the Cart tab is open. */
    @Test
    fun theCartBadgeCountsTheCartsLines() {
        LaunchAPPDialogShowManager.isShowGuide = true // the first start's guide already seen
        StartTestApp.keepCountry()
        ModulesTestApp.signIn()
        DataTestApp.server.reset() // no cart an earlier test left
        val store = DataTestApp.server.store
        val owner = store.userByToken("token-amina")!!.get("userId").asString
        store.addToCart(owner, 100101, 1, JsonObject())
        store.addToCart(owner, 400201, 2, JsonObject())
        val main = StartTestApp.openMain().get()
        val badge = allViews(main.window.decorView).filterIsInstance<KBadgeView>().first { (it.parent as View).id == R.id.cart_badge_bind }
        // the number the badge draws
        fun number() = KBadgeView::class.java.getDeclaredField("badgeText").apply { isAccessible = true }.get(badge)
        assertTrue(waitFor { number() != null })
        assertEquals("2", number())
        touch(main.findViewById(R.id.rb_cart))
        // the cart loaded: its title counts its lines too
        assertTrue(waitFor { "Shopping cart(2)" in shownTexts(main.window.decorView, onScreenOnly = true) })
        savePng(main, "cart-tab-badge")
        assertEquals("2", number())
    }

    /** Skins, entrances and tab icons that equals counts as one are one key in a hash set too. */
    @Test
    fun equalSkinsAreOneKeyInAHashSet() {
        fun skin(name: String) = SkinBean().apply { regionId = 2; switchX = true; skinName = name; header = SkinHeaderBean(bgImage = "$name.png") }
        assertEquals(skin("Christmas"), skin("New Year"))
        assertEquals(1, hashSetOf(skin("Christmas"), skin("New Year")).size)
        fun entrance(type: Int) = SkinBean.EntranceBean().apply { imageUrl = "top.png"; linkType = type }
        assertEquals(1, hashSetOf(entrance(1), entrance(2)).size)
        fun channel(uri: String) = SkinBean.ChannelBean().apply { index = "home.png"; indexUri = uri }
        assertEquals(1, hashSetOf(channel("a.json"), channel("b.json")).size)
    }
}
