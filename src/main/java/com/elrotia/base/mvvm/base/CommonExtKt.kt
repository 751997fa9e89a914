/*
 * Measures system bar sizes in pixels and applies a top or bottom offset to a view. The bar
 * readers prefer live window insets and fall back to the platform dimension resource when the
 * insets report 0. Any exception yields 0. The padding-or-margin helpers choose padding for
 * WRAP_CONTENT or MATCH_PARENT heights and a margin for any other height.
 */
@file:JvmName("CommonExtKt")

package com.elrotia.base.mvvm.base

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun View.getNavigateBarHeight(): Int {
    return try {
        // Below API R this returns 0 whether or not a navigation bar is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val root = ViewCompat.getRootWindowInsets(this)
            // A hidden navigation bar, or null insets before the view is attached, gives 0 without
            // consulting the resource.
            if (root?.isVisible(WindowInsetsCompat.Type.navigationBars()) == true) {
                val height = root.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
                if (height == 0) BaseApp.instance.resources.getDimensionPixelSize(
                    BaseApp.instance.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                ) else height
            } else {
                0
            }
        } else {
            0
        }
    } catch (e: Exception) {
        // If getIdentifier finds no resource it returns 0, and getDimensionPixelSize then throws;
        // that case also lands here as 0.
        0
    }
}

/**
 * Unlike the View extensions, this reads only the resource and never looks at window insets.
 */
fun getStatusBarHeight() = try {
    BaseApp.instance.resources.getDimensionPixelSize(
        BaseApp.instance.resources.getIdentifier("status_bar_height", "dimen", "android")
    )
} catch (e: Exception) {
    0
}

/**
 * 顶部状态栏高度
 */
fun View.getStatusBarTop(): Int {
    return try {
        val root = ViewCompat.getRootWindowInsets(this)
        // Before attachment the root insets are null, so this yields 0 and the resource value is
        // used instead.
        val height = root?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
        return if (height == 0) BaseApp.instance.resources.getDimensionPixelSize(
            BaseApp.instance.resources.getIdentifier("status_bar_height", "dimen", "android")
        ) else height
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }
}


fun <T> T?.notNull(notNullAction: (T) -> Unit, nullAction1: () -> Unit) {
    if (this != null) {
        notNullAction(this)
    } else {
        nullAction1()
    }
}

fun View.setBottomPaddingOrMargin(bottom: Int) {
    // Zero or negative values leave padding and margins unchanged.
    if (bottom > 0) {
        if (layoutParams?.height == ViewGroup.LayoutParams.WRAP_CONTENT || layoutParams?.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            setPadding(paddingLeft, paddingTop, paddingRight, bottom)
        } else {
            // This requires the layout params to be MarginLayoutParams; otherwise the cast throws.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = bottom
            layoutParams = params
        }
    }
}

fun View.setTopPaddingOrMargin(top: Int) {
    if (top > 0) {
        if (layoutParams?.height == ViewGroup.LayoutParams.WRAP_CONTENT || layoutParams?.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            setPadding(paddingLeft, top, paddingRight, paddingBottom)
        } else {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = top
            layoutParams = params
        }
    }
}
