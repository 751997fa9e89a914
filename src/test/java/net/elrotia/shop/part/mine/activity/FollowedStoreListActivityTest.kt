/*
 * Checks the followed stores list against the shop stub server. setUp signs in and seeds the
 * user's follow set with store ids 1 and 3. The test then opens the page through NavigateManager,
 * reads the page's adapter, measures one row and unfollows through its icon. store and owner are
 * getters, so each read uses the server of the current test rather than one captured when the
 * class was built.
 */
package net.elrotia.shop.part.mine.activity

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.manager.NavigateManager
import stubserver.ShoppingSeed
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.waitFor
import net.elrotia.shop.savePng
import net.elrotia.shop.touch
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
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FollowedStoreListActivityTest {

    private val store get() = ShopTestApp.server.store
    /**
     * The owner is resolved from the session token in the store, and !! fails if no user holds
     * that token.
     */
    private val owner get() = store.userByToken("token-amina")!!.get("userId").asString

    @Before
    fun setUp() {
        ShopTestApp.setUp()
        ModulesTestApp.signIn()
        // The follows are added after sign-in and before the page opens, so the first load already
        // sees both.
        ShoppingSeed.follows(store, owner).addAll(listOf(1L, 3L))
    }

    @After
    fun tearDown() = ShopTestApp.tearDown()

    /** The account page's followed stores lists the stores followed; the follow icon unfollows one. */
    @Test
    fun theFollowedStoresAreListedAndOneCanBeUnfollowed() {
        val page = ShopTestApp.open(FollowedStoreListActivity::class.java) { NavigateManager.toOtherActivity(it as FragmentActivity, "followedStores") }
        // Waiting for exactly 2 items matches the two seeded ids.
        assertTrue(waitFor { page.storesAdapter.data.size == 2 })
        // The names are checked in the order the adapter received them.
        assertEquals(listOf("Nairobi Gadgets", "Kitchen Corner"), page.storesAdapter.data.map { it.name })

        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_followed_stores)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        savePng(page, "followed-stores") // picture, then the name over small stars, the unfollow control at the end
        // Window x positions of picture, name and icon must rise strictly from left to right. The
        // row must also stay flat: at 1080 px wide, it must be under 270 px tall.
        assertTrue(listOf(R.id.iv_store, R.id.tv_store_name, R.id.iv_follow).map { IntArray(2).also(row.findViewById<View>(it)::getLocationInWindow)[0] }.zipWithNext().all { (a, b) -> a < b } && row.height < row.width / 4)
        touch(row.findViewById(R.id.iv_follow))
        assertTrue(waitFor { !page.storesAdapter.data[0].isFollow })
        // Only id 3 remains, which shows that the tapped first row was store 1 and that the server
        // dropped it.
        assertEquals(setOf(3L), ShoppingSeed.follows(store, owner).toSet())
    }
}
