package com.elrotia.data.utils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.DimenRes
import com.elrotia.base.mvvm.base.BaseApp
import kotlin.math.sqrt

/** Screen facts in pixels, for layout maths and for the device headers of requests. */
object DisplayUtils {

    private val context: Context get() = BaseApp.instance

    @JvmStatic
    @JvmOverloads
    fun getScreenWidth(context: Context = this.context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    @JvmOverloads
    fun getScreenHeight(context: Context = this.context): Int = context.resources.displayMetrics.heightPixels

    /** The diagonal of the screen in inches, to two decimals. */
    @JvmStatic
    fun getScreenInch(): Double {
        val metrics = context.resources.displayMetrics
        val width = metrics.widthPixels / metrics.xdpi.toDouble()
        val height = metrics.heightPixels / metrics.ydpi.toDouble()
        return Math.round(sqrt(width * width + height * height) * 100) / 100.0
    }

    /** The screen's density in dots per inch. */
    @JvmStatic
    fun loggerDisplayMetrics(): Int = context.resources.displayMetrics.densityDpi

    @JvmStatic
    fun getDimension(@DimenRes resId: Int): Float = context.resources.getDimension(resId)

    @JvmStatic
    fun dip2px(dp: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics) + 0.5f).toInt()

    @JvmStatic
    fun getStatusBarHeight(): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
