package net.elrotia.shop.part.goods.activity

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import com.elrotia.data.track.TrafficSourceTrackBean
import com.google.gson.Gson
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.part.goods.dialog.SpecListSelectDialogFragment
import net.elrotia.shop.part.goods.viewmodel.SpecListSelectDialogViewModel
import net.elrotia.shop.part.goodsdetails.bean.GoodsInfoNetBean
import net.elrotia.shop.part.goodsdetails.bean.viewbean.SpecListViewBean
import net.elrotia.shop.part.goodsdetails.bean.viewbean.SpecValueViewBean
import net.elrotia.shop.utils.IntentController
import net.elrotia.shop.savePng
import net.elrotia.shop.shownTexts
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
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
class VoucherEligibleGoodsListActivityTest {

    @Before
    fun setUp() = ShopTestApp.setUp()

    @After
    fun tearDown() = ShopTestApp.tearDown()

    /** A phones voucher lists the phones; the quick picker, by taps, shows the chosen colour's price and puts it in the cart. */
    @Test
    fun aVouchersGoodsGoIntoTheCartInTheChosenColour() {
        ModulesTestApp.signIn()
        val page = ShopTestApp.open(VoucherEligibleGoodsListActivity::class.java) {
            IntentController.toVoucherGoodsListActivity(it, 1, 503, TrafficSourceTrackBean("accountCenter", "voucher", "Phones KSh 300 off"))
        }
        assertTrue(waitFor { page.goodsListAdapter.data.isNotEmpty() })
        assertEquals(listOf("Tecno Spark 20 128GB", "Infinix Hot 40i 256GB"), page.goodsListAdapter.data.map { it.title })
        assertEquals("Phones KSh 300 off", page.supportActionBar?.title ?: page.title)
        // the list is the refresh layout's content
        assertTrue(shownTexts(page.window.decorView).none { it.startsWith("The content view in SmartRefreshLayout is empty") })

        val row = generateSequence(ShopTestApp.findText(page.window.decorView, "Tecno Spark 20 128GB") as View) { it.parent as? View }
            .first { it.findViewById<View>(R.id.iv_add_to_cart) != null }
        // the goods' stars and review count, as the other goods lists show them
        val tecno = ShopTestApp.server.store.goodsById(page.goodsListAdapter.data.first().listingId)!!
        assertEquals("(${tecno.get("reviews").asInt})", row.findViewById<TextView>(R.id.tv_goods_rating_count).text.toString())
        assertEquals(tecno.get("reviewStar").asFloat, row.findViewById<RatingBar>(R.id.rb_goods_rating).rating, 0.5f)
        // small stars, as the other goods rows draw them: no taller than the count beside them
        assertTrue(row.findViewById<RatingBar>(R.id.rb_goods_rating).height <= row.findViewById<TextView>(R.id.tv_goods_rating_count).height)
        savePng(page, "voucher-goods-ratings")
        row.findViewById<View>(R.id.iv_add_to_cart).performClick()
        assertTrue(waitFor { page.supportFragmentManager.findFragmentByTag("spec_list_select_dialog")?.view != null })
        val picker = page.supportFragmentManager.findFragmentByTag("spec_list_select_dialog") as SpecListSelectDialogFragment
        assertTrue(waitFor { ShopTestApp.findText(picker.mDataBinding.rvSpecList, "Gold") != null })
        // each choice's name is drawn inside its own chip
        assertEquals(R.id.ll_three_more_container, (ShopTestApp.findText(picker.mDataBinding.rvSpecList, "Gold")!!.parent as View).id)
        ShopTestApp.tap(picker.mDataBinding.rvSpecList, "Gold")
        assertTrue(waitFor { picker.mDataBinding.tvSkuGoodsInstock.text.endsWith(" 8") })
        // a SKU with no sale on: its own price
        assertTrue(picker.mDataBinding.tvSkuGoodsPrice.text.toString(), waitFor { picker.mDataBinding.tvSkuGoodsPrice.text.toString() == "KSh 14,499" })
        // the picker shows its one control, and no sale's countdown
        val shown = shownTexts(picker.mDataBinding.root)
        assertTrue(shown.toString(), shown.none { it == "Add to cart" || it == "Order now" || it == "Ends in" })
        ShopTestApp.tap(picker.mDataBinding.root, "Add to Cart")

        val owner = ShopTestApp.server.store.userByToken("token-amina")!!.get("userId").asString
        assertTrue(waitFor { ModulesTestApp.latestToast() == "Added to cart successfully" })
        assertEquals(100102L, ShopTestApp.server.store.cart(owner).single().get("skuId").asLong)
    }

    /** The quick picker's colour 1 and size 1 stand for the SKU keyed "1:1;2:1", not for one whose colour id only begins with 1 ("1:11"). */
    @Test
    fun theQuickPickersChoiceIsTheSkuOfThoseVeryValues() {
        val model = SpecListSelectDialogViewModel()
        model.infoNetData.value = Gson().fromJson(
            """{"skus":[{"skuId":111,"key":"1:11;2:1"},{"skuId":11,"key":"1:1;2:1"}]}""",
            GoodsInfoNetBean::class.java
        )
        val choice = listOf(
            SpecListViewBean(1, "Colour", selectSpecValueBean = SpecValueViewBean(1, 1)),
            SpecListViewBean(2, "Size", selectSpecValueBean = SpecValueViewBean(2, 1))
        )
        assertEquals(11L, model.getCurrentSkuBean(choice)?.skuId)
    }
}
