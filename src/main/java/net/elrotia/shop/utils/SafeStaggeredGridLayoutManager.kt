/*
 * Wraps StaggeredGridLayoutManager so that exceptions thrown during layout and scrolling are
 * logged instead of propagating. Companion helpers build and install it and refresh item
 * decorations. The helpers chain: safeCheckGapsAndMarkDirty reads the RecyclerView's layout
 * manager and asks safeCheckForGaps whether there are enough children to warrant a check. If so,
 * it calls safeMarkItemDecorInsetsDirty, which throttles through one timestamp held in the
 * companion and therefore shared by every RecyclerView in the process. setupSafeLayoutManager
 * builds through createSafe and falls back to a plain StaggeredGridLayoutManager if that throws.
 */
package net.elrotia.shop.utils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.orhanobut.logger.Logger

/**
 * 安全的 StaggeredGridLayoutManager
 * 捕获布局和滚动过程中抛出的异常，并提供节流的 ItemDecoration 刷新方法
 */
class SafeStaggeredGridLayoutManager : StaggeredGridLayoutManager {

    companion object {
        /**
         * Epoch milliseconds of the last invalidateItemDecorations call that went through. It
         * starts at 0, so the first call in the process is never throttled, and it is shared by
         * all RecyclerViews passed to these helpers.
         */
        private var lastDecorInvalidateTime: Long = 0
        /**
         * The elapsed time must strictly exceed this value. Calls at 1000 and 1100 ms leave the
         * second one skipped, while a call at 1101 ms goes through.
         */
        private const val MIN_INVALIDATE_INTERVAL = 100L // 最小调用间隔 100ms

        /**
         * 创建安全的 SafeStaggeredGridLayoutManager 实例
         * @param spanCount 列数
         * @param orientation 方向（VERTICAL 或 HORIZONTAL）
         * @param gapStrategy 缝隙策略
         * @return 创建的实例
         */
        fun createSafe(spanCount: Int, orientation: Int = VERTICAL, gapStrategy: Int = GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS): SafeStaggeredGridLayoutManager {
            // The superclass constructor takes only span count and orientation, so the gap
            // strategy is assigned on the new instance before it is returned.
            return SafeStaggeredGridLayoutManager(spanCount, orientation).apply {
                this.gapStrategy = gapStrategy
            }
        }

        /**
         * 安全地判断是否需要检查缝隙
         * @param layoutManager 布局管理器
         * @return 如果需要检查缝隙，返回 true
         */
        fun safeCheckForGaps(layoutManager: RecyclerView.LayoutManager?): Boolean {
            try {
                // Any other layout manager type, including null, falls through to the final return
                // false.
                if (layoutManager is StaggeredGridLayoutManager) {
                    val spanCount = layoutManager.spanCount
                    val childCount = layoutManager.childCount
                    // With no attached children there is nothing to check. Otherwise at least two
                    // attached views per span and more than one span are required: spanCount 2
                    // with 4 children gives true, spanCount 3 with 5 gives false, and a single
                    // span never qualifies.
                    if (childCount == 0) return false
            
                    // 只有在有足够的子项且多于一列时才需要检查缝隙
                    val needsCheck = childCount >= spanCount * 2 && spanCount > 1
                    Logger.t("SafeStaggeredGridLayoutManager").d("safeCheckForGaps: childCount=$childCount, spanCount=$spanCount, needsCheck=$needsCheck")
            
                    return needsCheck
                }
            } catch (e: Exception) {
                Logger.t("SafeStaggeredGridLayoutManager").e("safeCheckForGaps error: ${e.message}", e)
            }
            return false
        }

        /**
         * 安全地标记 ItemDecor 需要重新计算
         * 使用节流处理和异常捕获
         * @param recyclerView RecyclerView 实例
         */
        fun safeMarkItemDecorInsetsDirty(recyclerView: RecyclerView?) {
            try {
                recyclerView?.let { rv ->
                    val currentTime = System.currentTimeMillis()
                    // 节流处理：避免短时间内重复调用
                    if (currentTime - lastDecorInvalidateTime > MIN_INVALIDATE_INTERVAL) {
                        rv.invalidateItemDecorations()
                        // Only a call that actually invalidates records its time, so skipped calls
                        // do not extend the throttle window.
                        lastDecorInvalidateTime = currentTime
                        Logger.t("SafeStaggeredGridLayoutManager").d("Successfully marked item decor insets dirty")
                    } else {
                        Logger.t("SafeStaggeredGridLayoutManager").d("Skipped invalidateItemDecorations due to throttling")
                    }
                }
            } catch (e: Exception) {
                // 捕获异常并记录，避免应用崩溃
                Logger.t("SafeStaggeredGridLayoutManager").e("safeMarkItemDecorInsetsDirty error: ${e.message}", e)
            }
        }

        /**
         * 安全地检查缝隙并标记装饰项需要重新计算
         * @param recyclerView RecyclerView 实例
         * @return 如果需要检查缝隙并已标记，返回 true
         */
        fun safeCheckGapsAndMarkDirty(recyclerView: RecyclerView?): Boolean {
            try {
                recyclerView?.let { rv ->
                    val layoutManager = rv.layoutManager
                    // Returns true whenever the gap check passes, even if the throttle skipped the
                    // invalidation, because safeMarkItemDecorInsetsDirty reports nothing back.
                    if (safeCheckForGaps(layoutManager)) {
                        safeMarkItemDecorInsetsDirty(rv)
                        return true
                    }
                }
            } catch (e: Exception) {
                // 捕获所有异常，确保不会导致应用崩溃
                Logger.t("SafeStaggeredGridLayoutManager").e("safeCheckGapsAndMarkDirty error: ${e.message}", e)
            }
            // A null RecyclerView, a failed gap check and a caught exception all end here with
            // false.
            return false
        }

        /**
         * 为 RecyclerView 设置安全的 StaggeredGridLayoutManager
         * @param recyclerView RecyclerView 实例
         * @param spanCount 列数
         * @param orientation 方向
         * @param gapStrategy 缝隙策略
         */
        fun setupSafeLayoutManager(
            recyclerView: RecyclerView,
            spanCount: Int,
            orientation: Int = VERTICAL,
            gapStrategy: Int = GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        ) {
            try {
                val layoutManager = createSafe(spanCount, orientation, gapStrategy)
                recyclerView.layoutManager = layoutManager
                Logger.t("SafeStaggeredGridLayoutManager").d("Successfully setup safe layout manager with spanCount: $spanCount, orientation: $orientation")
            } catch (e: Exception) {
                // If building or assigning the safe manager throws, the same parameters are
                // retried with the stock class, which lacks the exception-catching overrides
                // below.
                Logger.t("SafeStaggeredGridLayoutManager").e("Failed to setup safe layout manager: ${e.message}", e)
                // 如果创建失败，尝试使用标准的 StaggeredGridLayoutManager
                try {
                    recyclerView.layoutManager = StaggeredGridLayoutManager(spanCount, orientation).apply {
                        this.gapStrategy = gapStrategy
                    }
                    Logger.t("SafeStaggeredGridLayoutManager").d("Fallback to standard StaggeredGridLayoutManager successful")
                } catch (fallbackException: Exception) {
                    Logger.t("SafeStaggeredGridLayoutManager").e("Fallback also failed: ${fallbackException.message}", fallbackException)
                }
            }
        }
    }

    // Kotlin 构造函数
    constructor(spanCount: Int, orientation: Int) : super(spanCount, orientation)
    
    // XML 解析时使用的构造函数
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * 重写 onLayoutChildren 以捕获布局过程中的异常
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            // An exception from the superclass layout is logged and not rethrown, so the layout
            // call returns normally with whatever state the pass had reached.
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            Logger.t("SafeStaggeredGridLayoutManager").e("onLayoutChildren error: ${e.message}", e)
        }
    }

    /**
     * 重写 scrollHorizontallyBy 以捕获滚动时的异常
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        return try {
            super.scrollHorizontallyBy(dx, recycler, state)
        } catch (e: Exception) {
            Logger.t("SafeStaggeredGridLayoutManager").e("scrollHorizontallyBy error: ${e.message}", e)
            // Returning 0 reports that none of dx was consumed.
            0
        }
    }

    /**
     * 重写 scrollVerticallyBy 以捕获滚动时的异常
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        return try {
            super.scrollVerticallyBy(dy, recycler, state)
        } catch (e: Exception) {
            Logger.t("SafeStaggeredGridLayoutManager").e("scrollVerticallyBy error: ${e.message}", e)
            // As in the horizontal case, 0 tells RecyclerView that none of dy was scrolled.
            0
        }
    }
}
