package net.elrotia.shop.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The web view embedded in a page (goods description), sized by its content through the JS
 * bridge's resize call rather than scrolling on its own.
 */
class X5ViewWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : X5WebView(context, attrs) {

    init {
        isVerticalScrollBarEnabled = false
    }
}
