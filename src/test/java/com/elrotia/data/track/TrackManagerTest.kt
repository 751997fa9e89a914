package com.elrotia.data.track

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.elrotia.analytics.KAnalyticsAPI
import com.elrotia.base.mvvm.base.BaseApp
import com.elrotia.data.DataTestApp
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.pay.LPInstance
import com.elrotia.pay.beans.LPConfigBean
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.topup.ui.TopUpCenterActivity
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.str

/** What a screen tracks goes through the trackers the app starts with to the in-house collector. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrackManagerTest {

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
        ModulesTestApp.signIn()
        LPInstance.setConfigs(LPConfigBean(BaseApp.instance, true, UserManager.getCountryCode(), UserManager.getCurrency(), null))
    }

    @After
    fun tearDown() {
        DataTestApp.endTest()
        MMKVManager.removeUserCache()
    }

    @Test
    fun choosingATopUpIsRecordedAndSentToTheCollector() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NavigateManager.toOtherActivity(host, NavigateManager.AIRTIME_TOP_UP_PAGE)
        val page = Robolectric.buildActivity(TopUpCenterActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val grid = page.findViewById<RecyclerView>(R.id.rv_charge_amount)
        assertTrue(waitFor { grid.findViewHolderForAdapterPosition(1) != null })
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val events = ModulesTestApp.server.store.events
        // The SDK is one per process: a top-up picked in an earlier test may be sent in the same batch.
        fun picked() = synchronized(events) { events.map { it.asJsonObject }.filter { it.str("event_name") == "selectTopUp" }.map { it.getAsJsonObject("params") } }
        // The pick may be queued after a flush asked for now, so the test flushes until it arrives.
        assertTrue(waitFor { KAnalyticsAPI.sharedInstance()!!.flush(); picked().any { it.str("topUpAmount") == "100" } })
        assertEquals("airtime", picked().last { it.str("topUpAmount") == "100" }.str("topUpType"))
    }
}
