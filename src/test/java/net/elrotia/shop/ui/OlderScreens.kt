package net.elrotia.shop.ui

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import net.elrotia.shop.shownTexts
import net.elrotia.shop.waitFor
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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
