/*
 * Gathers small helpers: a duration formatter, action bar toggles that find the hosting
 * AppCompatActivity by unwrapping the context, and builders for a cache directory path on external
 * storage or in the internal cache.
 */
package com.elrotia.widgets

import android.content.Context
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import android.content.ContextWrapper
import java.util.Formatter
import java.util.Locale

object WidgetsUtils {

    fun formatTime(milliseconds: Long): String? {
        // Zero, negative values and a full day or more all give "00:00". For example, 3,725,000 ms
        // gives 3725 s, so 1 h, 2 min and 5 s, which formats as "1:02:05"; 125,000 ms has no hours
        // and gives "02:05".
        if (milliseconds <= 0 || milliseconds >= 24 * 60 * 60 * 1000) {
            return "00:00"
        }
        val totalSeconds = milliseconds / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        val mFormatBuilder = StringBuilder()
        val mFormatter = Formatter(mFormatBuilder, Locale.getDefault())
        return if (hours > 0) {
            mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            mFormatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }

    fun hideActionBar(context: Context?) {
        // Does nothing when no AppCompatActivity is found or when it has no support action bar.
        val supportActionBar =
            if (getAppCompActivity(context) != null) getAppCompActivity(context)!!.getSupportActionBar() else null
        supportActionBar?.hide()
    }

    fun showActionBar(context: Context?) {
        val supportActionBar =
            if (getAppCompActivity(context) != null) getAppCompActivity(context)!!.getSupportActionBar() else null
        supportActionBar?.show()
    }

    /** Unwraps context wrappers until an AppCompatActivity is found. */
    fun getAppCompActivity(context: Context?): AppCompatActivity? {
        if (context == null) return null
        if (context is AppCompatActivity) {
            return context
        } else if (context is ContextWrapper) {
            // The recursion ends at null, at an activity, or at a context that is not a wrapper.
            return getAppCompActivity(context.baseContext)
        }
        return null
    }

    fun getCachePath(context: Context): String {
        // When external storage is mounted, the path is under the app's external pictures folder;
        // otherwise it is under the internal cache. Both paths end with a slash so file names can
        // be appended.
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/" + "Shopwise" + "/"
        } else {
            context.cacheDir.toString() + "/" + "Shopwise" + "/"
        }
    }

    fun getCacheMediaPath(context: Context): String {
        return getCachePath(context) + "media" + "/"
    }
}
