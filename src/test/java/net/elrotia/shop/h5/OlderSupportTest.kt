/*
 * Covers three older code paths under the app's Application: the JS bridge that WebViewActivity
 * registers on its web view, the old FCM and GCM listener services turning a data message into a
 * notification, and SocketIOEngine's connect, subscribe and emit against the chat endpoint of
 * DataTestApp's server. Each test starts from ShopTestApp.setUp, which resets the server from its
 * seed, sets the production base URLs and saves the first country. tearDown releases the socket
 * before ShopTestApp clears the user, so a connection opened by the chat test does not carry into
 * the next test.
 */
package net.elrotia.shop.h5

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.elrotia.data.DataTestApp
import com.google.firebase.messaging.RemoteMessage
import net.elrotia.shop.R
import net.elrotia.shop.base.BaseApplication
import net.elrotia.shop.part.ShopTestApp
import net.elrotia.shop.socketio.SocketIOEngine
import net.elrotia.shop.third.gcm.MyFcmListenerService
import net.elrotia.shop.third.gcm.MyGcmListenerService
import net.elrotia.shop.waitFor
import org.json.JSONObject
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
import stubserver.ChatApi

/** The jobs of the older support code: the older web page's JS bridge, the old push receivers, the older chat engine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OlderSupportTest {

    @Before
    fun setUp() = ShopTestApp.setUp()

    @After
    fun tearDown() {
        // The engine comes from getInstance and is reused across tests, so it is released after
        // every test, whether or not this test connected it.
        SocketIOEngine.getInstance().releaseSocketIO()
        ShopTestApp.tearDown()
    }

    @Test
    fun theOlderWebPagesJsOpensTheStoreItNames() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
            .putExtra("data", DataTestApp.server.url).putExtra("title", "Detail")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // The bridge is read from Robolectric's shadow of the web view under the name "appBean"
        // and cast to NativeObject. Calling its methods directly does what the page's JavaScript
        // would do, so no page script has to run.
        val bridge = shadowOf(page.findViewById<WebView>(R.id.wv_web_view)).getJavascriptInterface("appBean") as NativeObject

        bridge.storeDetail("12")
        // nextStartedActivity removes and returns the latest start that the page recorded, so it
        // holds the screen that storeDetail opened.
        val opened = shadowOf(page).nextStartedActivity
        assertEquals("net.elrotia.shop.ui.store.StoreNewActivity", opened.component!!.className)
        assertEquals("12", opened.getStringExtra("store_id"))
    }

    @Test
    fun anOldPushPostsANotificationThatOpensItsPage() {
        // The message carries only data keys. Type "1" with type_value "3001" should lead to goods
        // details, with the value passed on as goods_id.
        val fcm = RemoteMessage.Builder("shop").addData("title", "Flash deal").addData("content", "Tecno Spark 20")
            .addData("country", "Kenya").addData("type", "1").addData("type_value", "3001").build()
        Robolectric.setupService(MyFcmListenerService::class.java).onMessageReceived(fcm)
        // The GCM service reads the same keys from a Bundle. Here type "43" leads to delivery
        // details, with the value passed on as TRACKINGCODE.
        val gcm = Bundle().apply {
            putString("title", "Order shipped"); putString("content", "On its way")
            putString("country", "Kenya"); putString("type", "43"); putString("type_value", "TRK9")
        }
        Robolectric.setupService(MyGcmListenerService::class.java).onMessageReceived("sender", gcm)

        val notifications = ApplicationProvider.getApplicationContext<BaseApplication>().getSystemService(NotificationManager::class.java)
        // The two notifications are picked by their EXTRA_TITLE, so the checks do not depend on
        // the order the shadow keeps them in. A size of 2 shows that each service posted exactly
        // one.
        val (deal, shipped) = shadowOf(notifications).allNotifications.sortedBy { it.`when` }.let {
            assertEquals(2, it.size)
            it.first { n -> n.extras.getString(Notification.EXTRA_TITLE) == "Flash deal" } to
                it.first { n -> n.extras.getString(Notification.EXTRA_TITLE) == "Order shipped" }
        }
        // savedIntent is the Intent that the PendingIntent would launch on a tap, read without
        // sending it.
        val goods = shadowOf(deal.contentIntent).savedIntent
        assertEquals("net.elrotia.shop.ui.type.GoodsDetailsActivity", goods.component!!.className)
        assertEquals("3001", goods.getStringExtra("goods_id"))
        val delivery = shadowOf(shipped.contentIntent).savedIntent
        assertEquals("net.elrotia.shop.ui.delivery.NewOrderDeliveryDetailJavaActivity", delivery.component!!.className)
        assertEquals("TRK9", delivery.getStringExtra("TRACKINGCODE"))
    }

    @Test
    fun theOlderChatEngineConnectsAndASubscribedEventArrives() {
        val engine = SocketIOEngine.getInstance()
        // The query passes type=1 and token-amina, the same token that ShopTestApp.signInOlder
        // saves for the seeded user.
        engine.init(ChatApi.chat(DataTestApp.server).url + "?type=1&token=token-amina")
        // The connection completes on another thread, so the test polls isConnected instead of
        // asserting at once.
        assertTrue("connected", waitFor { engine.isConnected })

        val arrived = mutableListOf<Any?>()
        // The listener is registered before anything is emitted, so a reply that arrives quickly
        // is not missed.
        engine.on("new_message") { args -> arrived.add(args.firstOrNull()) }
        // The room id is known only from the room_info acknowledgement (data.id for target 1). For
        // that reason the message is emitted inside the callback, not after it.
        engine.emit("room_info", JSONObject().put("target_id", "1")) { args ->
            val room = (args[0] as JSONObject).getJSONObject("data").getString("id")
            engine.emit("message", JSONObject().put("room_id", room).put("message_type", 1).put("content", "Still in stock?"))
        }
        assertTrue("message came back", waitFor { arrived.isNotEmpty() })
        // The new_message payload carries a data array whose fourth element holds the text that
        // was sent.
        assertEquals("Still in stock?", (arrived[0] as JSONObject).getJSONArray("data").getString(3))
    }
}
