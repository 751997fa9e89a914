/*
 * Both public entry points end in saveBitmap, which writes a JPEG into MediaStore's external
 * images on a background thread and posts the result to the main thread. saveImage lets Glide
 * fetch and decode the picture first. saveBase64ImageToGallery decodes the text on the executor
 * and passes the bitmap along. All saves share one single-thread executor, so they run one at a
 * time in submission order.
 */
package com.elrotia.widgets.download

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.concurrent.Executors

/** Saves pictures into the gallery (Pictures/), answering on the main thread with success or not. */
object DownloadUtils {

    /**
     * With one thread, saves queue up instead of running in parallel.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Loads the picture at `path` (a URL or a local file) and saves it. */
    fun saveImage(context: Context, path: String, callback: (Boolean) -> Unit) {
        // The application context ties the Glide request to the application rather than to a
        // screen.
        Glide.with(context.applicationContext).asBitmap().load(path).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                saveBitmap(context.applicationContext, resource, callback)
            }

            // Glide reports a failed load here, and the callback gets false without touching the
            // executor.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback(false)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /** Saves a base64 picture, with or without its "data:image/…;base64," head. */
    fun saveBase64ImageToGallery(context: Context, base64: String, callback: (Boolean) -> Unit) {
        executor.execute {
            val bitmap = try {
                // substringAfter returns the whole string when "base64," is absent, so plain
                // base64 works too; malformed base64 throws IllegalArgumentException, which is
                // caught below.
                val data = Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
                // decodeByteArray returns null when the bytes are not a decodable image.
                BitmapFactory.decodeByteArray(data, 0, data.size)
            } catch (e: IllegalArgumentException) {
                null
            }
            if (bitmap == null) {
                mainHandler.post { callback(false) }
            } else {
                // Queues a second task on the same executor, which runs after this one returns.
                saveBitmap(context.applicationContext, bitmap, callback)
            }
        }
    }

    private fun saveBitmap(context: Context, bitmap: Bitmap, callback: (Boolean) -> Unit) {
        executor.execute {
            val ok = try {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    // RELATIVE_PATH is only available from Android Q, so older versions insert
                    // without it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }
                }
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                // ok is true only if the row was inserted, a stream opened and compress succeeded;
                // a null URI or stream gives false, and use closes the stream.
                uri != null && (context.contentResolver.openOutputStream(uri)?.use {
                    // Quality 100 is the highest JPEG quality.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                } ?: false)
            } catch (e: Exception) {
                // Any exception during insert, open or write also yields false.
                false
            }
            mainHandler.post { callback(ok) }
        }
    }
}
