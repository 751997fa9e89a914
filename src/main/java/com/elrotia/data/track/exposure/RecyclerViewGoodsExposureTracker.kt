/*
 * Reports which goods items in a RecyclerView are on screen to the base exposure tracker. About
 * 100 ms after construction it installs a scroll listener, an adapter data observer and a one-shot
 * pre-draw listener, and each of these calls reportExposure. That method turns the layout
 * manager's visible range into positions and asks the callback for the goods at each position. It
 * marks each item visible or invisible by how much of its view shows, then clears ids that were
 * not seen. onDestroy sets a flag that cancels a pending install, and it detaches the listeners.
 */
package com.elrotia.data.track.exposure

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.elrotia.data.track.exposure.base.ExposureCallback

/**
 * 支持 LinearLayoutManager / StaggeredGridLayoutManager
 * 基于 RecyclerView 的曝光追踪实现
 */
class RecyclerViewGoodsExposureTracker(
    private val recyclerView: RecyclerView,
    private val exposureCallback: ExposureCallback,
    private val startTimerDuration: Boolean = false
) : BaseGoodsExposureTracker(startTimerDuration) {

    /**
     * Holds the adapter the observer was registered on, so onDestroy unregisters from that same
     * adapter even if the RecyclerView's adapter is replaced later.
     */
    private var adapter: RecyclerView.Adapter<*>? = null
    /**
     * Set by onDestroy so that the delayed setup in init does nothing if destruction happens
     * within the 100 ms delay.
     */
    private var destroyed = false
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // onScrolled already reports while the list moves, and this adds one more report once
            // the list settles.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportExposure()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            reportExposure()
        }
    }


    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            // Deferred with post, so the report runs in a later main-thread message instead of
            // inside the adapter notification.
            recyclerView.post { reportExposure() }
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            recyclerView.post { reportExposure() }
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            recyclerView.post { reportExposure() }
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            recyclerView.post { reportExposure() }
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            recyclerView.post { reportExposure() }
        }
    }

    // 初始曝光使用 OnPreDraw 监听器确保视图布局完成
    private val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // 只有在 RecyclerView 有子View后才进行上报
            if (recyclerView.childCount > 0) {
                reportExposure()
                // 移除监听器，避免重复执行
                recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
            }
            // Returning true lets the frame draw. The listener stays attached until a frame finds
            // children.
            return true
        }
    }

    init {
        // 延时添加监听器，确保RecyclerView完全初始化
        recyclerView.postDelayed({
            if (destroyed) return@postDelayed
            recyclerView.addOnScrollListener(scrollListener)
            // If no adapter is set yet, no observer is registered and adapter stays null, so an
            // adapter attached later is not observed.
            recyclerView.adapter?.registerAdapterDataObserver(adapterObserver)
            adapter = recyclerView.adapter

            // 添加PreDraw监听器，确保在视图布局完成后执行初始曝光
            recyclerView.viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // 也执行一次初始曝光上报，防止PreDraw监听器没有触发
            reportExposure()
        }, 100)
    }

    /**
     *生命周期 onResume 触发一次
     **/
    override fun onResume() {
        super.onResume()
        reportExposure()
    }

    /**
     * 上报曝光数据
     */
    fun reportExposure() {
        // With no layout manager or no visible range it returns early, so clearInvisiblePositions
        // is skipped and earlier state is kept.
        val layoutManager = recyclerView.layoutManager ?: return
        val visibleItems = visiblePositions(layoutManager) ?: return
        val currentExposureIds = mutableSetOf<String>()
        for (position in visibleItems) {
            // A position with no laid-out view adds no ids, so clearInvisiblePositions treats its
            // items as gone.
            val view = layoutManager.findViewByPosition(position) ?: continue
            val dataList = exposureCallback.getGoodsInfo(position) ?: continue
            for (data in dataList) {
                // The id is recorded whether or not the view shows enough, so a partly shown item
                // goes through handleInvisibleItem instead of being cleared.
                currentExposureIds.add(data.exposureId)
                if (isViewVisibleEnough(view)) {
                    handleVisibleItem(data)
                } else {
                    handleInvisibleItem(data.exposureId)
                }
            }
        }
        // 清理不在可见区域的项目
        clearInvisiblePositions(currentExposureIds)
    }


    fun visiblePositions(layoutManager: RecyclerView.LayoutManager): IntArray? {
        val visibleItems: IntArray? = if (layoutManager is LinearLayoutManager) {
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            // The finders return -1 when nothing is visible, for example with an empty list.
            // Firsts 3 and lasts 6 give [3, 4, 5, 6].
            if (firstVisiblePosition < 0 || lastVisiblePosition < 0) return null
            IntArray(lastVisiblePosition - firstVisiblePosition + 1) { firstVisiblePosition + it }
        } else if (layoutManager is StaggeredGridLayoutManager) {
            val firstVisibleItemPositions = IntArray(layoutManager.spanCount)
            val lastVisibleItemPositions = IntArray(layoutManager.spanCount)
            layoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions)
            layoutManager.findLastVisibleItemPositions(lastVisibleItemPositions)
            // Spans can sit at different offsets, so this takes the span from the smallest first
            // to the largest last. For example, firsts [4, 5] and lasts [9, 8] give 4..9. Spans
            // reporting -1 are skipped; the result is null when no span shows an item.
            val minFirstVisibleItemPosition = firstVisibleItemPositions.filter { it >= 0 }.minOrNull() ?: -1
            // A span reporting -1 only matters when every span does, because max already passes
            // over it otherwise.
            val maxLastVisibleItemPosition = lastVisibleItemPositions.maxOrNull() ?: -1
            if (minFirstVisibleItemPosition < 0 || maxLastVisibleItemPosition < 0) return null
            IntArray(maxLastVisibleItemPosition - minFirstVisibleItemPosition + 1) { minFirstVisibleItemPosition + it }
        } else {
            // Other layout managers yield null, so no exposure is reported for them.
            return null
        }
        return visibleItems
    }

    /**
     * 清理资源
     */
    override fun onDestroy() {
        destroyed = true
        recyclerView.removeOnScrollListener(scrollListener)
        // An IllegalStateException from unregistering an observer that is not registered is
        // ignored, and finally still clears the adapter reference.
        try {
            adapter?.unregisterAdapterDataObserver(adapterObserver)
        } catch (e: IllegalStateException) {
        } finally {
            adapter = null
        }
        // Also removes the pre-draw listener when no frame ever had children, since in that case
        // it never removed itself.
        recyclerView.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        super.onDestroy()
    }
}
