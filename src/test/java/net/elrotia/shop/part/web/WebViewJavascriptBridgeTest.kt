/*
 * Opens WebViewActivity through NavigateManager and checks what the app does when pages call the
 * object registered as androidWebObject. pageCalls fetches the served HTML and pulls out the calls
 * its onclick handlers and onload would make. The tests replay those calls on the bridge with
 * arguments parsed from the page, then check the toolbar, title or the activity launched. Setup
 * signs in, and teardown clears the user cache.
 */
package net.elrotia.shop.part.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.elrotia.data.DataTestApp
import net.elrotia.shop.base.BaseApplication
import org.robolectric.annotation.GraphicsMode
import com.elrotia.data.jump.PageParam
import com.google.gson.JsonParser
import com.elrotia.data.manager.MMKVManager
import com.gx.k_user.ModulesTestApp
import net.elrotia.shop.Gallery
import net.elrotia.shop.R
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.message.activity.StationMessageListActivity
import net.elrotia.shop.part.mine.activity.WishListActivity
import net.elrotia.shop.part.web.activity.WebViewActivity
import net.elrotia.shop.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.URL

/**
 * The in-app web page and its JS bridge: pages served by the stand-in load in the web view, and
 * what their scripts call on androidWebObject reaches the app. (Robolectric's WebView runs no
 * JavaScript, so the test reads the call from the served page and makes it on the bridge.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebViewJavascriptBridgeTest {

    @Before
    fun setUp() {
        ModulesTestApp.setUp()
        ModulesTestApp.signIn()
    }

    @After
    fun tearDown() {
        DataTestApp.endTest()
        MMKVManager.removeUserCache()
    }

    /** Opens [value] as the account grid and menus do, then the web page it starts. */
    private fun openWebPage(value: String): WebViewActivity {
        // The started intent is read from the application's shadow. The assertion fails early if
        // value does not route to WebViewActivity.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NavigateManager.toOtherActivity(host, value)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
    }

    private fun webView(activity: Activity): WebView = activity.findViewById(R.id.webView)

    /**
     * Returns the object the activity registered under androidWebObject; the cast fails if it is
     * another type.
     */
    private fun bridge(activity: Activity) = shadowOf(webView(activity)).getJavascriptInterface("androidWebObject") as WebViewJavascriptBridge

    /** What the served page runs: its buttons' onclick handlers, then its onload script. */
    private fun pageCalls(url: String): List<String> = URL(url).readText().let { page ->
        Regex("""onclick="([^"]*)"""").findAll(page).map { it.groupValues[1].replace("&quot;", "\"") }.toList() +
            Regex("""window.onload = function \(\) \{(.*?)};""").find(page)!!.groupValues[1].split(";").map { it.trim() }
    }

    @Test
    fun aHelpArticleButtonOpensTheWishListItNames() {
        val activity = openWebPage(NavigateManager.FAQ_PAGE)
        val home = shadowOf(webView(activity)).lastLoadedUrl
        // The message argument prints the URL if it is not the help-centre home.
        assertTrue(home, home.contains("/help-center/home"))
        // The FAQ lists the article on saved items; the user follows its link.
        val link = Regex("""href="(/help-center/[^"]+)"""").findAll(URL(home).readText())
            .map { it.groupValues[1] }.first { URL(URL(home), it).readText().contains("wish list") }
        val article = URL(URL(home), link).toString()
        webView(activity).loadUrl(article)
        assertEquals(article, shadowOf(webView(activity)).lastLoadedUrl)

        // Its button: openApp("wishList", []) → androidWebObject.toAndroidActivity('{"action":"wishList","params":[]}')
        val call = pageCalls(article).first { it.startsWith("openApp(") }
        // destructured yields the quoted action and the params array as raw text, which are
        // spliced unchanged into the JSON passed to toAndroidActivity.
        val (action, params) = Regex("""openApp\(("[^"]*"), (\[.*])\)""").find(call)!!.destructured
        bridge(activity).toAndroidActivity("""{"action":$action,"params":$params}""")
        assertEquals(WishListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFlashSaleLinkWithOnlyAListingIdOpensTheGoodsDetails() {
        val activity = openWebPage(NavigateManager.FAQ_PAGE)
        // openApp("flashSaleDetails", [{name: "listingId", value: "1001"}]): no skuId, no activityId
        bridge(activity).toAndroidActivity("""{"action":"flashSaleDetails","params":[{"name":"listingId","value":"1001"}]}""")
        val started: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GoodsDetailNewActivity::class.java.name, started.component!!.className)
        // The default -1 would show a missing extra; 1001 shows the string listingId arrived as a
        // long.
        assertEquals(1001L, started.getLongExtra("listing_id", -1))
    }

    @Test
    fun theCustomerServicePageHidesTheToolbarAndOpensOrderUpdates() {
        val activity = openWebPage(NavigateManager.CUSTOMER_SERVICE_PAGE)
        val url = shadowOf(webView(activity)).lastLoadedUrl
        assertTrue(url, url.endsWith("/salesmartly_ssq.html"))
        val calls = pageCalls(url)

        // onload: bridge('setTitle', document.title); bridge('hideToolBar')
        val title = Regex("<title>(.*)</title>").find(URL(url).readText())!!.groupValues[1]
        // The onload calls are checked for hideToolBar before it is replayed.
        assertTrue(calls.contains("bridge('hideToolBar')"))
        bridge(activity).setTitle(title)
        bridge(activity).hideToolBar()
        // The wait's result is not asserted here; the assertion below checks visibility.
        waitFor { activity.findViewById<View>(R.id.fl_toolbar).visibility == View.GONE }
        assertEquals(title, activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fl_toolbar).visibility)

        // A button: navigate(12, "2") → navigateAppActivity('{"configType":12,"value":"2","scenes":"web"}')
        val (type, value) = Regex("""navigate\((\d+), ("[^"]*")\)""").find(calls.first { it.startsWith("navigate(") && it.contains("12") })!!.destructured
        bridge(activity).navigateAppActivity(JsonParser.parseString("""{"configType":$type,"value":$value,"scenes":"web","sourceValue":""}""").toString())
        val started: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(StationMessageListActivity::class.java.name, started.component!!.className)
        // The page passes "2" as a string and the intent carries it as an int; the default 0 would
        // show it missing.
        assertEquals(2, started.getIntExtra(PageParam.msgStationType, 0))
    }

    @Test
    fun aPictureChosenForTheFileFieldOfAPageIsHandedToThePage() {
        // Gallery is set up before the page opens.
        Gallery.setUp()
        val activity = openWebPage(NavigateManager.FAQ_PAGE)
        // what the page's <input type="file" accept="image/*"> asks of the app when tapped
        var handed: Array<Uri>? = null
        // Calls the chrome client the activity installed, as a web view would for a file input;
        // the callback keeps the Uris it is given.
        shadowOf(webView(activity)).webChromeClient!!.onShowFileChooser(webView(activity), { handed = it }, object : WebChromeClient.FileChooserParams() {
            // FileChooserParams declares all six of these abstract, so each needs an override.
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent()
        })
        Gallery.pick(activity)

        assertTrue(waitFor { handed != null })
        // Each handed Uri's file is read and sized; exactly one picture, [720, 540] by
        // Gallery.sizeOf, is expected.
        assertEquals(listOf(listOf(720, 540)), handed!!.map { Gallery.sizeOf(File(it.path!!).readBytes()) })
    }
}
