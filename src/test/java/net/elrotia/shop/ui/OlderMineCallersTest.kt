/*
 * Tests that older pages lead to newer screens: the top-up centre's records and one record's
 * details, the goods page menu's Wishlist, and the cart that a type 10 push opens. setUp signs in
 * on both the older sign-in and the program's own, since these pages read both. Each test writes
 * its data into ShopTestApp.server's store under the server's lock before any page opens. It then
 * runs its steps inside onBothPhones, which passes a phone label used in the screenshot names.
 * settle waits for settled(page) before touches and screenshots.
 */
package net.elrotia.shop.ui

import android.app.Activity
import android.app.NotificationManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.common.SpUtil
import net.elrotia.shop.middleOnScreen
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.part.main.fragment.CartFragment
import net.elrotia.shop.part.mine.activity.WishListActivity
import net.elrotia.shop.part.topup.ui.TopUpCenterRecordsActivity
import net.elrotia.shop.part.topup.ui.TopUpOrderDetailActivity
import net.elrotia.shop.settled
import net.elrotia.shop.savePng
import net.elrotia.shop.third.gcm.MyFcmListenerService
import net.elrotia.shop.touch
import net.elrotia.shop.ui.airtimetopup.TopUpCenterActivity
import net.elrotia.shop.ui.mine.CartNewActivity
import net.elrotia.shop.ui.type.GoodsDetailsActivity
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.OrderApi
import stubserver.obj
import java.time.Instant

/**
 * The older top-up centre's records, the older pages' Wishlist and the cart
 * a type 10 push opens lead to the newer screens, on the default phone and on a narrow one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, qualifiers = "w411dp-h914dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OlderMineCallersTest {

    @Before fun setUp() {
        ShopTestApp.setUp()
        ShopTestApp.signInOlder()
        // The newer screens read the program's own sign-in, so both sign-ins are needed.
        ModulesTestApp.signIn()
    }

    @After fun tearDown() = ShopTestApp.tearDown()

    /** A finger waits until the page's requests, older and newer, are answered and laid out. */
    private fun settle(page: Activity) {
        // Fails the test if waitFor gives up before the page has settled.
        assertTrue(waitFor { settled(page) })
    }

    @Test
    fun theOlderTopUpCentresRecordsListTheTopUpAndOpenItsDetails() {
        synchronized(ShopTestApp.server) { // an airtime top-up of hers, not yet paid
            // OrderApi.seed runs on the store before the top-up is added to the seed's topUps
            // array. Because the lock is held throughout, no request sees the top-up half-written.
            ShopTestApp.server.store.also { OrderApi.seed(it) }.seed.getAsJsonArray("topUps").add(obj("merchantOrderNo" to "TU7101",
                "type" to 1, "userId" to "10001", "account" to "254712345678", "amount" to 50, "payAmount" to 49,
                "description" to "Airtime 50", "country" to "KE", "createTime" to Instant.now().epochSecond, "paid" to false, "cancelled" to false))
        }
        onBothPhones { phone ->
            val centre = open(TopUpCenterActivity::class.java) // as a type 55 push opens it
            settle(centre)
            touch(centre.findViewById(R.id.iv_topup_records))
            val records = ModulesTestApp.opened(TopUpCenterRecordsActivity::class.java)
            val list = records.findViewById<RecyclerView>(R.id.rv_topup_records)
            // Waits for the list to load; the seeded top-up is her only record.
            assertTrue(waitFor { list.childCount == 1 })
            // The row shows the amount of 50, not the payAmount of 49.
            shows(records, "KSh 50", "Created")
            settle(records)
            savePng(records, "older-top-up-records-$phone")
            // Checked before the touch, so the finger lands on the row itself and not off screen.
            assertTrue(middleOnScreen(list.getChildAt(0)))
            touch(list.getChildAt(0))
            val details = ModulesTestApp.opened(TopUpOrderDetailActivity::class.java)
            shows(details, "TU7101", "254712345678", "Created")
            settle(details)
            savePng(details, "older-top-up-record-details-$phone")
        }
    }

    @Test
    fun theOlderGoodsPagesWishlistShowsTheWishListsGoods() {
        // Set once before both runs, so the page's tour never covers it.
        SpUtil.setBoolean(ApplicationProvider.getApplicationContext(), "unclearable", "isShowedGoodsDetailsMaskGuide", true) // its tour seen before
        onBothPhones { phone ->
            val page = open(GoodsDetailsActivity::class.java) { putExtra("goods_id", "1001") } // as a type 1 push opens it
            shows(page, "Tecno Spark 20 128GB")
            settle(page)
            touch(page.findViewById(R.id.bar_right_button_more))
            // The menu is the application's latest popup window, which the touch on the more
            // button just opened.
            val menu = shadowOf(ApplicationProvider.getApplicationContext<BaseApplication>()).latestPopupWindow.contentView
            assertTrue(waitFor { middleOnScreen(menu.findViewById(R.id.ll_wish_list)) })
            touch(menu.findViewById(R.id.ll_wish_list))
            val wishes = ModulesTestApp.opened(WishListActivity::class.java)
            val list = wishes.findViewById<RecyclerView>(R.id.rv_wish_list)
            // Her wishlist holds two goods, so exactly two rows must appear.
            assertTrue(waitFor { list.childCount == 2 })
            shows(wishes, "Tecno Spark 20 128GB", "Infinix Hot 40i 256GB")
            val placeholder = ContextCompat.getDrawable(wishes, R.mipmap.ic_placeholder_default)!!.constantState
            // A picture counts as loaded only when each row's drawable exists and its
            // constantState differs from the placeholder's.
            assertTrue(waitFor { (0 until list.childCount).all { i -> list.getChildAt(i).findViewById<ImageView>(R.id.iv_goods_image).drawable.let { it != null && it.constantState != placeholder } } }) // their pictures in
            settle(wishes)
            savePng(wishes, "older-wishlist-$phone")
        }
    }

    @Test
    fun aType10PushOpensTheCartsLines() {
        // Two lines for user 10001: 100101 with quantity 1 and 400201 with quantity 2. The lock
        // keeps the store consistent for requests on other threads.
        ShopTestApp.server.store.let { synchronized(ShopTestApp.server) { it.addToCart("10001", 100101, 1, JsonObject()); it.addToCart("10001", 400201, 2, JsonObject()) } }
        val push = RemoteMessage.Builder("shop").addData("title", "Your cart").addData("content", "Your goods are waiting")
            .addData("country", "Kenya").addData("type", "10").build()
        // Here the push goes to MyFcmListenerService, with country Kenya and type 10.
        Robolectric.setupService(MyFcmListenerService::class.java).onMessageReceived(push)
        val notifications = ApplicationProvider.getApplicationContext<BaseApplication>().getSystemService(NotificationManager::class.java)
        // The notification's PendingIntent is unwrapped to the Intent it would start, and that
        // Intent is reused for both phones.
        val opens = shadowOf(shadowOf(notifications).allNotifications.single().contentIntent).savedIntent // what a finger on it opens
        onBothPhones { phone ->
            val cart = Robolectric.buildActivity(CartNewActivity::class.java, opens).setup().get()
            // 17,497 is the cart's total text as the page shows it for these two lines.
            shows(cart, "Tecno Spark 20 128GB", "Bluetooth Speaker 20W", "17,497")
            settle(cart)
            // The cart activity must hold exactly one fragment, and it must be a CartFragment.
            assertTrue(cart.supportFragmentManager.fragments.single() is CartFragment)
            savePng(cart, "older-cart-push-$phone")
        }
    }
}
