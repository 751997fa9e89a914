package net.elrotia.shop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elrotia.data.http.DataNetworkApi
import net.elrotia.core.okhttp.OkHttpUtils
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Runs the main looper until [condition] holds (requests answer on other threads), or the time is up. */
fun waitFor(timeoutMs: Long = 15_000, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return condition()
}

/** Lets [millis] of the main looper's clock pass (countdowns, delayed posts). */
fun passTime(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/**
 * The texts a screen shows: every visible, non-empty text view under [root], in layout order;
 * [onScreenOnly] leaves out those scrolled or paged out of sight (a pager's other pages).
 */
fun shownTexts(root: View, onScreenOnly: Boolean = false): List<String> {
    val out = mutableListOf<String>()
    fun walk(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (onScreenOnly && !v.getGlobalVisibleRect(android.graphics.Rect())) return
        if (v is TextView && !v.text.isNullOrBlank()) out.add(v.text.toString().trim())
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

/** How far down its window [view] starts, in pixels. */
fun windowY(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

/** Where [view] lies in its window, in pixels. */
fun boundsInWindow(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

/** Every view under [root], [root] first, in layout order. */
fun allViews(root: View): List<View> =
    listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

/**
 * Lets [millis] pass frame by frame, drawing [view]'s window each frame as the screen does: what
 * moves only as it is drawn (a drawer sliding in) moves then.
 */
fun passFrames(view: View, millis: Long) {
    val root = view.rootView
    val canvas = Canvas(Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888))
    repeat((millis / 16).toInt()) {
        passTime(16)
        root.draw(canvas)
    }
}

/** Neither HTTP client (the older pages' OkHttpUtils, the newer pages' DataNetworkApi) has a request running. */
fun requestsAnswered() = OkHttpUtils.getInstance().okHttpClient.dispatcher.runningCallsCount() == 0 &&
    DataNetworkApi.INSTANCE.okHttpClient.dispatcher.runningCallsCount() == 0

/** No request running, and none started while [root]'s window drew its next frames: as a finger waits before it moves. */
fun settled(root: View) = requestsAnswered() && passFrames(root, 64).let { requestsAnswered() }

/** [settled] for [page]'s window. */
fun settled(page: Activity) = settled(page.window.decorView)

/** Draws the activity's window into target/screens/[name].png and returns the file. */
fun savePng(activity: Activity, name: String): File = savePng(activity.window.decorView, name)

/** Draws a window's root [decor] (a dialog's too) into target/screens/[name].png and returns the file. */
fun savePng(decor: View, name: String): File {
    val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
    decor.draw(Canvas(bitmap))
    val file = File("target/screens/$name.png")
    file.parentFile.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/**
 * A finger put down at ([x], [y]) in [view]'s window and drawn up by [stepPx] every 16 ms for
 * [steps] steps, then lifted (after [holdMs] still, if given): a swipe up that the window takes as the screen gives it.
 */
fun swipeUp(view: View, x: Float, y: Float, steps: Int, stepPx: Int, holdMs: Long = 0) {
    val root = view.rootView
    val down = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    for (step in 1..steps) {
        passTime(16)
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y - step * stepPx, 0))
    }
    if (holdMs > 0) { // the finger stopped before it lifts: the page moves by the drag alone, no fling
        passTime(holdMs)
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y - steps * stepPx, 0))
    }
    root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y - steps * stepPx, 0))
}

/** Whether the middle of [view], where [touch] puts the finger, is on screen (not only an edge of it). */
fun middleOnScreen(view: View): Boolean {
    val shown = Rect()
    if (!view.isShown || !view.getGlobalVisibleRect(shown)) return false
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    return shown.contains(at[0] + view.width / 2, at[1] + view.height / 2)
}

/**
 * A finger put down and lifted on the middle of [view], given to its window as the screen gives
 * it: the tap reaches whatever is drawn there, so a view that is off screen, covered or of no size
 * takes none.
 */
fun touch(view: View) {
    if (!view.isShown || !view.getGlobalVisibleRect(Rect())) throw AssertionError("$view is not on screen")
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    touchAt(view, at[0] + view.width / 2f, at[1] + view.height / 2f)
}

/** A finger put down and lifted at ([x], [y]) in [view]'s window, as the screen gives it. */
fun touchAt(view: View, x: Float, y: Float) {
    val now = SystemClock.uptimeMillis()
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
    view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}
