package net.elrotia.shop.part.goodsdetails

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.widgets.guide.core.GuideLayout
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.allViews
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.part.comment.activity.GoodsCommentListKtActivity
import net.elrotia.shop.part.goodsdetails.dialog.DetailsSpecListSelectDialogFragment
import net.elrotia.shop.part.order.activity.PlaceOrderActivity
import net.elrotia.shop.part.search.activity.SearchV2Activity
import net.elrotia.shop.part.store.activity.StoreActivity
import net.elrotia.shop.passFrames
import net.elrotia.shop.swipeUp
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.touch
import net.elrotia.shop.waitFor
import net.elrotia.shop.windowY
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w411dp-h914dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GoodsDetailNewActivityTest {

    private val store get() = ShopTestApp.server.store
    private val owner get() = store.userByToken("token-amina")!!.get("userId").asString

    @Before
    fun setUp() {
        ShopTestApp.setUp()
        ModulesTestApp.signIn()
    }

    @After
    fun tearDown() = ShopTestApp.tearDown()

    /** The loafers' details page, opened as a search result opens it, once it shows them. */
    private fun openLoafers(): GoodsDetailNewActivity {
        val page = ShopTestApp.open(GoodsDetailNewActivity::class.java) {
            GoodsDetailNewActivity.startGoodsDetailsActivity(it, 2002, trafficSourceTrackBean = TrafficSourceTrackBean("search", "enterSearch"))
        }
        assertTrue(waitFor { ShopTestApp.findText(page.window.decorView, "Men's Leather Loafers") != null })
        return page
    }

    /** The sheet [tag] that the page opened, once it is drawn. */
    private fun sheet(page: GoodsDetailNewActivity, tag: String): View {
        assertTrue(waitFor { page.supportFragmentManager.findFragmentByTag(tag)?.view != null })
        return page.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }


    private fun openSpecSheet(page: GoodsDetailNewActivity): DetailsSpecListSelectDialogFragment {
        ShopTestApp.tap(page.mDataBinding.detailsBottomView, "Add to cart")
        sheet(page, "details_spec")
        return page.supportFragmentManager.findFragmentByTag("details_spec") as DetailsSpecListSelectDialogFragment
    }

    /** The details page shows the goods; the chosen size goes into the cart. */
    @Test
    fun theChosenSizeIsAddedToTheCart() {
        val page = openLoafers()
        val dialog = openSpecSheet(page)
        assertTrue(ShopTestApp.findText(dialog.mDataBinding.root, "In stock 15") != null)
        ShopTestApp.tap(dialog.mDataBinding.rvSpecList, "43")
        assertTrue(waitFor { ShopTestApp.findText(dialog.mDataBinding.root, "In stock 10") != null })
        dialog.mDataBinding.root.findViewById<View>(R.id.btn_dialog_spec_select_confirm).performClick()

        assertTrue(waitFor { synchronized(ShopTestApp.server) { store.cart(owner).isNotEmpty() } })
        val line = store.cart(owner).single()
        assertEquals(200202L, line.get("skuId").asLong)
        assertEquals(1, line.get("count").asInt)
    }

    /** The free-shipping tag tells its terms; a voucher claimed in the promotions sheet is the user's. */
    @Test
    fun freeShippingTermsAndAVoucherClaimedInThePromotionsSheet() {
        val page = openLoafers()
        ShopTestApp.tap(page.mDataBinding.detailsBasicInfoView, "Free shipping")
        val terms = sheet(page, "free shipping")
        assertTrue(shownTexts(terms).toString(), ShopTestApp.findText(terms, "Free shipping on orders from KSh 2,000 in this store") != null)
        (page.supportFragmentManager.findFragmentByTag("free shipping") as DialogFragment).dismiss()

        page.mDataBinding.detailsPromotionsView.findViewById<View>(R.id.cl_container).performClick()
        val vouchers = sheet(page, "voucher dialog")
        vouchers.findViewById<View>(R.id.tv_get_now).performClick()
        assertTrue(waitFor { synchronized(ShopTestApp.server) { store.list("vouchers").any { it.get("userId").asString == owner } } })
        // the server keeps the claim before its answer reaches the sheet
        assertTrue(waitFor { ModulesTestApp.latestToast() == "Claim successful" })
    }

    /** The deliver-to row lists the user's addresses; the one chosen sets the delivery time shown. */
    @Test
    fun theChosenAddressSetsTheDeliveryTime() {
        val page = openLoafers()
        page.mDataBinding.detailsDeliveryInfoView.performClick()
        val book = sheet(page, "details_address")
        assertTrue(waitFor { ShopTestApp.findText(book, "12 Limuru Road") != null })
        ShopTestApp.tap(book, "12 Limuru Road")
        assertTrue(shownTexts(page.mDataBinding.detailsDeliveryInfoView).toString(),
            waitFor { ShopTestApp.findText(page.mDataBinding.detailsDeliveryInfoView, "Delivered to Parklands in 2-5 days from Mombasa") != null })
    }

    /** A size's guide shows the category's chart, and the chart opens full screen. */
    @Test
    fun theSizeGuideShowsTheChartFullScreen() {
        val dialog = openSpecSheet(openLoafers())
        dialog.mDataBinding.rvSpecList.findViewById<View>(R.id.tv_size_guide).performClick()
        val guide = ModulesTestApp.opened(GoodsDetailsSizeGuideActivity::class.java)
        // toolbar, hint, then the chart across the screen
        guide.mDataBinding.run { assertTrue(waitFor { llTextGuide.top >= toolbar.bottom && ivSizeGuide.top >= llTextGuide.bottom && ivSizeGuide.width == root.width }) }
        guide.mDataBinding.ivSizeGuide.performClick()
        val preview = ModulesTestApp.opened(PicturePreviewActivity::class.java)
        assertTrue(preview.intent.getStringExtra("imageUrl")!!.endsWith("/img/size-chart-shoes.png"))
        assertTrue(waitFor { preview.mDataBinding.photoView.drawable != null })
    }

    /** The spec sheet's picture opens the chosen SKU's picture in the spec image preview. */
    @Test
    fun theSpecSheetsPictureOpensThePreview() {
        val dialog = openSpecSheet(openLoafers())
        dialog.mDataBinding.ivSkuGoods.performClick()
        val preview = ModulesTestApp.opened(DetailsSpecImagePreviewActivity::class.java)
        assertTrue(waitFor { preview.window.decorView.let { d -> d.findViewById<View>(R.id.banner_spec_image).let { b -> allViews(b).filterIsInstance<ImageView>().any { it.drawable != null } } } })
        // the picture fills the page
        preview.window.decorView.findViewById<View>(R.id.banner_spec_image).let { assertTrue(it.findViewById<View>(R.id.iv_spec_image).height > it.height / 2) }
    }

    /** The top review's pictures show on the details page; "all" opens the review list with them. */
    @Test
    fun theTopReviewsPicturesShowAndAllOpensTheReviewList() {
        val page = ShopTestApp.open(GoodsDetailNewActivity::class.java) {
            GoodsDetailNewActivity.startGoodsDetailsActivity(it, 1001, trafficSourceTrackBean = TrafficSourceTrackBean("search", "enterSearch"))
        }
        val reviews = page.mDataBinding.topCommentLayout
        assertTrue(waitFor { reviews.findViewById<ImageView>(R.id.iv_comment_img_1)?.drawable != null })
        // the flash sale's countdown reads in one line; the reviews' header comes before them
        val count = page.mDataBinding.detailsBasicInfoView.findViewById<View>(R.id.tv_count_down)
        assertEquals(1, listOf(R.id.tv_time_hour, R.id.tv_time_min, R.id.tv_time_sec).map { windowY(count.findViewById(it)) }.distinct().size)
        assertTrue(windowY(reviews.findViewById(R.id.tv_details_review_all)) < windowY(reviews.findViewById(R.id.mlv_details_reviews)))
        assertTrue(shownTexts(reviews).any { it.startsWith("Great phone for the price") })
        // the second review has no pictures: no empty picture slots
        assertEquals(listOf(true, false), allViews(reviews).filter { it.id == R.id.fl_comment_img_1 }.map { it.isShown }.take(2))
        reviews.findViewById<View>(R.id.tv_details_review_all).performClick()
        val list = ModulesTestApp.opened(GoodsCommentListKtActivity::class.java)
        assertTrue(waitFor { shownTexts(list.window.decorView).any { it.startsWith("Great phone for the price") } })
    }

    /** The loafers' page with the first visit's guide over it skipped by a finger. */
    private fun openPastTheGuide(): GoodsDetailNewActivity {
        val page = openLoafers()
        assertTrue(waitFor { ShopTestApp.findText(page.window.decorView, "Skip") != null })
        touch(ShopTestApp.findText(page.window.decorView, "Skip")!!)
        assertTrue(waitFor { allViews(page.window.decorView).none { it is GuideLayout } })
        return page
    }

    /** One title bar, the page's own, lies over the picture from the top; its back closes the page. */
    @Test
    fun oneTitleBarLiesOverThePictureAndItsBackClosesThePage() {
        val page = openPastTheGuide()
        savePng(page, "details-one-title-bar")
        assertFalse("Product Details" in shownTexts(page.window.decorView))
        assertEquals(0, windowY(page.mDataBinding.detailsGoodsImageBannerView))
        assertEquals(0, windowY(page.mDataBinding.detailsTitleBarView))
        touch(page.mDataBinding.detailsTitleBarView.mBinding.ivDetailsNavBack)
        assertTrue(page.isFinishing)
    }

    /** A finger on the picture opens it full screen; its close leaves the page with its one title bar (the hidden toolbar came back). */
    @Test
    fun closingThePictureLeavesOneTitleBar() {
        val page = openPastTheGuide()
        // a finger on the picture, again while it has not opened (a page laid out anew by a late answer drops a tap)
        assertTrue(waitFor { page.findViewById<View>(R.id.iv_video_preview_close)?.isShown == true ||
            run { touch(page.mDataBinding.detailsGoodsImageBannerView); passFrames(page.window.decorView, 500); false } })
        touch(page.findViewById(R.id.iv_video_preview_close))
        passFrames(page.window.decorView, 300)
        assertFalse("Product Details" in shownTexts(page.window.decorView))
        assertEquals(0, windowY(page.mDataBinding.detailsGoodsImageBannerView))
    }

    /** The to-top arrow shows only once the page is scrolled, over the content, and takes it back up. */
    @Test
    fun theToTopArrowShowsOnceScrolledAndTakesThePageBackUp() {
        val page = openPastTheGuide()
        val arrow = page.mDataBinding.ivScrollTop
        assertFalse(arrow.isShown)
        assertTrue(swipeUpUntil(page) { arrow.isShown })
        assertFalse(page.mDataBinding.detailsTitleBarView.isTransparent) // the bar filled in as the picture went under it
        savePng(page, "details-to-top")
        assertTrue(windowY(arrow) + arrow.height <= windowY(page.mDataBinding.detailsBottomView))
        touch(arrow)
        assertTrue(waitFor { windowY(page.mDataBinding.detailsGoodsImageBannerView) == 0 && !arrow.isShown })
    }

    /** Tab strip: once scrolled it lies under the title bar, each tab with its words; a finger on a tab takes the page to its part, on Overview back up. */
    @Test
    fun theTabStripLiesUnderTheTitleBarAndItsTabsTakeThePageToTheirParts() {
        val page = openPastTheGuide()
        val strip = page.mDataBinding.detailsNavigateView
        val bar = page.mDataBinding.detailsTitleBarView
        assertFalse(strip.isShown)
        assertTrue(swipeUpUntil(page) { strip.isShown })
        savePng(page, "details-tab-strip")
        assertEquals(windowY(bar) + bar.height, windowY(strip))
        assertEquals(listOf("Overview", "Reviews", "Description", "Recommended"), shownTexts(strip, onScreenOnly = true))
        assertFalse(strip.mBinding.bannerDetailsImages.isShown)
        // Recommended first: the parts below the reviews fill in once they come near the screen
        touch(ShopTestApp.findText(strip, "Recommended")!!)
        assertTrue(waitFor { page.mDataBinding.detailsStoreView.mBinding.tvStoreAllProductsValue.text.isNotEmpty() && shownTexts(page.mDataBinding.detailsRecommendView).size > 3 })
        touch(ShopTestApp.findText(strip, "Reviews")!!)
        assertTrue(waitFor { windowY(page.mDataBinding.topCommentLayout) == windowY(strip) + strip.height })
        touch(ShopTestApp.findText(strip, "Description")!!)
        assertTrue(waitFor { windowY(page.mDataBinding.detailsDescriptionView) == windowY(strip) + strip.height })
        savePng(page, "details-tab-description")
        assertEquals(2, strip.mBinding.tabLayoutDetailsNav.selectedTabPosition)
        touch(ShopTestApp.findText(strip, "Overview")!!)
        assertTrue(waitFor { windowY(page.mDataBinding.detailsGoodsImageBannerView) == 0 })
    }

    /** On a narrow phone a quick flick up from the goods picture flings the page on, as one below it does; the tab strip's words then read whole, each on one line. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun onANarrowPhoneAFlickFromThePictureFlingsThePageAndTheTabsReadWhole() {
        val page = openPastTheGuide()
        val picture = page.mDataBinding.detailsGoodsImageBannerView.mBinding.bannerDetailsGoodsImage
        assertTrue(waitFor { picture.height > 0 })
        // the picture's pager holds the page off for the finger's first move
        swipeUp(picture, picture.width / 2f, windowY(picture) + picture.height * 0.8f, steps = 2, stepPx = 80)
        assertTrue(waitFor { passFrames(picture, 100); page.mDataBinding.scrollerLayout.scrollY > 2 * 80 })
        val strip = page.mDataBinding.detailsNavigateView
        assertTrue(waitFor { strip.isShown })
        passFrames(picture, 1000)
        savePng(page, "details-narrow-tab-strip")
        assertEquals(listOf("Overview", "Reviews", "Description", "Recommended"), shownTexts(strip, onScreenOnly = true))
        allViews(strip).filterIsInstance<TextView>().filter { it.isShown }.forEach {
            assertTrue(it.text.toString(), it.lineCount == 1 && Rect().also { r -> it.getGlobalVisibleRect(r) }.width() == it.width)
        }
    }

    /** Each top review's five stars show whole; the store's three figures stand side by side, each over its label. */
    @Test
    fun theReviewsStarsAndTheStoresFiguresReadWhole() {
        val page = openPastTheGuide()
        assertTrue(waitFor { ShopTestApp.findText(page.mDataBinding.detailsBasicInfoView, "Reviews(9)") != null })
        touch(ShopTestApp.findText(page.mDataBinding.detailsBasicInfoView, "Reviews(9)")!!)
        val store = page.mDataBinding.detailsStoreView.mBinding
        assertTrue(waitFor { store.tvStoreAllProductsValue.text.isNotEmpty() && allViews(page.mDataBinding.topCommentLayout).any { it.id == R.id.rb_comment_star } })
        savePng(page, "details-reviews-and-store")
        // clear of the card's edge, whose rim its background draws in the outer 8dp
        val edge = page.window.decorView.width - 8 * page.resources.displayMetrics.density
        allViews(page.mDataBinding.topCommentLayout).filter { it.id == R.id.rb_comment_star }.forEach { stars ->
            val left = IntArray(2).also { stars.getLocationInWindow(it) }[0]
            assertTrue("$left+${stars.width}", left + stars.width <= edge && stars.width >= stars.height * 5)
        }
        val figures = listOf(store.tvStoreScoreValue, store.tvStoreAllProductsValue, store.tvStoreFollowersValue)
        val labels = listOf(store.tvStoreScore, store.tvStoreAllProducts, store.tvStoreFollowers)
        assertEquals(1, figures.map { windowY(it) }.distinct().size)
        assertEquals(1, labels.map { windowY(it) }.distinct().size)
        figures.zip(labels).forEach { (figure, label) ->
            assertTrue(windowY(figure) < windowY(label))
            assertEquals(Rect().also { figure.getGlobalVisibleRect(it) }.centerX().toFloat(), Rect().also { label.getGlobalVisibleRect(it) }.centerX().toFloat(), 2f)
        }
    }

    /** Chat and Store in the bottom bar have their pictures as Cart has; a finger on Store opens the store. */
    @Test
    fun theBottomBarsChatAndStoreHaveTheirPicturesAndStoreOpensTheStore() {
        val page = openPastTheGuide()
        val bottom = page.mDataBinding.detailsBottomView.bottomBinding()
        assertTrue(listOf(bottom.ivDetailsChat, bottom.ivDetailsWish, bottom.ivDetailsCart).all { it.drawable != null && it.isShown })
        touch(bottom.ivDetailsWish)
        val app = shadowOf(ApplicationProvider.getApplicationContext<BaseApplication>())
        assertTrue(generateSequence { app.nextStartedActivity }.any { it.component?.className == StoreActivity::class.java.name })
    }

    /** A finger drawn up the page's middle, the page let settle after each swipe, until [shown] holds. */
    private fun swipeUpUntil(page: GoodsDetailNewActivity, shown: () -> Boolean): Boolean {
        val body = page.mDataBinding.scrollerLayout
        repeat(15) {
            if (waitFor(300, shown)) return true
            val x = body.width / 2f
            val y = windowY(body) + body.height * 0.7f
            swipeUp(body, x, y, steps = 20, stepPx = 15)
            passFrames(body, 500)
        }
        return waitFor(condition = shown)
    }

    /** The page's rating and review count are those the lists show, from the same seeded reviews. */
    @Test
    fun theRatingIsThatOfTheLists() {
        val page = openLoafers()
        assertTrue(waitFor { shownTexts(page.mDataBinding.detailsBasicInfoView).containsAll(listOf("4.1", "Reviews(9)")) })
        savePng(page, "loafers-rating")
    }

    /** Goods that ask a prepayment tell its share on their page, as the cart tags their lines. */
    @Test
    fun aPrepaymentGoodsTellsItsShareOnItsPage() {
        val page = ShopTestApp.open(GoodsDetailNewActivity::class.java) {
            GoodsDetailNewActivity.startGoodsDetailsActivity(it, 4001, trafficSourceTrackBean = TrafficSourceTrackBean("search", "enterSearch"))
        }
        val tips = page.mDataBinding.detailsBasicInfoView.findViewById<TextView>(R.id.tv_prepayment_tips)
        assertTrue(waitFor { tips.isShown && tips.text.isNotEmpty() }) // the goods loaded (the tip's place shows, empty, until then)
        assertEquals("Pay 30% in advance", tips.text.toString())
        savePng(page, "goods-prepayment")
    }

    /** The title bar's controls lie in one row and take their taps; the banner's counter reads "1/2" over the picture. */
    @Test
    fun theTitleBarsControlsTakeTheirTapsAndTheCounterLiesOverThePicture() {
        val page = openLoafers()
        // the first visit's guide over the page, skipped
        assertTrue(waitFor { ShopTestApp.findText(page.window.decorView, "Skip") != null })
        touch(ShopTestApp.findText(page.window.decorView, "Skip")!!)
        assertTrue(waitFor { allViews(page.window.decorView).none { it is GuideLayout } })
        val bar = page.mDataBinding.detailsTitleBarView.mBinding
        val banner = page.mDataBinding.detailsGoodsImageBannerView.mBinding
        assertTrue(waitFor { banner.tvDetailsIndicatorTotal.text.isNotEmpty() && banner.bannerDetailsGoodsImage.height > 0 })
        savePng(page, "details-title-bar")
        val counter = listOf(banner.tvDetailsIndicatorCurrent, banner.tvDetailsIndicatorTotal)
        assertEquals("1/2", counter.joinToString("") { it.text })
        assertEquals(1, counter.map { windowY(it) }.distinct().size)
        val picture = Rect().also { banner.bannerDetailsGoodsImage.getGlobalVisibleRect(it) }
        counter.forEach { assertTrue(picture.contains(Rect().also { r -> it.getGlobalVisibleRect(r) })) }

        touch(bar.ivDetailsNavWish)
        assertTrue(waitFor { page.mDataBinding.detailsTitleBarView.isFavorite })
        val app = shadowOf(ApplicationProvider.getApplicationContext<BaseApplication>())
        touch(bar.ivDetailsNavMenu)
        assertTrue(app.latestPopupWindow!!.isShowing)
        app.latestPopupWindow!!.dismiss()
        touch(bar.ivDetailsNavSearch)
        assertTrue(generateSequence { app.nextStartedActivity }.any { it.component?.className == SearchV2Activity::class.java.name })
    }

    /** Sharing the goods offers the channels, each icon whole in its cell on a narrow phone; "Copy Link" copies the server's message and link. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun copyLinkCopiesTheSharedMessageAndLink() {
        val page = openLoafers()
        page.mDataBinding.detailsTitleBarView.findViewById<View>(R.id.iv_details_nav_share).performClick()
        val share = sheet(page, "products share dialog")
        assertTrue(ShopTestApp.findText(share, "WhatsApp") != null)
        val icons = allViews(share).filter { it.id == R.id.iv_pic }
        assertTrue(waitFor { icons.all { it.width > 0 } })
        icons.forEach { assertTrue(it.right <= (it.parent as View).width) }
        ShopTestApp.tap(share, "Copy Link")
        val clip = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java).primaryClip
        assertEquals("Check out Men's Leather Loafers on Elrotia!\n${ShopTestApp.server.url}/share/listing/2002", clip!!.getItemAt(0).text)
    }

    /** Buy now with no address chosen on the page: the order goes to the user's default address. */
    @Test
    fun buyNowTakesTheDefaultAddress() {
        val page = openLoafers()
        assertTrue(waitFor { page.mViewModel.currentDefaultAreaData.value != null })
        page.mDataBinding.detailsBottomView.bottomBinding().btDetailsBuyNow.performClick()
        sheet(page, "details_spec").findViewById<View>(R.id.btn_dialog_spec_select_confirm).performClick()
        val app = shadowOf(ApplicationProvider.getApplicationContext<BaseApplication>())
        var started: Intent? = null
        assertTrue(waitFor { started = generateSequence { app.nextStartedActivity }.firstOrNull { it.component != null }; started != null })
        assertEquals(PlaceOrderActivity::class.java.name, started!!.component!!.className)
        val checkout = Robolectric.buildActivity(PlaceOrderActivity::class.java, started).setup().get()
        assertTrue(shownTexts(checkout.window.decorView).toString(), waitFor { shownTexts(checkout.window.decorView).any { it.startsWith("12 Limuru Road") } })
        savePng(checkout, "buy-now-checkout")
    }

    /** The return-policy row opens the policy of the goods' warehouse in a web sheet. */
    @Test
    fun theReturnPolicySheetShowsThePolicy() {
        val page = openLoafers()
        page.mDataBinding.detailsDeliveryInfoView.findViewById<View>(R.id.cl_return_policy).performClick()
        val web = allViews(sheet(page, "return policy")).filterIsInstance<WebView>().first()
        val url = shadowOf(web).lastLoadedUrl
        // the page the sheet loads (the web view here runs no page, so it is read)
        assertTrue(url, URL(url).readText().contains("Return Policy"))
    }
}
