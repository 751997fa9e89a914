package com.elrotia.data.track.exposure

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.elrotia.data.db.entity.ExposureEntity
import com.elrotia.data.db.repository.GoodsExposureTrackRepository
import com.elrotia.data.track.exposure.BaseGoodsExposureTracker.RecyclerViewExposureConfig
import com.elrotia.data.track.exposure.BaseGoodsExposureTracker.SlotExposureConfig
import com.elrotia.data.track.exposure.base.ExposureCallback
import com.elrotia.data.track.exposure.base.toExposureData
import com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout
import java.util.concurrent.ConcurrentHashMap

/**
 * 曝光管理器
 *
 * 使用示例：
 * ```kotlin
 * class ProductFragment {
 *     private lateinit var exposureManager: MultiExposureManager
 *
 *     override fun onViewCreated() {
 *         exposureManager = MultiExposureManager(
 *             lifecycleOwner = this,
 *         )
 *
 *         // 注册曝光追踪器
 *         exposureManager.addRecyclerViewTracker(
 *             trackerId = "recommend_list",
 *             recyclerView = binding.recyclerView,
 *             exposureCallback = exposureCallback,
 *             startTimerDuration = true,
 *         )
 *     }
 * }
 * ```
 *
 */
class MultiExposureManager(private val lifecycleOwner: LifecycleOwner) {

    /**
     * Keyed by trackerId. Adding a RecyclerView or scroll tracker with an existing id destroys the
     * old one; addPlaceViewTracker replaces the old tracker without calling its onDestroy.
     */
    private val trackers = ConcurrentHashMap<String, BaseGoodsExposureTracker>()
    private var pageObserver: PageLifecycleObserver? = null
    /**
     * Keeps init from adding the observer more than once. onPageDestroyed resets it.
     */
    private var observerRegistered = false

    init {
        registerPageObserver()
    }

    /**
     * 注册页面生命周期观察者
     */
    private fun registerPageObserver() {
        if (!observerRegistered) {
            pageObserver = PageLifecycleObserver(this)
            // From here on, the owner's resume, pause and destroy events drive every tracker.
            lifecycleOwner.lifecycle.addObserver(pageObserver!!)
            observerRegistered = true
        }
    }

    /**
     * 添加普通item占位图曝光追踪器
     *
     * @param trackerId 追踪器唯一标识
     * @param exposureCallback 曝光回调
     * @param startTimerDuration 开始停留计时
     * @return 追踪器实例
     */
    fun addPlaceViewTracker(
        trackerId: String,
        exposureCallback: ExposureCallback,
        startTimerDuration: Boolean
    ): GoodsExposureTracker {
        // The tracker is returned because callers must feed it positions through addExposureData
        // themselves.
        val tracker = GoodsExposureTracker(exposureCallback, startTimerDuration)
        trackers[trackerId] = tracker
        return tracker
    }

    /**
     * 添加 RecyclerView 曝光追踪器
     *
     * @param trackerId 追踪器唯一标识
     * @param recyclerView RecyclerView 实例
     * @param exposureCallback 曝光回调
     * @param startTimerDuration 开始停留计时
     */
    fun addRecyclerViewTracker(
        trackerId: String,
        recyclerView: RecyclerView,
        exposureCallback: ExposureCallback,
        startTimerDuration: Boolean
    ) {
        trackers.remove(trackerId)?.onDestroy()
        val tracker = RecyclerViewGoodsExposureTracker(recyclerView, exposureCallback, startTimerDuration)
        trackers[trackerId] = tracker
    }

    /**
     * 添加 ScrollView 曝光追踪器（视图级别监听）
     *
     * @param trackerId 追踪器唯一标识
     * @param scrollView ScrollView 实例
     * @param slotConfigs Slot 配置列表
     *
     */
    fun addScrollViewTracker(
        trackerId: String,
        scrollView: NestedScrollView,
        slotConfigs: List<SlotExposureConfig>,
        recyclerViewConfigs: List<RecyclerViewExposureConfig>,
        startTimerDuration: Boolean
    ) {
        trackers.remove(trackerId)?.onDestroy()
        val tracker = ScrollerGoodsExposureTracker(
            scrollView = scrollView,
            slotConfigs = slotConfigs,
            recyclerViewConfigs = recyclerViewConfigs,
            startTimerDuration = startTimerDuration
        )
        trackers[trackerId] = tracker
    }

    /**
     * 添加 ConsecutiveScrollerLayout 曝光追踪器（视图级别监听）
     *
     * @param trackerId 追踪器唯一标识
     * @param scroller ConsecutiveScrollerLayout 实例
     * @param slotConfigs Slot 配置列表
     *
     */
    fun addScrollerTracker(
        trackerId: String,
        scroller: ConsecutiveScrollerLayout,
        slotConfigs: List<SlotExposureConfig>,
        recyclerViewConfigs: List<RecyclerViewExposureConfig>,
        startTimerDuration: Boolean
    ) {
        // Same tracker class as addScrollViewTracker, built on a ConsecutiveScrollerLayout instead
        // of a NestedScrollView.
        trackers.remove(trackerId)?.onDestroy()
        val tracker = ScrollerGoodsExposureTracker(
            scrollerLayout = scroller,
            slotConfigs = slotConfigs,
            recyclerViewConfigs = recyclerViewConfigs,
            startTimerDuration = startTimerDuration
        )
        trackers[trackerId] = tracker
    }

    /**
     * 获取所有追踪器的 ID 列表
     * @return 追踪器 ID 集合
     */
    fun getAllTrackerIds(): Set<String> {
        // Returns a copy, so later add or remove calls do not change the returned set.
        return trackers.keys.toSet()
    }

    /**
     * 根据 ID 获取对应的追踪器
     * @param trackId 追踪器 ID
     * @return 如果找到则返回 [BaseGoodsExposureTracker] 实例，否则返回 null
     */
    fun getTrackerByTrackId(trackId: String): BaseGoodsExposureTracker? {
        return trackers[trackId]
    }

    /**
     * 获取当前管理的追踪器数量
     * @return 追踪器数量
     */
    fun getTrackerCount(): Int {
        return trackers.size
    }

    /**
     * 检查指定 ID 的追踪器是否存在
     * @param trackerId 追踪器 ID
     * @return 如果存在则返回 true，否则返回 false
     */
    fun hasTracker(trackerId: String): Boolean {
        return trackers.containsKey(trackerId)
    }

    /**
     * 标记商品已点击（供外部在点击时调用）
     *
     * 当用户点击商品时，调用此方法通知对应的追踪器，该商品已被点击。
     *
     * @param trackerId 追踪器 ID
     * @param exposureId 商品曝光 ID
     */
    fun markClickedItem(trackerId: String, exposureId: String) {
        // An unknown trackerId is ignored.
        trackers[trackerId]?.markGoodsClicked(exposureId)
    }

    /**
     * 追踪器生命周期回调：Page 层级事件
     */
    fun onPageDestroyed() {
        // triggerAllExposure already calls onDestroy on every tracker, so each tracker receives
        // onDestroy twice before the map is cleared.
        triggerAllExposure()
        trackers.values.forEach { it.onDestroy() }
        trackers.clear()
        pageObserver = null
        observerRegistered = false
    }

    fun onPageInvisible() {
        trackers.values.forEach { it.onPause() }
    }

    fun onPageVisible() {
        trackers.values.forEach { it.onResume() }
    }

    /**
     * 销毁并移除指定 ID 的追踪器
     * @param trackerId 追踪器 ID
     */
    fun removeTracker(trackerId: String) {
        // The tracker is destroyed before removal. An unknown id does nothing.
        trackers[trackerId]?.let {
            it.onDestroy()
            trackers.remove(trackerId)
        }
    }

    /**
     * 通过 onDestroy 触发所有追踪器的曝光
     */
    fun triggerAllExposure() {
        // Trackers stay registered afterwards, and later page events still reach them.
        trackers.values.forEach {
            it.onDestroy()
        }
    }
    // ==================== companion object ====================

    companion object {

        /**
         * 生成追踪器 ID
         *
         * @param page 页面对象
         * @param tag 可选标签
         * @return 追踪器 ID
         */
        fun generateTrackerId(page: Any, tag: String = "Default"): String {
            // The id depends only on hashCode and tag. Two pages with equal hash codes and the
            // same tag share an id, and one tracker replaces the other.
            return "${page.hashCode()}_$tag"
        }
    }

    /**
     * Pending rows are deleted from the repository before they are returned, so the returned list
     * is the caller's only copy. If a delete throws partway, earlier groups are already gone.
     */
    suspend fun uploadPendingExposures(
        exposureRepository: GoodsExposureTrackRepository
    ): List<ExposureEntity> {
        val exposures =
            exposureRepository.checkAndGetPendingExposures()
        // An empty result returns without any delete call.
        if (exposures.isEmpty()) {
            return exposures
        }
        val exposureDataList = exposures.map { it.toExposureData() }
        // Deletes run once per page|srcPage group, not once for all ids.
        ExposureGroupingUtil.groupToDataLists(exposureDataList).forEach { exposureDataList ->
            val exposureIds = exposureDataList.map { it.exposureId }
            exposureRepository.deleteExposuresByExposureIds(exposureIds)
        }
        return exposures
    }
}
