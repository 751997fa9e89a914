package net.elrotia.shop.part.main.fragment

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.main.dialog.CartEditGoodsQualityDialogFragment
import net.elrotia.shop.part.main.dialog.CartGiftsDialogFragment
import net.elrotia.shop.part.main.dialog.CartPromotionDialogFragment
import net.elrotia.shop.part.main.dialog.CartVoucherListDialogFragment
import net.elrotia.shop.part.order.activity.PlaceOrderActivity
import net.elrotia.shop.part.order.activity.ShoppingCartV2Activity
import net.elrotia.shop.utils.IntentController
import net.elrotia.shop.passFrames
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.swipeUp
import net.elrotia.shop.touch
import net.elrotia.shop.windowY
import net.elrotia.shop.part.goods.activity.GoodsListActivity
import net.elrotia.shop.waitFor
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
import stubserver.MineApi

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CartFragmentTest {

    private val store get() = ShopTestApp.server.store
    private val owner get() = store.userByToken("token-amina")!!.get("userId").asString

    @Before
    fun setUp() {
        ShopTestApp.setUp()
        ModulesTestApp.signIn()
        store.addToCart(owner, 100101, 1, JsonObject())
        store.addToCart(owner, 400201, 2, JsonObject())
    }

    @After
    fun tearDown() = ShopTestApp.tearDown()

    private fun row(root: View, title: String, box: Int = R.id.cb_check_goods) =
        generateSequence(ShopTestApp.findText(root, title) as View?) { it.parent as? View }.first { it.findViewById<View>(box) != null }

    private fun top(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[1]

    private fun openCart(): CartFragment {
        val page = ShopTestApp.open(ShoppingCartV2Activity::class.java) { IntentController.toShoppingCartActivity(it as FragmentActivity) }
        return page.supportFragmentManager.fragments.first { it is CartFragment } as CartFragment
    }

    /** The cart page lists the goods; unticking one and adding one more reach the cart and its total. */
    @Test
    fun unselectingAndAddingChangeTheCartAndItsTotal() {
        val cart = openCart()
        val root = cart.mDataBinding.root
        val total = cart.mDataBinding.cartBottomLayout.findViewById<android.widget.TextView>(R.id.tv_total_amount)
        assertTrue(waitFor { ShopTestApp.findText(root, "Bluetooth Speaker 20W") != null })
        assertTrue(total.text.toString(), total.text.contains("17,497")) // less the speakers' KSh 500 saving

        // The store's name heads its goods.
        assertTrue(top(ShopTestApp.findText(root, "Nairobi Gadgets")!!) < top(ShopTestApp.findText(root, "Tecno Spark 20 128GB")!!))

        row(root, "Bluetooth Speaker 20W").findViewById<View>(R.id.cb_check_goods).performClick()
        assertTrue(waitFor { total.text.contains("11,999") })
        assertFalse(store.cart(owner).first { it.get("skuId").asLong == 400201L }.get("checked").asBoolean)

        row(root, "Tecno Spark 20 128GB").findViewById<View>(R.id.iv_add_quantity).performClick()
        assertTrue(waitFor { total.text.contains("23,998") })
        assertEquals(2, store.cart(owner).first { it.get("skuId").asLong == 100101L }.get("count").asInt)
    }

    /** A SKU on flash sale is in the cart at its flash price, with the sale's countdown. */
    @Test
    fun aFlashSaleSkuIsAtItsFlashPrice() {
        val cart = openCart()
        val root = cart.mDataBinding.root
        assertTrue(waitFor { ShopTestApp.findText(root, "Tecno Spark 20 128GB") != null })
        val phone = row(root, "Tecno Spark 20 128GB")
        assertTrue(shownTexts(phone).toString(), ShopTestApp.findText(phone, "KSh 11,999") != null)
        assertTrue(phone.findViewById<View>(R.id.fl_countdown).isShown)
        savePng(cart.requireActivity(), "cart-flash-sale")
    }

    /** A flash-sale SKU that sold out is invalid for two reasons but stands once among the invalid goods. */
    @Test
    fun aSoldOutFlashSaleSkuIsListedOnceAsInvalid() {
        store.sku(100101)!!.second.addProperty("stock", 0)
        val invalid = openCart().mDataBinding.rvInvalidGoods
        assertTrue(waitFor { invalid.isShown && (invalid.adapter?.itemCount ?: 0) > 0 })
        assertEquals(1, invalid.adapter!!.itemCount)
    }

    /** Typing a quantity in the edit dialog changes the line in the cart and the total. */
    @Test
    fun typingAQuantityChangesTheLineAndTheTotal() {
        val cart = openCart()
        val root = cart.mDataBinding.root
        val total = cart.mDataBinding.cartBottomLayout.findViewById<android.widget.TextView>(R.id.tv_total_amount)
        assertTrue(waitFor { total.text.contains("17,497") })

        row(root, "Tecno Spark 20 128GB").findViewById<View>(R.id.et_sku_quantity).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = cart.requireActivity().supportFragmentManager.findFragmentByTag("cart quality") as CartEditGoodsQualityDialogFragment
        // (two at most: the flash sale's limit)
        dialog.mDataBinding.etCode.setText("2")
        dialog.mDataBinding.btOk.performClick()
        assertTrue(waitFor { total.text.contains("29,496") })
        assertEquals(2, store.cart(owner).first { it.get("skuId").asLong == 100101L }.get("count").asInt)
    }

    /** A store's tick sets all its goods; the checkout button counts the ticked goods, and shows no count for none. */
    @Test
    fun aStoreTickSetsAllItsGoodsAndTheCheckoutCountFollows() {
        store.addToCart(owner, 200101, 1, JsonObject())
        val cart = openCart()
        val root = cart.mDataBinding.root
        val checkOut = cart.mDataBinding.cartBottomLayout.findViewById<android.widget.TextView>(R.id.tv_check_out)
        assertTrue(waitFor { checkOut.text == "Check out (3)" })

        row(root, "Nairobi Gadgets", R.id.cb_check_store).findViewById<View>(R.id.cb_check_store).performClick()
        assertTrue(waitFor { checkOut.text == "Check out (1)" })
        assertEquals(listOf(false, false, true), store.cart(owner).map { it.get("checked").asBoolean })

        row(root, "Mama Fashion", R.id.cb_check_store).findViewById<View>(R.id.cb_check_store).performClick()
        assertTrue(waitFor { checkOut.text == "Check out" })
    }

    /**
     * Edit mode's Delete asks first; once confirmed the ticked line leaves the cart (the ask itself crashed the page).
     * Move to wishlist, confirmed, takes the ticked line out of the cart into the wish list (no route).
     */
    @Test
    fun moveToWishlistAndDeleteInEditModeTakeTheTickedLine() {
        val cart = openCart()
        val root = cart.mDataBinding.root
        assertTrue(waitFor { ShopTestApp.findText(root, "Bluetooth Speaker 20W") != null })
        touch(cart.mDataBinding.tvEdit)
        touch(row(root, "Tecno Spark 20 128GB").findViewById(R.id.cb_check_goods)) // unticked: the speaker alone stays ticked
        touch(cart.mDataBinding.cartBottomLayout.findViewById(R.id.tv_to_wish))
        touch(ShopTestApp.findText(sheet(cart, "move to wishlist"), "Confirm")!!)
        assertTrue(waitFor { synchronized(ShopTestApp.server) { store.cart(owner).map { it.get("skuId").asLong } == listOf(100101L) } })
        assertTrue(MineApi.list(store, owner, "wishLists").any { it.asJsonObject.get("listingId").asLong == 4002L })
        assertTrue(waitFor { ShopTestApp.findText(cart.mDataBinding.rvCartGoods, "Bluetooth Speaker 20W") == null })

        touch(row(root, "Tecno Spark 20 128GB").findViewById(R.id.cb_check_goods))
        touch(cart.mDataBinding.cartBottomLayout.findViewById(R.id.tv_remove))
        touch(ShopTestApp.findText(sheet(cart, "remove carts"), "Confirm")!!)
        assertTrue(waitFor { synchronized(ShopTestApp.server) { store.cart(owner).isEmpty() } })
    }

    /**
     * A line whose goods ask a prepayment bears its tag; checked out with an ordinary line,
     * the cart asks first: Look Again stays in the cart, Continue goes on to the checkout.
     */
    @Test
    fun aPrepaymentLineWithAnOrdinaryOneAsksBeforeCheckout() {
        store.addToCart(owner, 400101, 1, JsonObject())
        val cart = openCart()
        val root = cart.mDataBinding.root
        val checkOut = cart.mDataBinding.cartBottomLayout.findViewById<TextView>(R.id.tv_check_out)
        assertTrue(waitFor { checkOut.text == "Check out (3)" })
        assertEquals("Prepay 30%", row(root, "Nunix 32 inch Smart TV").findViewById<TextView>(R.id.tv_prepay).takeIf { it.isShown }?.text.toString())
        assertFalse(row(root, "Bluetooth Speaker 20W").findViewById<View>(R.id.tv_prepay).isShown)
        savePng(cart.requireActivity(), "cart-prepayment")

        touch(checkOut)
        touch(ShopTestApp.findText(sheet(cart, "cart prepaid"), "Look Again")!!)
        assertTrue(waitFor { cart.requireActivity().supportFragmentManager.findFragmentByTag("cart prepaid") == null })
        val app = shadowOf(cart.requireActivity().application)
        assertEquals(null, app.peekNextStartedActivity())
        touch(checkOut)
        touch(ShopTestApp.findText(sheet(cart, "cart prepaid"), "Continue")!!)
        assertTrue(waitFor { app.peekNextStartedActivity() != null })
        ModulesTestApp.opened(PlaceOrderActivity::class.java)
    }

    /** The cart scrolls under the finger, and pulled down at its top it asks the server again. */
    @Test
    fun pullingTheCartDownAtItsTopReloadsIt() {
        val cart = openCart()
        val root = cart.mDataBinding.root
        val scroller = cart.mDataBinding.scrollerLayout
        assertTrue(waitFor { ShopTestApp.findText(root, "Bluetooth Speaker 20W") != null })
        val x = scroller.width / 2f
        val y = windowY(scroller) + 40f
        swipeUp(scroller, x, y + scroller.height - 60, 10, 20, 100)
        assertTrue(scroller.scrollY > 0)
        swipeUp(scroller, x, y, 12, -20, 100)
        assertEquals(0, scroller.scrollY)

        store.addToCart(owner, 300101, 1, JsonObject()) // put there meanwhile, from another phone
        swipeUp(scroller, x, y, 15, -20, 100)
        assertTrue(waitFor { passFrames(root, 100); ShopTestApp.findText(cart.mDataBinding.rvCartGoods, "Ramtons Non-stick Pan Set") != null })
    }

    /** The sheet [tag] that the cart opened, once it is drawn. */
    private fun sheet(cart: CartFragment, tag: String): View {
        val fm = cart.requireActivity().supportFragmentManager
        assertTrue(waitFor { fm.findFragmentByTag(tag)?.view != null })
        return fm.findFragmentByTag(tag)!!.requireView()
    }

    /** A line's free-gift tag opens its gifts; a gift opens its goods page. */
    @Test
    @Config(qualifiers = "w411dp-h914dp")
    fun aLinesGiftTagListsItsGifts() {
        store.addToCart(owner, 300101, 1, JsonObject())
        val cart = openCart()
        val root = cart.mDataBinding.root
        assertTrue(waitFor { ShopTestApp.findText(root, "Free gifts x1") != null })

        row(root, "Ramtons Non-stick Pan Set").findViewById<View>(R.id.ll_gifts_tag).performClick()
        val gifts = sheet(cart, "cart gifts")
        assertTrue(shownTexts(gifts).toString(), ShopTestApp.findText(gifts, "Cotton Bedsheet 6x6 White") != null)
        assertTrue(ShopTestApp.findText(gifts, "x 20") != null)
        // the gift's name stands beside its picture
        val picture = gifts.findViewById<View>(R.id.iv_image).let { p -> Rect().also { p.getGlobalVisibleRect(it) } }
        assertTrue(Rect().also { ShopTestApp.findText(gifts, "Cotton Bedsheet 6x6 White")!!.getGlobalVisibleRect(it) }.let { it.left >= picture.right && it.top < picture.bottom })
        ShopTestApp.tap(gifts, "Cotton Bedsheet 6x6 White")
        val details = ModulesTestApp.opened(GoodsDetailNewActivity::class.java)
        assertTrue(waitFor { ShopTestApp.findText(details.window.decorView, "Cotton Bedsheet 6x6") != null })
    }

    /** A line's promotion tag lists the promotions it may join; the one tapped becomes the line's. */
    @Test
    fun aPromotionChosenInTheSheetBecomesTheLines() {
        val cart = openCart()
        val root = cart.mDataBinding.root
        assertTrue(waitFor { ShopTestApp.findText(root, "Bluetooth Speaker 20W") != null })

        row(root, "Bluetooth Speaker 20W").findViewById<View>(R.id.ll_promotion_tag).performClick()
        val promotions = sheet(cart, "cart promotion")
        assertTrue(shownTexts(promotions).toString(), ShopTestApp.findText(promotions.findViewById(R.id.cl_promotion_container), "Spend KSh 5,000, save KSh 500") != null)
        ShopTestApp.tap(promotions, "Spend KSh 30,000, save KSh 2,000")
        assertTrue(waitFor { synchronized(ShopTestApp.server) { store.cart(owner).first { it.get("skuId").asLong == 400201L }.get("promotionId")?.asLong == 502L } })
        assertTrue(waitFor { ShopTestApp.findText(row(root, "Bluetooth Speaker 20W"), "Spend KSh 30,000, save KSh 2,000") != null })
    }

    /** How far the cart is from a promotion's saving reads as prices, the same in the cart and on its More deals page. */
    @Test
    fun aPromotionsShortfallReadsAsPrices() {
        val bottom = openCart().mDataBinding.cartBottomLayout
        val text = bottom.findViewById<TextView>(R.id.tv_promotion_text)
        assertTrue(waitFor { text.isShown })
        savePng(bottom.context as android.app.Activity, "cart-promotion-shortfall")
        assertEquals("Add KSh 18,001 more to save KSh 2,000", text.text.toString())
        touch(bottom.findViewById(R.id.tv_more_deals))
        val deals = ModulesTestApp.opened(GoodsListActivity::class.java)
        // the same shortfall as the cart's once the page has its answer (its bar reads "Go to cart" until then):
        // the lines joined to the promotion, at their flash price
        assertTrue(deals.mBinding.tvGoToCart.text.toString(), waitFor { deals.mBinding.tvGoToCart.text.toString() == "Add KSh 18,001 more to save KSh 2,000" })
        savePng(deals, "more-deals-shortfall")
    }

    /** A store's voucher link lists its vouchers; one claimed there is the user's on the server. */
    @Test
    fun aStoreVoucherClaimedInTheCartIsTheUsers() {
        val cart = openCart()
        val root = cart.mDataBinding.root
        assertTrue(waitFor { ShopTestApp.findText(root, "Nairobi Gadgets") != null })

        row(root, "Nairobi Gadgets", R.id.cb_check_store).findViewById<View>(R.id.tv_store_voucher).performClick()
        val vouchers = sheet(cart, "cart voucher")
        assertTrue(shownTexts(vouchers).toString(), ShopTestApp.findText(vouchers, "KSh 150 Off") != null)
        val getNow = vouchers.findViewById<View>(R.id.tv_get_now)
        assertTrue(getNow.isShown)
        getNow.performClick()
        assertTrue(waitFor { synchronized(ShopTestApp.server) { store.list("vouchers").any { it.get("userId").asString == owner && it.get("genId").asLong == 511L } } })
        assertTrue(waitFor { !vouchers.findViewById<View>(R.id.tv_get_now).isShown })
    }
}
