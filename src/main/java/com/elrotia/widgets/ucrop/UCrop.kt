package com.elrotia.widgets.ucrop

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Crops a picture: UCrop.of(source, destination).withAspectRatio(x, y).withMaxResultSize(w, h)
 * .start(activity) opens UCropActivity, which writes the cropped picture to the destination; the
 * activity's result comes back under REQUEST_CROP, and getOutput reads the destination from it.
 */
class UCrop private constructor(source: Uri, destination: Uri) {

    private val intent = Intent().apply {
        putExtra(EXTRA_INPUT_URI, source)
        putExtra(EXTRA_OUTPUT_URI, destination)
    }

    fun withAspectRatio(x: Float, y: Float): UCrop = apply {
        intent.putExtra(EXTRA_ASPECT_RATIO_X, x)
        intent.putExtra(EXTRA_ASPECT_RATIO_Y, y)
    }

    fun withMaxResultSize(width: Int, height: Int): UCrop = apply {
        intent.putExtra(EXTRA_MAX_SIZE_X, width)
        intent.putExtra(EXTRA_MAX_SIZE_Y, height)
    }

    fun start(activity: Activity) {
        intent.setClass(activity, UCropActivity::class.java)
        activity.startActivityForResult(intent, REQUEST_CROP)
    }

    companion object {
        const val REQUEST_CROP = 69
        const val RESULT_ERROR = 96
        internal const val EXTRA_INPUT_URI = "com.elrotia.widgets.ucrop.InputUri"
        internal const val EXTRA_OUTPUT_URI = "com.elrotia.widgets.ucrop.OutputUri"
        internal const val EXTRA_ASPECT_RATIO_X = "com.elrotia.widgets.ucrop.AspectRatioX"
        internal const val EXTRA_ASPECT_RATIO_Y = "com.elrotia.widgets.ucrop.AspectRatioY"
        internal const val EXTRA_MAX_SIZE_X = "com.elrotia.widgets.ucrop.MaxSizeX"
        internal const val EXTRA_MAX_SIZE_Y = "com.elrotia.widgets.ucrop.MaxSizeY"

        @JvmStatic
        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        /** The cropped picture's uri from the crop result, or null when there is none. */
        @JvmStatic
        fun getOutput(intent: Intent?): Uri? = intent?.getParcelableExtra(EXTRA_OUTPUT_URI)
    }
}
