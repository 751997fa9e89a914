/*
 * Tests SelectedItemCollection.isAcceptable, which returns null when an item may join the pick and
 * otherwise a message naming the limit that refuses it. spec sets the limits through the Matisse
 * builder, without starting the picker, before each collection is created. The two tests differ in
 * whether photos and videos may be mixed and whether compression is on.
 */
package com.elrotia.widgets.matisse.internal.model

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.elrotia.widgets.matisse.Matisse
import com.elrotia.widgets.matisse.MimeType
import com.elrotia.widgets.matisse.internal.entity.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.appcompat.app.AppCompatActivity

/** The rules that decide whether one more medium may join the pick. */
@RunWith(RobolectricTestRunner::class)
class SelectedItemCollectionTest {

    /**
     * Builds a bare Item with a default size of 1000 bytes and a duration in milliseconds; its URI
     * comes from the id.
     */
    private fun item(id: Long, mime: String, size: Long = 1000, durationMs: Long = 0) = Item().apply {
        this.id = id; mimeType = mime; this.size = size; duration = durationMs
        uri = Uri.parse("content://media/external/file/$id")
    }

    /**
     * onCreate(null) starts the collection with no saved state before it is used.
     */
    private fun collection() = SelectedItemCollection(ApplicationProvider.getApplicationContext<Application>()).apply { onCreate(null) }

    private fun spec(exclusive: Boolean, compress: Boolean) {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        Matisse.from(caller).choose(MimeType.ofAll(), exclusive)
            .maxSelectable(2).maxMediaSize(1).maxVideoDuration(30).isSingleVideo(true).isCompress(compress)
    }

    @Test
    fun fullSizeLengthAndSingleVideoLimitsRefuseTheMedium() {
        spec(exclusive = false, compress = false)
        val picked = collection()
        // 2L shl 20 is 2,097,152 bytes, over the 1 MB limit.
        assertEquals("The file can't be larger than 1MB", picked.isAcceptable(item(1, "image/jpeg", size = 2L shl 20)))
        // 31,000 ms is over the 30-second limit.
        assertEquals("The video can't be longer than 30 seconds", picked.isAcceptable(item(2, "video/mp4", durationMs = 31_000)))
        picked.add(item(3, "video/mp4", durationMs = 10_000))
        assertEquals("Only one video can be selected", picked.isAcceptable(item(4, "video/mp4")))
        assertNull(picked.isAcceptable(item(5, "image/png")))
        picked.add(item(5, "image/png"))
        assertEquals("You can select up to 2 media files", picked.isAcceptable(item(6, "image/png")))
        // A fresh Item with id 5 is found as the second pick, so its number is 2.
        assertEquals(2, picked.checkedNumOf(item(5, "image/png")))
    }

    @Test
    fun exclusivePicksKeepPhotosAndVideosApartAndCompressionLiftsTheSizeLimit() {
        spec(exclusive = true, compress = true)
        val picked = collection()
        // A 5 MB photo is accepted because compression is on.
        assertNull(picked.isAcceptable(item(1, "image/jpeg", size = 5L shl 20)))
        picked.add(item(1, "image/jpeg"))
        assertEquals("Photos and videos can't be selected together", picked.isAcceptable(item(2, "video/mp4")))
        // Removing a fresh Item with id 1 empties the pick, so the video is accepted again.
        picked.remove(item(1, "image/jpeg"))
        assertNull(picked.isAcceptable(item(2, "video/mp4")))
    }
}
