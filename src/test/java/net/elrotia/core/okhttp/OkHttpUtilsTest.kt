/*
 * The tests send real OkHttpUtils requests to a JDK HttpServer on a free local port and record
 * each callback a StringCallback receives. Every request ends in awaitAfter, which pumps the main
 * looper until onAfter fires, because the responses are checked on the main thread. The /echo
 * handler writes back what arrived, so one string checks the method, the query, two headers and
 * the body. The release latch keeps /slow blocked until a test cancels it or tearDown runs.
 */
package net.elrotia.core.okhttp

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import net.elrotia.core.okhttp.callback.StringCallback
import okhttp3.Call
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OkHttpUtilsTest {

    private lateinit var server: HttpServer
    private lateinit var baseUrl: String
    private val release = CountDownLatch(1)

    @Before
    fun startServer() {
        // Port 0 lets the system choose a free port, read back into baseUrl once the server
        // starts.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Answers with what it received: method, query, the two headers and the body.
        server.createContext("/echo") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // Missing parts become empty fields, so a form post with no query yields
            // "POST||android|Bearer t1|goods_id=7&quantity=2".
            val answer = listOf(
                exchange.requestMethod, exchange.requestURI.query ?: "",
                exchange.requestHeaders.getFirst("client") ?: "", exchange.requestHeaders.getFirst("Authorization") ?: "", body
            ).joinToString("|").toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        // A length of -1 sends the 404 with no body.
        server.createContext("/missing") { exchange ->
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        // The handler holds the exchange for up to 10 s, leaving a request in flight that
        // cancelTag can stop.
        server.createContext("/slow") { exchange ->
            release.await(10, TimeUnit.SECONDS)
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        baseUrl = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun stopServer() {
        // Counting down frees any /slow handler still waiting, so its thread does not sit out the
        // 10 s.
        release.countDown()
        server.stop(0)
        // The instance from getInstance outlives each test, so the host set by the switching test
        // is reset here.
        OkHttpUtils.getInstance().setOriginalUrl(null)
    }

    /**
     * The main-thread flag starts true and is ANDed on each answer, so one call off the main
     * looper leaves it false.
     */
    private class Recorder : StringCallback() {
        var before = false
        var response: String? = null
        var error: Exception? = null
        var after = false
        var onMainThread = true

        override fun onBefore(request: okhttp3.Request) {
            before = true
        }

        override fun onResponse(response: String) {
            onMainThread = onMainThread && Looper.myLooper() == Looper.getMainLooper()
            this.response = response
        }

        override fun onError(call: Call, e: Exception) {
            onMainThread = onMainThread && Looper.myLooper() == Looper.getMainLooper()
            error = e
        }

        override fun onAfter() {
            after = true
        }
    }

    /**
     * The loop polls every 10 ms for up to 10 s, idling the main looper each time so callbacks
     * posted there can run.
     */
    private fun awaitAfter(recorder: Recorder) {
        val end = System.currentTimeMillis() + 10_000
        while (!recorder.after && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("callback finished", recorder.after)
    }

    @Test
    fun formPostAndGetCarryParamsAndHeadersAndAnswerOnTheMainThread() {
        OkHttpUtils.getInstance().addCommonHeaders(mapOf("client" to "android"))

        val post = Recorder()
        OkHttpUtils.post().url("$baseUrl/echo").addHeader("Authorization", "Bearer t1")
            .params(mapOf("goods_id" to "7", "quantity" to "2")).build().execute(post)
        awaitAfter(post)
        assertTrue(post.before)
        assertEquals("POST||android|Bearer t1|goods_id=7&quantity=2", post.response)

        val get = Recorder()
        OkHttpUtils.get().url("$baseUrl/echo").params(mapOf("page" to "1")).build().execute(get)
        awaitAfter(get)
        // The GET carries its params in the query and has no body. It sends the common client
        // header but not the Authorization added only to the POST.
        assertEquals("GET|page=1|android||", get.response)
        assertTrue(post.onMainThread && get.onMainThread)
    }

    @Test
    fun aFailedStatusOrACancelledTagEndsInOnError() {
        val missing = Recorder()
        OkHttpUtils.get().url("$baseUrl/missing").build().execute(missing)
        awaitAfter(missing)
        assertNull(missing.response)
        assertTrue(missing.error!!.message!!.contains("404"))

        val tag = Any()
        val slow = Recorder()
        OkHttpUtils.post().url("$baseUrl/slow").tag(tag).build().execute(slow)
        // The pause lets the request reach /slow and block there before the tag is cancelled.
        Thread.sleep(200)
        OkHttpUtils.getInstance().cancelTag(tag)
        awaitAfter(slow)
        assertNull(slow.response)
        assertNotNull(slow.error)
    }

    @Test
    fun requestsForTheOriginalHostGoToTheHostSwitchedTo() {
        System.clearProperty("elrotia.server") // left by the stand-in server of earlier tests
        OkHttpUtils.getInstance().setOriginalUrl("shop.invalid")
        OkHttpUtils.getInstance().switchUrl("127.0.0.1")

        val recorder = Recorder()
        OkHttpUtils.get().url("http://shop.invalid:${server.address.port}/echo").build().execute(recorder)
        awaitAfter(recorder)
        assertTrue(recorder.response!!.startsWith("GET|"))
    }
}
