package net.elrotia.shop.ui

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import net.elrotia.shop.R
import net.elrotia.shop.middleOnScreen
import net.elrotia.shop.passFrames
import net.elrotia.shop.settled
import net.elrotia.shop.shownTexts
import net.elrotia.shop.swipeUp
import net.elrotia.shop.touch
import net.elrotia.shop.touchAt
import net.elrotia.shop.waitFor
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Opens an older screen with the extras its caller puts in, as the system would. */
internal fun <T : Activity> open(screen: Class<T>, extras: Intent.() -> Unit = {}): T =
    Robolectric.buildActivity(screen, Intent(ApplicationProvider.getApplicationContext(), screen).apply(extras)).setup().get()

/** Waits until the screen shows [text]. */
internal fun assertShows(screen: Activity, text: String) {
    val root = screen.window.decorView
    assertTrue("\"$text\" not in ${shownTexts(root)}", waitFor { shownTexts(root).any { it.contains(text) } })
}

/** Waits until the latest dialog shows [text]. */
internal fun dialogShowing(text: String) = waitFor { ShadowDialog.getLatestDialog()?.let { shownTexts(it.window!!.decorView).any { t -> t.contains(text) } } == true }

/** Waits until [page] shows every one of [texts]. */
internal fun shows(page: Activity, vararg texts: String) =
    assertTrue(shownTexts(page.window.decorView).toString(), waitFor { shownTexts(page.window.decorView).let { s -> texts.all { t -> s.any { it.contains(t) } } } })

/** Runs [run] on the default phone, then on a narrow one (320dp), each named for its pictures. */
internal fun onBothPhones(run: (String) -> Unit) {
    run("default")
    RuntimeEnvironment.setQualifiers("w320dp-h640dp")
    run("narrow")
}

/**
 * The page in the older web view [page] (the invite page, Help, Terms and Privacy): its texts, its buttons' calls (name and
 * arguments) and its script, as its web view asked for it (the URL it loaded, with the headers it sent). Robolectric's WebView runs no JS: the test makes the calls.
 */
internal fun webPage(page: android.app.Activity): Triple<List<String>, Map<String, List<String>>, String> {
    val web = shadowOf(page.findViewById<android.webkit.WebView>(R.id.wv_web_view))
    val html = java.net.URL(web.lastLoadedUrl).openConnection().apply { web.lastAdditionalHttpHeaders.orEmpty().forEach(::setRequestProperty) }
        .getInputStream().use { String(it.readBytes()) }
    val texts = Regex("<[^>]*>").split(html.substringAfter("<body>")).map { android.text.Html.fromHtml(it, 0).toString().trim() }.filter { it.isNotEmpty() }
    val calls = Regex("""onclick="(\w+)\(([^"]*)\)"""").findAll(html).associate { m ->
        m.groupValues[1] to com.google.gson.JsonParser.parseString("[" + m.groupValues[2].replace("&quot;", "\"").replace("&amp;", "&") + "]").asJsonArray.map { it.asString } }
    return Triple(texts, calls, html.substringAfter("<script>").substringBefore("</script>"))
}

/** [row] on [page] (the older Me tab, a list) brought on screen by a finger drawing the page up, and tapped. */
internal fun fingerTo(page: Activity, row: android.view.View) {
    val d = page.window.decorView
    repeat(12) { if (!middleOnScreen(row)) { swipeUp(d, d.width / 2f, d.height * 0.7f, 20, 20, 100); passFrames(d, 300) } }
    assertTrue(waitFor { settled(page) && middleOnScreen(row) })
    touch(row)
}

/** A finger on [word] in [text] (a link in it), where the page draws that word. */
internal fun touchWord(text: android.widget.TextView, word: String) {
    val at = IntArray(2).also { text.getLocationInWindow(it) }
    val i = text.text.indexOf(word) + word.length / 2
    val line = text.layout.getLineForOffset(i)
    touchAt(text, at[0] + text.totalPaddingLeft + text.layout.getPrimaryHorizontal(i),
        at[1] + text.totalPaddingTop + (text.layout.getLineTop(line) + text.layout.getLineBottom(line)) / 2f)
}
