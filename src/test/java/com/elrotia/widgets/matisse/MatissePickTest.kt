package com.elrotia.widgets.matisse

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.elrotia.widgets.R
import com.elrotia.widgets.matisse.engine.impl.GlideEngine
import com.elrotia.widgets.matisse.internal.ui.widget.CheckView
import com.elrotia.widgets.matisse.ui.MatisseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A caller opens the picker, picks a photo from the grid and gets it back. */
@RunWith(RobolectricTestRunner::class)
class MatissePickTest {

    /** The device's media, as the system MediaStore would list them. */
    class DeviceMedia : ContentProvider() {
        private val rows = listOf(
            mapOf("_id" to 11L, "bucket_id" to "1", "bucket_display_name" to "Camera", "mime_type" to "image/jpeg", "_size" to 2048L, "_data" to "/sdcard/DCIM/a.jpg"),
            mapOf("_id" to 12L, "bucket_id" to "1", "bucket_display_name" to "Camera", "mime_type" to "image/jpeg", "_size" to 4096L, "_data" to "/sdcard/DCIM/b.jpg"),
            mapOf("_id" to 13L, "bucket_id" to "2", "bucket_display_name" to "Screenshots", "mime_type" to "image/png", "_size" to 1024L, "_data" to "/sdcard/Pictures/c.png"))

        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val columns = projection ?: rows[0].keys.toTypedArray()
            return MatrixCursor(columns).apply {
                rows.filter { args == null || it["bucket_id"] == args[0] }.forEach { row -> addRow(columns.map { row[it] }) }
            }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun <T> await(what: String, done: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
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
        val request = shadowOf(caller).nextStartedActivityForResult
        assertEquals(7, request.requestCode)
        assertEquals(MatisseActivity::class.java.name, request.intent.component!!.className)

        val picker = Robolectric.buildActivity(MatisseActivity::class.java, request.intent).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.recyclerview)
        await("the album's media") { grid.adapter?.itemCount?.takeIf { it == 3 } }
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        val cell = grid.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup
        (0 until cell.childCount).map { cell.getChildAt(it) }.first { it is CheckView }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Select 1 Photos", picker.findViewById<TextView>(R.id.tv_select_count).text.toString())

        picker.findViewById<View>(R.id.tv_select_complete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val picked = Matisse.obtainItemResult(shadowOf(picker).resultIntent)!!
        assertEquals(listOf("/sdcard/DCIM/b.jpg"), picked.map { it.path })
        assertEquals("content://media/external/images/media/12", picked[0].uri.toString())
    }
}
