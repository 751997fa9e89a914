/*
 * Runs the analytics SDK from end to end against a local JDK HttpServer that receives its uploads.
 * Each test starts the SDK with that server's address and tracks an event. It then waits until the
 * SDK's database holds the event, calls flush, and reads what the server got from a queue. The
 * server is rebuilt before each test, but the SDK and its database live on for the whole process.
 * So the later tests set serverUrl again, and every test waits for the stored count to fall back
 * to zero.
 */
package com.elrotia.analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.elrotia.analytics.data.KADbProvider
import com.elrotia.analytics.exception.KADataExceptionHandler
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (its own instrumented-package list): the SDK is one per process, and the
// app's Application, which the other tests start, starts it with the app's settings.
@Config(application = Application::class, instrumentedPackages = ["com.elrotia.analytics"])
class KAnalyticsAPITest {

    /**
     * lateinit because it is only built in startCollector. Port 0 lets the OS pick a free port,
     * and the tests read it back from server.address.port to build the URL.
     */
    private lateinit var server: HttpServer
    /**
     * JUnit makes a new instance per test, so this queue starts empty each time. Each request that
     * reaches a handler adds one pair: the pfx-anon-sid header and the body text.
     */
    private val received = LinkedBlockingQueue<Pair<String?, String>>()

    @Before
    fun startCollector() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/track") { exchange ->
            received.put(exchange.requestHeaders.getFirst("pfx-anon-sid") to exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            // A length of -1 means the response has no body.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopCollector() {
        server.stop(0)
    }

    /**
     * Polls every 20 ms for up to 10 seconds and fails the test if the condition never held. A
     * condition that is already true costs no sleep.
     */
    private fun waitFor(condition: () -> Boolean) {
        // The answer the loop saw: asked again afterwards, the count may already have moved on.
        val end = System.currentTimeMillis() + 10_000
        var met = condition()
        while (!met && System.currentTimeMillis() < end) { Thread.sleep(20); met = condition() }
        assertTrue(met)
    }

    @Test
    fun aTrackedEventIsStoredThenSentToTheServerAndRemoved() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val url = "http://127.0.0.1:${server.address.port}/track"
        // The config carries the collector URL and region code "ke". The region code reappears
        // below as _region_code in the sent params.
        KAnalyticsAPI.startWithConfigOptions(app, KAConfigOptions(app).setServerUrl(url).setRegionCode("ke"))
        val api = KAnalyticsAPI.sharedInstance()!!
        val db = KADbProvider.getInstance(app)

        api.track(KAEvent.CustomEvent("addToCart", "1.0.0"), JSONObject().put("goods_id", 7))
        // Held back until the send window opens or a flush is asked for.
        waitFor { db.queryDataCount(2) == 1 }
        // Nothing has reached the server yet, even though the row is stored.
        assertTrue(received.isEmpty())

        api.flush()
        // The 10-second poll returns null if no upload arrives, and the !! then fails the test
        // instead of letting it hang.
        val (anonymousId, body) = received.poll(10, TimeUnit.SECONDS)!!
        // The body is a JSON array of events, and the one tracked event is expected at index 0.
        val event = JSONArray(body).getJSONObject(0)
        assertEquals("addToCart", event.getString("event_name"))
        assertEquals(api.anonymousId, anonymousId)
        assertEquals(api.anonymousId, event.getString("anonymous_id"))
        // params arrives as a string that holds JSON, so it is parsed a second time.
        val params = JSONObject(event.getString("params"))
        assertEquals(7, params.getInt("goods_id"))
        assertEquals("ke", params.getString("_region_code"))
        // A successful upload deletes the stored row.
        waitFor { db.queryDataCount(2) == 0 }
    }

    @Test
    fun anEventTheServerRefusedIsKeptAndSentByTheNextFlush() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The same collector, on a path that answers its first request with 500, then accepts.
        val answers = LinkedBlockingQueue(listOf(500))
        // A second path on the same server, so the /track handler is left as it is.
        server.createContext("/refuses-once") { exchange ->
            received.put(exchange.requestHeaders.getFirst("pfx-anon-sid") to exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            // poll hands out 500 once; after that the queue is empty, poll returns null and the
            // elvis gives 200.
            exchange.sendResponseHeaders(answers.poll() ?: 200, -1)
            exchange.close()
        }
        val url = "http://127.0.0.1:${server.address.port}/refuses-once"
        KAnalyticsAPI.startWithConfigOptions(app, KAConfigOptions(app).setServerUrl(url).setRegionCode("ke"))
        val api = KAnalyticsAPI.sharedInstance()!!
        // The SDK is one per process: started by an earlier test, it still has that test's address.
        api.serverUrl = url
        val db = KADbProvider.getInstance(app)

        api.track(KAEvent.CustomEvent("addToCart", "1.0.0"), JSONObject().put("goods_id", 7))
        waitFor { db.queryDataCount(2) == 1 }
        api.flush()
        // The refused request still went through the handler, so it is in the queue as well.
        val refused = received.poll(10, TimeUnit.SECONDS)!!
        assertEquals("addToCart", JSONArray(refused.second).getJSONObject(0).getString("event_name"))

        // The 500 left the event in the database, so this flush must send the same event again.
        api.flush()
        val resent = received.poll(10, TimeUnit.SECONDS)
        assertNotNull("the event the server refused is sent again by the next flush", resent)
        assertEquals("addToCart", JSONArray(resent!!.second).getJSONObject(0).getString("event_name"))
        waitFor { db.queryDataCount(2) == 0 }
    }

    @Test
    fun aCrashIsTrackedWithItsReasonOnceCrashCollectionIsEnabled() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val url = "http://127.0.0.1:${server.address.port}/track"
        KAnalyticsAPI.startWithConfigOptions(app, KAConfigOptions(app).setServerUrl(url).setRegionCode("ke"))
        val api = KAnalyticsAPI.sharedInstance()!!
        api.serverUrl = url
        val db = KADbProvider.getInstance(app)

        // The crash handler hands the crash on to the handler before it: here one that ends nothing.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        try {
            // The cast below only succeeds if init has made KADataExceptionHandler the default
            // handler. uncaughtException is then called directly rather than by throwing.
            KADataExceptionHandler.init()
            KADataExceptionHandler.enableAppCrash()
            (Thread.getDefaultUncaughtExceptionHandler() as KADataExceptionHandler)
                .uncaughtException(Thread.currentThread(), IllegalStateException("cart total missing"))
        } finally {
            // Restored in finally, so later tests in this JVM never keep the SDK's handler, even
            // if the calls above throw.
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
        waitFor { db.queryDataCount(2) == 1 }
        api.flush()
        val (_, body) = received.poll(10, TimeUnit.SECONDS)!!
        val event = JSONArray(body).getJSONObject(0)
        assertEquals("appCrashed", event.getString("event_name"))
        // contains is used, so any text around the exception message does not matter.
        assertTrue(JSONObject(event.getString("params")).getString("app_crashed_reason").contains("cart total missing"))
        waitFor { db.queryDataCount(2) == 0 }
    }
}
