/*
 * Checks two routes by which context from outside the app reaches tracking. A deep link opened
 * through DeepLinkActivity carries three externalLast query parameters, which
 * TrackManager.getExternalProperties returns afterwards. A push handled by
 * PerFeeFirebaseMessagingService posts a notification, and replaying its content intent into the
 * main screen records a clickNotify event. The test finds that event among those the test server
 * stores, after flushing the analytics SDK. The app is reset after each test.
 */
package com.elrotia.data.track

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.elrotia.analytics.KAnalyticsAPI
import com.elrotia.data.DataTestApp
import com.elrotia.data.http.HttpConstant
import com.google.firebase.messaging.RemoteMessage
import net.elrotia.shop.StartTestApp
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.deeplink.ui.DeepLinkActivity
import net.elrotia.shop.passTime
import net.elrotia.shop.service.PerFeeFirebaseMessagingService
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.str

/** Where the user came from outside the app is kept for later events and orders, and a tapped push is tracked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrafficSourceAndPushTrackTest {

    /**
     * Resets the app set up through StartTestApp after every test.
     */
    @After
    fun tearDown() = StartTestApp.tearDown()

    @Test
    fun anAdLinksTrafficSourceIsKeptForWhatFollows() {
        StartTestApp.keepCountry()
        // type=5 and data=3001 select the link's target. The three externalLast parameters are the
        // values expected to be kept.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("kiliapp://elrotia?type=5&data=3001" +
            "&externalLastTrafficSourceType=ad&externalLastTrafficSourceChannel=facebook&externalLastTrafficValue=summer-sale"))
        // Only setup is needed, because the activity reads the link while it starts.
        Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup()

        // What every later event carries and an order placed afterwards sends.
        val kept = TrackManager.getExternalProperties()
        assertEquals(listOf("ad", "facebook", "summer-sale"),
            listOf(kept.externalLastTrafficSourceType, kept.externalLastTrafficSourceChannel, kept.externalLastTrafficValue))
    }

    @Test
    fun aTappedPushIsSentToTheCollectorWithWhatItShowed() {
        val main = StartTestApp.openMain()
        // Points the analytics SDK at the app's base URL so that flushed batches reach the server
        // whose store this test reads.
        KAnalyticsAPI.sharedInstance()!!.serverUrl = HttpConstant.BASE_URL
        // The trackparam JSON supplies MessageType and MessageTitle, which come back as
        // notifyChannel and notifyName.
        val push = RemoteMessage.Builder("shop").addData("title", "Weekend deals").addData("content", "Phones from KSh 5,999")
            .addData("type", "5").addData("type_value", "3001")
            .addData("trackparam", """{"MessageType":"promotion","MessageTitle":"weekend-phones"}""").build()
        // Handing the message straight to the service must post exactly one notification; single
        // fails if none or several were shown.
        Robolectric.setupService(PerFeeFirebaseMessagingService::class.java).onMessageReceived(push)
        val shown = shadowOf(ApplicationProvider.getApplicationContext<BaseApplication>().getSystemService(NotificationManager::class.java))
            .allNotifications.single()

        // Delivers the notification's saved intent to the already open main screen as a new
        // intent, as a tap would.
        main.newIntent(shadowOf(shown.contentIntent).savedIntent)
        // Lets 100 ms of scheduled work run before the events are read.
        passTime(100)
        // Sent in the next batch; the SDK stores it first on its own thread.
        val events = DataTestApp.server.store.events
        // events is filled on other threads, so it is read under its own lock, and the latest
        // matching event wins.
        fun clicked() = synchronized(events) {
            events.map { it.asJsonObject }.filter { it.str("event_name") == "clickNotify" }.map { it.getAsJsonObject("params") }
                .lastOrNull { it.str("notifyName") == "weekend-phones" }
        }
        // Each poll asks for a flush, because the click may be stored only after an earlier flush
        // has already gone out.
        assertTrue(waitFor { KAnalyticsAPI.sharedInstance()!!.flush(); clicked() != null })
        val params = clicked()!!
        // notifyType is always appPush here. Channel, title and content come from the push's
        // trackparam and data.
        assertEquals(listOf("appPush", "promotion", "Weekend deals", "Phones from KSh 5,999"),
            listOf("notifyType", "notifyChannel", "notifyTitle", "notifyContent").map { params.str(it) })
    }
}
