/*
 * Robolectric tests of the media picker from the caller's side. DeviceMedia is registered under
 * the authority media and serves three fixed rows as the system's media store would.
 * Matisse.from(...).forResult records a start of MatisseActivity, and the test builds that
 * activity from the recorded intent. Results are handed back by hand with receiveResult, because
 * the framework does not deliver them here; the caller then reads them through
 * Matisse.obtainItemResult. One test ticks a grid cell, answers the leave question and completes.
 * The other goes through the camera intent and CameraPreviewActivity.
 */
package com.elrotia.widgets.matisse

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.elrotia.widgets.R
import com.elrotia.widgets.matisse.engine.impl.GlideEngine
import com.elrotia.widgets.matisse.internal.entity.CaptureStrategy
import com.elrotia.widgets.matisse.internal.ui.CameraPreviewActivity
import com.elrotia.widgets.matisse.internal.ui.widget.CheckView
import com.elrotia.widgets.matisse.ui.MatisseActivity
import net.elrotia.shop.middleOnScreen
import net.elrotia.shop.passFrames
import net.elrotia.shop.savePng
import net.elrotia.shop.touch
import net.elrotia.shop.waitFor
import net.elrotia.shop.windowY
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** A caller opens the picker, picks a photo from the grid (or takes one with the camera) and gets it back. */
@RunWith(RobolectricTestRunner::class)
class MatissePickTest {

    /** The device's media, as the system MediaStore would list them. */
    class DeviceMedia : ContentProvider() {
        /**
         * Three images, two in bucket 1 and one in bucket 2; each _id also ends the content URI
         * that the picker returns.
         */
        private val rows = listOf(
            mapOf("_id" to 11L, "bucket_id" to "1", "bucket_display_name" to "Camera", "mime_type" to "image/jpeg", "_size" to 2048L, "_data" to "/sdcard/DCIM/a.jpg"),
            mapOf("_id" to 12L, "bucket_id" to "1", "bucket_display_name" to "Camera", "mime_type" to "image/jpeg", "_size" to 4096L, "_data" to "/sdcard/DCIM/b.jpg"),
            mapOf("_id" to 13L, "bucket_id" to "2", "bucket_display_name" to "Screenshots", "mime_type" to "image/png", "_size" to 1024L, "_data" to "/sdcard/Pictures/c.png"))

        override fun onCreate() = true
        /**
         * Answers every query the same way, ignoring the URI, sort and selection text.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            // With no projection, the columns are the first row's keys; a requested column that no
            // row has is filled with null.
            val columns = projection ?: rows[0].keys.toTypedArray()
            return MatrixCursor(columns).apply {
                // The first selection argument filters on bucket_id, so args ["1"] gives rows 11
                // and 12, while null args give all three.
                rows.filter { args == null || it["bucket_id"] == args[0] }.forEach { row -> addRow(columns.map { row[it] }) }
            }
        }
        /**
         * Writes and type lookups do nothing: the picker only reads.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * Up to 300 rounds of running the main looper and sleeping 10 ms, so roughly 3 seconds plus
     * idle time; it returns the first non-null result or fails, naming what.
     */
    private fun <T> await(what: String, done: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoPickedInTheGridComesBackToTheCaller() {
        Robolectric.buildContentProvider(DeviceMedia::class.java).create("media")
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Matisse.from(caller)
            .choose(MimeType.ofImage(), false)
            .showSingleMediaType(true)
            .countable(true)
            .maxSelectable(2)
            .imageEngine(GlideEngine())
            .forResult(7)
        // The picker is only recorded as started; 7 is the request code given to forResult.
        val request = shadowOf(caller).nextStartedActivityForResult
        assertEquals(7, request.requestCode)
        assertEquals(MatisseActivity::class.java.name, request.intent.component!!.className)

        val picker = Robolectric.buildActivity(MatisseActivity::class.java, request.intent).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.recyclerview)
        // takeIf returns null until the adapter holds exactly 3 items, which keeps await polling.
        await("the album's media") { grid.adapter?.itemCount?.takeIf { it == 3 } }
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // Measuring and laying out at 1080 × 1920 creates the view holders that
        // findViewHolderForAdapterPosition needs.
        grid.layout(0, 0, 1080, 1920)
        val cell = grid.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup
        (0 until cell.childCount).map { cell.getChildAt(it) }.first { it is CheckView }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Select 1 Photos", picker.findViewById<TextView>(R.id.tv_select_count).text.toString())
        // the back arrow with a photo ticked asks first: Cancel and Exit as buttons side by side under the question
        val arrow = picker.findViewById<View>(R.id.iv_back)
        assertTrue(waitFor { middleOnScreen(arrow) })
        passFrames(arrow, 100)
        touch(arrow)
        // The leave question is a DialogFragment tagged matisse_back; await keeps polling until
        // its dialog is showing.
        val ask = await("the leave question") { (picker.supportFragmentManager.findFragmentByTag("matisse_back") as DialogFragment?)?.dialog?.takeIf { it.isShowing } }
        val (question, cancel, exit) = listOf(R.id.tv_dialog_content, R.id.tv_left_button, R.id.tv_right_button).map { ask.findViewById<TextView>(it) }
        assertEquals(listOf("Cancel", "Exit"), listOf(cancel, exit).map { assertTrue(it is Button && it.isShown); it.text.toString() })
        // Cancel starts below the question's bottom, level with Exit, and Exit begins at or right
        // of Cancel's right edge.
        assertTrue(windowY(cancel) >= windowY(question) + question.height && windowY(cancel) == windowY(exit) && exit.left >= cancel.right)
        savePng(ask.window!!.decorView, "picker-leave-question")
        passFrames(cancel, 100)
        touch(cancel)
        // Cancel closes the question and leaves the picker open.
        assertTrue(waitFor { !ask.isShowing } && !picker.isFinishing)

        picker.findViewById<View>(R.id.tv_select_complete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val picked = Matisse.obtainItemResult(shadowOf(picker).resultIntent)!!
        assertEquals(listOf("/sdcard/DCIM/b.jpg"), picked.map { it.path })
        // The URI is built from the row's _id, 12.
        assertEquals("content://media/external/images/media/12", picked[0].uri.toString())
    }

    /** Take photo: the camera's shot shown across the page with Try again and Done as buttons at its foot; Done hands it to the caller. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoTakenWithTheCameraIsShownAcrossThePageAndComesBackOnDone() {
        Robolectric.buildContentProvider(DeviceMedia::class.java).create("media")
        val app = RuntimeEnvironment.getApplication()
        // the phone's camera app
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.camera"; name = "Camera"; applicationInfo = ApplicationInfo().apply { packageName = "com.android.camera" } }
        })
        // public pictures on the phone's shared storage, as the camera saves them
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).parentFile!!.toPath())
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Matisse.from(caller).choose(MimeType.ofImage(), false).capture(true)
            .captureStrategy(CaptureStrategy(true, app.packageName + ".provider")).imageEngine(GlideEngine()).forResult(7)
        val request = shadowOf(caller).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(MatisseActivity::class.java, request.intent).setup().get()
        val takePhoto = picker.findViewById<View>(R.id.tv_photograph)
        assertTrue(waitFor { middleOnScreen(takePhoto) })
        passFrames(takePhoto, 100)
        touch(takePhoto)
        val camera = shadowOf(picker).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // the camera writes its shot where it was asked to
        val shot = File(picker.mMediaStoreCompat.currentPhotoPath)
        shot.outputStream().use { Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.MAGENTA) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Reads of the photo URI are served from that file.
        shadowOf(app.contentResolver).registerInputStreamSupplier(picker.mMediaStoreCompat.currentPhotoUri) { shot.inputStream() }
        // No data intent comes back, so the picker has to find the shot through
        // mMediaStoreCompat's stored path and URI.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null)

        val started = shadowOf(picker).nextStartedActivityForResult
        val preview = Robolectric.buildActivity(CameraPreviewActivity::class.java, started.intent).setup().get()
        val photo = preview.findViewById<ImageView>(R.id.image_touch_preview)
        val (tryAgain, done) = listOf(R.id.tv_try_again, R.id.tv_select_complete).map { preview.findViewById<TextView>(it) }
        assertTrue(waitFor { photo.drawable != null && middleOnScreen(done) })
        passFrames(done, 100)
        savePng(preview, "camera-preview")
        val page = preview.window.decorView
        // The photo spans the page's full width and over half its height, below the back arrow.
        assertTrue(photo.width == page.width && photo.height > page.height / 2 && windowY(preview.findViewById(R.id.iv_back)) < windowY(photo))
        assertEquals(listOf("Try again", "Done"), listOf(tryAgain, done).map { assertTrue(it is Button && windowY(it) >= windowY(photo) + photo.height); it.text.toString() })
        // at the foot: the buttons' row ends where the page's content does (above the navigation bar)
        val (foot, content) = (done.parent as View) to preview.findViewById<View>(R.id.cl_content)
        // The bottom of the buttons' row equals the content's bottom less its bottom padding, and
        // both buttons share one top.
        assertTrue(windowY(foot) + foot.height == windowY(content) + content.height - content.paddingBottom && windowY(done) == windowY(tryAgain))
        touch(done)
        assertTrue(waitFor { preview.isFinishing })
        // Hands the preview's result code and intent to the picker, as the system would.
        shadowOf(picker).receiveResult(started.intent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        assertTrue(waitFor { picker.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(listOf(shot.path), Matisse.obtainItemResult(shadowOf(picker).resultIntent).map { it.path })
    }
}
