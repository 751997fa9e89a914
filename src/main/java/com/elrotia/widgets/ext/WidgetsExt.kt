/*
 * Collects Context, View and EditText helpers for unit conversion, screen size, status bar height,
 * inflaters, the input method service and text checks. The forms that take the Context or View as
 * a parameter forward to the extension forms. Several carry a JvmName because a top-level function
 * with a Context parameter and an extension on Context compile to the same static signature in
 * WidgetsExt.
 */
@file:JvmName("WidgetsExt")

package com.elrotia.widgets.ext

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** dp → px, rounded to the nearest pixel. */
fun Context.dp2px(dp: Int): Int = dp2px(dp.toFloat()).let { (it + 0.5f).toInt() }

fun Context.dp2px(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

fun Context.sp2px(sp: Int): Int =
    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), resources.displayMetrics) + 0.5f).toInt()

fun View.dp2px(dp: Int): Int = context.dp2px(dp)

fun View.dp2px(dp: Float): Float = context.dp2px(dp)

/**
 * Renamed because dp2px(Context, int) would clash with the extension Context.dp2px(Int).
 */
@JvmName("dp2pxOf")
fun dp2px(context: Context, dp: Int): Int = context.dp2px(dp)

@JvmName("dp2pxOf")
fun dp2px(context: Context, dp: Float): Float = context.dp2px(dp)

/**
 * Reusing the JVM name works here because the View parameter gives a different signature.
 */
@JvmName("dp2pxOf")
fun dp2px(view: View, dp: Int): Int = view.context.dp2px(dp)

fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels

val Context.screenHeight: Int
    /**
     * The getter is renamed because getScreenHeight(Context) is already taken by the extension
     * function.
     */
    @JvmName("screenHeightProperty") get() = getScreenHeight()

@JvmName("screenWidthOf")
fun getScreenWidth(context: Context): Int = context.getScreenWidth()

@JvmName("screenHeightOf")
fun getScreenHeight(context: Context): Int = context.getScreenHeight()

/** Height of the system status bar, 0 where the system names none. */
fun Context.getStatusBarHeight(): Int {
    // getIdentifier returns 0 when no such resource exists.
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

fun Context.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this)

@JvmName("layoutInflaterOf")
fun getLayoutInflater(context: Context?): LayoutInflater? = context?.let { LayoutInflater.from(it) }

fun getInputMethodManager(context: Context?): InputMethodManager? =
    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

fun EditText.textStringTrim(): String = text.toString().trim()

/**
 * Unlike isTrimEmpty, this counts whitespace as content.
 */
fun EditText.isEmpty(): Boolean = text.toString().isEmpty()

fun EditText.isTrimEmpty(): Boolean = textStringTrim().isEmpty()
