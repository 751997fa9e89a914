package net.elrotia.shop.ui

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import androidx.fragment.app.DialogFragment
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseApplication
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.allViews
import net.elrotia.shop.boundsInWindow
import net.elrotia.shop.passTime
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.settled
import net.elrotia.shop.touch
import net.elrotia.shop.swipeUp
import net.elrotia.shop.middleOnScreen
import net.elrotia.shop.windowY
import net.elrotia.shop.ui.airtimetopup.TopUpCenterActivity
import net.elrotia.shop.ui.airtimetopup.TopupResultActivity
import net.elrotia.shop.ui.contactstopup.AirtimeRecordsActivity
import net.elrotia.shop.ui.contactstopup.ContactsActivity
import net.elrotia.shop.ui.garsatix.PayHomeActivity
import net.elrotia.shop.ui.garsatix.PayResultActivity
import net.elrotia.shop.ui.mine.VoucherRechargeRecordActivity
import net.elrotia.shop.ui.mine.WithdrawHistoryListActivity
import net.elrotia.shop.ui.pay.PolepolePayActivity
import net.elrotia.shop.ui.store.NewUserAreaListActivity
import net.elrotia.shop.ui.type.GoodsDetailsActivity
import net.elrotia.shop.ui.store.OneAreaActivity
import net.elrotia.shop.ui.store.WithDrawCoinRewardsActivity
import net.elrotia.shop.ui.voucher.FreeVoucherActivity
import net.elrotia.shop.ui.voucher.TogetherBuyActivity
import net.elrotia.shop.waitFor
import net.elrotia.shop.requestsAnswered
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.OldSeed
import stubserver.OldWalletApi
import stubserver.PayApi
import net.elrotia.shop.passFrames
import stubserver.OrderApi
import stubserver.VoucherApi
import com.elrotia.data.http.HttpConstant
import stubserver.long

/** The older areas, records and payments only the older screens have, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w411dp-h914dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OlderPerksTest {

    @Before fun setUp() {
        ShopTestApp.setUp()
        ShopTestApp.signInOlder()
    }

    @After fun tearDown() = ShopTestApp.tearDown()

    @Test
    fun theNewUserAreaOffersGoodsAtOneShilling() {
        val area = open(NewUserAreaListActivity::class.java) { putExtra("from", "home") }
        assertShows(area, "Buy One at 1 Shilling (new user only)")
        assertShows(area, "Infinix Hot 40i")
        assertShows(area, "KSh 300 off your first order") // the new user's gift
        assertShows(area, "Invite a new friend") // the group buy for new users, at its group price
        assertShows(area, "KSh 1,799")
        passFrames(area.window.decorView, 500)
        savePng(area, "new-user-area-group-buy")
        touch(generateSequence(ShopTestApp.findText(area.window.decorView, "Invite a new friend") as View) { it.parent as? View }.first { it.hasOnClickListeners() })
        assertEquals(net.elrotia.shop.ui.groupbuy.GroupBuyDetailActivity::class.java.name, shadowOf(area).nextStartedActivity.component!!.className)
        assertShows(area, "Tecno Spark 20 128GB") // the other goods, all prices
        // each "Special Prices" cell's picture takes the cell's width, a finger on it opens the goods
        val cells = allViews(area.window.decorView).filter { it.id == R.id.imageGoodsPic && (it.parent as View).findViewById<View>(R.id.texttips) != null }
        assertTrue(cells.isNotEmpty())
        savePng(area, "new-user-area-grid")
        cells.forEach { val cell = it.parent as View; assertEquals(cell.width - cell.paddingLeft - cell.paddingRight, it.width) }
        val page = area.window.decorView
        var swipes = 0 // a finger draws the page up until a cell's middle is on screen
        while (cells.none { middleOnScreen(it) } && swipes++ < 6) { swipeUp(page, page.width / 2f, page.height * 0.7f, 10, 20, holdMs = 200); passFrames(page, 500) }
        touch(cells.first { middleOnScreen(it) })
        assertEquals(GoodsDetailsActivity::class.java.name, shadowOf(area).nextStartedActivity.component!!.className)
        val one = open(OneAreaActivity::class.java).also { assertShows(it, "Bluetooth Speaker 20W"); savePng(it, "one-shilling-area") }
        val pic = allViews(one.window.decorView).first { it.id == R.id.imageGoodsPic } // the name and prices beside the picture, not under it
        assertTrue(listOf(R.id.textGoodsName, R.id.textGoodsPrice, R.id.tv_item_goods_grid_old_price).map { (pic.parent as View).findViewById<View>(it) }.all { it.isShown && windowY(it) < windowY(pic) + pic.height })
    }

    @Test
    fun aFreeStoreVoucherIsClaimedAndSpentTogetherOnItsStoresGoods() {
        val centre = open(FreeVoucherActivity::class.java)
        assertShows(centre, "Nairobi Gadgets KSh 150 off")
        ShopTestApp.tap(centre.window.decorView, "Get now")
        assertTrue(waitFor { ShopTestApp.findText(centre.window.decorView, "Use now") != null })
        ShopTestApp.tap(centre.window.decorView, "Use now")
        val goods = ModulesTestApp.opened(TogetherBuyActivity::class.java) // the goods of the voucher's store, of the tab's category
        assertShows(goods, "Tecno Spark 20 128GB")
        assertFalse(shownTexts(goods.window.decorView).any { it.contains("Bluetooth Speaker") })
    }

    /** The FreeVocherFragment mend: a page of vouchers that fails (the phone off the network) comes once the network is back and the list's end is shown again. */
    @Test
    fun theVoucherCentresPageThatFailedComesWhenTheListsEndIsShownAgain() {
        synchronized(ShopTestApp.server) { with(ShopTestApp.server.store) { // 24 vouchers more of the store: 25, three pages
            OrderApi.seed(this)
            val gen = VoucherApi.gens(this).first { it.long("genId") == 511L }
            for (i in 1..24) seed.getAsJsonArray("voucherGens").add(gen.deepCopy().apply { addProperty("genId", 9000 + i); addProperty("name", "Nairobi Gadgets voucher No. $i") }) } }
        val centre = open(FreeVoucherActivity::class.java)
        val list = centre.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvContent)
        fun rows() = list.adapter!!.itemCount - 1 // the footer under the vouchers
        fun toTheEnd() = list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(waitFor { settled(centre) && rows() >= 10 })
        val shown = rows()
        assertTrue(shown.toString(), shown < 25)
        try {
            System.setProperty("elrotia.server", "http://127.0.0.1:" + java.net.ServerSocket(0).use { it.localPort }) // off the network
            HttpConstant.setAppEnvUrl(HttpConstant.PRO_ENV)
            toTheEnd()
            assertTrue(waitFor { settled(centre) })
            assertEquals(shown, rows())
        } finally {
            ShopTestApp.server // back on it
            HttpConstant.setAppEnvUrl(HttpConstant.PRO_ENV)
        }
        list.scrollToPosition(0)
        passTime(300)
        val all = waitFor(30_000) { toTheEnd(); passTime(100); rows() == 25 }
        assertTrue("${rows()} rows", all)
    }

    /** The together-buy page's sort bar reads Popular, Latest, Top sales and Price in one row; each row shows picture, name and prices with no empty boxes or stray words, a finger on the heart counts the like; a finger on Price marks it. */
    @Test
    fun theTogetherBuyPageReadsItsSortBarAndGoodsRows() {
        val centre = open(FreeVoucherActivity::class.java)
        assertShows(centre, "Get now")
        touch(ShopTestApp.findText(centre.window.decorView, "Get now")!!)
        assertTrue(waitFor { ShopTestApp.findText(centre.window.decorView, "Use now") != null })
        touch(ShopTestApp.findText(centre.window.decorView, "Use now")!!)
        val page = ModulesTestApp.opened(TogetherBuyActivity::class.java)
        assertShows(page, "Tecno Spark 20 128GB")
        passFrames(page.window.decorView, 1000)
        savePng(page, "together-buy-goods-rows")
        val tabs = listOf("Popular", "Latest", "Top sales", "Price").map { ShopTestApp.findText(page.window.decorView, it)!! }
        assertEquals(1, tabs.map { windowY(it) }.distinct().size)
        assertEquals(tabs, tabs.sortedBy { IntArray(2).also { at -> it.getLocationInWindow(at) }[0] })
        var row: View = ShopTestApp.findText(page.window.decorView, "Tecno Spark 20 128GB")!!
        while (row.findViewById<View>(R.id.ll_goods_item_like) == null) row = row.parent as View
        assertEquals(listOf("Tecno Spark 20 128GB", "KSh 13,999", "KSh 16,999", "( 42 )", "0"), shownTexts(row))
        assertTrue(allViews(row).filter { it.isShown }.filterIsInstance<ImageView>().all { it.drawable != null })
        val picture = row.findViewById<View>(R.id.imageGoodsPic)
        assertTrue(picture.width == row.findViewById<View>(R.id.llBody).let { it.width - it.paddingLeft - it.paddingRight })
        val like = row.findViewById<View>(R.id.ll_goods_item_like)
        assertTrue(like.height >= 40 * page.resources.displayMetrics.density - 1)
        touch(row.findViewById(R.id.iv_goods_item_grid_like))
        assertEquals("1", row.findViewById<TextView>(R.id.tv_collectnum).text.toString())
        assertTrue(waitFor { synchronized(ShopTestApp.server) { ShopTestApp.server.store.seed.getAsJsonObject("wishLists")?.getAsJsonArray("10001")?.any { it.asJsonObject.long("listingId") == 1001L } == true } })
        touch(picture)
        assertEquals(GoodsDetailsActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // each sort reorders the goods; the first finger on Price puts the dearest first, the next the cheapest
        fun first() = shownTexts(page.window.decorView).first { it in listOf("Tecno Spark 20 128GB", "Infinix Hot 40i 256GB", "Tecno Pad 10 inch") }
        touch(tabs[3])
        assertEquals(ContextCompat.getColor(page, R.color.color_money), tabs[3].currentTextColor)
        assertTrue(waitFor { first() == "Tecno Pad 10 inch" })
        touch(tabs[3])
        assertTrue(waitFor { first() == "Tecno Spark 20 128GB" })
        touch(tabs[1]) // Latest: the newest listing first
        assertTrue(waitFor { first() == "Tecno Pad 10 inch" })
        savePng(page, "together-buy-latest")
    }

    @Test
    fun aTopUpResultRecommendsGoodsWhoseHeartKeepsThemInTheWishList() {
        val screen = open(TopupResultActivity::class.java) { putExtra("merchantOrderNo", "TU1") } // as the top-up centre opens it
        assertShows(screen, "Ramtons Non-stick Pan Set")
        var row: View = ShopTestApp.findText(screen.window.decorView, "Ramtons Non-stick Pan Set")!!
        while (row.findViewById<View>(R.id.iv_goods_item_grid_like) == null) row = row.parent as View
        row.findViewById<View>(R.id.iv_goods_item_grid_like).performClick()
        assertTrue(waitFor { synchronized(ShopTestApp.server) { ShopTestApp.server.store.seed.getAsJsonObject("wishLists").getAsJsonArray("10001").any { it.asJsonObject.long("listingId") == 3001L } } })
    }

    @Test
    fun voucherRechargeOrdersAreListed() = assertShows(open(VoucherRechargeRecordActivity::class.java), "VR240301001")

    @Test
    fun coinsAreWithdrawnAsAirtimeAndShowInTheRecords() {
        val screen = open(WithDrawCoinRewardsActivity::class.java)
        assertShows(screen, "254700000001") // the phone the airtime goes to
        // the title bar reads back, its title, the rules at its end; no empty list above the amounts
        val bar = screen.findViewById<View>(R.id.iv_back).parent as android.view.ViewGroup
        assertTrue(shownTexts(bar) == listOf("Withdraw") && bar.getChildAt(bar.childCount - 1).id == R.id.iv_rule)
        assertEquals(0, screen.findViewById<View>(R.id.rv_coinslist).height)
        savePng(screen, "older-withdraw-coins")
        assertShows(screen, "spend 100 coins") // the coins' answer in, with the rules the dialog is built with once
        touch(screen.findViewById(R.id.iv_rule))
        assertTrue(dialogShowing("Every 10 coins withdraw as KSh 1"))
        ShadowDialog.getLatestDialog().dismiss()
        ShopTestApp.tap(screen.window.decorView, shownTexts(screen.window.decorView).first { it.endsWith(" 10") })
        screen.findViewById<View>(R.id.btn_submit).performClick()
        assertTrue(dialogShowing("airtime is on its way"))
        assertShows(open(WithdrawHistoryListActivity::class.java), "-100")
        val records = open(AirtimeRecordsActivity::class.java)
        assertShows(records, "Wanjiru M.")
        assertShows(records, "254700000001") // the airtime top-up tab
    }

    /** With no friend invited yet the contacts page lists nobody, and its select-all bar takes a tap. */
    @Test
    fun theContactsPagesSelectAllBarTakesATapWithNobodyListed() {
        synchronized(ShopTestApp.server) { with(ShopTestApp.server.store) { OldSeed.load(this); OldSeed.old(this).getAsJsonArray("invitedContacts").removeAll { true } } }
        val contacts = open(ContactsActivity::class.java)
        assertTrue(waitFor { settled(contacts) })
        touch(contacts.findViewById(R.id.rl_contacts_bottom))
        assertFalse(contacts.isFinishing)
    }

    /** A friend saved with no name is listed with the others, under #. */
    @Test
    fun theContactsPageListsAFriendSavedWithNoName() {
        synchronized(ShopTestApp.server) { with(ShopTestApp.server.store) { OldSeed.load(this); OldSeed.old(this).getAsJsonArray("invitedContacts").add(stubserver.obj("userId" to "10001", "name" to "", "phone" to "254722000012", "state" to 0)) } }
        val contacts = open(ContactsActivity::class.java)
        assertShows(contacts, "Wanjiru M.")
        assertShows(contacts, "254722000012")
    }

    @Test
    fun polepoleShowsTheInstalmentsPaidAndHandsBackTheNextAmount() {
        OldWalletApi.payInstalment(ShopTestApp.server.store, "SN2001", "1000")
        val screen = open(PolepolePayActivity::class.java) {
            putExtra(PolepolePayActivity.strAmount, 2000.0).putExtra(PolepolePayActivity.strOrderSn, "SN2001")
                .putStringArrayListExtra(PolepolePayActivity.strImgsList, arrayListOf())
        }
        assertTrue(waitFor { screen.findViewById<View>(R.id.llHavePayed).visibility == View.VISIBLE })
        screen.findViewById<EditText>(R.id.etPayAmount).setText("2000")
        // The terms start agreed to.
        screen.findViewById<View>(R.id.btnContinue).performClick()
        assertEquals(30001, shadowOf(screen).resultCode)
        assertEquals(2000.0, shadowOf(screen).resultIntent.getDoubleExtra(PolepolePayActivity.strInputAmount, 0.0), 0.0)
    }

    /** The older goods page of goods 1001, as a type 1 push opens it (its tour seen before). */
    private fun goodsPage(): GoodsDetailsActivity {
        net.elrotia.shop.common.SpUtil.setBoolean(ApplicationProvider.getApplicationContext(), "unclearable", "isShowedGoodsDetailsMaskGuide", true)
        return open(GoodsDetailsActivity::class.java) { putExtra("goods_id", "1001") }
    }

    /** A finger swipes [page] up until its shown view [id] is in the middle of the screen. */
    private fun swipeUpTo(page: View, id: Int) {
        fun view() = allViews(page).firstOrNull { it.id == id && it.isShown }
        repeat(8) {
            assertTrue(waitFor { requestsAnswered() && view() != null })
            passFrames(page, 64)
            if (!middleOnScreen(view()!!)) swipeUp(page, page.width / 2f, page.height * 0.7f, 20, 20, 100)
        }
    }

    /** The scratch card reads whole, its prize hidden under the area a finger scratches, and gives its voucher with its validity in view, no Share now and no blank band. */
    @Test
    fun theGoodsPagesScratchCardGivesItsVoucherOnceScratched() = onBothPhones { phone ->
        ShopTestApp.server.reset() // each phone's card not yet scratched
        val page = goodsPage()
        val fm = page.supportFragmentManager
        assertTrue(waitFor { (page.findViewById<android.widget.TextView>(R.id.tv_goods_name).text).contains("Tecno Spark 20 128GB") })
        assertShows(page, "Great phone for the price") // its best review
        assertTrue(waitFor { settled(page) })
        touch(page.findViewById(R.id.bar_right_button_share))
        assertTrue(waitFor { fm.findFragmentByTag("share")?.view?.let { middleOnScreen(it.findViewById(R.id.iv_close)) } == true })
        touch(fm.findFragmentByTag("share")!!.requireView().findViewById(R.id.iv_close)) // closing the share sheet offers the card
        assertTrue(waitFor { fm.executePendingTransactions(); fm.findFragmentByTag("scrapingCardDialog") != null })
        val card = (fm.findFragmentByTag("scrapingCardDialog") as DialogFragment).requireView()
        val mask = card.findViewById<ViewGroup>(R.id.scratch_main)
        assertTrue(waitFor { mask.width > 0 && settled(card) })
        val dp = card.resources.displayMetrics.density
        assertTrue("the card is ${card.width / dp}dp wide", card.width > 200 * dp)
        // before a stroke: the mask shown over the whole prize, none of its texts seen (the picture as with no prize under it), no Share now
        val prize = card.findViewById<View>(R.id.ll_scratchresult)
        fun picture() = android.graphics.Bitmap.createBitmap(card.rootView.width, card.rootView.height, android.graphics.Bitmap.Config.ARGB_8888).also { card.rootView.draw(android.graphics.Canvas(it)) }
        assertTrue("the prize at ${boundsInWindow(prize)}, the mask at ${boundsInWindow(mask)}", mask.isShown && prize.isShown && prize.height > 0 && boundsInWindow(mask).contains(boundsInWindow(prize)))
        val withPrize = picture()
        prize.visibility = View.INVISIBLE
        val withoutPrize = picture()
        prize.visibility = View.VISIBLE
        val texts = allViews(prize).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() } // each text's pixels as if no prize were there
        val readable = texts.filter { t -> boundsInWindow(t).run { (left + t.totalPaddingLeft until right - t.totalPaddingRight).any { x ->
            (top + t.totalPaddingTop until bottom - t.totalPaddingBottom).any { y -> withPrize.getPixel(x, y) != withoutPrize.getPixel(x, y) } } } }
        assertTrue("readable before a stroke: ${readable.map { it.text }}", texts.size > 2 && readable.isEmpty())
        assertFalse("Share now shows: ${shownTexts(card)}", "Share now" in shownTexts(card))
        savePng(card.rootView, "goods-page-scratch-card-unscratched-$phone")
        val hint = mask.getChildAt(0) as TextView // "Scratch here", the area a finger scratches
        assertTrue(hint.layout.lineCount == 1 && middleOnScreen(hint))
        val at = IntArray(2).also { hint.getLocationInWindow(it) }
        val (left, right, y) = Triple(at[0] + 4f, at[0] + hint.width - 4f, at[1] + hint.height / 2f)
        val down = android.os.SystemClock.uptimeMillis()
        card.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, left, y, 0))
        repeat(70) { // back and forth across the area
            passTime(16)
            card.rootView.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, if (it % 2 == 0) right else left, y, 0))
        }
        card.rootView.dispatchTouchEvent(MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, left, y, 0))
        assertTrue(waitFor { synchronized(ShopTestApp.server) { VoucherApi.mine(ShopTestApp.server.store, "10001").any { it.long("genId") == 503L } } })
        assertTrue(waitFor { settled(card) })
        savePng(card.rootView, "goods-page-scratch-card-$phone")
        assertFalse("Share now shows: ${shownTexts(card)}", "Share now" in shownTexts(card))
        val (area, won, box) = Triple(boundsInWindow(mask), boundsInWindow(prize), boundsInWindow((card as ViewGroup).getChildAt(0))) // no blank band: the prize fills the scratched area, the card ends soon after it
        assertTrue("the scratched area $area, the prize $won, the card's end ${box.bottom}", !mask.isShown && won.top - area.top <= 8 * dp && area.bottom - won.bottom <= 8 * dp && box.bottom - won.bottom <= 48 * dp)
        val cut = allViews(card).filterIsInstance<TextView>().filter { it.isShown && it.height < it.layout.height + it.totalPaddingTop + it.totalPaddingBottom }
        assertTrue("lines cut off: ${cut.map { it.text }}", cut.isEmpty()) // every text laid out whole
        for ((text, lines) in listOf("Scratch and win" to 1, "KSh 300" to 1, "Goods Voucher" to 1, "2024.01.01-2099.12.31" to 1)) {
            val view = ShopTestApp.findText(card, text)
            assertTrue("$text: ${view?.layout?.lineCount} lines, ${view?.height}px high", view != null && view.layout.lineCount == lines && view.height > 0 && middleOnScreen(view))
        }
    }

    /** The older goods page's spec sheet: a quantity typed into its field, then plus, counts on from the typed quantity. */
    @Test
    fun theGoodsPagesSpecSheetCountsOnFromATypedQuantity() {
        val page = goodsPage()
        val fm = page.supportFragmentManager
        assertTrue(waitFor { requestsAnswered() && (page.findViewById<TextView>(R.id.tv_goods_name).text).contains("Tecno Spark 20 128GB") })
        touch(page.findViewById(R.id.bt_goods_detail_buy_now))
        assertTrue(waitFor { fm.executePendingTransactions(); fm.findFragmentByTag("gift")?.view != null })
        val sheet = (fm.findFragmentByTag("gift") as DialogFragment).requireView()
        assertTrue(waitFor { settled(sheet) })
        val quantity = sheet.findViewById<EditText>(R.id.et_goods_num)
        quantity.setText("3")
        touch(sheet.findViewById(R.id.btn_plus))
        assertEquals("4", quantity.text.toString())
        touch(sheet.findViewById(R.id.btn_minus))
        assertEquals("3", quantity.text.toString())
    }

    /** The older goods page's store voucher reads its whole validity, its first day and its last, the last's day too. */
    @Test
    fun theGoodsPagesStoreVoucherReadsItsWholeValidity() = onBothPhones { phone ->
        val page = goodsPage()
        val pd = page.window.decorView
        fun date() = allViews(pd).firstOrNull { it.id == R.id.tv_voucher_valid_date && it.isShown } as TextView?
        swipeUpTo(pd, R.id.tv_voucher_valid_date) // a finger up to the store's voucher
        assertEquals("Valid:2024.01.01-\n2099.12.31", date()!!.text.toString())
        assertTrue(date()!!.layout.lineCount == 2 && middleOnScreen(date()!!))
        savePng(page, "goods-page-voucher-$phone")
    }

    @Test
    fun anAirtimeTopUpGoesToTheGarsatixPayHomeAndStaysUnpaid() {
        val centre = open(TopUpCenterActivity::class.java)
        assertTrue(waitFor { ShopTestApp.findText(centre.window.decorView, "100") != null })
        assertFalse(shownTexts(centre.window.decorView).contains("Sold out")) // the older adapter never marks an offer sold out
        // the advert under the title shows its picture, not the placeholder
        val placeholder = ContextCompat.getDrawable(centre, R.drawable.ic_img_def_wide)!!.constantState
        assertTrue(waitFor { allViews(centre.findViewById(R.id.banner_topup_top)).any {
            it is ImageView && it.isShown && it.drawable != null && it.drawable.constantState != placeholder } })
        savePng(centre, "older-top-up-centre")
        centre.findViewById<EditText>(R.id.et_phone_num).setText("712345678")
        assertShows(centre, "Safaricom") // the network the number is on
        passTime(100) // the offers drawn again as tappable
        ShopTestApp.tap(centre.window.decorView, "100")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_tips_ok).performClick() // yes, this number
        val fm = centre.supportFragmentManager
        assertTrue(waitFor { fm.findFragmentByTag("PayListDialog") != null })
        (fm.findFragmentByTag("PayListDialog") as DialogFragment).requireView().findViewById<View>(R.id.toPay).performClick()
        val mpesa = ShadowDialog.getLatestDialog() // the M-PESA number to pay from
        mpesa.findViewById<EditText>(R.id.et_phone).setText("0712345678")
        mpesa.findViewById<View>(R.id.tv_dialog_tips_ok).performClick()
        assertTrue(waitFor { shadowOf(ApplicationProvider.getApplicationContext<BaseApplication>()).peekNextStartedActivity() != null })
        val home = ModulesTestApp.opened(PayHomeActivity::class.java)
        // the M-Pesa push reached the cashier for the number given; the top-up stays unpaid
        val topUp = synchronized(ShopTestApp.server) { ShopTestApp.server.store.list("topUps").last() }
        assertEquals("254712345678", topUp.get("pushedTo")?.asString)
        assertFalse(topUp.get("paid").asBoolean)
        assertShows(home, "98") // 100 of airtime at 2 % off
        // a tab for each channel paid by paybill; M-Pesa's paybill shows, and a finger on Airtel Money's tab its own
        val tabs = home.findViewById<View>(R.id.mi_native_pay)
        fun tab(name: String) = ShopTestApp.findText(tabs, name)?.let { t -> generateSequence(t as View) { it.parent as? View }.first { it.hasOnClickListeners() } }
        assertTrue(waitFor { tab("M-PESA") != null && tab("Airtel Money") != null })
        assertTrue(shownTexts(tabs, onScreenOnly = true).containsAll(listOf("M-PESA", "Airtel Money"))) // each tab shows its name
        assertShows(home, PayApi.PAYBILL)
        // each figure beside its label, no empty tips line above them
        fun besideItsLabel(label: String, value: Int) = home.findViewById<TextView>(value).let { v -> ((v.parent as ViewGroup).getChildAt(0) as TextView).let { l ->
            l.text == label && windowY(l) == windowY(v) && l.right <= v.left && v.text.isNotBlank() } }
        assertTrue(besideItsLabel("Paybill (Business No.)", R.id.tv_mpesa_business_no) && besideItsLabel("Account No.", R.id.tv_mpesa_account_no))
        assertFalse(home.findViewById<View>(R.id.tv_mpesa_express_tips).isShown)
        assertTrue(allViews(home.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.all { it.text.isNotBlank() }) // its note in words
        savePng(home, "older-pay-home-mpesa")
        passFrames(home.window.decorView, 500) // the tab strip's scroll to the chosen tab is over
        touch(tab("Airtel Money")!!)
        passFrames(home.window.decorView, 1000)
        assertTrue(waitFor { "ELROTIA" in shownTexts(home.window.decorView, onScreenOnly = true) })
        savePng(home, "older-pay-home-airtel")
        assertTrue(besideItsLabel("Business No.", R.id.tv_airtel_business_no) && besideItsLabel("Account No.", R.id.tv_airtel_account_no))
        home.findViewById<View>(R.id.tv_mpesa_ok).performClick()
        assertShows(ModulesTestApp.opened(PayResultActivity::class.java), "Payment Processing!")
    }

    /** The older goods page's store voucher offers Claim now and names its store; a finger claims it once, then it reads received and another tap is answered already claimed. */
    @Test
    fun theGoodsPagesStoreVoucherIsClaimedOnceAndNamesItsStore() = onBothPhones { phone ->
        ShopTestApp.server.reset() // each phone from a fresh store, the voucher not yet held
        val page = goodsPage()
        val pd = page.window.decorView
        fun claim() = allViews(pd).firstOrNull { it.id == R.id.btn_voucher_use_now && it.isShown } as TextView?
        swipeUpTo(pd, R.id.btn_voucher_use_now) // a finger up to the store voucher's Claim now
        val row = generateSequence(claim() as View) { it.parent as? View }.first { it.hasOnClickListeners() && it !== claim() }
        val received = row.findViewById<View>(R.id.iv_voucher_received)
        assertTrue(claim()!!.text == "Claim now" && claim()!!.isEnabled && !received.isShown)
        assertEquals("Available above KSh 1,000 in store Nairobi Gadgets", row.findViewById<TextView>(R.id.tv_voucher_scene).text.toString())
        savePng(page, "goods-page-store-voucher-$phone")
        touch(claim()!!)
        assertTrue(waitFor { requestsAnswered() && !claim()!!.isEnabled && received.isShown })
        fun held() = VoucherApi.mine(ShopTestApp.server.store, "10001").count { it.long("genId") == 511L }
        assertEquals(1, held())
        passFrames(pd, 64)
        savePng(page, "goods-page-store-voucher-claimed-$phone")
        org.robolectric.shadows.ShadowToast.reset() // no toast of the phone before
        touch(row.findViewById(R.id.tv_voucher_title)) // the row itself asks again
        assertTrue(waitFor { ModulesTestApp.latestToast() == "You have already claimed this voucher" })
        assertEquals(1, held())
    }

    /** A store's voucher sheet the system brings back (the phone turned) still lists that store's vouchers, though another store's sheet opened since. */
    @Test
    fun aStoresVoucherSheetBroughtBackListsItsOwnVouchers() {
        fun sheet(count: Int) = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().also { host ->
            val vouchers = List(count) { net.elrotia.shop.bean.VoucherList().apply { receive_count = "1"; this.count = "10"; voucher_available = 1 } }
            net.elrotia.shop.ui.voucher.StoreVoucherDialogFragment.newInstance(vouchers, "store_page").show(host.get().supportFragmentManager, "voucher")
            passTime(300)
        }
        val first = sheet(2)
        sheet(1) // another store's
        val restored = first.recreate().get().supportFragmentManager.findFragmentByTag("voucher") as DialogFragment
        assertEquals("Voucher(2)", restored.requireView().findViewById<TextView>(R.id.tv_voucher_goods_detail_title).text.toString())
    }
}
