package net.elrotia.shop

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrotia.widgets.R
import com.elrotia.widgets.matisse.internal.ui.widget.CheckView
import com.elrotia.widgets.matisse.ui.MatisseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The phone's gallery: photos of 1600 × 1200 (larger than the picker hands on) written as JPEG
 * files, listed and opened as the system MediaStore (content://media) gives them to the media
 * picker, which the user has let the app read.
 */
class Gallery : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val columns = projection ?: arrayOf("_id", "bucket_id", "bucket_display_name", "mime_type", "_size", "_data")
        return MatrixCursor(columns).apply {
            photos.forEachIndexed { i, photo ->
                val row = mapOf("_id" to i + 1L, "bucket_id" to "1", "bucket_display_name" to "Camera",
                    "mime_type" to "image/jpeg", "_size" to photo.length(), "_data" to photo.path)
                if (args == null || args[0] == "1") addRow(columns.map { row[it] })
            }
        }
    }

    override fun getType(uri: Uri): String = "image/jpeg"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        private val photos = mutableListOf<File>()

        /** Fills the gallery with [count] photos, each of its own colour. */
        fun setUp(count: Int = 3) {
            val app: Application = RuntimeEnvironment.getApplication()
            photos.clear()
            repeat(count) { i ->
                val photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).apply { eraseColor(listOf(Color.RED, Color.GREEN, Color.BLUE)[i % 3]) }
                val file = File(app.cacheDir, "gallery-$i.jpg").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
                photos += file
                // opened as the system opens content://media/external/images/media/ID (a provider's file descriptor loops on closing here)
                shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "${i + 1}")) { file.inputStream() }
            }
            Robolectric.setupContentProvider(Gallery::class.java, "media")
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
        }

        /** The width and height of the picture in [bytes]. */
        fun sizeOf(bytes: ByteArray): List<Int> = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            .also { BitmapFactory.decodeByteArray(bytes, 0, bytes.size, it) }.let { listOf(it.outWidth, it.outHeight) }

        /**
         * Answers the media picker [host] opened as a finger does: ticks the first [count] photos,
         * taps Done, waits while they are made smaller and hands them back to [host].
         */
        fun pick(host: Activity, count: Int = 1) {
            val (started, picker) = open(host)
            val grid = picker.findViewById<RecyclerView>(R.id.recyclerview)
            assertTrue(waitFor { (0 until count).all { grid.findViewHolderForAdapterPosition(it) != null } })
            repeat(count) { touch(allViews(grid.findViewHolderForAdapterPosition(it)!!.itemView as ViewGroup).first { v -> v is CheckView }) }
            val strip = picker.findViewById<RecyclerView>(R.id.rlv_selected_media) // each ticked photo shown in the picked strip
            assertTrue(waitFor { (0 until count).all { strip.findViewHolderForAdapterPosition(it)?.itemView?.let(::middleOnScreen) == true } })
            touch(picker.findViewById(R.id.tv_select_complete)) // Done, shown once a photo is ticked
            assertTrue(waitFor { picker.isFinishing })
            shadowOf(host).receiveResult(started, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        }

        /**
         * Leaves the media picker [host] opened by Back before ticking a photo: till then it shows
         * the photos, Take photo and no Done bar; [host] hears it was cancelled.
         */
        fun leave(host: Activity) {
            val (started, picker) = open(host)
            val grid = picker.findViewById<RecyclerView>(R.id.recyclerview)
            assertTrue(waitFor { grid.findViewHolderForAdapterPosition(0) != null })
            assertTrue(middleOnScreen(picker.findViewById(R.id.tv_photograph)))
            assertFalse(picker.findViewById<View>(R.id.include_bottom).isShown)
            savePng(picker, "picker-nothing-picked")
            picker.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            picker.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            assertTrue(waitFor { picker.isFinishing })
            assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).resultCode)
            shadowOf(host).receiveResult(started, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        }

        /**
         * Leaves the media picker [host] opened by its back arrow (top left) with nothing ticked: it
         * closes as done with no data, which [host] reads as nothing picked.
         */
        fun leaveByArrow(host: Activity) {
            val (started, picker) = open(host)
            val arrow = picker.findViewById<View>(R.id.iv_back)
            assertTrue(waitFor { picker.findViewById<RecyclerView>(R.id.recyclerview).findViewHolderForAdapterPosition(0) != null && middleOnScreen(arrow) })
            passFrames(arrow, 100)
            touch(arrow)
            assertTrue(waitFor { picker.isFinishing })
            shadowOf(host).receiveResult(started, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        }

        /** The picker [host] opened, past what [host]'s window started before, with the intent that started it. */
        private fun open(host: Activity): Pair<Intent, MatisseActivity> {
            val started = generateSequence { shadowOf(host).nextStartedActivityForResult }.first { it.intent.component?.className == MatisseActivity::class.java.name }
            return started.intent to Robolectric.buildActivity(MatisseActivity::class.java, started.intent).setup().get()
        }
    }
}
