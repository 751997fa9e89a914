/*
 * Tracks which goods are at least half on screen inside a NestedScrollView or
 * ConsecutiveScrollerLayout, covering both fixed slot views and the items of nested RecyclerViews.
 * Every trigger ends in the same full pass, checkAllExposure. The triggers are root scroll, the
 * first root layout, list scroll or idle, adapter changes, the first pre-draw that has children,
 * and a posted initial check. That pass marks each entry visible or invisible through the base
 * class, then hands the set of visible IDs to clearInvisiblePositions. Listeners and adapter
 * observers attached in init are kept in maps so that onDestroy can detach them.
 */
package com.elrotia.data.track.exposure

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.elrotia.analytics.util.KAPageTools
import com.elrotia.data.track.exposure.base.ExposureCallback
import com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout

/**
 * 嵌套 [NestedScrollView] 或 [ConsecutiveScrollerLayout] 内商品曝光：在根容器的滚动/布局变化时检测，
 * 并对带独立滚动容器的子 [RecyclerView] 同样做可见检测。
 */
class ScrollerGoodsExposureTracker(
    private val scrollView: NestedScrollView? = null,
    private val scrollerLayout: ConsecutiveScrollerLayout? = null,
    private val slotConfigs: List<BaseGoodsExposureTracker.SlotExposureConfig>,
    private val recyclerViewConfigs: List<BaseGoodsExposureTracker.RecyclerViewExposureConfig>,
    private val startTimerDuration: Boolean
) : BaseGoodsExposureTracker(startTimerDuration) {

    /**
     * One listener instance is shared by every configured list. onScrolled runs on each scroll
     * step, and each call triggers a full pass over all slots and all lists, not just the list
     * that scrolled.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkRecyclerView(recyclerView)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            checkRecyclerView(recyclerView)
        }
    }

    /** Root container scroll listener, kept so that onDestroy can remove it. */
    private val rootScrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        // Fires for any scroll inside the root view's tree, not only for the root itself, and
        // reruns the full pass.
        checkAllExposure()
    }

    /**
     * Built once in init from slotConfigs and never changed afterwards, so slots cannot be added
     * later. The key is the slot view whose visible area is measured.
     */
    private val exposureDataByView = mutableMapOf<View, ExposureData>()

    /** 以 [RecyclerView] 为 key。 */
    private val adapterRegistrations = mutableMapOf<RecyclerView, AdapterRegistration>()
    /**
     * Holds only the one-shot pre-draw listeners that have not fired yet. Each listener removes
     * its own entry once it has run, so onDestroy detaches just the pending ones.
     */
    private val preDrawListeners = mutableMapOf<RecyclerView, ViewTreeObserver.OnPreDrawListener>()

    /**
     * Keeps the adapter seen at init together with its observer, so onDestroy unregisters from
     * that same adapter even if the list is later given another one.
     */
    private data class AdapterRegistration(
        val adapter: RecyclerView.Adapter<*>,
        val observer: RecyclerView.AdapterDataObserver
    )

    /**
     * position is the 1-based slot order, so the third slot gets 3. exposureTime is taken when the
     * tracker is built, not when the slot first becomes visible.
     */
    init {
        // 初始化浅层 slot 的 ExposureData
        slotConfigs.forEachIndexed { index, config ->
            exposureDataByView[config.slotView] = ExposureData(
                exposureId = config.exposureData.exposureId,
                page = KAPageTools.currentScreenName,
                srcPage = KAPageTools.lastScreenName,
                trafficSourceTrackBean = config.trafficSourceTrackBean,
                listingId = config.exposureData.exposureListingId,
                skuId = config.exposureData.exposureDefaultSkuId,
                exposureTime = System.currentTimeMillis(),
                exposureDuration = 0L,
                false,
                isAd = config.exposureData.isExposureAds,
                price = config.exposureData.exposurePrice,
                position = index + 1
            )
        }

        // 监听 RecyclerView 滚动和数据变化
        recyclerViewConfigs.forEach { config ->
            config.recyclerView.addOnScrollListener(scrollListener)
            val adapter = config.recyclerView.adapter
            // A list whose adapter is still null at this point gets no data observer, so later
            // data changes in it are only caught by scroll or root events.
            if (adapter != null) {
                val observer = object : RecyclerView.AdapterDataObserver() {
                    override fun onChanged() {
                        // The check is posted rather than run inside the notification, so it
                        // happens after the adapter call returns; all five overrides do the same.
                        config.recyclerView.post { checkRecyclerView(config.recyclerView) }
                    }

                    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                        config.recyclerView.post { checkRecyclerView(config.recyclerView) }
                    }

                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        config.recyclerView.post { checkRecyclerView(config.recyclerView) }
                    }

                    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                        config.recyclerView.post { checkRecyclerView(config.recyclerView) }
                    }

                    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                        config.recyclerView.post { checkRecyclerView(config.recyclerView) }
                    }
                }
                adapter.registerAdapterDataObserver(observer)
                adapterRegistrations[config.recyclerView] = AdapterRegistration(adapter, observer)
            }
            // 首次有子 View 时检测一次，随后立即移除以避免每帧绘制都回调
            var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null
            // Returning true lets the frame draw. The listener stays attached through frames with
            // no children and detaches itself on the first frame that has at least one.
            preDrawListener = ViewTreeObserver.OnPreDrawListener {
                if (config.recyclerView.childCount != 0) {
                    checkRecyclerView(config.recyclerView)
                    config.recyclerView.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                    preDrawListeners.remove(config.recyclerView)
                }
                true
            }
            config.recyclerView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
            preDrawListeners[config.recyclerView] = preDrawListener

            // Also queues one check to run after init returns, independent of the pre-draw
            // listener.
            config.recyclerView.post { checkRecyclerView(config.recyclerView) }
        }

        // 监听根容器滚动
        scrollView?.getViewTreeObserver()?.addOnScrollChangedListener(rootScrollChangedListener)
        // onDestroy resets this listener to a no-op lambda so the layout stops calling into this
        // tracker.
        scrollerLayout?.setOnVerticalScrollChangeListener { _, _, _, _ ->
            checkAllExposure()
        }

        // scrollView 初始检测（仅首次布局完成后）
        scrollView?.getViewTreeObserver()?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                checkAllExposure()
                // Removed after the first layout so later layouts do not rerun the pass; from then
                // on, scroll events drive the checks.
                scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // scrollerLayout 初始检测（仅首次布局完成后）
        scrollerLayout?.getViewTreeObserver()?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                checkAllExposure()
                scrollerLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Each slot and each visible list item is reported visible or invisible, and the IDs judged
     * visible are collected so the base class gets the whole current set in one call. A list that
     * is less than half visible is skipped entirely: its items are neither added to the set nor
     * reported invisible here.
     */
    private fun checkAllExposure() {
        val currentVisibleIds = mutableSetOf<String>()

        // Layer 1: 浅层 slot item
        exposureDataByView.forEach { (itemView, data) ->
            if (isViewVisibleAreaEnough(itemView)) {
                currentVisibleIds.add(data.exposureId)
                handleVisibleItem(data)
            } else {
                handleInvisibleItem(data.exposureId)
            }
        }

        // Layer 2: 有独立 RecyclerView 的 item
        recyclerViewConfigs.forEach { config ->
            val recyclerView = config.recyclerView
            val callback = config.exposureCallback
            // For example, a list 800 px tall with 300 px on screen gives 0.375, below 0.5, so
            // none of its items are checked in this pass.
            if (isViewAreaSufficient(recyclerView)) {
                reportRecyclerExposure(recyclerView, callback, currentVisibleIds)
            }
        }

        clearInvisiblePositions(currentVisibleIds)
    }

    private fun checkRecyclerView(childRecyclerView: RecyclerView) {
        // A full pass is run so that the set passed to clearInvisiblePositions holds slot and
        // other-list IDs as well as this list's IDs.
        // A list that is not in recyclerViewConfigs is ignored.
        recyclerViewConfigs.firstOrNull { it.recyclerView == childRecyclerView }?.let {
            checkAllExposure()
        }
    }

    private fun reportRecyclerExposure(
        recyclerView: RecyclerView,
        callback: ExposureCallback,
        currentVisibleIds: MutableSet<String>
    ) {
        val layoutManager = recyclerView.layoutManager ?: return
        // With no positions (an empty list or an unsupported layout manager), nothing is reported
        // for this list.
        var visiblePositions = getVisiblePositions(layoutManager) ?: return
        visiblePositions.forEach { itemPosition ->
            val itemView = layoutManager.findViewByPosition(itemPosition)
            if (itemView != null) {
                // One position can yield several exposure entries, and all of them share the item
                // view's visibility verdict. A null result skips the position.
                callback.getGoodsInfo(itemPosition)?.forEach { exposureData ->
                    val exposureId = exposureData.exposureId
                    if (isItemVisible(itemView, recyclerView)) {
                        currentVisibleIds.add(exposureId)
                        handleVisibleItem(exposureData)
                    } else {
                        handleInvisibleItem(exposureData.exposureId)
                    }
                }
            }
        }
    }

    private fun getVisiblePositions(layoutManager: RecyclerView.LayoutManager): IntArray? {
        return when (layoutManager) {
            is LinearLayoutManager -> {
                val first = layoutManager.findFirstVisibleItemPosition()
                val last = layoutManager.findLastVisibleItemPosition()
                // For example, first 3 and last 6 give [3, 4, 5, 6]; a -1 at either end, meaning
                // no items are shown, gives null.
                if (first >= 0 && last >= 0) IntArray(last - first + 1) { first + it } else null
            }
            is StaggeredGridLayoutManager -> {
                val firstPositions = IntArray(layoutManager.spanCount)
                val lastPositions = IntArray(layoutManager.spanCount)
                layoutManager.findFirstVisibleItemPositions(firstPositions)
                layoutManager.findLastVisibleItemPositions(lastPositions)
                // Spans are merged into one range, from the smallest first position to the largest
                // last position. For example, firsts [4, 2] and lasts [7, 9] give 2..9. Spans that
                // report -1 are skipped; the result is null when no span shows an item.
                val first = firstPositions.filter { it >= 0 }.minOrNull() ?: -1
                // Only the first positions are filtered. A -1 among the lasts drops out of the max
                // unless every span reports -1.
                val last = lastPositions.maxOrNull() ?: -1
                if (first >= 0 && last >= 0) IntArray(last - first + 1) { first + it } else null
            }
            else -> null
        }
    }

    /**
     * getGlobalVisibleRect returns false when no part of the view is on screen, which counts as
     * not visible. The height check avoids dividing by zero for a view that has not been laid out.
     */
    private fun isViewAreaSufficient(view: View, minVisibleAreaRatio: Float = 0.5f): Boolean {
        val r = Rect()
        if (!view.getGlobalVisibleRect(r)) return false

        return (view.height > 0) && (r.height().toFloat() / view.height >= minVisibleAreaRatio)
    }

    private fun isItemVisible(
        itemView: View,
        recyclerView: RecyclerView
    ): Boolean {
        val r = Rect()
        if (!itemView.getGlobalVisibleRect(r)) return false

        val layoutManager = recyclerView.layoutManager
        // Layout managers other than these two are measured along the vertical axis.
        val isHorizontal = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.orientation == RecyclerView.HORIZONTAL
            is StaggeredGridLayoutManager -> layoutManager.orientation == RecyclerView.HORIZONTAL
            else -> false
        }

        // The ratio is taken along the scroll axis only. For example, an item 200 px wide with 90
        // px shown in a horizontal list gives 0.45 and counts as invisible.
        return if (isHorizontal) {
            (itemView.width > 0) && (r.width().toFloat() / itemView.width >= 0.5f)
        } else {
            (itemView.height > 0) && (r.height().toFloat() / itemView.height >= 0.5f)
        }
    }

    /**
     * Detaches everything init attached, then lets the base class run its own teardown last.
     */
    override fun onDestroy() {
        recyclerViewConfigs.forEach { config ->
            config.recyclerView.removeOnScrollListener(scrollListener)
            adapterRegistrations.remove(config.recyclerView)?.let { registration ->
                try {
                    // RecyclerView's adapter observable throws IllegalStateException when the
                    // observer is not registered, for example if it was already removed. That case
                    // is ignored so teardown continues.
                    registration.adapter.unregisterAdapterDataObserver(registration.observer)
                } catch (_: IllegalStateException) {
                }
            }
            preDrawListeners.remove(config.recyclerView)?.let { listener ->
                config.recyclerView.viewTreeObserver.removeOnPreDrawListener(listener)
            }
        }
        scrollView?.viewTreeObserver?.removeOnScrollChangedListener(rootScrollChangedListener)
        // Replaces the scroller layout's listener with a no-op so it no longer calls back into
        // this tracker.
        scrollerLayout?.setOnVerticalScrollChangeListener { _, _, _, _ -> }
        super.onDestroy()
    }
}
