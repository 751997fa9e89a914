/*
 * Helpers for views and layout sizing. Two of them map the screen width in dp to a column count,
 * and each is also offered as a plain function. One tests whether an EditText's text overflows its
 * visible area. One wires refresh and load-more callbacks onto a SmartRefreshLayout.
 */
package net.elrotia.shop.ext

import android.content.res.Configuration
import android.widget.EditText
import com.scwang.smart.refresh.layout.SmartRefreshLayout

// 扩展函数获取网格列数
fun Configuration.calculateGridSpanCount(): Int {
    // Reads Configuration.screenWidthDp, so 700 dp gives 6 columns, while
    // SCREEN_WIDTH_DP_UNDEFINED (0) falls through to 5.
    val screenWidthDp = screenWidthDp
    return when {
        screenWidthDp >= 840 -> 8    // 超大屏（平板横屏）
        screenWidthDp >= 600 -> 6    // 大屏（平板竖屏/大手机横屏）
        else -> 5             // 普通手机
    }
}

// 扩展函数获取网格列数
fun Configuration.calculateSpanCount(): Int {
    // Uses the same thresholds with fewer columns, so 900 dp gives 4 and 400 dp gives 2.
    val screenWidthDp = screenWidthDp
    return when {
        screenWidthDp >= 840 -> 4    // 超大屏（平板横屏）
        screenWidthDp >= 600 -> 3    // 大屏（平板竖屏/大手机横屏）
        else -> 2             // 普通手机
    }
}

/** The same counts for callers that pass the configuration as an argument. */
@JvmName("gridSpanCountOf")
fun calculateGridSpanCount(configuration: Configuration): Int = configuration.calculateGridSpanCount()

/**
 * On the JVM, an extension on Configuration and a top-level function taking one Configuration
 * share a signature. The distinct JvmName keeps the two from clashing.
 */
@JvmName("spanCountOf")
fun calculateSpanCount(configuration: Configuration): Int = configuration.calculateSpanCount()

/**
 * 判断 EditText 是否可以垂直滚动
 */
fun EditText.canVerticalScroll(): Boolean {
    val scrollY = this.scrollY
    // With layout height 500, view height 300 and paddings 20 and 20, the range is 500 - 260 =
    // 240, so scrollY 0 yields true. Short text with layout height 100 gives -160, which yields
    // false at scrollY 0.
    val scrollRange = this.layout.height - (this.height - this.compoundPaddingTop - this.compoundPaddingBottom)
    return scrollRange != 0 && (scrollY > 0 || scrollY < scrollRange - 1)
}

fun SmartRefreshLayout.init(
    enableRefresh: Boolean,
    refreshCallback: () -> Unit,
    loadMoreCallback: () -> Unit
) {
    setEnableRefresh(enableRefresh)
    // Load-more is switched off whatever the arguments are, so loadMoreCallback fires only if a
    // caller later enables it.
    setEnableLoadMore(false)
    setOnRefreshListener {
        refreshCallback.invoke()
    }
    setOnLoadMoreListener {
        loadMoreCallback.invoke()
    }
}
