/*
 * Has no screen: onCreate reads the extras that UCrop put in the intent, crops in one pass and
 * finishes at once. The result intent carries the destination under the same key that
 * UCrop.getOutput reads back.
 */
package com.elrotia.widgets.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.IOException

/**
 * Cuts the largest centred part of the source picture that has the asked aspect ratio, scales it
 * down to the maximum result size and writes it as JPEG to the destination; answers RESULT_OK with
 * the destination, or UCrop.RESULT_ERROR.
 */
class UCropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source: Uri? = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)
        val destination: Uri? = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)
        try {
            // A missing uri is handled like any other failure, as RESULT_ERROR.
            if (source == null || destination == null) throw IOException("Missing uri")
            crop(source, destination)
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination))
        } catch (e: Exception) {
            // Any exception from reading, cropping or writing ends here, with no data in the
            // result.
            setResult(UCrop.RESULT_ERROR)
        }
        finish()
    }

    private fun crop(source: Uri, destination: Uri) {
        val bitmap = contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("Cannot decode $source")
        val ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        var width = bitmap.width
        var height = bitmap.height
        // A missing ratio reads as 0, which keeps the whole picture.
        if (ratioX > 0f && ratioY > 0f) {
            // The longer side is cut to fit the ratio: 4000 by 3000 at 1:1 has 4000 > 3000, so the
            // width becomes 3000 and the crop starts (4000 - 3000) / 2 = 500 px from the left.
            if (width * ratioY > height * ratioX) width = (height * ratioX / ratioY).toInt() else height = (width * ratioY / ratioX).toInt()
        }
        var result = Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
        val maxX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0)
        val maxY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0)
        // Only shrinks, never enlarges, and only when both limits are set. For 3000 by 3000 with
        // limits 1000 by 800, the scale is min(0.333, 0.267) = 0.267, which gives 800 by 800.
        if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
            val scale = minOf(maxX.toFloat() / width, maxY.toFloat() / height)
            // Each side is kept at least 1 px even for tiny scales.
            result = Bitmap.createScaledBitmap(result, (width * scale).toInt().coerceAtLeast(1), (height * scale).toInt().coerceAtLeast(1), true)
        }
        // JPEG at quality 90; a null stream from the resolver becomes an IOException.
        contentResolver.openOutputStream(destination)?.use { result.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            ?: throw IOException("Cannot write $destination")
    }
}
