package net.elrotia.shop.part.main.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.part.main.dialog.CartEditGoodsQualityDialogFragment
import net.elrotia.shop.part.order.activity.ShoppingCartV2Activity
import net.elrotia.shop.utils.IntentController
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

    private fun openCart(): CartFragment {
        val page = ShopTestApp.open(ShoppingCartV2Activity::class.java) { IntentController.toShoppingCartActivity(it as FragmentActivity) }
        return page.supportFragmentManager.fragments.first { it is CartFragment } as CartFragment
    }

    /** Jobs 30 and 31: the cart page lists the goods; unticking one and adding one more reach the cart and its total. */
    @Test
    fun unselectingAndAddingChangeTheCartAndItsTotal() {
        val cart = openCart()
        val root = cart.mDataBinding.root
        val total = cart.mDataBinding.cartBottomLayout.findViewById<android.widget.TextView>(R.id.tv_total_amount)
        assertTrue(waitFor { ShopTestApp.findText(root, "Bluetooth Speaker 20W") != null })
        assertTrue(total.text.toString(), total.text.contains("19,997"))

        row(root, "Bluetooth Speaker 20W").findViewById<View>(R.id.cb_check_goods).performClick()
        assertTrue(waitFor { total.text.contains("13,999") })
        assertFalse(store.cart(owner).first { it.get("skuId").asLong == 400201L }.get("checked").asBoolean)

        row(root, "Tecno Spark 20 128GB").findViewById<View>(R.id.iv_add_quantity).performClick()
        assertTrue(waitFor { total.text.contains("27,998") })
        assertEquals(2, store.cart(owner).first { it.get("skuId").asLong == 100101L }.get("count").asInt)
    }

    /** Job 32: typing a quantity in the edit dialog changes the line in the cart and the total. */
    @Test
    fun typingAQuantityChangesTheLineAndTheTotal() {
        val cart = openCart()
        val root = cart.mDataBinding.root
        val total = cart.mDataBinding.cartBottomLayout.findViewById<android.widget.TextView>(R.id.tv_total_amount)
        assertTrue(waitFor { total.text.contains("19,997") })

        row(root, "Tecno Spark 20 128GB").findViewById<View>(R.id.et_sku_quantity).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = cart.requireActivity().supportFragmentManager.findFragmentByTag("cart quality") as CartEditGoodsQualityDialogFragment
        dialog.mDataBinding.etCode.setText("3")
        dialog.mDataBinding.btOk.performClick()
        assertTrue(waitFor { total.text.contains("47,995") })
        assertEquals(3, store.cart(owner).first { it.get("skuId").asLong == 100101L }.get("count").asInt)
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
}
