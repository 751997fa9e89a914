/*
 * Opens the event venue through NavigateManager.toAppActivity, as app code does, using
 * ShopTestApp.open. It then polls the drawn view tree with waitFor until the texts and views that
 * the stub server's data should produce appear. ShopTestApp is set up before each test and torn
 * down after it. The voucher test signs in a fresh user and claims the first voucher by click. It
 * then checks both the popup's fragment and the server's store.
 */
package net.elrotia.shop.part.eventvenue

import androidx.fragment.app.FragmentActivity
import com.elrotia.data.track.TrafficSourceTrackBean
import net.elrotia.shop.allViews
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.shownTexts
import net.elrotia.shop.waitFor
import org.junit.After
import android.view.View
import com.gx.k_user.ModulesTestApp
import stubserver.VoucherApi
import net.elrotia.shop.part.eventvenue.widgets.EventVenueVoucherListLayout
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
class EventVenueActivityTest {

    @Before
    fun setUp() = ShopTestApp.setUp()

    @After
    fun tearDown() = ShopTestApp.tearDown()

    /** An event-venue link (navigation type 99) opens the venue with its title, sections and goods. */
    @Test
    fun aVenueLinkOpensTheVenueWithItsGoods() {
        val page = ShopTestApp.open(EventVenueActivity::class.java) {
            NavigateManager.toAppActivity(it as FragmentActivity, 99, "1001", "Mega Phone Week", TrafficSourceTrackBean("home", "banner"))
        }
        // A lambda, so each poll of waitFor reads the whole screen again rather than one snapshot.
        val texts = { shownTexts(page.window.decorView) }
        assertTrue(texts().toString(), waitFor { texts().containsAll(listOf("Phones at their best price", "Phones & Tablets", "Tecno Spark 20 128GB")) })
    }

    /** A voucher claimed from the venue's voucher row is the user's, and the "voucher claimed" popup shows. */
    @Test
    fun aVoucherClaimedOnTheVenueShowsThePopup() {
        // The new user's id is kept to look up the claim in the server's store afterwards.
        val user = ModulesTestApp.signInNewUser().get("userId").asString
        val page = ShopTestApp.open(EventVenueActivity::class.java) {
            NavigateManager.toAppActivity(it as FragmentActivity, 99, "1001", "Mega Phone Week", TrafficSourceTrackBean("home", "banner"))
        }
        // Null until the voucher row is laid out with at least one child, so waiting on it waits
        // for vouchers, not just the empty layout.
        fun row() = allViews(page.window.decorView).filterIsInstance<EventVenueVoucherListLayout>().firstOrNull()?.takeIf { it.childCount > 0 }
        assertTrue(waitFor { row() != null })
        // performClick goes straight to the first voucher's click handler, with no touch events.
        row()!!.getChildAt(0).performClick()
        assertTrue(waitFor { page.supportFragmentManager.findFragmentByTag("gen voucher success") is VoucherSuccessDialogFragment })
        // Read from the server's store, not the screen: the voucher with genId 501 must now be
        // among the user's.
        assertTrue(VoucherApi.mine(ShopTestApp.server.store, user).any { it.get("genId").asLong == 501L })
    }
}
