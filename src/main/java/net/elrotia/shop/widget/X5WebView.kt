package net.elrotia.shop.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The in-app browser's web view: pages run their scripts (the JS bridge depends on them), keep
 * local storage, and fit the screen width.
 */
@SuppressLint("SetJavaScriptEnabled")
open class X5WebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : WebView(context, attrs) {

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
    }
}
