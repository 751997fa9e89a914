package net.elrotia.shop.ui

import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.R
import net.elrotia.shop.allViews
import net.elrotia.shop.windowY
import android.graphics.drawable.ColorDrawable
import net.elrotia.shop.bean.TopGoodsCategory
import net.elrotia.shop.bean.ask.AskGoodsInfoBean
import net.elrotia.shop.common.AuthManager
import net.elrotia.shop.common.KiliUtils
import net.elrotia.shop.common.MyShopApplication
import net.elrotia.shop.ui.delivery.DeliveryListActivity
import net.elrotia.shop.ui.delivery.MultipleDeliveryDetailActivity
import net.elrotia.shop.ui.rider.CommentRiderActivity
import net.elrotia.shop.ui.rider.HistoryCommentActivity
import android.view.View
import android.widget.RatingBar
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioGroup
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.shownTexts
import net.elrotia.shop.ui.ask.AskDetailsActivity
import net.elrotia.shop.ui.ask.AskListActivity
import net.elrotia.shop.ui.bargain.BargainActivity
import net.elrotia.shop.ui.bargain.BargainCommentActivity
import net.elrotia.shop.ui.bargain.BargainGoodsInfoActivity
import net.elrotia.shop.ui.bargain.BargainResultActivity
import net.elrotia.shop.ui.bargain.BargainResultNewActivity
import net.elrotia.shop.ui.garsatix.PayHomeActivity
import net.elrotia.shop.ui.groupbuy.GroupBuyActivity
import net.elrotia.shop.ui.groupbuy.GroupBuyConfirmOrderActivity
import net.elrotia.shop.ui.groupbuy.GroupBuyDetailActivity
import net.elrotia.shop.ui.groupbuy.GroupBuyGuideActivity
import net.elrotia.shop.ui.mine.LoginActivity
import net.elrotia.shop.ui.mine.OrderListActivity
import net.elrotia.shop.ui.mine.OrderDetailActivity
import net.elrotia.shop.ui.mine.EvaluateNewActivity
import net.elrotia.shop.Gallery
import net.elrotia.shop.ui.mine.OrderDetailsPendingPaymentActivity
import net.elrotia.shop.ui.mine.LoginNewActivity
import net.elrotia.shop.ui.mine.ProfileActivity
import net.elrotia.shop.ui.mine.UpdateProfileActivity
import net.elrotia.shop.ui.groupbuy.GroupBuyRecordsActivity
import net.elrotia.shop.ui.selective.SelectiveGoodsDetailsActivity
import net.elrotia.shop.ui.type.GoodsDetailsActivity
import net.elrotia.shop.touch
import net.elrotia.shop.swipeUp
import net.elrotia.shop.passTime
import net.elrotia.shop.passFrames
import net.elrotia.shop.MainFragmentManager
import android.content.Intent
import net.elrotia.shop.ui.selective.SelectiveGoodsExchangeDetailsActivity
import net.elrotia.shop.ui.topgoods.TopGoodsActivity
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import stubserver.OrderApi
import stubserver.PayApi
import net.elrotia.shop.part.order.OrdersTestApp
import stubserver.UserApi
import android.widget.TextView
import stubserver.obj
import net.elrotia.shop.savePng
import net.elrotia.shop.middleOnScreen
import net.elrotia.shop.ui.groupbuy.GroupBuyResultActivity
import stubserver.str
import net.elrotia.shop.bean.Payment
import net.elrotia.shop.ui.mine.MpesaPayActivity
import net.elrotia.shop.ui.mine.MpesaPaySuccessActivity
import net.elrotia.shop.view.PaymentDialog
import net.elrotia.shop.ui.pay.NativePayActivity

/** The older screens' jobs that only they do, each opened as its caller opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w411dp-h914dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OlderScreensTest {

    @Before fun setUp() = ShopTestApp.setUp()
    @After fun tearDown() = ShopTestApp.tearDown()

    /** The goods page's Q&A View all opens its questions under a title, the field to ask at the foot; one asked there is listed. */
    @Test
    fun questionsAboutAGoodsShowWithTheirAnswers() {
        ModulesTestApp.signIn()
        net.elrotia.shop.common.GlobalSettingUtils.getGlobalSetting(null) // the global settings, as the app fetches them coming back to the front: Q&A open
        assertTrue(waitFor { net.elrotia.shop.common.SpUtil.getBoolean(ApplicationProvider.getApplicationContext(), "elrotia_switch_askmodule") })
        net.elrotia.shop.common.SpUtil.setBoolean(ApplicationProvider.getApplicationContext(), "unclearable", "isShowedGoodsDetailsMaskGuide", true) // its tour seen before
        val page = open(GoodsDetailsActivity::class.java) { putExtra("goods_id", "1001") }
        val all = page.findViewById<View>(R.id.tv_ask_all)
        val pd = page.window.decorView
        assertTrue(waitFor { page.findViewById<TextView>(R.id.tv_ask_feedback_count).text.isNotEmpty() }) // its questions have come
        repeat(12) { if (!middleOnScreen(all)) { swipeUp(pd, pd.width / 2f, pd.height * 0.7f, 20, 20, 100); passFrames(pd, 300) } } // a finger up to its Q&A
        touch(all)
        val screen = ModulesTestApp.opened(AskListActivity::class.java)
        assertShows(screen, "Does it support two SIM cards?")
        passFrames(screen.window.decorView, 300)
        savePng(screen, "ask-list")
        // the title in the bar, then the goods, the questions, and the field with its Send beside it at the foot
        val (title, goods, list, field, send) = listOf(R.id.tv_title, R.id.tvGoodsName, R.id.mlvAskList, R.id.etInput, R.id.btSend).map { screen.findViewById<View>(it) }
        assertEquals(listOf("Questions & Answers", "Tecno Spark 20 128GB"), listOf(title, goods).map { (it as TextView).text.toString() })
        assertTrue(listOf(title, goods, list, field).zipWithNext().all { (a, b) -> a.isShown && at(a)[1] + a.height <= at(b)[1] } &&
            at(field)[0] + field.width <= at(send)[0] && at(send)[1] < at(field)[1] + field.height && at(send)[1] + send.height <= screen.window.decorView.height)
        assertTrue(shownTexts(list).toString(), shownTexts(list).contains("Answers (1)")) // the count with its word
        // a question asked from the field, and the list pulled down to refresh, lists it
        touch(field)
        (field as EditText).setText("Is a charger in the box?")
        assertTrue(waitFor { middleOnScreen(send) })
        touch(send)
        assertTrue(waitFor { field.text.isEmpty() }) // sent
        swipeUp(list, list.width / 2f, at(list)[1] + 20f, 30, -20, 100)
        assertShows(screen, "Is a charger in the box?")
        passFrames(screen.window.decorView, 300)
        savePng(screen, "ask-list-asked")
    }

    /** My Q&A's tabs list each row as its goods' picture beside its name, the question (or my answer), then its count or "No answers yet". */
    @Test
    fun myQuestionsAndAnswersShowEachRowsGoodsThenItsTextThenItsCount() {
        ModulesTestApp.signIn()
        val screen = open(net.elrotia.shop.ui.ask.AskReviewActivity::class.java) // as PageControl.toAskReviewActivity starts it
        val tabs = (screen.findViewById<android.view.ViewGroup>(R.id.tablayout)).getChildAt(0) as android.view.ViewGroup
        val placeholder = androidx.core.content.ContextCompat.getDrawable(screen, R.drawable.ic_goods_default)!!.constantState
        listOf("myqa-questions" to listOf(listOf("Tecno Spark 20 128GB", "Does it support two SIM cards?", "Answers (1)"),
                listOf("Tecno Pad 10 inch", "Can the pad take a SIM card for calls?", "No answers yet")),
            "myqa-wait" to listOf(listOf("Ramtons Non-stick Pan Set", "Does the pan set work on an induction cooker?", "No answers yet")),
            "myqa-answers" to listOf(listOf("Tecno Spark 20 128GB", "Yes, dual SIM with a separate memory card slot.", "Answers (1)"))
        ).forEachIndexed { tab, (name, rows) ->
            touch(tabs.getChildAt(tab))
            for (texts in rows) {
                fun row() = allViews(screen.window.decorView).filter { it is TextView && it.isShown && it.text.toString() == texts[1] }
                    .map { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent is ListView } }.firstOrNull { at(it)[0] == 0 }
                val pic = { row()?.findViewById<android.widget.ImageView>(R.id.ivGoods) }
                assertTrue(texts[1], waitFor { passFrames(tabs, 48); pic()?.drawable?.constantState.let { it != null && it != placeholder } }) // the page slid in, the goods' picture came
                passFrames(screen.window.decorView, 300)
                val (r, p) = row()!! to pic()!!
                val shown = allViews(r).filter { it is TextView && it.isShown }
                assertEquals(texts, shown.map { (it as TextView).text.toString() }) // no empty line among them
                assertTrue(shown.zipWithNext().all { (a, b) -> at(a)[1] + a.height <= at(b)[1] }) // one under the other
                val goods = shown[0]
                assertTrue(at(p)[0] + p.width <= at(goods)[0] && at(goods)[1] + goods.height / 2 in at(p)[1]..at(p)[1] + p.height) // picture beside the name
            }
            savePng(screen, name)
        }
        // the goods page's first questions word a question without answers too
        assertEquals("No answers yet", android.view.LayoutInflater.from(screen).inflate(R.layout.item_goods_detail_ask, null).findViewById<TextView>(R.id.tvNoAnswer).text.toString())
    }

    /** A question opened from its goods' questions while signed in with the program's account shows its answers. */
    @Test
    fun aQuestionOpenedWhileSignedInShowsItsAnswers() {
        ModulesTestApp.signIn()
        val goods = AskGoodsInfoBean().apply { goodsId = "1001"; goodsName = "Tecno Spark 20 128GB"; goodsImage = "" }
        val list = open(AskListActivity::class.java) { putExtra("ASKGOODSINFO", goods) }.findViewById<ListView>(R.id.mlvAskList)
        assertTrue(waitFor { list.childCount > list.headerViewsCount })
        list.performItemClick(list.getChildAt(list.headerViewsCount), list.headerViewsCount, 0)
        val details = ModulesTestApp.opened(AskDetailsActivity::class.java)
        assertShows(details, "Yes, dual SIM with a separate memory card slot.")
        // its title in the bar after the back arrow, the question and its count of answers in words
        passFrames(details.window.decorView, 300)
        savePng(details, "ask-details")
        val title = details.findViewById<TextView>(R.id.tv_title)
        assertTrue(title.isShown && title.text == "Question details" && at(details.findViewById(R.id.iv_back))[0] < at(title)[0])
        val answer = details.findViewById<EditText>(R.id.etInput) // the field posts an answer, and is hinted so
        assertTrue(answer.isShown && answer.hint == "Write your answer")
        val texts = shownTexts(details.window.decorView)
        assertTrue(texts.toString(), texts.indexOf("Does it support two SIM cards?") in 0 until texts.indexOf("Answers (1)"))
        // the goods asked about heads it, and View product opens that goods
        assertTrue(texts.toString(), texts.indexOf("Tecno Spark 20 128GB") in 0 until texts.indexOf("Does it support two SIM cards?"))
        touch(allViews(details.window.decorView).first { it.id == R.id.tvViewProduct && it.isShown })
        assertEquals("1001", ModulesTestApp.opened(GoodsDetailsActivity::class.java).intent.getStringExtra("goods_id"))
    }

    /**
     * [screen]'s scrolling bar turns its messages by itself as time passes; the group-buy bar's notice icon
     * stands at its start, the bargain bar's messages each beside its friend's avatar.
     */
    private fun theBarTurns(screen: android.app.Activity, png: String) {
        fun bar() = allViews(screen.window.decorView).firstOrNull { it.id == R.id.marquee_view && it.isShown } as android.widget.ViewFlipper?
        assertTrue(waitFor { (bar()?.childCount ?: 0) > 1 })
        val flipper = bar()!!
        val first = flipper.currentView
        passTime(4_000)
        assertTrue(flipper.currentView !== first)
        val (icon, avatar) = (flipper.parent as View).findViewById<android.widget.ImageView>(R.id.ivNotice) to flipper.currentView.findViewById<android.widget.ImageView>(R.id.iv_notice)
        assertTrue(waitFor { (!icon.isShown || icon.drawable != null && at(icon)[0] + icon.width <= at(flipper)[0]) && (!avatar.isShown || avatar.drawable != null) })
        assertTrue(icon.isShown != avatar.isShown) // one or the other
        savePng(screen, png)
    }

    @Test
    fun groupBuyListsItsGoods() {
        OldSeed.load(ShopTestApp.server.store) // Amina's two groups, the bar's messages
        for ((n, goods) in listOf(1002, 3002).withIndex()) OldSeed.records(ShopTestApp.server.store, "groupRegs").add(obj("regId" to "R$n", "groupId" to "G$n",
            "shareCode" to "S100$n", "listingId" to goods, "skuId" to "${goods}01", "masterUserId" to "10001", "members" to listOf("10001"), "created" to System.currentTimeMillis() / 1000))
        val list = open(GroupBuyActivity::class.java) { putExtra("title", "Group Buy") }
        assertShows(list, "Infinix Hot 40i")
        theBarTurns(list, "group-buy-bar")
    }

    @Test
    fun bargainListsItsGoods() {
        val bargains = open(BargainActivity::class.java)
        assertShows(bargains, "Bluetooth Speaker 20W")
        theBarTurns(bargains, "bargain-bar")
    }

    @Test
    fun selectiveGoodsShowThePicks() =
        assertShows(open(CommonFragmentActivity::class.java) { putExtra("target", CommonFragmentActivity.FRAGMENT_SELECTIVE_GOODS) }, "Tecno Spark 20")

    @Test
    fun topGoodsRankTheBestRated() {
        val screen = open(TopGoodsActivity::class.java)
        assertShows(screen, "Ankara Maxi Dress")
        savePng(screen, "top-goods")
        // rank 4 readable on the bar the adapter paints it, over the goods' picture
        val rank4 = allViews(screen.window.decorView).first { it.id == R.id.tv_item_top_goods_pop_ranking_level && (it as TextView).text == "4" } as TextView
        val cell = rank4.parent.parent.parent.parent as View
        assertTrue(((rank4.parent as View).background as ColorDrawable).color != rank4.currentTextColor &&
            windowY(cell.findViewById(R.id.iv_top_goods_pop_ranking_img)) <= windowY(rank4) && windowY(rank4) < windowY(cell.findViewById(R.id.tv_top_goods_pop_ranking_name)))
        val back = screen.findViewById<View>(R.id.iv_back)
        assertTrue(at(back)[0] < at(screen.findViewById(R.id.tv_title))[0]) // back at the start, the title after it
        touch(back)
        assertTrue(screen.isFinishing)
    }

    /** The title bar's cart count and message mark, and the older account tab's All orders lists the member's orders in their tabs; a shipped one's Track My Order opens the delivery list of its packages, a row there its tracking. */
    @Test
    fun theDeliveryListShowsTheWaybillsPackagesAndOneOpensItsTracking() {
        ShopTestApp.signInOlder()
        // an order placed in the app and shipped, beside the seeded shipped one
        val billId = OrdersTestApp.placeOrder(100101).get("billId").asLong // M-Pesa chosen at checkout, and paid (by the gateway's notice alone)
        val code = synchronized(ShopTestApp.server) {
            PayApi.markPaid(ShopTestApp.server.store, billId)
            OrdersTestApp.saleOrders(billId).single().also { OrderApi.setStatus(it, OrderApi.IN_TRANSIT) }.str("code")!!
        }
        val toShip = OrdersTestApp.placeOrder(300101).get("billId").asLong // and one paid, to be shipped
        synchronized(ShopTestApp.server) { PayApi.markPaid(ShopTestApp.server.store, toShip) }
        toursSeen()
        synchronized(ShopTestApp.server) { ShopTestApp.server.store.addToCart("10001", 100101, 2, obj()) } // a line in her cart
        val main = ShopTestApp.open(MainFragmentManager::class.java) { it.startActivity(Intent(it, MainFragmentManager::class.java)) }
        // the title bar counts her cart's line and marks her unread messages
        assertTrue(waitFor { main.findViewById<TextView>(R.id.tv_main_cart).run { isShown && text == "1" } && main.findViewById<View>(R.id.iv_main_msg_new).isShown })
        savePng(main, "older-main-counts")
        touch(main.findViewById(R.id.btnMine))
        assertShows(main, "All orders")
        // the tab's In transit badge counts the order as the list's Shipped tab does
        assertTrue(waitFor { main.findViewById<TextView>(R.id.tv_mine_orders_in_transit_num).run { isShown && text == "2" } })
        touch(main.findViewById(R.id.rl_mine_orders_more))
        val orders = ModulesTestApp.opened(OrderListActivity::class.java)
        val shipped = orders.findViewById<TextView>(R.id.rb_shipping)
        assertTrue(waitFor { shipped.isClickable && orders.findViewById<TextView>(R.id.tv_count_shipping).run { isShown && text == "2" } }) // Unpaid loaded: two orders shipped
        passFrames(orders.window.decorView, 500) // the tab strip settled, as a finger waits
        touch(orders.findViewById(R.id.rb_pending_dispatch)) // the paid order's card shows its logistics icon, no empty box
        assertShows(orders, "Ramtons Non-stick Pan Set")
        passFrames(orders.window.decorView, 500)
        savePng(orders, "older-orders-to-be-shipped")
        assertTrue(allViews(orders.window.decorView).filter { it.id == R.id.ivLogisticsType && it.isShown }.run { isNotEmpty() && all { (it as android.widget.ImageView).drawable != null && it.background == null } })
        touch(shipped)
        assertShows(orders, "Tecno Spark 20 128GB")
        passFrames(orders.window.decorView, 500)
        savePng(orders, "older-orders-shipped")
        // the row reads as a card: the goods picture beside its name, the store name beside its icon
        fun beside(a: View, b: View) = at(a)[0] + a.width <= at(b)[0] && at(b)[1] < at(a)[1] + a.height && at(a)[1] < at(b)[1] + b.height
        val (pic, icon, badge, total) = listOf(R.id.imageGoodsPic, R.id.iv_item_order_list_logistics_type, R.id.ivLogisticsType, R.id.tv_item_subtotal).map { id -> allViews(orders.window.decorView).first { it.id == id && it.isShown } }
        assertTrue(beside(pic, ShopTestApp.findText(orders.window.decorView, "Tecno Spark 20 128GB")!!) && beside(icon, ShopTestApp.findText(orders.window.decorView, "Nairobi Gadgets")!!) && beside(badge, total))
        assertEquals(listOf("Unpaid", "To be shipped", "Shipped", "To review", "Completed", "Cancelled", "Returns"), shownTexts(orders.findViewById(R.id.main_tab_group)).filter { it[0].isLetter() }) // the tabs as an order goes
        // the placed order (the newest, first) shows its parcel with its latest tracking
        touch(ShopTestApp.findText(orders.window.decorView, "Track My Order")!!)
        val placed = ModulesTestApp.opened(DeliveryListActivity::class.java)
        assertShows(placed, "Payment received")
        touch(ShopTestApp.findText(placed.window.decorView, "Track order")!!)
        assertShows(ModulesTestApp.opened(MultipleDeliveryDetailActivity::class.java), "Order placed") // its tracking, from the first entry
        touch(placed.findViewById(R.id.iv_back))
        assertShows(orders, "Confirm Received") // offered on its row, and
        // a finger on its row opens its details, whose Confirm Receipt, confirmed, completes it: back on Shipped it is gone
        touch(ShopTestApp.findText(orders.window.decorView, "Tecno Spark 20 128GB")!!)
        passFrames(orders.window.decorView, 200) // the row shows pressed, then opens
        val details = ModulesTestApp.opened(OrderDetailActivity::class.java)
        assertShows(details, "Confirm Receipt")
        assertShows(details, "Payment received") // its latest tracking entry, asked by its order number
        savePng(details, "older-order-details")
        // it reads as the newer details do: the status, the receiver, the goods, the order's number with Copy beside it,
        // the total after its label, the order time in seconds, and Confirm Receipt in the bar at the foot, on screen unscrolled
        val (status, receiver, goods, number, copy) = listOf(R.id.tvOrderTitle, R.id.tv_truename, R.id.textGoodsName, R.id.tvOrderNo, R.id.tvCopy).map { id -> allViews(details.window.decorView).first { it.id == id } }
        assertTrue(listOf(status, receiver, goods, number).zipWithNext().all { (a, b) -> at(a)[1] + a.height <= at(b)[1] } && beside(number, copy))
        assertTrue(beside(ShopTestApp.findText(details.window.decorView, "Total")!!, details.findViewById(R.id.tv_total_price_pay)))
        assertTrue(shownTexts(details.window.decorView).any { Regex("Order time: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d").matches(it) })
        // View delivery shows the order time as the details do, when and how it was paid, its tracking newest first, back at the start
        val time = shownTexts(details.window.decorView).first { it.startsWith("Order time: ") }
        touch(details.findViewById(R.id.tv_view_delivery))
        val delivery = ModulesTestApp.opened(net.elrotia.shop.ui.mine.DeliveryInfoActivity::class.java)
        assertShows(delivery, "Order placed")
        savePng(delivery, "older-delivery-info")
        val lines = shownTexts(delivery.window.decorView)
        assertTrue(lines.toString(), time in lines && lines.any { Regex("Payment time: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d").matches(it) } && "Payment method: M-PESA" in lines && lines.none { "null" in it })
        assertTrue(lines.indexOfFirst { it.startsWith("Payment received") } < lines.indexOfFirst { it.startsWith("Order placed") })
        assertTrue(at(delivery.findViewById(R.id.iv_back))[0] < at(delivery.findViewById(R.id.tv_title))[0])
        touch(delivery.findViewById(R.id.iv_back))
        assertTrue(delivery.isFinishing)
        // Contact seller opens the chat with the order's store
        touch(details.findViewById(R.id.llContactSeller))
        val chat = ModulesTestApp.opened(net.elrotia.shop.ui.mine.MessageTalkActivity::class.java)
        assertShows(chat, "Nairobi Gadgets")
        assertEquals("1", chat.intent.getStringExtra("storeId"))
        // it reads as a chat: the store in the bar, the list, the order's goods card over the input with More and Send beside it
        val (rows, card, input, send) = listOf(R.id.lv_msg_talk_body, R.id.in_message_talk_goods, R.id.et_talk_input, R.id.bt_talk_send).map { chat.findViewById<View>(it) }
        assertTrue(windowY(rows) + rows.height <= windowY(card) && windowY(card) + card.height <= windowY(input) && beside(input, send) && beside(chat.findViewById(R.id.cb_talk_more), input))
        assertTrue(beside(chat.findViewById(R.id.tv_title), chat.findViewById(R.id.iv_talk_store_icon)) && !chat.findViewById<View>(R.id.ll_talk_option).isShown)
        val goodsName = chat.findViewById<TextView>(R.id.tv_msg_talk_goods_name)
        assertTrue(goodsName.text.isNotEmpty() && windowY(goodsName) < windowY(chat.findViewById(R.id.tv_msg_talk_goods_price)) && beside(goodsName, ShopTestApp.findText(chat.window.decorView, "Send Order Info")!!))
        savePng(chat, "older-chat-opened")
        // a message typed and sent, then the order's info: each stays in the list, sent, and is kept in the chat host's room of her and the store
        fun room() = synchronized(ShopTestApp.server) { stubserver.ChatApi.chat(ShopTestApp.server).rooms.values.single { it.buyer.id == "10001" && it.store.id == "1" }.messages.map { it.type to it.content } }
        touch(input)
        (input as EditText).setText("Has my phone left the shop?")
        touch(send)
        val orderSn = chat.intent.getStringExtra("orderSn")!!
        assertTrue(waitFor { shownTexts(rows).contains("Has my phone left the shop?") && input.text.isEmpty() && room() == listOf(1 to "Has my phone left the shop?") })
        touch(ShopTestApp.findText(chat.window.decorView, "Send Order Info")!!)
        assertTrue(waitFor { shownTexts(rows).contains("Order No.: $orderSn") && !card.isShown && room().size == 2 })
        assertEquals(4 to orderSn, room()[1].let { (type, content) -> type to org.json.JSONObject(content).getString("order_sn") })
        assertTrue(allViews(rows).none { it.id == R.id.fl_item_msg_talk_progress && it.isShown }) // neither sending nor failed
        // More opens the Photo option; the picker left by its arrow with nothing ticked leaves the page as it was
        touch(chat.findViewById(R.id.cb_talk_more))
        net.elrotia.shop.Gallery.setUp()
        shadowOf(chat.application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) // allowed earlier
        fun photo() {
            generateSequence { shadowOf(chat).nextStartedActivityForResult }.count() // past what was started before
            touch(ShopTestApp.findText(chat.window.decorView, "Photo")!!)
            assertTrue(waitFor { shadowOf(chat).peekNextStartedActivityForResult() != null }) // the permissions checked, the picker opens
        }
        photo()
        net.elrotia.shop.Gallery.leaveByArrow(chat)
        passFrames(rows, 300)
        assertEquals(2, (rows as ListView).adapter.count)
        assertEquals(2, room().size)
        // a photo picked there goes with the message, kept on the server, and shows in the list
        photo()
        net.elrotia.shop.Gallery.pick(chat)
        fun photoShown(screen: android.app.Activity) = allViews(screen.findViewById(R.id.lv_msg_talk_body)).any { it.id == R.id.iv_item_msg_talk_pic && it.isShown }
        assertTrue(waitFor { room().size == 3 && photoShown(chat) && allViews(rows).none { it.id == R.id.fl_item_msg_talk_progress && it.isShown } })
        val photo = synchronized(ShopTestApp.server) { stubserver.UploadApi.file(ShopTestApp.server.store, room()[2].second) }
        assertTrue(room()[2].first == 2 && photo != null && net.elrotia.shop.Gallery.sizeOf(photo).let { (w, h) -> w in 1..480 && h in 1..800 })
        // a message of several lines wraps whole within its row, my avatar beside it
        val long = "Hi, can the rider call me before he reaches the gate? I am in the blue block behind the mosque, Nairobi West."
        touch(input)
        input.setText(long)
        touch(send)
        assertTrue(waitFor { room().size == 4 && shownTexts(rows).contains(long) && allViews(rows).none { it.id == R.id.fl_item_msg_talk_progress && it.isShown } })
        passFrames(rows, 300)
        val bubble = allViews(rows).first { it is TextView && it.text.toString() == long } as TextView
        val row = bubble.parent as View
        assertTrue(bubble.layout.lineCount >= 2 && bubble.layout.getLineEnd(bubble.layout.lineCount - 1) == long.length && bubble.layout.height <= bubble.height - bubble.totalPaddingTop - bubble.totalPaddingBottom)
        assertTrue(at(bubble)[0] >= at(row)[0] + row.paddingLeft && at(bubble)[0] + bubble.width <= at(row.findViewById(R.id.iv_item_msg_talk_img))[0])
        savePng(chat, "older-chat-sent")
        touch(chat.findViewById(R.id.iv_back))
        assertTrue(chat.isFinishing)
        // opened again, the page reads them back
        touch(details.findViewById(R.id.llContactSeller))
        val again = ModulesTestApp.opened(net.elrotia.shop.ui.mine.MessageTalkActivity::class.java)
        assertShows(again, "Has my phone left the shop?")
        assertShows(again, "Order No.: $orderSn")
        assertTrue(photoShown(again))
        touch(again.findViewById(R.id.iv_back))
        val confirm = details.findViewById<TextView>(R.id.tv_order_detail_ok)
        assertTrue(middleOnScreen(confirm) && generateSequence(confirm.parent) { it.parent }.none { it is androidx.core.widget.NestedScrollView })
        touch(confirm)
        assertTrue(dialogShowing("Have you received all the goods of this order?") && dialogShowing("Confirm Receipt")) // its question and title
        savePng(ShadowDialog.getLatestDialog().window!!.decorView, "older-confirm-receipt")
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit))
        assertTrue(waitFor { details.isFinishing })
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(orders) // the list back in front reloads
        assertTrue(waitFor { orders.findViewById<TextView>(R.id.tv_count_shipping).text == "1" && shownTexts(orders.window.decorView).none { it.endsWith(code) } })
        touch(ShopTestApp.findText(orders.window.decorView, "Track My Order")!!)
        val list = ModulesTestApp.opened(DeliveryListActivity::class.java)
        assertShows(list, "Out for delivery with Otieno K.")
        assertShows(list, "Nairobi, Kenya") // when and where it was last seen
        savePng(list, "delivery-list")
        val back = list.findViewById<View>(R.id.iv_back)
        assertTrue(at(back)[0] < at(list.findViewById(R.id.tv_title))[0]) // back at the start, the title after it
        touch(ShopTestApp.findText(list.window.decorView, "Track order")!!)
        assertShows(ModulesTestApp.opened(MultipleDeliveryDetailActivity::class.java), "Picked up from Nairobi Gadgets")
        touch(back)
        assertTrue(list.isFinishing)
    }

    /** A logistics message (type 43) under the older message centre's Promotions opens its waybill's delivery details: its order and waybill, then its tracking newest first. */
    @Test
    fun aLogisticsMessageOpensItsWaybillsTracking() {
        ShopTestApp.signInOlder()
        // the message as the message centre keeps it once fetched: a promotion leading to the logistics page of waybill WB1001
        net.elrotia.shop.db.MessageDao().add(net.elrotia.shop.bean.Message().apply { type = 3; id = "4301"; group = "C4301"; status = 1; target_type = 43; target_value = "WB1001"
            title = "Your parcel is out for delivery"; content = "Track parcel WB1001"; time = "${System.currentTimeMillis() / 1000}" })
        val centre = open(net.elrotia.shop.ui.mine.MessageNewActivity::class.java)
        assertTrue(waitFor { settled(centre) && middleOnScreen(centre.findViewById(R.id.rl_promotions_msg)) })
        touch(centre.findViewById(R.id.rl_promotions_msg))
        val list = ModulesTestApp.opened(net.elrotia.shop.ui.mine.MessageListActivity::class.java)
        assertTrue(waitFor { settled(list) && ShopTestApp.findText(list.window.decorView, "Track parcel WB1001")?.let(::middleOnScreen) == true })
        touch(ShopTestApp.findText(list.window.decorView, "Track parcel WB1001")!!)
        val page = ModulesTestApp.opened(net.elrotia.shop.ui.delivery.NewOrderDeliveryDetailJavaActivity::class.java)
        val lines = listOf("SN2001", "WB1001", "Out for delivery", "Out for delivery with Otieno K.", "Picked up", "Picked up from Nairobi Gadgets")
        fun shown() = shownTexts(page.window.decorView, true)
        assertTrue(shown().toString(), waitFor { shown().filter { it in lines } == lines && calls.runningCallsCount() == 0 })
        assertTrue(shown().count { it.endsWith("Kenya,Nairobi") } == 2) // when and where each was seen
        passFrames(page.window.decorView, 300)
        savePng(page, "older-logistics-message-tracking")
    }

    private val calls get() = net.elrotia.core.okhttp.OkHttpUtils.getInstance().okHttpClient.dispatcher

    /** Whether [page]'s older requests are answered and laid out, as a finger waits before it taps or reads. */
    private fun settled(page: android.app.Activity) = calls.runningCallsCount() == 0 && passFrames(page.window.decorView, 64).let { calls.runningCallsCount() == 0 }

    /**
     * Pay Now on the older Unpaid card (the list opened from the account tab) pays that order: M-Pesa,
     * confirmed, opens the native pay page with the paybill and the order's pay number. The
     * older M-Pesa code page (no finger path from the list leads there: the pay dialog of the pin-pay pages opens it) labels
     * its figures in the order a payer keys them, and its code is taken once the order is paid.
     */
    @Test
    fun theOlderMpesaCodeOpensTheSuccessPageOnceTheOrderIsPaid() {
        val (orders, billId) = unpaidList()
        touch(ShopTestApp.findText(orders.window.decorView, "Pay Now")!!)
        assertTrue(dialogShowing("Pay now")) // its Continue to pay sheet
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(waitFor { sheet.findViewById<android.widget.CheckBox>(R.id.check_channel_mpesa).isChecked }) // her wallet read: M-Pesa chosen
        passFrames(sheet.window!!.decorView, 300)
        touch(sheet.findViewById(R.id.commitID))
        assertTrue(dialogShowing("254700000001")) // M-Pesa express: her number, to confirm
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_tips_ok))
        assertTrue(waitFor { shadowOf(orders.application).peekNextStartedActivity() != null }) // its pay methods in
        val native = ModulesTestApp.opened(NativePayActivity::class.java)
        assertShows(native, "B$billId")
        passFrames(native.window.decorView, 500)
        savePng(native, "older-native-pay")
        fun shown(screen: android.app.Activity, id: Int) = allViews(screen.window.decorView).first { it.id == id && it.isShown } as TextView
        assertEquals(listOf(PayApi.PAYBILL, "B$billId"), listOf(R.id.tv_mpesa_business_no, R.id.tv_mpesa_account_no).map { shown(native, it).text.toString() })
        // Copy beside the account number it copies, the amount labelled in the bottom bar by OK, no empty line
        val (account, copy, total) = listOf(R.id.tv_mpesa_account_no, R.id.tv_mpesa_copy, R.id.tv_native_pay_amount).map { shown(native, it) }
        assertTrue(copy.parent == account.parent && at(account)[0] + account.width <= at(copy)[0])
        val bar = total.parent as android.view.ViewGroup
        assertTrue((bar.getChildAt(0) as TextView).text == "Total" && native.findViewById<View>(R.id.tv_mpesa_ok).parent == bar && at(bar)[1] > windowY(shown(native, R.id.tv_native_pay_other)))
        assertTrue(allViews(native.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.all { it.text.isNotBlank() })
        touch(native.findViewById(R.id.tv_mpesa_ok)) // OK: the payment result, not paid yet
        val result = ModulesTestApp.opened(net.elrotia.shop.ui.pay.PaymentResultNewActivity::class.java)
        passFrames(result.window.decorView, 2100) // its first check waits 2 s
        assertShows(result, "Please pay within")
        savePng(result, "older-payment-result-unpaid")
        // the payment dialog, opened as PinPayStepActivity opens it, leads to the older M-Pesa page
        val mpesa = Payment().apply { payment_code = "mpesa"; mp_account = PayApi.PAYBILL }
        PaymentDialog(orders, arrayListOf(mpesa), "B$billId", "14199").show()
        val grid = ShadowDialog.getLatestDialog().findViewById<android.widget.GridView>(R.id.gridview)
        assertTrue(waitFor { grid.childCount == 1 && grid.getChildAt(0).isShown })
        touch(grid.getChildAt(0)) // M-Pesa, its logo
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok))
        val pay = ModulesTestApp.opened(MpesaPayActivity::class.java)
        passFrames(pay.window.decorView, 300)
        savePng(pay, "older-mpesa-pay")
        // each figure beside its label, in the order the payer keys them: paybill, account, amount
        val rows = listOf("Paybill (Business No.)" to R.id.tv_business_no, "Account No." to R.id.tv_acount_number, "Amount" to R.id.tv_amount).map { (label, id) ->
            ShopTestApp.findText(pay.window.decorView, label)!! to pay.findViewById<TextView>(id) }
        assertEquals(listOf(PayApi.PAYBILL, "B$billId", "KSh 14,199"), rows.map { it.second.text.toString().replace(Regex("\\s+"), " ") })
        assertTrue(rows.all { (l, v) -> at(l)[0] + l.width <= at(v)[0] && windowY(l) + l.height > windowY(v) && windowY(v) + v.height > windowY(l) })
        assertTrue(rows.zipWithNext().all { (a, b) -> windowY(a.first) < windowY(b.first) })
        assertTrue(listOf(R.id.tv_mpesa_type, R.id.tv_mpesa_pay_step6).all { pay.findViewById<TextView>(it).run { isShown && text.isNotBlank() } }) // no empty step line
        assertTrue(at(pay.findViewById(R.id.iv_menu))[0] > at(pay.findViewById(R.id.tv_title))[0]) // the hotline at the bar's end
        pay.findViewById<EditText>(R.id.et_code).setText("QK12AB34CD")
        touch(pay.findViewById(R.id.btn_submit))
        assertTrue(waitFor { ModulesTestApp.latestToast() == "Payment not received yet" })
        assertFalse(pay.isFinishing)
        synchronized(ShopTestApp.server) { PayApi.markPaid(ShopTestApp.server.store, billId) }
        touch(pay.findViewById(R.id.btn_submit))
        assertTrue(waitFor { pay.isFinishing })
        val done = ModulesTestApp.opened(MpesaPaySuccessActivity::class.java)
        savePng(done, "older-mpesa-success")
        val (label, code) = listOf(R.id.tv_entered, R.id.tv_code_entered).map { done.findViewById<TextView>(it) }
        assertEquals(listOf("M-Pesa Code Entered:", "QK12AB34CD"), listOf(label.text, code.text).map { it.toString() })
        assertTrue(at(label)[0] + label.width <= at(code)[0] && at(label)[1] == at(code)[1])
        val actions = listOf(R.id.tv_re_enter, R.id.tv_order_success_view_order, R.id.tv_order_success_buy_more).map { at(done.findViewById(it)) }
        assertTrue(actions.all { it[1] == actions[0][1] } && actions.zipWithNext().all { (a, b) -> a[0] < b[0] }) // Enter again, View order, Continue shopping on one row
        touch(result.findViewById(R.id.tv_right)) // Refresh on the payment result: paid now
        assertShows(result, "Payment Successful")
        passFrames(result.window.decorView, 500)
        savePng(result, "older-payment-result-paid")
        assertTrue(listOf("Paid KSh 14,199", "Order Sn : SO").all { t -> shownTexts(result.window.decorView).any { it.replace(Regex("\\s+"), " ").startsWith(t) } })
        // once shipped, View order, its card, then View delivery name the method it was paid by, M-Pesa as chosen on its Pay now sheet
        synchronized(ShopTestApp.server) { OrderApi.setStatus(OrdersTestApp.saleOrders(billId).single(), OrderApi.IN_TRANSIT) }
        touch(done.findViewById(R.id.tv_order_success_view_order))
        val list = ModulesTestApp.opened(OrderListActivity::class.java)
        assertTrue(waitFor { list.findViewById<TextView>(R.id.rb_shipping).isClickable })
        passFrames(list.window.decorView, 500)
        touch(list.findViewById(R.id.rb_shipping))
        assertShows(list, "Tecno Spark 20 128GB")
        passFrames(list.window.decorView, 500)
        touch(ShopTestApp.findText(list.window.decorView, "Tecno Spark 20 128GB")!!)
        passFrames(list.window.decorView, 200) // the row shows pressed, then opens
        val details = ModulesTestApp.opened(OrderDetailActivity::class.java)
        assertShows(details, "Confirm Receipt")
        touch(details.findViewById(R.id.tv_view_delivery))
        val delivery = ModulesTestApp.opened(net.elrotia.shop.ui.mine.DeliveryInfoActivity::class.java)
        assertShows(delivery, "Payment received")
        savePng(delivery, "older-delivery-info-mpesa")
        assertTrue(shownTexts(delivery.window.decorView).toString(), "Payment method: M-PESA" in shownTexts(delivery.window.decorView))
    }

    /** Enter again on a top-up's M-Pesa success page, as MpesaPayActivity opens it, goes back to that top-up's M-Pesa page. */
    @Test
    fun enterAgainOnATopUpsSuccessOpensItsMpesaPage() {
        val done = open(net.elrotia.shop.ui.mine.MobileTopUpSuccessActivity::class.java) {
            putExtra("pay_type", 1); putExtra("pay_sn", "TU1001"); putExtra("mp_account", PayApi.PAYBILL); putExtra("price", "100"); putExtra("mp_code", "QK12AB34CD") }
        touch(done.findViewById(R.id.tv_re_enter))
        val pay = ModulesTestApp.opened(MpesaPayActivity::class.java)
        assertEquals(listOf(PayApi.PAYBILL, "TU1001"), listOf(R.id.tv_business_no, R.id.tv_acount_number).map { pay.findViewById<TextView>(it).text.toString() })
        assertTrue(done.isFinishing)
    }

    @Test
    fun lifestyleShowsTopicsAndArticles() =
        assertShows(open(CommonFragmentActivity::class.java) { putExtra("target", CommonFragmentActivity.FRAGMENT_LIFESTYLE) }, "Unboxing my Tecno Spark")

    @Test
    fun aRiderReviewIsSentFromTheDeliveryPageAndShownInTheHistory() {
        ShopTestApp.signInOlder()
        // as the delivery list opens a waybill's tracking
        val delivery = open(MultipleDeliveryDetailActivity::class.java) { putExtra("TRACKINGCODE", "").putExtra("WAYBILLNO", "WB1001") }
        assertShows(delivery, "Out for delivery with Otieno K.")
        val steps = shownTexts(delivery.window.decorView)
        assertTrue(steps.indexOf("Out for delivery with Otieno K.") < steps.indexOf("Picked up from Nairobi Gadgets")) // the current step first
        assertShows(delivery, "Waybill No.:") // the numbers with their labels
        assertTrue(delivery.findViewById<View>(R.id.ivDelivery).isShown && !delivery.findViewById<View>(R.id.ivSigned).isShown) // the steps reached
        assertTrue(allViews(delivery.window.decorView).filter { it.id == R.id.ivBigState && it.isShown }.all { (it as android.widget.ImageView).drawable != null && it.background == null })
        assertTrue(waitFor { ShopTestApp.findText(delivery.window.decorView, "Otieno K.") != null }) // the rider's row
        val (back, title, page) = listOf(R.id.iv_back, R.id.tv_title, R.id.rv_content).map { delivery.findViewById<View>(it) }
        val bar = title.parent as View
        assertTrue(at(back)[0] < at(title)[0] && at(page)[1] == at(bar)[1] + bar.height) // back first, the page right under the bar
        val rider = ShopTestApp.findText(delivery.window.decorView, "Otieno K.")!!
        val (face, call) = listOf(R.id.ivAvatar, R.id.ivCall).map { id -> allViews(delivery.window.decorView).first { it.id == id } }
        assertTrue(at(face)[0] < at(rider)[0] && at(rider)[0] < at(call)[0] && at(face)[1] < at(rider)[1] + rider.height && at(rider)[1] < at(face)[1] + face.height) // one row
        assertShows(delivery, "Rate the rider") // the review prompt in words
        touch(allViews(delivery.window.decorView).first { it.id == R.id.llDeliverDriver })
        val screen = ModulesTestApp.opened(CommentRiderActivity::class.java)
        screen.findViewById<android.view.View>(R.id.btn_submit).performClick() // no stars yet: refused
        assertTrue(waitFor { ModulesTestApp.latestToast() == "Please rate the rider" })
        screen.findViewById<RatingBar>(R.id.rb).rating = 5f
        screen.findViewById<EditText>(R.id.etComment).setText("Came early")
        screen.findViewById<android.view.View>(R.id.btn_submit).performClick()
        assertTrue(waitFor { screen.isFinishing })
        assertShows(ModulesTestApp.opened(HistoryCommentActivity::class.java), "Came early")
        touch(back)
        assertTrue(delivery.isFinishing)
        // reopened, the rider shows with the stars given, and a finger on the row opens the review
        val again = open(MultipleDeliveryDetailActivity::class.java) { putExtra("TRACKINGCODE", "").putExtra("WAYBILLNO", "WB1001") }
        assertShows(again, "5 Star(Very Satisfied)")
        savePng(again, "delivery-rider-rated")
        assertFalse(shownTexts(again.window.decorView).contains("Rate the rider"))
        assertEquals(5f, allViews(again.window.decorView).filterIsInstance<RatingBar>().single().rating)
        touch(allViews(again.window.decorView).first { it.id == R.id.llDeliverDriver })
        assertShows(ModulesTestApp.opened(HistoryCommentActivity::class.java), "Came early")
    }

    /** OrderListActivity: a tab tapped while the Unpaid list's load-more waits its second shows that tab's own orders from its first page. */
    @Test
    fun aTabTappedWhileALoadMoreWaitsShowsThatTabsOrders() {
        ShopTestApp.signInOlder()
        repeat(11) { OrdersTestApp.placeOrder(100101) } // eleven bills to pay: Unpaid has a second page
        val toShip = OrdersTestApp.placeOrder(300101).get("billId").asLong
        synchronized(ShopTestApp.server) { PayApi.markPaid(ShopTestApp.server.store, toShip) } // and one to be shipped
        val orders = orderList(R.id.rl_mine_orders_pending_payment)
        val tab = orders.findViewById<TextView>(R.id.rb_pending_dispatch)
        val list = orders.findViewById<ListView>(R.id.listViewID)
        assertTrue(waitFor { settled(orders) && tab.isClickable && list.adapter.count > 10 })
        list.setSelection(list.adapter.count - 1) // the list at its foot
        passFrames(list, 300)
        touch(ShopTestApp.findText(list, "Pull up to load more")!!) // the next page asked, a second later
        synchronized(ShopTestApp.server) { // the tab's first page still unanswered when that second is over
            touch(tab)
            passTime(1_100)
        }
        assertTrue(waitFor { settled(orders) && shownTexts(orders.window.decorView).let { "Ramtons Non-stick Pan Set" in it && "Pay Now" !in it && "Try again" !in it } })
    }

    private val app get() = shadowOf(ApplicationProvider.getApplicationContext<BaseApplication>())

    /** Her order placed and, by finger from the account tab, the older Unpaid list showing its card's Pay Now; with the order's bill. */
    private fun unpaidList(): Pair<OrderListActivity, Long> {
        ShopTestApp.signInOlder()
        val billId = OrdersTestApp.placeOrder(100101).get("billId").asLong
        val orders = orderList(R.id.rl_mine_orders_pending_payment)
        assertShows(orders, "Pay Now") // the placed order under Unpaid
        passFrames(orders.window.decorView, 500)
        return orders to billId
    }

    /** The older order list the account tab's [row] opens by finger (the older main screen's and account tab's tours seen before). */
    private fun orderList(row: Int): OrderListActivity {
        toursSeen()
        val main = ShopTestApp.open(MainFragmentManager::class.java) { it.startActivity(Intent(it, MainFragmentManager::class.java)) }
        touch(main.findViewById(R.id.btnMine))
        assertShows(main, "All orders")
        passFrames(main.window.decorView, 300)
        touch(main.findViewById(row))
        return ModulesTestApp.opened(OrderListActivity::class.java)
    }

    /** The older main screen's and account tab's tours seen before, so neither covers the screen. */
    private fun toursSeen() = listOf("isShowedMainMaskGuide", "isShowedAccountMaskGuide").forEach { tour ->
        net.elrotia.shop.common.SpUtil.setBoolean(ApplicationProvider.getApplicationContext(), "unclearable", tour, true) }

    /** Where [v] lies in its window: x, y. */
    private fun at(v: View) = IntArray(2).also(v::getLocationInWindow)

    /** The rules icon of the group-buy, bargain and one-shilling lists ends their title bar and opens the rules. */
    @Test
    fun theRulesIconEndsTheTitleBarOfTheGroupBuyBargainAndOneShillingLists() {
        fun rules(screen: android.app.Activity): View {
            val rules = screen.findViewById<View>(R.id.iv_rule)
            val bar = screen.findViewById<View>(R.id.iv_back).parent as android.view.ViewGroup
            assertTrue(rules.parent == bar && bar.getChildAt(bar.childCount - 1) == rules && rules.right + bar.paddingRight == bar.width)
            return rules
        }
        touch(rules(open(GroupBuyActivity::class.java) { putExtra("title", "Group Buy") }))
        assertTrue(ShadowDialog.getLatestDialog() is net.elrotia.shop.ui.airtimetopup.GroupRulesDialog && ShadowDialog.getLatestDialog().isShowing)
        assertTrue(dialogShowing("everyone pays the group price once the group is full")) // the rules in words
        fun started(screen: Class<*>) = generateSequence { app.nextStartedActivity }.any { it.component?.className == screen.name }
        touch(rules(open(BargainActivity::class.java)))
        // the rules page it opens has its title and the rules, and the close mark goes back
        val bargainRules = ModulesTestApp.opened(net.elrotia.shop.ui.bargain.BargainRulesActivity::class.java)
        assertEquals("Bargain Rules", shownTexts(bargainRules.window.decorView).first())
        assertShows(bargainRules, "before the countdown ends")
        savePng(bargainRules, "bargain-rules")
        touch(bargainRules.findViewById(R.id.iv_dialog_rules_close))
        assertTrue(bargainRules.isFinishing)
        val oneArea = open(net.elrotia.shop.ui.store.OneAreaActivity::class.java)
        assertEquals("1 Shilling Area", shownTexts(oneArea.window.decorView).first()) // its title
        touch(rules(oneArea))
        assertTrue(started(net.elrotia.shop.h5.WebViewActivity::class.java))
    }

    /**
     * A finger on an older Unpaid card opens that order's details, the back arrow at the left of the title bar:
     * the time left to pay over it, then its goods, receiver and labelled amounts; Pay opens the payment of that order, and
     * Cancel Order, confirmed, cancels it: back on the list it has left Unpaid.
     */
    @Test
    fun anUnpaidCardOpensItsOrderWhosePayPaysItAndCancelOrderCancelsIt() {
        val (orders, billId) = unpaidList()
        touch(ShopTestApp.findText(orders.window.decorView, "Payment Amount")!!)
        passFrames(orders.window.decorView, 200) // the card shows pressed, then opens
        val details = ModulesTestApp.opened(OrderDetailsPendingPaymentActivity::class.java)
        assertTrue(dialogShowing("Time left to pay")) // of its 30 minutes
        assertTrue(Regex("00:[23]\\d:\\d\\d").matches(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.countdownView2).text))
        savePng(ShadowDialog.getLatestDialog().window!!.decorView, "older-unpaid-time-left")
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close))
        assertShows(details, "Tecno Spark 20 128GB")
        passFrames(details.window.decorView, 500)
        savePng(details, "older-unpaid-details")
        assertTrue(at(details.findViewById(R.id.iv_back))[0] < at(details.findViewById(R.id.tv_title))[0])
        val texts = shownTexts(details.window.decorView)
        assertTrue(listOf("Deliver to", "Goods total", "Shipping fee", "Amount to pay", "KSh 14,199").all { it in texts })
        val liked = details.findViewById<View>(R.id.rvContent) // the goods she may like, the shared cards of other pages
        assertTrue(allViews(details.window.decorView).filterIsInstance<TextView>().filter { it.isShown && generateSequence(it.parent) { p -> p.parent }.none { p -> p == liked } }.all { it.text.isNotBlank() })
        touch(details.findViewById(R.id.tv_order_details_pending_payment_pay))
        assertTrue(dialogShowing("Pay now")) // its Continue to pay sheet, M-Pesa express to her number
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(waitFor { sheet.findViewById<android.widget.CheckBox>(R.id.check_channel_mpesa).isChecked })
        passFrames(sheet.window!!.decorView, 300)
        touch(sheet.findViewById(R.id.commitID))
        assertTrue(dialogShowing("254700000001"))
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_tips_ok))
        assertTrue(waitFor { shadowOf(details.application).peekNextStartedActivity() != null })
        val native = ModulesTestApp.opened(NativePayActivity::class.java)
        assertShows(native, "B$billId")
        touch(native.findViewById(R.id.iv_back)) // leaving it unpaid
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel))
        assertTrue(native.isFinishing)
        touch(details.findViewById(R.id.tv_order_details_pending_payment_cancel))
        assertTrue(dialogShowing("Are you sure you want to cancel this order?"))
        touch((ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        assertTrue(waitFor { ModulesTestApp.latestToast() == "Done" && !details.findViewById<View>(R.id.tv_order_details_pending_payment_pay).isShown })
        touch(details.findViewById(R.id.iv_back))
        assertTrue(details.isFinishing)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(orders) // the list back in front reloads
        assertTrue(waitFor { !orders.findViewById<View>(R.id.tv_count_pending).isShown && ShopTestApp.findText(orders.window.decorView, "Pay Now") == null })
        assertEquals(OrderApi.CANCELLED, OrdersTestApp.saleOrders(billId).single().get("status").asInt)
    }

    /** An Unpaid card whose order is gone (cancelled and deleted on her other phone) opens its error page with no foot bar under it, nor after Try again. */
    @Test
    fun anUnpaidCardWhoseOrderIsGoneShowsTheErrorPageWithoutTheFootBar() {
        val (orders, billId) = unpaidList()
        synchronized(ShopTestApp.server) {
            OrderApi.cancel(ShopTestApp.server.store, OrderApi.billById(ShopTestApp.server.store, billId)!!)
            OrdersTestApp.saleOrders(billId).single().addProperty("deleted", true)
        }
        touch(ShopTestApp.findText(orders.window.decorView, "Payment Amount")!!)
        passFrames(orders.window.decorView, 200) // the card shows pressed, then opens
        val details = ModulesTestApp.opened(OrderDetailsPendingPaymentActivity::class.java)
        assertTrue(waitFor { ModulesTestApp.latestToast() == "This order does not exist" })
        val again = ShopTestApp.findText(details.window.decorView, "Try again")!!
        val bar = details.findViewById<View>(R.id.ll_order_details_pending_payment_bottom)
        passFrames(details.window.decorView, 300)
        savePng(details, "older-unpaid-details-error")
        assertTrue(again.isShown && !bar.isShown && shownTexts(details.window.decorView).none { it == "Total:" || it == "Pay" || it == "Cancel Order" })
        org.robolectric.shadows.ShadowToast.reset()
        touch(again)
        assertTrue(waitFor { ModulesTestApp.latestToast() == "This order does not exist" } && again.isShown && !bar.isShown)
    }

    /**
     * A completed order not yet reviewed offers Review on its older card (the Review list opened from the account
     * tab); Review opens the older review page, whose stars, words and a photo from the gallery are given by finger; the photo
     * shows, and Submit keeps the review with its photo: the order is reviewed, and its card offers Review no more.
     */
    @Test
    fun aCompletedCardsReviewKeepsTheReviewWithItsPhotoAndTheCardOffersReviewNoMore() {
        Gallery.setUp()
        app.grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) // allowed before, as the page asks
        ShopTestApp.signInOlder()
        val billId = OrdersTestApp.placeOrder(100101).get("billId").asLong
        val order = OrdersTestApp.saleOrders(billId).single()
        synchronized(ShopTestApp.server) { PayApi.markPaid(ShopTestApp.server.store, billId); OrderApi.receive(order) }
        val orders = orderList(R.id.rl_mine_orders_feedback)
        assertShows(orders, "Write a Review")
        passFrames(orders.window.decorView, 500)
        savePng(orders, "older-review-card")
        touch(ShopTestApp.findText(orders.window.decorView, "Write a Review")!!)
        val review = ModulesTestApp.opened(EvaluateNewActivity::class.java)
        assertShows(review, "Tecno Spark 20 128GB")
        passFrames(review.window.decorView, 500)
        savePng(review, "older-review-page")
        val root = review.window.decorView
        /** A finger on the [n]th star of [bar], drawn up onto the screen first. */
        fun star(bar: RatingBar, n: Int) {
            assertTrue(waitFor { middleOnScreen(bar) || run { swipeUp(root, 200f, 700f, 10, 20, holdMs = 200); passFrames(root, 300); false } })
            val at = IntArray(2).also(bar::getLocationInWindow)
            val x = at[0] + bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * (n - 0.2f) / bar.numStars
            val y = at[1] + bar.height / 2f
            val now = android.os.SystemClock.uptimeMillis()
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
            passFrames(root, 100)
            assertEquals(n.toFloat(), bar.rating)
        }
        star(review.findViewById(R.id.rb_goods), 5)
        assertShows(review, "Loved it")
        assertTrue(waitFor { ShopTestApp.findText(root, "Friendly") != null }) // the five-star tags
        touch(ShopTestApp.findText(root, "Friendly")!!)
        review.findViewById<EditText>(R.id.et_comment).setText("Fast phone and the battery lasts two days")
        val box = review.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.zz_image_box)
        while (shadowOf(review).nextStartedActivityForResult != null) Unit // the pages started before
        touch(box.getChildAt(0)) // the add tile
        assertTrue(waitFor { shadowOf(review).peekNextStartedActivityForResult() != null }) // the picker
        Gallery.leaveByArrow(review) // nothing ticked: the page as it was, no "uploading" spinner over it
        passTime(500)
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true && box.adapter!!.itemCount == 1 && review.findViewById<View>(R.id.tv_add_photos_tips).isShown && middleOnScreen(box.getChildAt(0)))
        savePng(review, "older-review-picker-left")
        touch(box.getChildAt(0))
        assertTrue(waitFor { shadowOf(review).peekNextStartedActivityForResult() != null })
        Gallery.pick(review)
        assertTrue(waitFor { box.adapter!!.itemCount == 2 && !review.findViewById<View>(R.id.tv_add_photos_tips).isShown })
        assertTrue(waitFor { ((box.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as android.widget.ImageView).drawable != null }) // the photo shows
        star(review.findViewById(R.id.rb_customer_service), 5)
        star(review.findViewById(R.id.rb_efficiency), 4)
        passFrames(root, 1500) // the uploading dialog closes a second after the photo is in
        savePng(review, "older-review-filled")
        touch(review.findViewById(R.id.btn_submit))
        val saleOrderId = order.get("saleOrderId").asLong
        val kept = { synchronized(ShopTestApp.server) { ShopTestApp.server.store.list("comments").lastOrNull { it.get("saleOrderId")?.asLong == saleOrderId } } }
        assertTrue(waitFor { kept() != null })
        val comment = kept()!!
        assertEquals(listOf("Fast phone and the battery lasts two days", "5.0", "5.0", "4.0", "[\"t4\"]"),
            listOf(comment.str("content"), comment.get("productScore").asString, comment.get("serviceScore").asString, comment.get("logisticsScore").asString, comment.get("tags").toString()))
        val photos = comment.getAsJsonArray("images").map { it.asString }
        assertEquals(listOf(listOf(480, 360)), photos.map { Gallery.sizeOf(stubserver.UploadApi.file(ShopTestApp.server.store, it)!!) })
        assertTrue(dialogShowing("+20")) // the coins the review earned: 5, 5 for its words, 10 for its photo
        savePng(ShadowDialog.getLatestDialog().window!!.decorView, "older-review-coins")
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close))
        assertTrue(dialogShowing("give our app 5 stars")) // her first good review: the app-rating prompt
        savePng(ShadowDialog.getLatestDialog().window!!.decorView, "older-review-rate-app")
        assertEquals(listOf("Yes, review now >", "Cancel"), shownTexts(ShadowDialog.getLatestDialog().window!!.decorView).drop(1)) // with its rule
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_tips_cancel))
        assertTrue(review.isFinishing)
        shadowOf(orders).receiveResult(Intent(review, EvaluateNewActivity::class.java), shadowOf(review).resultCode, shadowOf(review).resultIntent)
        assertTrue(waitFor { ShopTestApp.findText(orders.window.decorView, "Write a Review") == null })
        passFrames(orders.window.decorView, 500)
        savePng(orders, "older-review-card-reviewed")
        assertFalse(synchronized(ShopTestApp.server) { order.getAsJsonArray("items").any { it.asJsonObject.get("isAllowedComment").asBoolean } })
    }

    @Test
    fun aGroupIsOpenedFromItsGoodsPageAndGoesToPay() {
        ShopTestApp.signInOlder()
        val list = open(GroupBuyActivity::class.java) { putExtra("title", "Group Buy") }
        val guide = ModulesTestApp.opened(GroupBuyGuideActivity::class.java) // shown on the first visit
        assertTrue(waitFor { guide.findViewById<ViewPager>(R.id.vpGuide).adapter?.count == 2 })
        assertFalse(guide.isFinishing)
        touch(guide.findViewById(R.id.cView)) // the way on: the next picture, then out
        assertEquals(1, guide.findViewById<ViewPager>(R.id.vpGuide).currentItem)
        touch(guide.findViewById(R.id.cView))
        assertTrue(guide.isFinishing)
        assertShows(list, "Infinix Hot 40i")
        assertFalse(shownTexts(list.window.decorView).contains("Bargain"))
        allViews(list.window.decorView).first { it.id == R.id.btnGroupBuy }.performClick()
        val detail = ModulesTestApp.opened(GroupBuyDetailActivity::class.java) // its picture banner fills the pager
        assertShows(detail, "12,999")
        detail.findViewById<View>(R.id.btGroup).performClick()
        val confirm = ModulesTestApp.opened(GroupBuyConfirmOrderActivity::class.java)
        assertShows(confirm, "12 Limuru Road") // Amina's address
        assertEquals(R.id.rlMPesa, (confirm.findViewById<View>(R.id.ivMPeseStatus).parent as View).id) // the tick in its row
        confirm.findViewById<View>(R.id.llAddress).performClick() // chosen again from the address list
        confirm.fragmentManager.executePendingTransactions()
        val addresses = (confirm.fragmentManager.findFragmentByTag("AddressListDialog") as android.app.DialogFragment).dialog!!.findViewById<ListView>(R.id.listViewID)
        assertTrue(waitFor { addresses.adapter.count == 1 })
        shadowOf(addresses).performItemClick(0)
        confirm.findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(waitFor { app.peekNextStartedActivity() != null })
        assertShows(ModulesTestApp.opened(PayHomeActivity::class.java), "12,999")
        val group = OldSeed.records(ShopTestApp.server.store, "groupRegs").single().asJsonObject
        assertEquals("[\"10001\"]", group.get("members").toString())
    }

    /** A group buy that ends while its confirm page is open: Confirm's refusal closes the spinner and says why, instead of a page blocked for good. */
    @Test
    fun aGroupBuyEndedBeforeItsConfirmSaysSoAndLeavesThePageFree() {
        ShopTestApp.signInOlder()
        val list = open(GroupBuyActivity::class.java) { putExtra("title", "Group Buy") }
        assertEquals(GroupBuyGuideActivity::class.java.name, app.nextStartedActivity.component!!.className) // shown on the first visit
        assertShows(list, "Infinix Hot 40i")
        allViews(list.window.decorView).first { it.id == R.id.btnGroupBuy }.performClick()
        val detail = ModulesTestApp.opened(GroupBuyDetailActivity::class.java)
        assertShows(detail, "12,999")
        detail.findViewById<View>(R.id.btGroup).performClick()
        val confirm = ModulesTestApp.opened(GroupBuyConfirmOrderActivity::class.java)
        assertShows(confirm, "12 Limuru Road") // Amina's address
        synchronized(ShopTestApp.server) { OldSeed.old(ShopTestApp.server.store).getAsJsonObject("groupBuy").getAsJsonArray("goods").removeAll { true } }
        confirm.findViewById<View>(R.id.tvConfirm).performClick()
        val spinner = ShadowDialog.getLatestDialog()
        assertTrue(waitFor { calls.runningCallsCount() == 0 && !spinner.isShowing })
        assertTrue(waitFor { ModulesTestApp.latestToast() == "This group buy has ended" })
        assertFalse(confirm.isFinishing)
    }

    /** The user's group under My Groups opens its result page, looked up by its regId. */
    @Test
    fun aGroupUnderMyGroupsOpensItsResult() {
        ShopTestApp.signInOlder()
        OldSeed.load(ShopTestApp.server.store)
        // Amina's group of the Infinix waiting for members, as opening it from its goods page keeps it
        OldSeed.records(ShopTestApp.server.store, "groupRegs").add(obj("regId" to "R1", "groupId" to "G1", "shareCode" to "S1001",
            "listingId" to 1002, "skuId" to "100201", "masterUserId" to "10001", "members" to listOf("10001"), "created" to System.currentTimeMillis() / 1000))
        val records = ShopTestApp.open(GroupBuyRecordsActivity::class.java) { net.elrotia.shop.common.bargain.PageControl.toGroupBuyRecordsActivity(it) }
        assertShows(records, "Waiting for 2 more friends to join")
        assertTrue(at(records.findViewById(R.id.iv_back))[0] < at(records.findViewById(R.id.tv_title))[0]) // the way back at the start of the bar
        touch(records.findViewById(R.id.iv_back))
        assertTrue(records.isFinishing)
        val list = open(GroupBuyActivity::class.java) { putExtra("title", "Group Buy") }
        assertEquals(GroupBuyGuideActivity::class.java.name, app.nextStartedActivity.component!!.className) // shown on the first visit
        assertTrue(waitFor { allViews(list.window.decorView).any { it.id == R.id.llContain && it.isShown } })
        allViews(list.window.decorView).first { it.id == R.id.llContain }.performClick()
        val result = ModulesTestApp.opened(GroupBuyResultActivity::class.java)
        assertShows(result, "Group No.: R1")
        savePng(result, "group-buy-result")
        val crown = allViews(result.window.decorView).first { it.id == R.id.ivHeadCrown && it.isShown } // on the starter's face
        assertTrue(crown.height * 3 < (crown.parent as View).findViewById<View>(R.id.ivHead).height)
        touch(result.findViewById(R.id.iv_back))
        assertTrue(result.isFinishing)
    }

    /** A group's result page, opened as a group-buy message opens it, reads its More Group Buy Items down by finger to the last, past the stand-in's first page of ten, then No more. */
    @Test
    fun aGroupsResultListsTheGroupBuyGoodsToTheirEnd() {
        ShopTestApp.signInOlder()
        OldSeed.load(ShopTestApp.server.store)
        val store = ShopTestApp.server.store
        val wanted = synchronized(ShopTestApp.server) { // nine pan sets more in group buy: twelve goods, two pages
            val goods = OldSeed.old(store).getAsJsonObject("groupBuy").getAsJsonArray("goods")
            for (i in 1..9) {
                store.seed.getAsJsonArray("goods").add(store.goodsById(3001)!!.deepCopy().apply { addProperty("listingId", 5000 + i); addProperty("title", "Pan Set No. $i")
                    getAsJsonArray("skus").forEach { it.asJsonObject.addProperty("skuId", (5000 + i) * 100 + 1) } })
                goods.add(obj("listingId" to 5000 + i, "groupPrice" to 2999, "groupBuySize" to 2, "isNewUserGroup" to 0, "description" to "2 friends, 2 pan sets"))
            }
            goods.map { store.goodsById(it.asJsonObject.get("listingId").asLong)!!.str("title") }
        }
        OldSeed.records(store, "groupRegs").add(obj("regId" to "R1", "groupId" to "G1", "shareCode" to "S1001",
            "listingId" to 1002, "skuId" to "100201", "masterUserId" to "10001", "members" to listOf("10001"), "created" to System.currentTimeMillis() / 1000))
        // the group's answer in before the list is first laid out and asks its first page: an answer coming after that page turns the paging off (the page's reload)
        val opening = org.robolectric.Robolectric.buildActivity(GroupBuyResultActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), GroupBuyResultActivity::class.java).putExtra("SHARECODE", "S1001")).create()
        assertTrue(waitFor { calls.runningCallsCount() == 0 })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val result = opening.start().postCreate(null).resume().visible().get()
        assertShows(result, "More Group Buy Items")
        assertEquals(wanted, readDownToNoMore(result, result.findViewById(R.id.rv_content), ::settled) { row ->
            row.findViewById<TextView>(R.id.tv_GoodsName)?.takeIf { it.isShown && row.findViewById<View>(R.id.btnGroupBuy) != null }?.text?.toString() })
        savePng(result, "group-buy-result-more-end")
    }

    /** Together-buy's sort bar, stuck to the top as a finger draws the goods up under it, is drawn on the page's white: no picture shows through around its words. */
    @Test
    fun togetherBuysSortBarReadsOverTheGoods() {
        ShopTestApp.signInOlder()
        val store = ShopTestApp.server.store
        synchronized(ShopTestApp.server) { for (i in 1..4) // four phones more of the voucher's store: a list longer than the screen
            store.seed.getAsJsonArray("goods").add(store.goodsById(1001)!!.deepCopy().apply { addProperty("listingId", 1010 + i); addProperty("title", "Tecno Spark Go No. $i")
                getAsJsonArray("skus").forEach { it.asJsonObject.addProperty("skuId", (1010 + i) * 100 + 1) } }) }
        val centre = open(net.elrotia.shop.ui.voucher.FreeVoucherActivity::class.java)
        fun shown(text: String) = waitFor { settled(centre) && ShopTestApp.findText(centre.window.decorView, text)?.let(::middleOnScreen) == true }
        assertTrue(shown("Get now"))
        touch(ShopTestApp.findText(centre.window.decorView, "Get now")!!)
        assertTrue(shown("Use now"))
        touch(ShopTestApp.findText(centre.window.decorView, "Use now")!!)
        val page = ModulesTestApp.opened(net.elrotia.shop.ui.voucher.TogetherBuyActivity::class.java)
        assertShows(page, "Tecno Spark 20 128GB")
        val d = page.window.decorView
        val rows = page.findViewById<View>(R.id.rvContent)
        fun bar() = ShopTestApp.findText(d, "Popular")!!.parent.parent as View
        fun under(v: View) = windowY(v) < windowY(bar()) + bar().height && windowY(bar()) < windowY(v) + v.height
        fun pictureUnderTheBar() = allViews(rows).any { it.id == R.id.imageGoodsPic && it.isShown && (it as android.widget.ImageView).drawable != null && under(it) }
        assertTrue(waitFor { settled(page) &&
            (windowY(bar()) == windowY(rows) && pictureUnderTheBar() || run { swipeUp(rows, rows.width / 2f, rows.height * 0.8f, 10, 20, holdMs = 200); false }) })
        passFrames(d, 300)
        val png = android.graphics.BitmapFactory.decodeFile(savePng(page, "together-buy-sort-bar-over-goods").path)
        // every pixel of the bar outside its words and the price's arrow is the page's white
        val words = listOf(R.id.tvPopular, R.id.tvLatest, R.id.tvTopsale, R.id.tvPrice, R.id.ivPrice).map { id -> bar().findViewById<View>(id).let { at(it).let { p -> android.graphics.Rect(p[0], p[1], p[0] + it.width, p[1] + it.height) } } }
        val (x0, y0) = at(bar())
        val stray = (x0 until x0 + bar().width).flatMap { x -> (y0 until y0 + bar().height).map { y -> x to y } }.filter { (x, y) -> words.none { it.contains(x, y) } && png.getPixel(x, y) != android.graphics.Color.WHITE }
        assertTrue("${stray.size} pixels not white, e.g. ${stray.take(3)}", stray.isEmpty())
    }

    /**
     * The dialog a started bargain opens reads on [screen]'s phone: the notice whole with its amount, Invite a
     * button of one line under it, the close icon at its top end; Invite offers the share, the close closes it.
     */
    private fun theStartedBargainsDialogReads(screen: androidx.fragment.app.FragmentActivity, png: String) {
        assertTrue(dialogShowing("Congratulations! KSh 499 has been cut off the price."))
        val dialog = ShadowDialog.getLatestDialog()
        val d = dialog.window!!.decorView
        passFrames(d, 64)
        savePng(d, png)
        val (close, notice, invite) = listOf(R.id.iv_del, R.id.tv_notice, R.id.bt_invite).map { d.findViewById<View>(it) }
        assertTrue(d.width <= screen.window.decorView.width && (notice as TextView).layout.height > 0 &&
            notice.layout.height + notice.totalPaddingTop + notice.totalPaddingBottom <= notice.height)
        assertTrue((invite as TextView).lineCount == 1 && at(notice)[1] + notice.height <= at(invite)[1])
        assertTrue(at(close)[1] + close.height <= at(notice)[1] && at(close)[0] + close.width >= at(notice)[0] + notice.width)
        touch(invite)
        assertTrue(waitFor { screen.supportFragmentManager.findFragmentByTag("share") != null })
        (screen.supportFragmentManager.findFragmentByTag("share") as androidx.fragment.app.DialogFragment).dismiss()
        touch(close)
        assertFalse(dialog.isShowing)
    }

    /** The dialog after a friend's cut is a card of its own: the close at its top end, then [lines] each whole in reading order, OK a one-line button under them. */
    private fun theHelpedCutDialogReads(page: androidx.fragment.app.FragmentActivity, tag: String, png: String, vararg lines: String) {
        val fragment = { page.supportFragmentManager.findFragmentByTag(tag) as? androidx.fragment.app.DialogFragment }
        assertTrue(waitFor { fragment()?.dialog?.isShowing == true })
        val d = fragment()!!.dialog!!.window!!.decorView
        passFrames(d, 64)
        savePng(d, png)
        val close = d.findViewById<View>(R.id.iv_dialog_bargain_success_close)
        val ok = d.findViewById<TextView>(R.id.btn_dialog_bargain_success)
        val card = close.parent as View
        assertTrue(card.width <= page.window.decorView.width && card.background != null)
        assertEquals(lines.toList() + "OK", shownTexts(card, onScreenOnly = true))
        val words = lines.map { ShopTestApp.findText(card, it)!! }
        assertTrue(words.all { it.lineCount == 1 && at(it)[0] >= at(card)[0] && at(it)[0] + it.width <= at(card)[0] + card.width })
        assertTrue(words.zipWithNext().all { (a, b) -> at(b)[0] >= at(a)[0] + a.width || at(b)[1] >= at(a)[1] + a.height }) // a sentence: each after the one before
        assertTrue(words.all { at(close)[1] + close.height <= at(it)[1] && at(it)[1] + it.height <= at(ok)[1] } && at(close)[0] + close.width >= at(ok)[0] + ok.width)
        assertTrue(ok.lineCount == 1 && ok.background != null)
    }

    @Test
    fun aBargainIsStartedWithAnAddressAndAFriendCutsItsPrice() {
        ShopTestApp.signInOlder()
        val screen = open(BargainActivity::class.java)
        assertShows(screen, "Bluetooth Speaker 20W")
        allViews(screen.window.decorView).first { it.id == R.id.btn_bargain }.performClick()
        screen.fragmentManager.executePendingTransactions()
        val addresses = (screen.fragmentManager.findFragmentByTag("AddressListDialog") as android.app.DialogFragment).dialog!!.findViewById<ListView>(R.id.listViewID)
        assertTrue(waitFor { addresses.adapter.count == 1 })
        shadowOf(addresses).performItemClick(0)
        assertTrue(dialogShowing("Address Confirmation")) // once the phone is found bound
        assertTrue(dialogShowing("254 700000001")) // the number once after its calling code
        ShopTestApp.tap(ShadowDialog.getLatestDialog().window!!.decorView, "Continue")
        theStartedBargainsDialogReads(screen, "bargain-started-dialog")
        // a finger on a tab's word shows its page, the chosen tab's word in red
        fun chosen(tab: String) = ShopTestApp.findText(screen.window.decorView, tab)!!.currentTextColor == screen.getColor(R.color.color_money)
        assertTrue(chosen("Product") && !chosen("My bargains"))
        touch(ShopTestApp.findText(screen.window.decorView, "My bargains")!!)
        assertShows(screen, "KSh 2,500") // left to cut down to the floor price
        savePng(screen, "bargain-tabs")
        assertTrue(chosen("My bargains") && !chosen("Product"))
        touch(ShopTestApp.findText(screen.window.decorView, "Product")!!)
        assertTrue(chosen("Product") && screen.supportFragmentManager.fragments.single { it.isVisible } is net.elrotia.shop.ui.bargain.ProductBargainFragment)
        // A friend opens the shared link and cuts their share.
        val bargain = OldSeed.records(ShopTestApp.server.store, "bargains").last().asJsonObject
        val friend = ModulesTestApp.newUser()
        AuthManager.saveUserAuthInfo(friend.str("accessToken"), 0, "")
        KiliUtils.loginSuccess(friend.str("accessToken"), friend.str("userId"), friend.str("phone"))
        val page = open(BargainResultNewActivity::class.java) { putExtra("helpData", bargain.str("shareCode") + "&" + bargain.str("regId")).putExtra("isHelp", true) }
        assertTrue(waitFor { page.supportFragmentManager.findFragmentByTag("bargain_success") != null })
        assertEquals(2, bargain.getAsJsonArray("cuts").size())
        val (tip, hour, sec) = listOf(R.id.tv_home_flash_sale_time_tip, R.id.tv_home_flash_sale_time_hour, R.id.tv_home_flash_sale_time_sec).map { page.findViewById<View>(it) }
        assertTrue(at(tip)[1] == at(sec)[1] && at(tip)[0] < at(hour)[0] && at(hour)[0] < at(sec)[0]) // the time left reads in one row
        val cut = allViews(page.window.decorView).first { it.id == R.id.tv_help_bargained_amount }
        val friends = page.findViewById<View>(R.id.rv_bargain_records)
        assertTrue(cut.isShown && at(cut)[1] + cut.height <= at(friends)[1] + friends.height) // a friend's cut whole in the list's window
        val placeholder = androidx.core.content.ContextCompat.getDrawable(page, R.drawable.img_account_header_default)!!.constantState
        assertTrue(waitFor { page.findViewById<android.widget.ImageView>(R.id.iv_bargain_avatar).drawable?.constantState.let { it != null && it != placeholder } }) // its starter's avatar heads it
        theHelpedCutDialogReads(page, "bargain_success", "bargain-help-dialog", "You helped cut", "KSh 499!")
        // the title bar in reading order: back, then Rules and share at the end of one row
        touch((page.supportFragmentManager.findFragmentByTag("bargain_success") as androidx.fragment.app.DialogFragment).requireView().findViewById(R.id.iv_dialog_bargain_success_close))
        savePng(page, "bargain-help-head")
        val (back, rules, share) = listOf(R.id.iv_back, R.id.tv_bargain_rules, R.id.iv_bargain_share).map { page.findViewById<View>(it) }
        assertTrue(at(back)[0] < at(rules)[0] && at(rules)[0] < at(share)[0] && at(rules)[1] < at(back)[1] + back.height && at(back)[1] < at(rules)[1] + rules.height)
        touch(rules)
        assertTrue(waitFor { page.supportFragmentManager.findFragmentByTag("bargain rules") != null })
        // on a narrow phone, a cut that makes it free: the code's two tips instead of the amount
        org.robolectric.RuntimeEnvironment.setQualifiers("w320dp-h640dp")
        val narrow = open(BargainActivity::class.java)
        net.elrotia.shop.ui.bargain.BargainSuccessDialogFragment.newInstance(true, "0").show(narrow.supportFragmentManager, "free")
        theHelpedCutDialogReads(narrow, "free", "bargain-help-dialog-free-narrow", "I already got it for free,", "you can also try it")
    }

    /** A friend's cut loads the bargain's page again: its time left still goes down one second a second. */
    @Test
    fun aBargainsTimeLeftGoesDownOneSecondASecondAfterAFriendsCut() {
        synchronized(ShopTestApp.server) {
            OldSeed.load(ShopTestApp.server.store)
            OldSeed.records(ShopTestApp.server.store, "bargains").add(obj("regId" to "799", "shareCode" to "B9099", "listingId" to 4002, "userId" to "10001",
                "created" to System.currentTimeMillis(), "cuts" to listOf(obj("userId" to "10001", "userName" to "Amina W.", "cut" to 499, "time" to System.currentTimeMillis()))))
        }
        val friend = ModulesTestApp.newUser()
        AuthManager.saveUserAuthInfo(friend.str("accessToken"), 0, "")
        KiliUtils.loginSuccess(friend.str("accessToken"), friend.str("userId"), friend.str("phone"))
        val page = open(BargainResultNewActivity::class.java) { putExtra("helpData", "B9099&799").putExtra("isHelp", true) }
        assertTrue(waitFor { page.supportFragmentManager.findFragmentByTag("bargain_success") != null })
        assertTrue(waitFor { net.elrotia.shop.settled(page) }) // loaded again with the cut
        fun left() = listOf(R.id.tv_home_flash_sale_time_hour, R.id.tv_home_flash_sale_time_min, R.id.tv_home_flash_sale_time_sec)
            .map { page.findViewById<TextView>(it).text.toString().toInt() }.let { (h, m, s) -> h * 3600 + m * 60 + s }
        val before = left()
        passTime(1000)
        assertEquals(before - 1, left())
    }

    @Test
    fun aBargainGoodsShowsItsPriceAndACommentWrittenOnIt() {
        ShopTestApp.signInOlder()
        val goods = open(BargainGoodsInfoActivity::class.java) { putExtra("GOODSID", "4002") }
        assertShows(goods, "KSh 2999")
        assertShows(goods, goods.getString(R.string.text_bargain_bargainnow)) // no bargain of Amina's yet
        val status = goods.findViewById<View>(R.id.btnStatus)
        val content = goods.findViewById<View>(R.id.rv_bargain_content)
        assertTrue(at(status)[1] >= at(content)[1] + content.height) // in the bottom bar, under the goods
        touch(status)
        goods.fragmentManager.executePendingTransactions()
        assertTrue(goods.fragmentManager.findFragmentByTag("AddressListDialog") != null) // the address to send it to
        // her bargain whose order was received, by finger from her bargains: Review, then the result page's Comment
        val bargains = open(BargainActivity::class.java)
        assertShows(bargains, "Bluetooth Speaker 20W")
        touch(ShopTestApp.findText(bargains.window.decorView, "My bargains")!!)
        assertShows(bargains, "Review")
        assertShows(bargains, "Save KSh") // the goods under it shown too: the page loaded, as a finger waits
        // a finger waits for a page's requests to be answered and laid out (a late answer lays it out again, dropping a tap)
        val calls = net.elrotia.core.okhttp.OkHttpUtils.getInstance().okHttpClient.dispatcher
        fun settled(page: android.app.Activity) = calls.runningCallsCount() == 0 && passFrames(page.window.decorView, 64).let { calls.runningCallsCount() == 0 }
        assertTrue(waitFor { settled(bargains) &&
            ShopTestApp.findText(bargains.window.decorView, "Review")?.let { middleOnScreen(it) } == true })
        savePng(bargains, "my-bargains-received")
        // two kitchen goods more make the result page's "You may also like" two of the stand-in's pages of ten
        val store = ShopTestApp.server.store
        synchronized(ShopTestApp.server) { listOf("Ramtons Electric Kettle", "Ramtons Sandwich Maker").forEachIndexed { i, title ->
            store.seed.getAsJsonArray("goods").add(store.goodsById(3001)!!.deepCopy().apply { addProperty("listingId", 3003 + i); addProperty("title", title); addProperty("reviews", 0)
                getAsJsonArray("skus").forEach { it.asJsonObject.addProperty("skuId", (3003 + i) * 100 + 1) } }) } }
        touch(ShopTestApp.findText(bargains.window.decorView, "Review")!!)
        val result = ModulesTestApp.opened(BargainResultActivity::class.java)
        assertShows(result, "Comment")
        val toComment = ShopTestApp.findText(result.window.decorView, "Comment")!!
        // a finger waits for the page to finish loading: its cover gone (it can stand over Comment until the goods are in) and
        // each of its five requests answered and laid out (an answer lays the page out again, which drops a tap taken meanwhile)
        val loading = result.findViewById<View>(R.id.mLoadPage)
        assertTrue(waitFor { settled(result) &&
            middleOnScreen(toComment) && allViews(loading).none { it !== loading && it.isShown } &&
            "Loading..." !in shownTexts(result.window.decorView, onScreenOnly = true) })
        savePng(result, "bargain-result-received")
        // each friend's cut reads avatar, name, then the amount, on one line
        val cuts = allViews(result.window.decorView).filter { it.id == R.id.tv_notice && it.isShown }.map { it.parent as View }
        assertTrue(cuts.isNotEmpty() && cuts.all { row -> listOf(R.id.iv_notice, R.id.tv_notice, R.id.tv_price).map { row.findViewById<View>(it) }
            .zipWithNext().all { (a, b) -> at(a)[0] + a.width <= at(b)[0] && at(b)[1] < at(a)[1] + a.height } })
        assertTrue(waitFor { cuts.all { it.findViewById<android.widget.ImageView>(R.id.iv_notice).drawable != null } }) // each friend's avatar
        touch(toComment)
        val comment = ModulesTestApp.opened(BargainCommentActivity::class.java)
        assertShows(comment, "Ramtons Non-stick Pan Set")
        // its title beside the back arrow; the goods (picture beside name and price), then the comment, then its photos
        val (back, pic, name, field, box) = listOf(R.id.iv_back, R.id.iv_goods_pic, R.id.tv_goodsName, R.id.et_bargaincommnet_comment, R.id.zz_image_box).map { comment.findViewById<View>(it) }
        val title = ShopTestApp.findText(comment.window.decorView, "Comment")!!
        assertTrue(title.isShown && at(back)[0] + back.width <= at(title)[0] && at(title)[1] < at(back)[1] + back.height && at(back)[1] < at(title)[1] + title.height)
        assertTrue(at(back)[1] + back.height <= at(pic)[1] && at(pic)[0] + pic.width <= at(name)[0] && at(name)[1] < at(pic)[1] + pic.height)
        assertTrue(at(pic)[1] + pic.height <= at(field)[1] && at(field)[1] + field.height <= at(box)[1])
        // a photo picked by finger (the app's permissions granted beforehand) goes with the comment
        net.elrotia.shop.Gallery.setUp()
        shadowOf(ApplicationProvider.getApplicationContext<BaseApplication>()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val photos = box as net.elrotia.widgets.imagebox.ZzImageBox
        assertTrue(waitFor { photos.findViewHolderForAdapterPosition(0) != null })
        while (shadowOf(comment).nextStartedActivityForResult != null) Unit // past what the screens before started
        touch((photos.findViewHolderForAdapterPosition(0)!!.itemView as android.view.ViewGroup).getChildAt(0)) // its add cell
        assertTrue(waitFor { shadowOf(comment).peekNextStartedActivityForResult() != null }) // the picker, once the permissions are checked
        net.elrotia.shop.Gallery.pick(comment)
        assertTrue(waitFor { photos.count == 1 })
        comment.findViewById<EditText>(R.id.et_bargaincommnet_comment).setText("Came well packed, thanks friends")
        passFrames(comment.window.decorView, 300)
        savePng(comment, "older-bargain-comment")
        touch(comment.findViewById(R.id.btn_submit))
        assertTrue(waitFor { comment.isFinishing })
        // back on the result page, swiped up to its end, it shows the stand-in's goods once each in its order (page 1 above page 2), then "No more"
        val wanted = synchronized(ShopTestApp.server) { store.goods.sortedByDescending { it.get("reviews").asInt }.map { it.str("title") } }
        assertEquals(wanted, readDownToNoMore(result, result.findViewById(R.id.rv_bargain_content), ::settled) { row ->
            shownTexts(row).takeIf { t -> t.any { it.startsWith("Save KSh") } }?.firstOrNull { it in wanted } })
        savePng(result, "bargain-result-recommended-end")
        val kept = OldSeed.records(ShopTestApp.server.store, "bargainComments").single().asJsonObject
        assertEquals("Came well packed, thanks friends", kept.str("commentContents"))
        assertEquals(listOf(listOf(480, 360)), kept.getAsJsonArray("commentMediaList").map { net.elrotia.shop.Gallery.sizeOf(stubserver.UploadApi.file(ShopTestApp.server.store, it.asString)!!) })
        // the goods' reviews read down to their end by finger come in the stand-in's order, each once: hers (the newest written) first, then the goods' reviews as kept
        val pans = open(BargainGoodsInfoActivity::class.java) { putExtra("GOODSID", "3001") }
        val paged = listOf(kept.get("commentCreatedAt").asLong) + synchronized(ShopTestApp.server) { ShopTestApp.server.store.list("comments") }
            .filter { it.str("listingId") == "3001" }.map { java.time.Instant.parse(it.str("createdTime")).toEpochMilli() }
        assertEquals(paged.map { KiliUtils.getDateTime(it) }, readDownToNoMore(pans, pans.findViewById(R.id.rv_bargain_content), ::settled) { row ->
            row.findViewById<TextView>(R.id.tv_eval_date)?.takeIf { it.isShown }?.text?.toString() })
        savePng(pans, "bargain-goods-reviews-end")
        // on a narrow phone: the goods' reviews, hers among them, each under its writer's avatar
        org.robolectric.RuntimeEnvironment.setQualifiers("w320dp-h640dp")
        val reviewed = open(BargainGoodsInfoActivity::class.java) { putExtra("GOODSID", "3001") }
        val rows = reviewed.findViewById<View>(R.id.rv_bargain_content)
        fun avatars() = allViews(rows).filter { it.id == R.id.iv_user_avatar && middleOnScreen(it) }.map { (it as android.widget.ImageView).drawable?.constantState }
        fun hers() = "Came well packed, thanks friends" in shownTexts(rows, onScreenOnly = true)
        // the finger moves the page only once it is laid out (moved while it loads, it can pass her review)
        assertTrue(waitFor { settled(reviewed) && (hers() && avatars().size >= 2 || run { swipeUp(rows, rows.width / 2f, rows.height * 0.8f, 10, 10, holdMs = 200); false }) })
        val goodsPicture = androidx.core.content.ContextCompat.getDrawable(reviewed, R.drawable.ic_goods_default)!!.constantState
        assertTrue(waitFor { avatars().let { a -> a.size >= 2 && a.all { it != null && it != goodsPicture } } } && hers())
        savePng(reviewed, "bargain-goods-reviews-narrow")
        // and a bargain started from the goods page reads its dialog there
        val speaker = open(BargainGoodsInfoActivity::class.java) { putExtra("GOODSID", "4002") }
        assertShows(speaker, speaker.getString(R.string.text_bargain_bargainnow))
        assertTrue(waitFor { settled(speaker) })
        touch(speaker.findViewById(R.id.btnStatus))
        speaker.fragmentManager.executePendingTransactions()
        val addresses = (speaker.fragmentManager.findFragmentByTag("AddressListDialog") as android.app.DialogFragment).dialog!!.findViewById<ListView>(R.id.listViewID)
        assertTrue(waitFor { addresses.adapter.count == 1 })
        shadowOf(addresses).performItemClick(0)
        assertTrue(dialogShowing("Address Confirmation"))
        ShopTestApp.tap(ShadowDialog.getLatestDialog().window!!.decorView, "Continue")
        theStartedBargainsDialogReads(speaker, "bargain-started-dialog-narrow")
    }

    @Test
    fun aMemberWithoutAProfilePictureStartsABargainFromTheGoodsPage() {
        ShopTestApp.signInOlder()
        synchronized(ShopTestApp.server) { ShopTestApp.server.store.users.first { it.str("userId") == "10001" }.getAsJsonObject("profile").remove("avatar") }
        val goods = open(BargainGoodsInfoActivity::class.java) { putExtra("GOODSID", "4002") }
        assertShows(goods, goods.getString(R.string.text_bargain_bargainnow))
        val calls = net.elrotia.core.okhttp.OkHttpUtils.getInstance().okHttpClient.dispatcher
        assertTrue(waitFor { calls.runningCallsCount() == 0 && passFrames(goods.window.decorView, 64).let { calls.runningCallsCount() == 0 } })
        touch(goods.findViewById(R.id.btnStatus))
        goods.fragmentManager.executePendingTransactions()
        val addresses = (goods.fragmentManager.findFragmentByTag("AddressListDialog") as android.app.DialogFragment).dialog!!.findViewById<ListView>(R.id.listViewID)
        assertTrue(waitFor { addresses.adapter.count == 1 })
        shadowOf(addresses).performItemClick(0)
        assertTrue(dialogShowing("Address Confirmation"))
        ShopTestApp.tap(ShadowDialog.getLatestDialog().window!!.decorView, "Continue")
        // her bargain is started, once
        assertTrue(dialogShowing("Congratulations! KSh 499 has been cut off the price."))
        val started = synchronized(ShopTestApp.server) { OldSeed.records(ShopTestApp.server.store, "bargains").map { it.asJsonObject }.filter { it.str("userId") == "10001" && it.get("listingId").asLong == 4002L } }
        assertEquals(1, started.size)
    }

    /** Swipes [rows] up, a finger's drag at a time once [settled], to their end, the footer reading "No more", and gives what [read] finds in each row on the way, by place in the list. */
    private fun readDownToNoMore(page: android.app.Activity, rows: androidx.recyclerview.widget.RecyclerView, settled: (android.app.Activity) -> Boolean, read: (View) -> String?): List<String> {
        val seen = sortedMapOf<Int, String>()
        fun end() = rows.findViewHolderForAdapterPosition(rows.adapter!!.itemCount - 1)?.itemView?.let { shownTexts(it) }
        assertTrue(waitFor(90_000) { settled(page) && run {
            (0 until rows.childCount).map(rows::getChildAt).forEach { row -> read(row)?.let { seen[rows.getChildAdapterPosition(row)] = it } }
            !rows.canScrollVertically(1) && end() == listOf("No more") || run { swipeUp(rows, rows.width / 2f, rows.height * 0.8f, 10, 35, holdMs = 200); false }
        } })
        return seen.values.toList()
    }

    @Test
    fun goodsToRedeemShowWithTheCoinsTheyNeedAndTheTrialItsTips() {
        ShopTestApp.signInOlder()
        val screen = open(CommonFragmentActivity::class.java) { putExtra("target", CommonFragmentActivity.FRAGMENT_SELECTIVE_GOODS) }
        screen.findViewById<RadioGroup>(R.id.rg_selective_goods).check(R.id.rb_selective_goods_exchange)
        assertShows(screen, "Tecno Pad 10 inch")
        val (coins, cash) = listOf(R.id.tv_redeem_cash_rewards, R.id.tv_redeem_cash).map { id -> allViews(screen.window.decorView).first { it.id == id && it.isShown } }
        assertTrue(at(coins)[1] == at(cash)[1] && at(coins)[0] < at(cash)[0]) // the coins, then the cash
        touch(coins) // the row opens its goods
        passTime(300) // the list takes the tap once it has shown it pressed
        val details = ModulesTestApp.opened(SelectiveGoodsExchangeDetailsActivity::class.java)
        assertShows(details, "Available 10")
        assertShows(details, "500 +") // the coins it takes, then the cash
        assertShows(details, "120") // Amina's coins, fewer than the 500 it takes
        assertFalse(details.findViewById<View>(R.id.btn_redeem).isEnabled)
        touch(details.findViewById(R.id.iv_selective_goods_details_back))
        assertTrue(details.isFinishing)
        val redeemable = ShopTestApp.findText(screen.window.decorView, "Redeemable")!! // the tab's word on one line
        assertEquals(1, redeemable.lineCount)
        savePng(screen, "redeem-tabs")
        assertEquals(1, ShopTestApp.findText(screen.window.decorView, "Cash Rewards")!!.lineCount) // and "Cash Rewards"
        touch(redeemable)
        assertTrue(waitFor { ShopTestApp.findText(screen.window.decorView, "Bluetooth Speaker 20W") == null }) // Amina's 120 coins cover none
        screen.findViewById<RadioGroup>(R.id.rg_selective_goods).check(R.id.rb_selective_goods_trial)
        assertShows(screen, "Try it first")
    }

    /** With coins enough, Redeem opens the confirmation, whose figures stand with their labels and whose Check out asks to confirm. */
    @Test
    fun aGoodsRedeemedWithEnoughCoinsIsConfirmedWithItsFiguresLabelled() {
        ShopTestApp.signInOlder()
        synchronized(ShopTestApp.server) { ShopTestApp.server.store.users.first { it.str("userId") == "10001" }.addProperty("coins", 2000) }
        val details = open(SelectiveGoodsExchangeDetailsActivity::class.java) { putExtra("redeem_goods_id", "801").putExtra("goods_id", "4002") }
        val redeem = details.findViewById<View>(R.id.btn_redeem)
        assertTrue(waitFor { redeem.isEnabled })
        touch(redeem)
        val pay = ModulesTestApp.opened(CommonFragmentActivity::class.java)
        assertShows(pay, "Cash rewards:")
        val coins = pay.findViewById<android.widget.TextView>(R.id.tv_redeem_cash_rewards)
        assertEquals("500", coins.text.toString()) // as the redeem list prints it, not 500.0
        val price = ShopTestApp.findText(pay.window.decorView, "Price")!!
        assertTrue(at(price)[0] < at(coins)[0] && at(coins)[0] < at(pay.findViewById(R.id.tv_redeem_cash))[0])
        touch(pay.findViewById(R.id.bt_selective_goods_exchange_pay_check_out))
        assertTrue(dialogShowing("Notice"))
    }

    /** A pick opens its details, whose way back and menu stand in the title bar above the picture. */
    @Test
    fun aPickOpensItsDetailsWithItsWayBackInTheTitleBar() {
        val screen = open(CommonFragmentActivity::class.java) { putExtra("target", CommonFragmentActivity.FRAGMENT_SELECTIVE_GOODS) }
        assertShows(screen, "Tecno Spark 20 128GB")
        touch(ShopTestApp.findText(screen.window.decorView, "Tecno Spark 20 128GB")!!)
        passTime(300) // the list takes the tap once it has shown it pressed
        val details = ModulesTestApp.opened(SelectiveGoodsDetailsActivity::class.java)
        assertShows(details, "Sold: 320")
        val back = details.findViewById<View>(R.id.iv_selective_goods_details_back)
        assertTrue(at(back)[0] < at(details.findViewById(R.id.iv_selective_goods_details_more))[0])
        assertTrue(at(back)[1] < at(details.findViewById(R.id.iv_selective_goods_details_pic))[1])
        touch(back)
        assertTrue(details.isFinishing)
    }

    /** The older main screen's layout: the older account tab shows the member, her coins and portrait; a finger on the portrait opens the older profile, which names its nickname and Facebook rows, and the nickname row opens its editing. On the way, a category's All list filters by a brand picked in its filter drawer. */
    @Test
    fun theOlderAccountTabShowsTheMemberWhoseProfileNamesItsRows() {
        ShopTestApp.signInOlder()
        synchronized(ShopTestApp.server) { ShopTestApp.server.store.users.first { it.str("userId") == "10001" }.addProperty("fbUserName", "amina.w") } // her Facebook, bound
        synchronized(ShopTestApp.server) { with(ShopTestApp.server.store) { // a second dress, of a brand of its own, for the goods list's brand filter
            seed.getAsJsonArray("brands").add(brands[0].deepCopy().apply { addProperty("id", 5); addProperty("name", "Kitenge House") })
            seed.getAsJsonArray("goods").add(goodsById(2001)!!.deepCopy().apply { addProperty("listingId", 2003); addProperty("title", "Kitenge Wrap Dress"); addProperty("brandId", 5) }) } }
        toursSeen()
        // as a paid order's "Buy more" opens the older main screen; then a finger on its Account tab
        val main = ShopTestApp.open(MainFragmentManager::class.java) { it.startActivity(Intent(it, MainFragmentManager::class.java).putExtra("index", 1)) }
        fun v(id: Int) = main.findViewById<View>(id)
        fun beside(a: View, b: View) = at(a)[0] + a.width <= at(b)[0] && at(a)[1] < at(b)[1] + b.height && at(b)[1] < at(a)[1] + a.height
        // the title bar is one row, its icons after the title; the tabs stand in one row, each taking its tap
        for (icon in listOf(R.id.iv_main_search, R.id.rl_main_msg, R.id.iv_main_cart)) assertTrue(beside(v(R.id.tv_main_menu_more), v(icon)))
        assertTrue(beside(v(R.id.btnHome), v(R.id.btnLifeStyle)) && beside(v(R.id.btnLifeStyle), v(R.id.btnMine)))
        val d = main.window.decorView
        fun shown(text: String) = ShopTestApp.findText(d, text)?.takeIf { it.isShown }
        touch(v(R.id.btnLifeStyle))
        assertTrue(waitFor { main.findViewById<View>(R.id.ll_main_search)?.isShown == true }) // the category tab's page, its search bar on top
        // the first-level categories, the first one's children beside them; a finger on Fashion shows its children, one opens its goods
        assertTrue(waitFor { shown("Phones & Tablets") != null && shown("Smartphones") != null })
        passFrames(d, 300)
        touch(shown("Fashion")!!)
        passFrames(d, 300) // the list takes a tap once its press has shown
        assertTrue(waitFor { shown("Men's Shoes") != null && shown("Smartphones") == null })
        passFrames(d, 300)
        savePng(main, "older-lifestyle-tab")
        touch(allViews(d).first { it.id == R.id.llAll && it.isShown }) // All under Women's Dresses: its goods list, its dresses alone
        val list = ModulesTestApp.opened(net.elrotia.shop.ui.type.GoodsListNewActivity::class.java)
        assertEquals("21", list.intent.getStringExtra("gc_id"))
        assertShows(list, "Ankara Maxi Dress")
        passFrames(list.window.decorView, 300)
        savePng(list, "older-category-goods")
        assertNull(ShopTestApp.findText(list.window.decorView, "Men's Leather Loafers"))
        // a finger on Filter: the drawer's sections under their headings, Clear all and Apply in a row under them; a brand picked and applied lists its dress alone, which a finger opens
        val ld = list.window.decorView
        assertTrue(waitFor { list.findViewById<android.widget.GridView>(R.id.gv_goods_list_filter_brand).adapter != null }) // the filter has come
        touch(list.findViewById(R.id.tv_search_filter))
        passFrames(ld, 500) // the drawer slides in
        savePng(list, "older-goods-filter")
        val drawer = listOf("Price range", "Brands", "Categories").map { ShopTestApp.findText(ld, it)!! } + list.findViewById<View>(R.id.btn_apply)
        assertTrue(drawer.zipWithNext().all { (a, b) -> a.isShown && at(a)[1] < at(b)[1] } && beside(list.findViewById(R.id.tv_goods_filter_clear_all), drawer.last()))
        touch(ShopTestApp.findText(ld, "Kitenge House")!!)
        passFrames(ld, 300)
        touch(drawer.last())
        assertTrue(waitFor { ShopTestApp.findText(ld, "Ankara Maxi Dress") == null && ShopTestApp.findText(ld, "Kitenge Wrap Dress")?.isShown == true })
        passFrames(ld, 300)
        touch(ShopTestApp.findText(ld, "Kitenge Wrap Dress")!!)
        ModulesTestApp.opened(net.elrotia.shop.ui.type.GoodsDetailsActivity::class.java)
        touch(v(R.id.btnHome))
        assertTrue(waitFor { v(R.id.xlv_home).isShown && !v(R.id.ll_main_search).isShown })
        // the home's banners, hot categories and deals over the recommended goods; a finger up to them, and on one opens its page
        assertTrue(waitFor { shown("Fashion") != null && shown("Infinix Hot 40i 256GB") != null })
        passFrames(d, 300)
        savePng(main, "older-home-tab")
        // each page of today's deals and of the brands whole within its banner
        assertTrue(listOf(R.id.icb_home_today_deal, R.id.icb_home_brand).all { id -> allViews(v(id)).filter { it is android.widget.AbsListView }.all { it.height in 1..v(id).height } })
        val whole = { g: View -> g.isShown && android.graphics.Rect().let { r -> g.getGlobalVisibleRect(r) && r.height() == g.height } }
        repeat(4) {
            if (allViews(d).none { it.id == R.id.imageGoodsPic && whole(it) }) net.elrotia.shop.swipeUp(d, d.width / 2f, d.height * 0.7f, 20, 20)
            passFrames(d, 300)
        }
        savePng(main, "older-home-tab-goods")
        val picture = allViews(d).first { it.id == R.id.imageGoodsPic && whole(it) } // a recommended goods' picture
        val row = generateSequence(picture) { it.parent as View }.first { it.findViewById<View>(R.id.ll_goods_item_grid_2) != null } // its row: two goods side by side
        assertTrue(beside(row.findViewById(R.id.ll_goods_item_grid_1), row.findViewById(R.id.ll_goods_item_grid_2)))
        val name = row.findViewById<TextView>(R.id.textGoodsName).text.toString()
        touch(picture)
        val page = ModulesTestApp.opened(net.elrotia.shop.ui.type.GoodsDetailsActivity::class.java)
        assertTrue(waitFor { ShopTestApp.findText(page.window.decorView, name) != null })
        touch(v(R.id.btnMine))
        val badges = listOf(R.id.tv_mine_orders_pending_payment_num, R.id.tv_mine_orders_in_transit_num, R.id.tv_mine_orders_feedback_num).map { main.findViewById<TextView>(it) }
        assertTrue(badges.none { it.isShown && it.text.isEmpty() }) // no empty count badge while the counts are on their way
        assertShows(main, "Amina W.")
        assertShows(main, "120") // her coins
        val portrait = main.findViewById<android.widget.ImageView>(R.id.iv_mine_avatar)
        passFrames(main.window.decorView, 500)
        savePng(main, "older-account-tab")
        assertTrue(beside(portrait, v(R.id.tv_mine_user_name)) && beside(v(R.id.rl_mine_orders_pending_payment), v(R.id.rl_mine_orders_in_transit)))
        touch(v(R.id.rl_mine_personal_info)) // Personal info reads Male, Female, the age and nickname rows, then Save
        val info = ModulesTestApp.opened(net.elrotia.shop.ui.mine.PersonalInfoActivity::class.java).also { passFrames(it.window.decorView, 300); savePng(it, "older-personal-info") }
        assertTrue(listOf(R.id.rl_select_sex_ok_male, R.id.rl_select_sex_ok_female, R.id.ll_select_sex_age, R.id.et_select_sex_nick_name, R.id.bt_select_sex_finish).map { info.findViewById<View>(it) }
            .zipWithNext().all { (a, b) -> at(a)[1] + a.height <= at(b)[1] } && shownTexts(info.window.decorView).containsAll(listOf("Male", "Female", "Age", "Save")))
        // the header right under the title bar: the list's hidden pull header takes no room (only the divider after it)
        assertTrue(at(portrait.parent.parent as View)[1] - at(v(R.id.content))[1] <= (v(R.id.xlv_mine) as ListView).dividerHeight)
        net.elrotia.shop.swipeUp(d, d.width / 2f, d.height * 0.7f, 20, 15) // a finger up the tab: the recommended goods under the header
        passFrames(d, 500)
        assertTrue(allViews(d).count { it.id == R.id.textGoodsName && it.isShown && (it as TextView).text.isNotEmpty() } >= 3)
        net.elrotia.shop.swipeUp(d, d.width / 2f, d.height * 0.3f, 30, -20) // and down again to the portrait
        passFrames(d, 500)
        touch(portrait)
        val profile = ModulesTestApp.opened(ProfileActivity::class.java)
        val root = profile.window.decorView
        assertTrue(waitFor { ShopTestApp.findText(root, "Amina W.") != null })
        savePng(profile, "older-profile")
        for ((label, value) in listOf("Nickname" to R.id.tv_nickname, "Facebook" to R.id.tv_facebook)) {
            val (l, v) = ShopTestApp.findText(root, label)!! to profile.findViewById<TextView>(value)
            assertTrue(at(l)[1] == at(v)[1] && at(l)[0] < at(v)[0])
        }
        assertEquals(listOf("Amina W.", "amina.w"), listOf(R.id.tv_nickname, R.id.tv_facebook).map { profile.findViewById<TextView>(it).text.toString() })
        // a finger on the portrait opens the picker (her permissions granted beforehand); left by its arrow, nothing
        // follows; a photo picked goes to the phone's crop, then up as her portrait, which the page shows and her account keeps
        net.elrotia.shop.Gallery.setUp()
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val media = object : android.content.ContentProvider() { // the phone's MediaStore: the gallery's photos, and the entry made for the crop to write
            val gallery = net.elrotia.shop.Gallery()
            val made = mutableMapOf<android.net.Uri, String>()
            override fun onCreate() = true
            override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
                made[uri]?.let { android.database.MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf(it)) } } ?: gallery.query(uri, projection, selection, args, sort)
            override fun insert(uri: android.net.Uri, values: android.content.ContentValues?) =
                android.net.Uri.withAppendedPath(uri, "${100 + made.size}").also { made[it] = values!!.getAsString("_data") }
            override fun getType(uri: android.net.Uri) = "image/jpeg"
            override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) = 0
            override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
        }
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", media)
        val picker = { // past what the screens before started, the picker once the permissions are checked
            while (shadowOf(profile).nextStartedActivityForResult != null) Unit
            touch(profile.findViewById(R.id.rl_portrait))
            assertTrue(waitFor { shadowOf(profile).peekNextStartedActivityForResult() != null })
        }
        picker()
        net.elrotia.shop.Gallery.leaveByArrow(profile)
        assertNull(shadowOf(profile).nextStartedActivityForResult) // no crop of nothing
        picker()
        net.elrotia.shop.Gallery.pick(profile) // the red photo
        val crop = shadowOf(profile).nextStartedActivityForResult
        assertEquals("com.android.camera.action.CROP", crop.intent.action)
        // the crop app: the photo's middle square, 200 px a side, written to the entry the page gave it
        val photo = app.contentResolver.openInputStream(crop.intent.data!!)!!.use { android.graphics.BitmapFactory.decodeStream(it) }
        val square = android.graphics.Bitmap.createScaledBitmap(android.graphics.Bitmap.createBitmap(photo, (photo.width - photo.height) / 2, 0, photo.height, photo.height), 200, 200, true)
        val out = java.io.File(media.made[crop.intent.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)]!!).apply { parentFile!!.mkdirs() }
        out.outputStream().use { square.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(profile).receiveResult(crop.intent, android.app.Activity.RESULT_OK, Intent())
        val portraitShown = profile.findViewById<android.widget.ImageView>(R.id.iv_portrait)
        assertTrue(waitFor { (portraitShown.drawable as? androidx.core.graphics.drawable.RoundedBitmapDrawable)?.bitmap?.let { b -> b.getPixel(b.width / 2, b.height / 2).let { android.graphics.Color.red(it) > 200 && android.graphics.Color.green(it) < 60 } } == true })
        passFrames(root, 300)
        savePng(profile, "older-profile-portrait")
        val avatar = synchronized(ShopTestApp.server) { ShopTestApp.server.store.users.first { it.str("userId") == "10001" }.getAsJsonObject("profile").str("avatar")!! }
        assertEquals(listOf(200, 200), net.elrotia.shop.Gallery.sizeOf(stubserver.UploadApi.file(ShopTestApp.server.store, avatar)!!))
        touch(profile.findViewById(R.id.rl_nickname))
        ModulesTestApp.opened(UpdateProfileActivity::class.java)
    }

    /**
     * Return/Refund on a paid order's goods, on the older list's To be shipped card, opens the after-sale page
     * of that goods, each field under its label; the reason and service chosen by finger, the problem described and a photo
     * picked, Submit files the application with them, and the after-sales list it opens shows it pending review, its Refund
     * tab the paid order she cancelled before; back on the card that goods' Return/Refund is greyed, an application in progress.
     */
    @Test
    fun aPaidOrdersReturnRefundFilesAnApplicationWithItsReasonTextAndPhoto() {
        ShopTestApp.signInOlder()
        net.elrotia.shop.Gallery.setUp()
        app.grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) // allowed before
        val billId = OrdersTestApp.placeOrder(100101).get("billId").asLong
        synchronized(ShopTestApp.server) { PayApi.markPaid(ShopTestApp.server.store, billId) }
        // a paid order she cancelled earlier (the newer cancel of a paid order), its money given back
        val refundedBill = OrdersTestApp.placeOrder(100102, 2).get("billId").asLong
        synchronized(ShopTestApp.server) { PayApi.markPaid(ShopTestApp.server.store, refundedBill) }
        val refunded = OrdersTestApp.saleOrders(refundedBill).single()
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(ShopTestApp.server.url + "/sale-order/${refunded.get("saleOrderId").asLong}")
            .header("Authorization", "Bearer token-amina").patch(okhttp3.FormBody.Builder().build()).build()).execute().close()
        assertEquals("Refunded", OrdersTestApp.saleOrders(refundedBill).single().getAsJsonObject("refund").get("refundStatus").asString)
        val orders = orderList(R.id.rl_mine_orders_more)
        assertTrue(waitFor { orders.findViewById<View>(R.id.rb_pending_dispatch).isClickable })
        passFrames(orders.window.decorView, 500)
        touch(orders.findViewById(R.id.rb_pending_dispatch))
        assertTrue(waitFor { allViews(orders.window.decorView).any { it.id == R.id.tv_item_order_goods_after_sale && it.isShown } })
        passFrames(orders.window.decorView, 500)
        savePng(orders, "older-orders-return-refund")
        touch(allViews(orders.window.decorView).first { it.id == R.id.tv_item_order_goods_after_sale && it.isShown }) // Return/Refund
        val page = ModulesTestApp.opened(net.elrotia.shop.ui.aftersale.AfterSaleApplyActivity::class.java)
        val d = page.window.decorView
        assertShows(page, "Tecno Spark 20 128GB")
        val sn = OrdersTestApp.saleOrders(billId).single().str("code")!!
        assertShows(page, "Order No.: $sn")
        assertFalse(shownTexts(d).any { it.startsWith("Completion time") }) // not completed yet
        // each field under its label; the quantity between its minus and plus
        val fields = listOf("Reason" to R.id.sp_after_sale_apply_reason, "Service type" to R.id.sp_after_sale_apply_type, "Description" to R.id.et_after_sale_apply_desc, "Photos (1 to 6)" to R.id.zz_image_box)
            .map { (label, id) -> ShopTestApp.findText(d, label)!! to page.findViewById<View>(id) }
        assertTrue(fields.all { (l, f) -> l.isShown && at(l)[1] + l.height <= at(f)[1] } && fields.zipWithNext().all { (a, b) -> at(a.second)[1] < at(b.first)[1] })
        val (minus, num, plus) = listOf(R.id.cartMinusID, R.id.cartNumID, R.id.cartPlusID).map { page.findViewById<View>(it) }
        assertTrue(at(minus)[0] + minus.width <= at(num)[0] && at(num)[0] + num.width <= at(plus)[0] && at(minus)[1] == at(plus)[1])
        passFrames(d, 300)
        savePng(page, "older-aftersale-apply")
        fun choose(spinner: Int, text: String) {
            touch(page.findViewById(spinner))
            val popup = app.latestPopupWindow!!
            assertTrue(waitFor { popup.isShowing && ShopTestApp.findText(popup.contentView, text) != null })
            passFrames(popup.contentView, 300)
            touch(ShopTestApp.findText(popup.contentView, text)!!)
            passFrames(d, 300) // the list takes the tap once its press has shown
            assertTrue(!popup.isShowing)
        }
        choose(R.id.sp_after_sale_apply_reason, "I don't want it any more")
        choose(R.id.sp_after_sale_apply_type, "Refund only")
        val desc = page.findViewById<EditText>(R.id.et_after_sale_apply_desc)
        touch(desc)
        desc.setText("Ordered the wrong colour")
        val box = page.findViewById<android.view.ViewGroup>(R.id.zz_image_box)
        while (shadowOf(page).nextStartedActivityForResult != null) Unit // what was started before it (the page itself)
        touch(box.getChildAt(0)) // the photo box's add cell: the picker, once the permissions are checked
        assertTrue(waitFor { shadowOf(page).peekNextStartedActivityForResult() != null })
        net.elrotia.shop.Gallery.pick(page)
        assertTrue(waitFor { box.childCount == 2 }) // the photo, then the add cell
        passFrames(d, 500)
        savePng(page, "older-aftersale-apply-filled")
        assertTrue(listOf("I don't want it any more", "Refund only", "Ordered the wrong colour").all { it in shownTexts(d) })
        touch(page.findViewById(R.id.btn_submit))
        assertTrue(waitFor { page.isFinishing })
        val filed = synchronized(ShopTestApp.server) { OldSeed.old(ShopTestApp.server.store).getAsJsonArray("afterSales").single().asJsonObject }
        assertEquals(listOf(sn, "1", "I don't want it any more", "Refund only", "Ordered the wrong colour"),
            listOf("order_sn", "goods_num", "reason", "service", "desc").map { filed.get(it).asString })
        assertEquals(listOf(listOf(480, 360)), filed.getAsJsonArray("pics").map { net.elrotia.shop.Gallery.sizeOf(stubserver.UploadApi.file(ShopTestApp.server.store, it.asString)!!) })
        val list = ModulesTestApp.opened(net.elrotia.shop.ui.aftersale.RefundAftersaleActivity::class.java)
        passFrames(list.window.decorView, 500)
        // its Refund tab first: the refund of the order she cancelled, with its goods and state, not the error page
        assertTrue(shownTexts(list.window.decorView).toString(), waitFor { listOf("Order No.: ${refunded.str("code")}", "Tecno Spark 20 128GB", "Quantity: x 2", "Refunded").all { it in shownTexts(list.window.decorView) } })
        assertFalse(shownTexts(list.window.decorView).any { it.startsWith("Network error") })
        passFrames(list.window.decorView, 500)
        savePng(list, "older-refund-list")
        // a finger on the refund's details: its state, message, channel and amount, its goods and its order, not the error page
        fun details(button: View, vararg texts: String, name: String, then: (android.app.Activity) -> Unit = {}) {
            while (shadowOf(list).nextStartedActivity != null) Unit
            touch(button)
            val info = ModulesTestApp.opened(net.elrotia.shop.ui.aftersale.AfterSaleDetailsNewActivity::class.java)
            assertTrue(shownTexts(info.window.decorView).toString(), waitFor { texts.all { t -> shownTexts(info.window.decorView, true).any { it.contains(t) } } })
            assertFalse(shownTexts(info.window.decorView).toString(), shownTexts(info.window.decorView).any { it.startsWith("Network error") || it.contains("null") })
            passFrames(info.window.decorView, 500)
            savePng(info, name)
            then(info)
            touch(info.findViewById(R.id.ivClose))
            assertTrue(info.isFinishing)
        }
        val refund = OrdersTestApp.saleOrders(refundedBill).single().getAsJsonObject("refund")
        details(allViews(list.window.decorView).first { it.id == R.id.btn_view_refund_detail && middleOnScreen(it) }, "Refund Status", "Refunded", refund.get("refundMessage").asString,
            "Original payment", "Tecno Spark 20 128GB", "Quantity: x 2", "Application No.: RF${refunded.get("saleOrderId").asLong}", "Order No.: ${refunded.str("code")}", name = "older-refund-details")
        touch(ShopTestApp.findText(list.window.decorView, "Aftersale")!!)
        passFrames(list.window.decorView, 500) // the pager slides to the tab
        assertTrue(waitFor { listOf("Application No.: AS1", "Pending review", "Tecno Spark 20 128GB").all { t -> shownTexts(list.window.decorView, true).any { it.contains(t) } } })
        passFrames(list.window.decorView, 500)
        savePng(list, "older-aftersale-list")
        // and on the application's View Details: pending review, its reason, description, service and amount, the goods, its number and order
        val price = OrdersTestApp.saleOrders(billId).single().getAsJsonArray("items")[0].asJsonObject.get("salePrice").asInt
        details(allViews(list.window.decorView).first { it.id == R.id.btn_view_refund_detail && middleOnScreen(it) }, "After-sales Status", "Pending review", "I don't want it any more",
            "Ordered the wrong colour", "Refund only", "%,d".format(price), "Tecno Spark 20 128GB", "Quantity: x 1", "Application No.: AS1", "Order No.: $sn", name = "older-aftersale-details") { info ->
            // its customer service row opens the application's steps, newest first: pending review, the seller yet to
            // review it, then hers: the service, reason, description and photo as filed, under her name, each with when it was filed
            val row = ShopTestApp.findText(info.window.decorView, info.getString(R.string.refund_accept_connect))!!
            assertTrue(waitFor { settled(info) && middleOnScreen(row) })
            touch(row)
            val steps = ModulesTestApp.opened(net.elrotia.shop.ui.aftersale.ProcessAndDetailsActivity::class.java)
            val filedAt = stubserver.OldOrderApi.clock(java.time.Instant.parse(filed.get("createdAt").asString).toEpochMilli())
            val lines = listOf("Pending review", "Waiting for the seller to review the application", "Elrotia", filedAt, "Applied for Refund only",
                "Reason: I don't want it any more\nDescription: Ordered the wrong colour\nPhotos: 1", "Amina W.", filedAt)
            assertTrue(shownTexts(steps.window.decorView).toString(), waitFor { shownTexts(steps.window.decorView, true).let { t -> t.windowed(lines.size).any { it == lines } } })
            passFrames(steps.window.decorView, 300)
            savePng(steps, "older-aftersale-steps")
            touch(steps.findViewById(R.id.ivClose))
            assertTrue(steps.isFinishing)
        }
        touch(list.findViewById(R.id.iv_back))
        assertTrue(list.isFinishing)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(orders) // the list back in front reloads
        // the goods' Return/Refund greyed and taking no taps: its application is in progress
        assertTrue(waitFor { allViews(orders.window.decorView).any { it.id == R.id.tv_item_order_goods_after_sale && it.isShown && !it.isEnabled } })
        val greyed = allViews(orders.window.decorView).single { it.id == R.id.tv_item_order_goods_after_sale && it.isShown }
        while (shadowOf(orders.application).nextStartedActivity != null) Unit // what was started before (the picker)
        touch(greyed)
        assertNull(shadowOf(orders.application).peekNextStartedActivity())
        passFrames(orders.window.decorView, 500)
        savePng(orders, "older-orders-return-refund-applied")
    }

    /** The ApiManager mend: a list asked for once the sign-in's time is up, whose renewal fails (the stand-in renews none), shows the error page rather than loading for ever. */
    @Test
    fun aListAskedForOnceTheSignInsTimeIsUpAndItCannotBeRenewedShowsTheErrorPage() {
        ShopTestApp.signInOlder()
        // signed in with a token good for two hours, and those two hours are over
        AuthManager.saveUserAuthInfo("token-amina", 7200, "refresh-amina")
        net.elrotia.shop.common.SpUtil.setLong(MyShopApplication.getInstance(), "token", "expires_in", System.currentTimeMillis() - 1000)
        val list = ShopTestApp.open(net.elrotia.shop.ui.aftersale.RefundAftersaleActivity::class.java) {
            it.startActivity(Intent(it, net.elrotia.shop.ui.aftersale.RefundAftersaleActivity::class.java))
        }
        assertTrue(shownTexts(list.window.decorView).toString(), waitFor { shownTexts(list.window.decorView).any { it.startsWith("Network error") } })
    }

    /** The older drawer marks her unread messages beside Messages, which lists them; the account tab's Personal info shows her nickname and age, and what a finger changes there is saved. */
    @Test
    fun personalInfoShowsTheMembersNicknameAndAge() {
        ShopTestApp.signInOlder()
        toursSeen()
        val main = ShopTestApp.open(MainFragmentManager::class.java) { it.startActivity(Intent(it, MainFragmentManager::class.java)) }
        val d = main.window.decorView
        fun v(id: Int) = main.findViewById<View>(id)
        assertTrue(waitFor { v(R.id.iv_main_msg_new).isShown })
        passFrames(d, 300)
        touch(v(R.id.ll_main_menu_more))
        passFrames(d, 500) // the drawer slides in
        // the mark is a dot right after Messages, on its line; no box between Home and the row under it
        val (msgs, dot, home) = listOf(R.id.tv_item_home_slide_msg, R.id.iv_home_slide_msg_new, R.id.tv_home_slide_home).map(::v)
        assertTrue(dot.isShown && at(dot)[0] == at(msgs)[0] + msgs.width && at(dot)[1] >= at(msgs)[1] && at(dot)[1] + dot.height <= at(msgs)[1] + msgs.height)
        assertEquals(at(home)[1] + home.height, at(v(R.id.tv_item_home_slide_selective))[1])
        savePng(main, "older-drawer")
        touch(msgs)
        val list = ModulesTestApp.opened(net.elrotia.shop.ui.mine.MessageActivity::class.java)
        assertShows(list, "Order 5001 is on its way.")
        assertShows(list, "Up to 30% off phones.")
        savePng(list, "older-messages")
        touch(list.findViewById(R.id.iv_back))
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main) // back in front: the marks go, the list having read them
        assertTrue(waitFor { !v(R.id.iv_main_msg_new).isShown && v(R.id.iv_home_slide_msg_new).visibility == View.INVISIBLE })
        passFrames(d, 500) // the drawer closed
        touch(v(R.id.btnMine))
        assertShows(main, "Amina W.")
        touch(v(R.id.rl_mine_personal_info))
        var info = ModulesTestApp.opened(net.elrotia.shop.ui.mine.PersonalInfoActivity::class.java)
        assertTrue(waitFor { info.findViewById<EditText>(R.id.et_select_sex_nick_name).text.toString() == "Amina W." })
        assertTrue(info.findViewById<TextView>(R.id.tv_select_sex_age).text.startsWith("25-40"))
        savePng(info, "older-personal-info")
        // another nickname, Male and 18-25 chosen by finger, then Save; opened again, they show
        val name = info.findViewById<EditText>(R.id.et_select_sex_nick_name)
        touch(name)
        name.setText("Amina Wanjiru")
        touch(info.findViewById(R.id.rl_select_sex_ok_male))
        touch(info.findViewById(R.id.ll_select_sex_age))
        val ages = ShadowDialog.getLatestDialog().window!!.decorView
        passFrames(ages, 300)
        touch(ShopTestApp.findText(ages, "18-25")!!)
        passFrames(ages, 300) // the row shows pressed, then is taken
        touch(info.findViewById(R.id.bt_select_sex_finish))
        assertTrue(waitFor { info.isFinishing })
        touch(v(R.id.rl_mine_personal_info))
        info = ModulesTestApp.opened(net.elrotia.shop.ui.mine.PersonalInfoActivity::class.java)
        assertTrue(waitFor { info.findViewById<EditText>(R.id.et_select_sex_nick_name).text.toString() == "Amina Wanjiru" })
        assertTrue(info.findViewById<TextView>(R.id.tv_select_sex_age).text.startsWith("18-25"))
        assertTrue(info.findViewById<View>(R.id.iv_select_sex_ok_male).isShown && !info.findViewById<View>(R.id.iv_select_sex_ok_female).isShown)
        savePng(info, "older-personal-info-saved")
    }

    /** A sub-category's All list shows the strip of the categories under it, and a ship-from tag of the filter keeps the goods sent from there. */
    @Test
    fun aCategoryListShowsItsStripAndFiltersByShipFrom() {
        synchronized(ShopTestApp.server) { with(ShopTestApp.server.store) { // a Tecno sold in Nakuru
            seed.getAsJsonArray("goods").add(goodsById(1001)!!.deepCopy().apply { addProperty("listingId", 1004); addProperty("title", "Tecno Spark 10 64GB"); addProperty("storeId", 3) }) } }
        net.elrotia.shop.common.SpUtil.setBoolean(ApplicationProvider.getApplicationContext(), "unclearable", "isShowedMainMaskGuide", true)
        val main = ShopTestApp.open(MainFragmentManager::class.java) { it.startActivity(Intent(it, MainFragmentManager::class.java)) }
        touch(main.findViewById(R.id.btnLifeStyle))
        assertTrue(waitFor { ShopTestApp.findText(main.window.decorView, "Tecno Phones") != null })
        passFrames(main.window.decorView, 300)
        assertTrue(waitFor { allViews(main.window.decorView).any { it.id == R.id.llAll && it.isShown } })
        touch(allViews(main.window.decorView).first { it.id == R.id.llAll && it.isShown }) // All under Smartphones
        val list = ModulesTestApp.opened(net.elrotia.shop.ui.type.GoodsListNewActivity::class.java)
        val d = list.window.decorView
        assertShows(list, "Infinix Hot 40i 256GB")
        assertTrue(waitFor { allViews(d).any { it.id == R.id.rvContent } })
        val strip = allViews(d).first { it.id == R.id.rvContent } // shown when Smartphones has categories under it, All chosen
        assertTrue(waitFor { ShopTestApp.findText(strip, "All")?.isShown == true && ShopTestApp.findText(strip, "Tecno Phones")?.isShown == true })
        passFrames(d, 300)
        savePng(list, "older-category-strip")
        touch(list.findViewById(R.id.tv_search_filter))
        passFrames(d, 500) // the drawer slides in
        touch(ShopTestApp.findText(d, "Nakuru")!!)
        passFrames(d, 300)
        savePng(list, "older-ship-from")
        assertTrue(waitFor { ShopTestApp.findText(d, "Infinix Hot 40i 256GB") == null && ShopTestApp.findText(d, "Tecno Spark 10 64GB") != null })
    }

    /** The goods list searched again in place (a new intent) offers the new search's brands, and the brand a finger picks lists its goods. */
    @Test
    fun aSearchAgainOnTheGoodsListFiltersByItsOwnBrands() {
        val start = Intent(ApplicationProvider.getApplicationContext(), net.elrotia.shop.ui.type.GoodsListNewActivity::class.java)
        val screen = org.robolectric.Robolectric.buildActivity(net.elrotia.shop.ui.type.GoodsListNewActivity::class.java, Intent(start).putExtra("keyword", "Infinix")).setup()
        val list = screen.get()
        val d = list.window.decorView
        val brands = list.findViewById<android.widget.GridView>(R.id.gv_goods_list_filter_brand)
        assertTrue(waitFor { brands.adapter != null && settled(list) }) // the filter has come, Infinix its brand
        screen.newIntent(Intent(start).putExtra("keyword", "inch")) // a Tecno tablet and a Nunix TV
        assertShows(list, "Nunix 32 inch Smart TV")
        touch(list.findViewById(R.id.tv_search_filter))
        passFrames(d, 500) // the drawer slides in
        assertTrue(waitFor { ShopTestApp.findText(brands, "Nunix") != null })
        touch(ShopTestApp.findText(brands, "Nunix")!!)
        passFrames(d, 300) // the list takes a tap once its press has shown
        assertTrue(waitFor { ShopTestApp.findText(d, "Tecno Pad 10 inch") == null && ShopTestApp.findText(d, "Nunix 32 inch Smart TV") != null })
    }

    @Test
    fun aLikedPostCountsOneMoreAndItsAuthorIsFollowed() {
        ShopTestApp.signInOlder()
        val screen = open(CommonFragmentActivity::class.java) { putExtra("target", CommonFragmentActivity.FRAGMENT_LIFESTYLE) }
        assertShows(screen, "Unboxing my Tecno Spark")
        allViews(screen.window.decorView).first { it.id == R.id.ll_fav }.performClick()
        val count = allViews(screen.window.decorView).first { it.id == R.id.tv_fav_count } as android.widget.TextView
        assertTrue(waitFor { count.text.toString() == "1" })
        allViews(screen.window.decorView).first { it.id == R.id.tv_follow }.performClick()
        assertTrue(waitFor { allViews(screen.window.decorView).any { it.id == R.id.tv_unfollow && it.isShown } })
    }

    @Test
    fun aTopCategoryShowsItsSubCategoriesAndGoods() {
        // as the rankings page opens a category
        val screen = open(CommonFragmentActivity::class.java) { putExtra("target", 8).putExtra("category", TopGoodsCategory().apply { id = "1"; gc_name = "Phones & Tablets" }) }
        assertShows(screen, "Tablets")
        assertShows(screen, "Tecno Pad 10 inch")
    }

    /** The sign-in that a finger on "My bargains" opens, signed out, on the bargain page. */
    private fun myBargainsSignIn(): LoginNewActivity {
        val bargain = open(BargainActivity::class.java)
        assertShows(bargain, "Bluetooth Speaker 20W")
        touch(ShopTestApp.findText(bargain.window.decorView, "My bargains")!!)
        return ModulesTestApp.opened(LoginNewActivity::class.java)
    }

    /** On the sign-in "My bargains" opens, Get code sends an SMS code; a wrong code is refused, the one sent signs in. */
    @Test
    fun myBargainsSignInSignsInByTheSmsCodeSent() {
        val screen = myBargainsSignIn()
        assertTrue(waitFor { screen.findViewById<View>(R.id.checkbox_login_fragment_via_sms).isShown })
        touch(screen.findViewById(R.id.checkbox_login_fragment_via_sms))
        screen.findViewById<EditText>(R.id.edit_login_phone).setText("700000001")
        val getCode = screen.findViewById<TextView>(R.id.btn_login_send_sms_code)
        touch(getCode)
        assertTrue(waitFor { getCode.text.startsWith("Wait ") && ModulesTestApp.latestToast() == "SMS sent" })
        val code = UserApi.lastCode(ShopTestApp.server.store, "254700000001")!!.code
        val field = screen.findViewById<EditText>(R.id.edit_login_sms_code)
        field.setText(if (code == "123456") "654321" else "123456")
        touch(screen.findViewById(R.id.btn_login_commit))
        assertTrue(waitFor { ModulesTestApp.latestToast() == "The verification code is incorrect" })
        savePng(screen, "older-sign-in-sms-code")
        field.setText(code)
        touch(screen.findViewById(R.id.btn_login_commit))
        assertTrue(waitFor { screen.isFinishing })
        assertEquals("10001", MyShopApplication.getInstance().memberID)
        assertEquals(900, shadowOf(screen).resultCode) // the address book was read: Amina has one
        assertEquals(1, shadowOf(screen).resultIntent.getIntExtra("hasAddress", 0))
    }

    @Test
    fun theOlderSignInSignsIn() {
        val screen = open(LoginActivity::class.java)
        assertTrue(screen.findViewById<View>(R.id.loginPassWordID).top < screen.findViewById<View>(R.id.submitID).top) // the fields before their Submit
        assertEquals(1, allViews(screen.window.decorView).count { it.isShown && it is android.widget.TextView && it.text.contains("Facebook") })
        screen.findViewById<EditText>(R.id.loginNameID).setText("amina@example.com")
        screen.findViewById<EditText>(R.id.loginPassWordID).setText("amina-pass-1")
        touch(screen.findViewById(R.id.submitID))
        assertTrue(waitFor { screen.isFinishing })
        assertEquals("10001", MyShopApplication.getInstance().memberID)
        assertEquals("token-amina", AuthManager.getLoginNewToken())
    }

    /** "My bargains" while signed out opens the other older sign-in, which shows only its own form, switches to the SMS way and back and signs in by taps (the SMS code: myBargainsSignInSignsInByTheSmsCodeSent). */
    @Test
    fun myBargainsSignedOutOpensItsOwnSignInThatSignsInByTaps() {
        val screen = myBargainsSignIn()
        fun shown(id: Int) = screen.findViewById<View>(id).isShown
        assertTrue(waitFor { shown(R.id.edit_login_account) })
        assertEquals("Log in or Register", shownTexts(screen.window.decorView).first()) // its title
        assertNull(screen.findViewById(R.id.submitID)) // not LoginActivity's form
        assertFalse(shown(R.id.edit_login_phone))
        touch(screen.findViewById(R.id.checkbox_login_fragment_via_sms))
        assertTrue(shown(R.id.edit_login_phone) && shown(R.id.btn_login_send_sms_code) && !shown(R.id.edit_login_account))
        touch(screen.findViewById(R.id.checkbox_login_fragment_via_sms)) // back to the password
        val password = screen.findViewById<EditText>(R.id.edit_login_password)
        assertTrue(password.isShown && !shown(R.id.edit_login_sms_code))
        val login = screen.findViewById<View>(R.id.btn_login_commit)
        assertTrue(at(password)[1] < at(login)[1]) // the fields before Log in
        screen.findViewById<EditText>(R.id.edit_login_account).setText("amina@example.com")
        password.setText("amina-pass-1")
        touch(login)
        assertTrue(waitFor { screen.isFinishing })
        assertEquals("10001", MyShopApplication.getInstance().memberID)
    }

    /** The older main screen as a paid order's "Continue shopping" opens it (its controller, to bring it back to the front), its Me tab tapped. */
    private fun olderMeTab(): org.robolectric.android.controller.ActivityController<MainFragmentManager> {
        toursSeen()
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        val main = org.robolectric.Robolectric.buildActivity(MainFragmentManager::class.java, Intent(app, MainFragmentManager::class.java).putExtra("index", 1)).setup()
        assertTrue(waitFor { settled(main.get()) && middleOnScreen(main.get().findViewById(R.id.btnMine)) })
        touch(main.get().findViewById(R.id.btnMine))
        return main
    }

    /**
     * The older Me tab's Sign up, signed out: [number] typed on the phone page (pictured as [png]) and submitted; the Me tab (paused), the
     * phone page and the code page it opened.
     */
    private fun olderSignUpCodePage(number: String, png: String): Triple<org.robolectric.android.controller.ActivityController<MainFragmentManager>,
            net.elrotia.shop.ui.mine.RegisterByPhoneActivity, net.elrotia.shop.ui.mine.RegisterEnterCodeActivity> {
        val main = olderMeTab()
        val older = main.get()
        assertTrue(waitFor { settled(older) && middleOnScreen(older.findViewById(R.id.tv_mine_sign_up)) })
        touch(older.findViewById(R.id.tv_mine_sign_up))
        main.pause()
        val byPhone = ModulesTestApp.opened(net.elrotia.shop.ui.mine.RegisterByPhoneActivity::class.java)
        byPhone.findViewById<EditText>(R.id.et_register_by_phone).setText(number)
        assertTrue(waitFor { settled(byPhone) && middleOnScreen(byPhone.findViewById(R.id.bt_register_by_phone_submit)) })
        savePng(byPhone, png)
        touch(byPhone.findViewById(R.id.bt_register_by_phone_submit))
        assertTrue("the toast: ${ModulesTestApp.latestToast()}", waitFor { shadowOf(ApplicationProvider.getApplicationContext<BaseApplication>()).peekNextStartedActivity() != null })
        return Triple(main, byPhone, ModulesTestApp.opened(net.elrotia.shop.ui.mine.RegisterEnterCodeActivity::class.java))
    }

    /**
     * The phone sign-up page as the e-mail sign-up's "Use phone number instead" opens it (the older Me tab's Sign up, a number
     * submitted, the code page's switch to e-mail) shows one Facebook button, whose tap still presses the SDK's: Facebook's sign-in opens.
     */
    @Test
    fun thePhoneSignUpShowsOneFacebookButtonThatPressesTheSdks() {
        onBothPhones { phone ->
            fun tap(page: android.app.Activity, id: Int) = assertTrue(waitFor { settled(page) && middleOnScreen(page.findViewById(id)) }).also { touch(page.findViewById(id)) }
            val (_, _, enter) = olderSignUpCodePage(if (phone == "default") "0711111114" else "0711111124", "phone-sign-up-number-$phone")
            tap(enter, R.id.tv_register_enter_code_other)
            val byEmail = ModulesTestApp.opened(net.elrotia.shop.ui.mine.RegisterByEmailNewActivity::class.java)
            tap(byEmail, R.id.tv_register_by_email_use_phone)
            val page = ModulesTestApp.opened(net.elrotia.shop.ui.mine.RegisterByPhoneNewActivity::class.java)
            assertTrue(waitFor { settled(page) && middleOnScreen(page.findViewById(R.id.tv_policy)) })
            savePng(page, "phone-sign-up-facebook-$phone")
            assertEquals(listOf(R.id.btn_fb), allViews(page.window.decorView).filter { it.isShown && it is TextView && "Facebook" in it.text }.map { it.id })
            tap(page, R.id.btn_fb)
            assertEquals("com.facebook.FacebookActivity", shadowOf(page).nextStartedActivity?.component?.className)
        }
    }

    /**
     * The older Me tab's Sign up, signed out: a new number typed as Kenyans write it, Submit, the code sent to it typed, Next,
     * then a password (shown as dots while Show password is unticked), Submit: an account for that number is made with that password
     * and signed in; Amina's invitation code typed in the invitation dialog, its OK closes it: she is the new member's inviter, and the Me tab names the new member.
     * She earns the task "Invite a friend", 50 coins, once (the second phone's new member with her code gives no more), as her Me tab shows.
     */
    @Test
    fun theOlderMeTabsSignUpMakesAnAccountByAPhoneCode() {
        onBothPhones { phone ->
            val number = if (phone == "default") "0711111113" else "0711111123"
            val full = "254" + number.drop(1)
            val (main, byPhone, enter) = olderSignUpCodePage(number, "older-sign-up-by-phone-$phone")
            val older = main.get()
            val code = UserApi.lastCode(ShopTestApp.server.store, full)!!.code
            enter.findViewById<EditText>(R.id.et_register_enter_code).setText(code)
            assertTrue(waitFor { settled(enter) && middleOnScreen(enter.findViewById(R.id.bt_register_enter_code_next)) })
            savePng(enter, "older-sign-up-code-$phone")
            touch(enter.findViewById(R.id.bt_register_enter_code_next))
            assertTrue("the toast: ${ModulesTestApp.latestToast()}", waitFor { enter.isFinishing })
            val setPwd = ModulesTestApp.opened(net.elrotia.shop.ui.mine.RegisterSetPwdActivity::class.java)
            val box = setPwd.findViewById<EditText>(R.id.et_register_set_pwd)
            box.setText("new-pass-$phone")
            assertTrue(waitFor { settled(setPwd) && middleOnScreen(setPwd.findViewById(R.id.bt_register_set_pwd_submit)) })
            // Show password unticked: the password drawn as dots
            assertFalse(setPwd.findViewById<android.widget.CheckBox>(R.id.cb_register_pwd_look).isChecked)
            assertTrue(box.transformationMethod is android.text.method.PasswordTransformationMethod)
            assertEquals("•".repeat(box.length()), box.transformationMethod.getTransformation(box.text, box).toString())
            savePng(setPwd, "older-sign-up-password-$phone")
            org.robolectric.shadows.ShadowToast.reset()
            touch(setPwd.findViewById(R.id.bt_register_set_pwd_submit))
            assertTrue("the toast: ${ModulesTestApp.latestToast()}", waitFor { ModulesTestApp.latestToast() == "Registered successfully" && ShadowDialog.getLatestDialog()?.isShowing == true })
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(waitFor { middleOnScreen(dialog.findViewById(R.id.tv_dialog_tips_ok)) })
            dialog.findViewById<EditText>(R.id.et_enter_info).setText("INV10001") // Amina's invitation code
            savePng(dialog.window!!.decorView, "older-sign-up-invitation-$phone")
            touch(dialog.findViewById(R.id.tv_dialog_tips_ok))
            assertTrue(waitFor { setPwd.isFinishing && byPhone.isFinishing })
            // the account made for that number, with that password, and signed in: the Me tab names it
            val user = synchronized(ShopTestApp.server) { ShopTestApp.server.store.users.single { it.str("phone") == full } }
            assertEquals("new-pass-$phone", user.str("password"))
            assertEquals("10001", user.str("referredBy")) // invited by Amina
            // Amina earned the task "Invite a friend" once, 50 coins over her 120, the second new member giving no more
            synchronized(ShopTestApp.server) {
                val amina = ShopTestApp.server.store.userByToken("token-amina")!!
                assertEquals(170, amina.get("coins").asInt)
                assertEquals(listOf(50), stubserver.CoinsApi.log(ShopTestApp.server.store, amina).filter { it.str("name") == "Invite a friend" }.map { it.get("amount").asInt })
            }
            assertEquals(user.str("userId"), MyShopApplication.getInstance().memberID)
            main.resume()
            assertTrue(waitFor { settled(older) && older.findViewById<TextView>(R.id.tv_mine_user_name).let { it.isShown && it.text.toString() == user.str("nick") } })
            assertFalse(older.findViewById<View>(R.id.tv_mine_sign_up).isShown)
            savePng(older, "older-sign-up-me-tab-$phone")
            ShopTestApp.tearDown()
            MyShopApplication.getInstance().logout() // signed out again for the other phone
        }
        // Amina signed in: her older Me tab shows her coins, 120 and the invitation's 50 once
        ShopTestApp.signInOlder()
        val older = olderMeTab().get()
        assertTrue(waitFor { settled(older) && older.findViewById<TextView>(R.id.tv_mine_cash_rewards_money).let { it.isShown && it.text.toString().endsWith(" 170") } })
        savePng(older, "older-sign-up-inviter-me-tab")
    }

    /**
     * The phone sign-up page the coins pages open (RegisterByPhoneNewActivity): a new number, Continue, the code sent to it
     * and a password on the code page, Next: an account made for that number and signed in; no coins given for signing up, the code
     * page goes on to the personal info page and closes.
     */
    @Test
    fun thePhoneSignUpsCodePageGoesOnToThePersonalInfoPage() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        fun tap(page: android.app.Activity, id: Int) = assertTrue(waitFor { net.elrotia.shop.settled(page) && middleOnScreen(page.findViewById(id)) }).also { touch(page.findViewById(id)) }
        val byPhone = open(net.elrotia.shop.ui.mine.RegisterByPhoneNewActivity::class.java) { putExtra("signUpLoginSource", "coins") }
        byPhone.findViewById<EditText>(R.id.et_register_by_phone).setText("0711111115")
        tap(byPhone, R.id.bt_register_by_phone_submit)
        assertTrue("the toast: ${ModulesTestApp.latestToast()}", waitFor { shadowOf(app).peekNextStartedActivity() != null })
        val enter = ModulesTestApp.opened(net.elrotia.shop.ui.mine.RegisterEnterCodeNewActivity::class.java)
        enter.findViewById<EditText>(R.id.et_register_enter_code).setText(UserApi.lastCode(ShopTestApp.server.store, "254711111115")!!.code)
        enter.findViewById<EditText>(R.id.et_new_pwd).setText("new-pass-1")
        tap(enter, R.id.bt_register_enter_code_next)
        assertTrue("the toast: ${ModulesTestApp.latestToast()}", waitFor { enter.isFinishing })
        ModulesTestApp.opened(net.elrotia.shop.ui.mine.PersonalInfoNewActivity::class.java)
        val user = synchronized(ShopTestApp.server) { ShopTestApp.server.store.users.single { it.str("phone") == "254711111115" } }
        assertEquals("new-pass-1", user.str("password"))
        assertEquals(user.str("userId"), MyShopApplication.getInstance().memberID)
    }

    /**
     * A member without a phone or e-mail: the older Me tab's Verify phone number opens Bind Phone Number, whose Send code
     * reads so; her number with "+254", Send code, the code sent to it, OK binds it (Verify phone number then says it is verified, with
     * it); the older coins page's "Bind your e-mail" opens Bind Email: an address, Send code, its code, OK binds it and shows the
     * task's 20 coins earned, whose cross closes the page.
     * Back on the coins page her coins grew by the task's 20, and the task reads Earned, a finger on it opening nothing.
     */
    @Test
    fun theOlderBindPagesBindAPhoneAndAnEmailByTheirCodes() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        onBothPhones { phone ->
            val number = if (phone == "default") "+254711111114" else "+254711111124"
            val mail = "bind-$phone@example.com"
            val user = ModulesTestApp.newUser().apply { // a member without a phone or an e-mail
                synchronized(ShopTestApp.server) { listOf(this, getAsJsonObject("profile")).forEach { it.remove("phone"); it.remove("email") } } }
            ModulesTestApp.signIn(user.str("accessToken")!!)
            val main = olderMeTab()
            val older = main.get()
            assertTrue(waitFor { settled(older) && older.findViewById<TextView>(R.id.tv_mine_user_name).text.toString() == user.str("nick") })
            fingerTo(older, older.findViewById(R.id.rl_mine_verify_phone))
            main.pause()
            fun <T : android.app.Activity> bindPage(screen: Class<T>, target: String, typed: String, sentToast: String, savedAs: String, reward: String? = null) {
                val page = ModulesTestApp.opened(screen)
                val send = page.findViewById<TextView>(R.id.tv_bind_phone_send_code)
                assertTrue(waitFor { settled(page) && middleOnScreen(send) })
                assertEquals("Send code", send.text.toString())
                page.findViewById<EditText>(R.id.et_bind_phone_mobile).setText(typed)
                passFrames(page.window.decorView, 100)
                savePng(page, "$savedAs-$phone")
                org.robolectric.shadows.ShadowToast.reset()
                touch(send)
                assertTrue("the toast: ${ModulesTestApp.latestToast()}", waitFor { settled(page) && ModulesTestApp.latestToast() == sentToast })
                val code = UserApi.lastCode(ShopTestApp.server.store, target)!!.code
                page.findViewById<EditText>(R.id.et_bind_phone_code).setText(code)
                assertTrue(waitFor { settled(page) && middleOnScreen(page.findViewById(R.id.bt_bind_phone_ok)) })
                savePng(page, "$savedAs-code-$phone")
                touch(page.findViewById(R.id.bt_bind_phone_ok))
                if (reward != null) { // the reward dialog with the coins the bind earned, closed by its cross
                    assertTrue("the toast: ${ModulesTestApp.latestToast()}", dialogShowing(reward))
                    val dialog = ShadowDialog.getLatestDialog()
                    assertTrue(waitFor { middleOnScreen(dialog.findViewById(R.id.iv_close)) })
                    savePng(dialog.window!!.decorView, "$savedAs-reward-$phone")
                    touch(dialog.findViewById(R.id.iv_close))
                }
                assertTrue("the toast: ${ModulesTestApp.latestToast()}", waitFor { page.isFinishing })
            }
            bindPage(net.elrotia.shop.ui.mine.BindPhoneActivity::class.java, number.drop(1), number, "SMS sent", "older-bind-phone")
            assertEquals(number.drop(1), synchronized(ShopTestApp.server) { user.str("phone") })
            // back on the Me tab: Verify phone number says it is verified, with her number
            main.resume()
            assertTrue(waitFor { settled(older) && MyShopApplication.getInstance().phone == number.drop(1) })
            org.robolectric.shadows.ShadowToast.reset()
            fingerTo(older, older.findViewById(R.id.rl_mine_verify_phone))
            assertEquals("Your phone number is already verified: " + number.drop(1), ModulesTestApp.latestToast())
            assertTrue(shadowOf(app).peekNextStartedActivity() == null)

            // the older coins page's task "Bind your e-mail", to earn while her coins are 0
            val rewards = org.robolectric.Robolectric.buildActivity(net.elrotia.shop.ui.store.CoinRewardsActivity::class.java, Intent(app, net.elrotia.shop.ui.store.CoinRewardsActivity::class.java)).setup()
            val coins = rewards.get()
            fun task() = coins.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_coinstask).let { rv -> (0 until rv.childCount).map(rv::getChildAt) }
                .firstOrNull { ShopTestApp.findText(it, "Bind your e-mail") != null }
            fun state() = task()?.findViewById<TextView>(R.id.tv_state)?.text?.toString()
            fun balance() = coins.findViewById<TextView>(R.id.tv_coins)?.takeIf { middleOnScreen(it) }?.text?.toString()
            assertTrue(waitFor { settled(coins) && balance() == "0" && state() == "Earn Now" })
            fingerTo(coins, ShopTestApp.findText(task()!!, "Bind your e-mail")!!)
            rewards.pause()
            bindPage(net.elrotia.shop.ui.mine.BindEmailActivity::class.java, mail, mail, "Verification code sent", "older-bind-email", reward = "+20")
            assertEquals(mail, synchronized(ShopTestApp.server) { user.str("email") })
            // back on the coins page: the task's 20 coins, the task earned and offered no more
            rewards.resume()
            assertTrue("coins ${balance()}, task ${state()}", waitFor { settled(coins) && state() == "Earned" && task()?.let(::middleOnScreen) == true })
            savePng(coins, "older-bind-email-earned-$phone")
            touch(ShopTestApp.findText(task()!!, "Bind your e-mail")!!)
            assertTrue(settled(coins) && shadowOf(app).peekNextStartedActivity() == null)
            val d = coins.window.decorView
            repeat(12) { if (balance() == null) { swipeUp(d, d.width / 2f, d.height * 0.3f, 20, -20, 100); passFrames(d, 300) } } // a finger drawing the page down to its head
            assertTrue("coins ${balance()}", waitFor { settled(coins) && balance() == "20" })
            ShopTestApp.tearDown()
            MyShopApplication.getInstance().logout()
        }
    }

    /**
     * Signed in as Amina, the older Me tab's Invite Friends opens the older web view on her invite page: its title in the bar beside
     * the back arrow, the view's own share icon not shown (the page has its Share), her code INV10001 and the 50 coins a friend's sign-up earns
     * her; Copy puts the code on the clipboard, Share opens the share sheet with it. The older Coin Rewards' "Invite a friend" opens it for her
     * too; once a new member signed up with her code it offers no coins, and that member's own Invite Friends shows their own code.
     * The Me tab's Help opens the help centre's questions.
     */
    @Test
    fun theOlderInvitePageShowsTheMembersCodeToCopyAndShare() {
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        fun meTabInvite(): net.elrotia.shop.h5.WebViewActivity {
            val older = olderMeTab().get()
            fingerTo(older, older.findViewById(R.id.rl_mine_invite_friends))
            return ModulesTestApp.opened(net.elrotia.shop.h5.WebViewActivity::class.java)
        }
        ShopTestApp.signInOlder()
        lateinit var page: net.elrotia.shop.h5.WebViewActivity
        onBothPhones { phone ->
            // the Me tab's Help opens the help centre's home, its questions and Contact us
            val older = olderMeTab().get()
            fingerTo(older, older.findViewById(R.id.iv_mine_help))
            val help = ModulesTestApp.opened(net.elrotia.shop.h5.WebViewActivity::class.java)
            assertTrue(waitFor { settled(help) })
            savePng(help, "older-help-$phone")
            val questions = synchronized(ShopTestApp.server) { stubserver.MineApi.load(ShopTestApp.server.store); ShopTestApp.server.store.seed.getAsJsonObject("helpCenter") }
                .getAsJsonArray("articles").map { it.asJsonObject }.filter { it.get("faq").asBoolean }.map { it.str("title") }
            val helpTexts = webPage(help).first
            assertTrue(helpTexts.toString(), questions.isNotEmpty() && helpTexts.containsAll(questions + "Still need help? Contact us"))
            page = meTabInvite()
            val (back, title, share) = listOf(R.id.imageBack, R.id.textGoodsTabTitleName, R.id.iv_web_view_share).map { page.findViewById<View>(it) }
            assertTrue(waitFor { settled(page) })
            savePng(page, "older-invite-friends-$phone")
            assertEquals("Invite Friends", (title as TextView).text.toString())
            assertTrue(title.isShown && title.lineCount == 1 && at(back)[0] + back.width <= at(title)[0] && at(title)[1] + title.height / 2 in at(back)[1]..at(back)[1] + back.height)
            assertFalse(share.isShown)
        }
        val (texts, calls, script) = webPage(page)
        assertTrue(texts.toString(), "INV10001" in texts && texts.any { it.contains("earns you 50 coins") })
        val appBean = shadowOf(page.findViewById<android.webkit.WebView>(R.id.wv_web_view)).getJavascriptInterface("appBean") as net.elrotia.shop.h5.NativeObject
        // Copy: copyCode(code), in this web view appBean.copyText(code)
        assertTrue(script, script.contains("window.appBean ? appBean.copyText(c)"))
        appBean.copyText(calls.getValue("copyCode").single())
        assertEquals("INV10001", app.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        // Share: shareCode(title, text), in this web view appBean.nativeShare(title, text, '', ''): the share sheet with her code
        assertTrue(script, script.contains("appBean.nativeShare(t, s, '', '')"))
        val (t, s) = calls.getValue("shareCode")
        appBean.nativeShare(t, s, "", "")
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertTrue(chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("INV10001"))

        // the older Coin Rewards' "Invite a friend" opens her page too
        val coins = org.robolectric.Robolectric.buildActivity(net.elrotia.shop.ui.store.CoinRewardsActivity::class.java, Intent(app, net.elrotia.shop.ui.store.CoinRewardsActivity::class.java)).setup().get()
        fun task() = coins.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_coinstask).let { rv -> (0 until rv.childCount).map(rv::getChildAt) }
            .firstNotNullOfOrNull { ShopTestApp.findText(it, "Invite a friend") }
        assertTrue(waitFor { settled(coins) && task() != null })
        fingerTo(coins, task()!!)
        val fromCoins = ModulesTestApp.opened(net.elrotia.shop.h5.WebViewActivity::class.java)
        assertTrue(webPage(fromCoins).first.let { "INV10001" in it && it.any { t -> t.contains("earns you 50 coins") } })
        // a new member signs up with her code (the sign-up's invitation code, POST /invite): her page, loaded again, offers no coins
        val friend = ModulesTestApp.newUser()
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(ShopTestApp.server.url + "/invite").header("Authorization", "Bearer " + friend.str("accessToken"))
            .post(okhttp3.FormBody.Builder().add("code", "INV10001").build()).build()).execute().use { assertEquals(200, it.code) }
        val earned = webPage(fromCoins).first
        assertTrue(earned.toString(), "INV10001" in earned && earned.none { Regex("\\d+ coins").containsMatchIn(it) })
        // that member, signed in, finds their own code on their Me tab's Invite Friends
        MyShopApplication.getInstance().logout()
        ModulesTestApp.signIn(friend.str("accessToken")!!)
        val theirs = webPage(meTabInvite()).first
        assertTrue(theirs.toString(), UserApi.inviteCode(friend) in theirs && "INV10001" !in theirs)
    }

    /** A picture given by its https address is asked for at that address, not downgraded to cleartext http. */
    @Test
    fun aSecurePictureIsAskedForOverHttps() {
        val screen = open(net.elrotia.shop.ui.type.PictureBrowseActivity::class.java) { putStringArrayListExtra("image_urls", arrayListOf()) }
        val address = ShopTestApp.server.url.replace("http:", "https:") + "/img/phone.png"
        val asked = mutableListOf<Any?>()
        val view = android.widget.ImageView(screen).apply { layoutParams = android.view.ViewGroup.LayoutParams(100, 100) }
        net.elrotia.shop.common.ImageManager.loadListener(screen, address, R.drawable.ic_goods_default, view, object : com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable> {
            override fun onLoadFailed(e: com.bumptech.glide.load.engine.GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable>, isFirstResource: Boolean): Boolean {
                asked += model
                return false
            }
            override fun onResourceReady(resource: android.graphics.drawable.Drawable, model: Any, target: com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable>?, dataSource: com.bumptech.glide.load.DataSource, isFirstResource: Boolean): Boolean {
                asked += model
                return false
            }
        })
        assertTrue(waitFor { asked.isNotEmpty() })
        assertEquals(listOf(address), asked)
    }

    /** A screen to hold what a test puts on it: the picture browser, with no pictures. */
    private fun holder() = org.robolectric.Robolectric.buildActivity(net.elrotia.shop.ui.type.PictureBrowseActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), net.elrotia.shop.ui.type.PictureBrowseActivity::class.java).putStringArrayListExtra("image_urls", arrayListOf())).setup()

    /**
     * A loading dialog closed by its request's reply, at once (a quick reply, before the dialog has come on screen) or while its
     * screen is in the background, does not come up after.
     */
    @Test
    fun aLoadingDialogClosedBeforeItIsOnScreenDoesNotComeUp() {
        val screen = holder()
        val loading = net.elrotia.shop.manager.LoadingFragmentManager.getInstance()
        fun gone() = waitFor(1_000) { screen.get().supportFragmentManager.findFragmentByTag("LoadingDialogFragment") == null }
        loading.showLoadingDialog(screen.get(), "Loading")
        loading.dismissLoadingDialog()
        assertTrue(gone())
        loading.showLoadingDialog(screen.get(), "Loading")
        assertTrue(waitFor { loading.loadingDialogFragment?.isShowing == true })
        screen.pause().stop()
        loading.dismissLoadingDialog()
        assertTrue(gone())
    }

    /** A countdown at its end tells its listener once, and stops. */
    @Test
    fun aCountdownTellsItsEndOnce() {
        var ends = 0
        net.elrotia.shop.view.TimeCountdownView(holder().get()).apply {
            setTimeCountdownListener(object : net.elrotia.shop.interfaces.TimeCountdownListener() { override fun onComplete() { ends++ } })
            setTime("2024-05-01T10:00:00", "2024-05-01T10:00:01")
        }
        assertTrue(waitFor { ends == 1 })
        assertFalse(waitFor(2_500) { ends > 1 })
    }

    /** A countdown view destroyed with its screen stops ticking. */
    @Test
    fun aCountdownDestroyedWithItsScreenStopsTicking() {
        var ticks = 0
        val view = net.elrotia.shop.view.TimeCountdownView(holder().get()).apply {
            setTimeCountdownListener(object : net.elrotia.shop.interfaces.TimeCountdownListener() { override fun onNext(time: Long) { ticks++ }; override fun onComplete() {} })
            setTime("2024-05-01T10:00:00", "2024-05-01T11:00:00")
        }
        assertTrue(waitFor { ticks > 0 })
        view.onDestroy()
        val before = ticks
        assertFalse(waitFor(1_500) { ticks > before })
    }

    /** A divider made for a vertical list draws its line in the gap under each row. */
    @Test
    fun aVerticalListsDividerIsDrawnUnderEachRow() {
        val screen = holder().get()
        val list = androidx.recyclerview.widget.RecyclerView(screen).apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(screen)
            addItemDecoration(net.elrotia.shop.view.recycleview.RecycleViewDivider(screen, android.widget.LinearLayout.VERTICAL, 6, android.graphics.Color.RED))
            adapter = object : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
                override fun getItemCount() = 3
                override fun onCreateViewHolder(parent: android.view.ViewGroup, type: Int) =
                    object : androidx.recyclerview.widget.RecyclerView.ViewHolder(View(screen).apply { layoutParams = androidx.recyclerview.widget.RecyclerView.LayoutParams(-1, 100) }) {}
                override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {}
            }
        }
        screen.addContentView(list, android.view.ViewGroup.LayoutParams(-1, -1))
        assertTrue(waitFor { list.childCount == 3 })
        val shot = android.graphics.Bitmap.createBitmap(list.width, list.height, android.graphics.Bitmap.Config.ARGB_8888).also { list.draw(android.graphics.Canvas(it)) }
        assertEquals(android.graphics.Color.RED, shot.getPixel(list.width / 2, list.getChildAt(0).bottom + 3))
    }
}
