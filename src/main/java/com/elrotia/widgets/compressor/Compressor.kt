/*
 * Holds builder-style output settings and turns a content Uri or an in-memory bitmap into an image
 * file in one folder. A Uri is opened three times: once to read only the image size, once to
 * decode at a power-of-two subsample, and once to read the EXIF orientation. The bitmap is then
 * rotated, scaled to fit and written. The setters change state that later calls read, so they must
 * come before compressToFile.
 */
package com.elrotia.widgets.compressor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Writes a smaller copy of an image: scaled down to fit maxWidth × maxHeight (never up), turned
 * upright by its EXIF orientation, and encoded in the given format and quality into the
 * destination folder.
 */
class Compressor(context: Context) {

    private var maxWidth = 612
    private var maxHeight = 816
    private var compressFormat = Bitmap.CompressFormat.JPEG
    private var quality = 80
    /**
     * The default folder lies under the app's cache dir; write creates it when it is missing.
     */
    private var destinationDirectoryPath: String = context.cacheDir.path + File.separator + "images"

    fun setMaxWidth(maxWidth: Int) = apply { this.maxWidth = maxWidth }

    fun setMaxHeight(maxHeight: Int) = apply { this.maxHeight = maxHeight }

    fun setCompressFormat(compressFormat: Bitmap.CompressFormat) = apply { this.compressFormat = compressFormat }

    fun setQuality(quality: Int) = apply { this.quality = quality }

    fun setDestinationDirectoryPath(path: String) = apply { destinationDirectoryPath = path }

    /** Compresses the image behind `uri` into a file named `fileName`. */
    @Throws(IOException::class)
    fun compressToFile(context: Context, uri: Uri, fileName: String): File {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        (resolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")).use { BitmapFactory.decodeStream(it, null, bounds) }
        // Decoding at a power-of-two subsample keeps the memory of a large photo down before
        // scaled applies the exact fit.
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight) }
        val decoded = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw IOException("Cannot decode $uri")
        val orientation = resolver.openInputStream(uri)?.use {
            ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } ?: ExifInterface.ORIENTATION_NORMAL
        return write(scaled(upright(decoded, orientation)), fileName)
    }

    /** Compresses a bitmap already in memory into a file named `fileName`. */
    @Throws(IOException::class)
    fun compressToFile(context: Context, bitmap: Bitmap?, fileName: String): File =
        write(scaled(bitmap ?: throw IOException("No bitmap")), fileName)

    private fun sampleSize(width: Int, height: Int): Int {
        var sample = 1
        // The sample doubles only while the halved image still covers the max box on both axes.
        // For 4000×3000 into 612×816: 2000 ≥ 612 and 1500 ≥ 816 give 2, then 1000 ≥ 612 but 750 <
        // 816 stops, so the sample is 2.
        while (width / (sample * 2) >= maxWidth && height / (sample * 2) >= maxHeight) sample *= 2
        return sample
    }

    private fun scaled(bitmap: Bitmap): Bitmap {
        // The smaller ratio makes both sides fit. For example, 2000×1500 into 612×816 gives
        // min(0.306, 0.544) = 0.306, about 612×459. A ratio of 1 or more returns the same bitmap
        // unscaled.
        val ratio = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        if (ratio >= 1f) return bitmap
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt().coerceAtLeast(1), (bitmap.height * ratio).toInt().coerceAtLeast(1), true)
    }

    private fun upright(bitmap: Bitmap, orientation: Int): Bitmap {
        // Only the three plain rotations turn the bitmap; every other orientation value returns it
        // as decoded.
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees) }, true)
    }

    @Throws(IOException::class)
    private fun write(bitmap: Bitmap, fileName: String): File {
        val dir = File(destinationDirectoryPath)
        // made here or, by a task compressing beside this one, at the same moment
        if (!dir.mkdirs() && !dir.isDirectory) throw IOException("Cannot create $dir")
        val file = File(dir, fileName)
        // An existing file with the same name in the folder is overwritten.
        FileOutputStream(file).use { bitmap.compress(compressFormat, quality, it) }
        return file
    }
}
