/*
 * Tracks which goods items appear on screen, how long each stays visible and whether it was
 * clicked, keeping one copy in memory and one in the exposure repository. Visibility callbacks
 * call handleVisibleItem, handleInvisibleItem and clearInvisiblePositions, which record a start
 * time per exposure id in viewVisibleStartTime and later settle the elapsed time. Each settlement
 * goes to updateExposureDuration for the in-memory list and to updateExposureInDatabase for the
 * stored row. The owner must forward lifecycle calls: onResume starts an optional one-second
 * timer, onPause settles everything and stops it, and onDestroy reports the collected exposures
 * through TrackManager, deletes their rows and clears state.
 */
package com.elrotia.data.track.exposure

import android.graphics.Rect
import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.elrotia.data.db.repository.GoodsExposureTrackRepository
import com.elrotia.data.scope.ApplicationScope
import com.elrotia.data.track.TrackManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.data.track.exposure.base.ExposureCallback
import com.elrotia.data.track.exposure.base.IExposureData
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * startTimerDuration only decides whether startTimer launches the periodic settlement loop;
 * without it, durations are settled only when items leave the screen or the owner pauses.
 */
abstract class BaseGoodsExposureTracker(private val startTimerDuration: Boolean) {

    /**
     * Database updates read a row and then write it back with an added value, so holding this lock
     * keeps two concurrent settlements for one id from reading the same old duration and losing
     * one addition.
     */
    val mutex: Mutex = Mutex()
    /*** 已曝光数据列表 */
    val exposedGoodsData: MutableList<ExposureData> = mutableListOf()
    /*** 点击状态记录 */
    val goodsClickedStatus: HashMap<String, Boolean> = hashMapOf()
    /*** 曝光开始时间记录 */
    val viewVisibleStartTime: HashMap<String, Long> = hashMapOf()
    /*** 定时任务Job */
    private var timerJob: Job? = null

    var exposureRepository: GoodsExposureTrackRepository = GoodsExposureTrackRepository.getInstance()

    data class SlotExposureConfig(
        val slotView: View,
        val exposureData: IExposureData,
        val trafficSourceTrackBean: TrafficSourceTrackBean
    )

    data class RecyclerViewExposureConfig(
        val recyclerView: RecyclerView,
        val exposureCallback: ExposureCallback
    )

    /**
     * Checks width and height separately: for a 200x100 view with 120x40 visible, 0.6 passes but
     * 0.4 fails a 0.5 threshold, so the result is false.
     */
    fun isViewVisibleEnough(view: View, threshold: Float = 0.5f): Boolean {

        val scrollRect = Rect()
        if (!view.getGlobalVisibleRect(scrollRect)) {
            return false
        }

        val visibleWidth = scrollRect.width()
        val visibleHeight = scrollRect.height()

        val itemWidth = view.width
        val itemHeight = view.height

        // 当view只有1像素可见时minSatisfied为false
        // 当view有100像素可见且threshold=1时minSatisfied为false
        val minSatisfied = itemWidth > 0 && itemHeight > 0 &&
                visibleWidth.toFloat() / itemWidth >= threshold &&
                visibleHeight.toFloat() / itemHeight >= threshold
        return minSatisfied
    }

    /**
     * Compares areas instead: the same 200x100 view with 120x40 visible gives 4800/20000 = 0.24
     * and fails, while 180x80 visible gives 0.72 and passes; a zero-sized view always fails.
     */
    fun isViewVisibleAreaEnough(view: View, threshold: Float = 0.5f): Boolean {

        val scrollRect = Rect()
        if (!view.getGlobalVisibleRect(scrollRect)) {
            return false
        }
        val visibleArea = scrollRect.width() * scrollRect.height()
        val itemArea = view.width * view.height
        val minSatisfied = itemArea > 0 && (visibleArea.toFloat() / itemArea) >= threshold

        return minSatisfied
    }

    /**
     * Both repository writes run through ApplicationScope.execute instead of on the caller's
     * thread.
     */
    fun deleteExposuresByIds(exposureIds: List<String>) {
        ApplicationScope.execute {
            exposureRepository.deleteExposuresByExposureIds(exposureIds)
        }
    }

    fun saveExposure(exposureData: ExposureData) {
        ApplicationScope.execute {
            val exposureEntity = exposureData.toEntity()
            exposureRepository.saveOrUpdateExposure(exposureEntity)
        }
    }

    /*** 定时器逻辑回调 */
    open fun onTimerTick() {
        // Each tick adds the time since the last settlement to both copies and moves the start
        // time forward to now.
        val iterator = viewVisibleStartTime.keys.iterator()
        // With a start time of 1000, a tick at 2000 adds 1000 and moves the start to 2000, so the
        // tick at 3000 adds another 1000 rather than 2000.
        val currentTime = System.currentTimeMillis()
        while (iterator.hasNext()) {
            val exposureId = iterator.next()
            val startTime = viewVisibleStartTime[exposureId]
            if (startTime != null) {
                val duration = currentTime - startTime
                updateExposureDuration(exposureId, duration)
                updateExposureInDatabase(exposureId, duration)
                // Replacing the value of a key that is already present is not a structural change,
                // so the key iterator stays valid.
                viewVisibleStartTime[exposureId] = currentTime
            }
        }
    }

    @CallSuper
    open fun onResume() {
        startTimer()
    }

    @CallSuper
    open fun onPause() {
        // 结束所有未处理的曝光
        val currentTime = System.currentTimeMillis()
        viewVisibleStartTime.forEach { (exposureId, startTime) ->
            val duration = currentTime - startTime
            updateExposureDuration(exposureId, duration)
            updateExposureInDatabase(exposureId, duration)
        }
        // Clearing start times keeps paused time from being counted; items begin timing again only
        // when handleVisibleItem is called for them.
        viewVisibleStartTime.clear()

        stopTimer()
    }

    @CallSuper
    open fun onDestroy() {
        // 处理已有曝光
        if (exposedGoodsData.isNotEmpty()) {
            // The report is sent and the ids are collected before reset() empties the list, which
            // would otherwise leave nothing to report or delete.
            onExposures()
            val exposureIds = exposedGoodsData.map { it.exposureId }
            deleteExposuresByIds(exposureIds)
        }

        // 重置其他内部变量
        reset()

        stopTimer()
    }

    /*** 开始定时任务 */
    fun startTimer() {
        if (startTimerDuration) {
            // Repeated onResume calls must not start a second loop, which would settle every item
            // twice per second.
            if (timerJob?.isActive == true) {
                return
            }

            // The loop runs on the main dispatcher, the same thread as the view callbacks that
            // change these maps, and it ends only when stopTimer cancels it during delay.
            timerJob = CoroutineScope(Dispatchers.Main).launch {
                while (true) {
                    delay(1000)
                    onTimerTick()
                }
            }
        }
    }

    /*** 结束定时任务 */
    fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    /*** 重置内部变量 */
    fun reset() {
        // Start times in viewVisibleStartTime are left as they are.
        exposedGoodsData.clear()
        goodsClickedStatus.clear()
    }

    /*** 处理可见条目 */
    fun handleVisibleItem(exposureData: ExposureData) {
        // A start time is recorded only for the first report, so repeated calls while scrolling do
        // not restart timing.
        if (!viewVisibleStartTime.containsKey(exposureData.exposureId)) {
            viewVisibleStartTime[exposureData.exposureId] = System.currentTimeMillis()
        }

        if (exposedGoodsData.any { it.exposureId == exposureData.exposureId }) {
            return
        }

        Logger.i("handleVisibleItem exposureData Module:${exposureData.trafficSourceTrackBean.internalLatestTrafficSourceModule}")

        triggerExposure(exposureData)
    }

    /*** 处理不可见条目 */
    fun handleInvisibleItem(exposureId: String) {
        val startTime = viewVisibleStartTime[exposureId]
        if (startTime != null) {
            val duration = System.currentTimeMillis() - startTime
            updateExposureDuration(exposureId, duration)
            updateExposureInDatabase(exposureId, duration)
        }
        // The id is removed even when it had no start time.
        viewVisibleStartTime.remove(exposureId)
    }

    fun clearInvisiblePositions(currentVisibleIds: Set<String>) {
        val iterator = viewVisibleStartTime.keys.iterator()
        val currentTime = System.currentTimeMillis()
        while (iterator.hasNext()) {
            val exposureId = iterator.next()
            if (!currentVisibleIds.contains(exposureId)) {
                // 结算此位置曝光时间
                val startTime = viewVisibleStartTime[exposureId]
                if (startTime != null) {
                    val duration = currentTime - startTime
                    updateExposureDuration(exposureId, duration)
                    updateExposureInDatabase(exposureId, duration)
                }
                // Removal goes through the iterator because removing from the map directly while
                // iterating its keys would throw.
                iterator.remove()
            }
        }
    }

    fun markGoodsClicked(exposureId: String) {
        // The click is remembered even before the item is exposed, so a later triggerExposure
        // picks it up through goodsClickedStatus.
        goodsClickedStatus[exposureId] = true

        val index = exposedGoodsData.indexOfFirst { it.exposureId == exposureId }
        if (index != -1) {
            val data = exposedGoodsData[index]
            exposedGoodsData[index] = data.copy(isClicked = true)

            updateExposureClicked(exposureId, true)
        }
    }

    fun triggerExposure(exposureData: ExposureData) {
        if (exposedGoodsData.any { it.exposureId == exposureData.exposureId }) {
            return
        }

        // A fresh record is built with the current time as exposureTime and the remembered click
        // state, then kept in memory and saved.
        val data = ExposureData(
            exposureId = exposureData.exposureId,
            page = exposureData.page,
            srcPage = exposureData.srcPage,
            trafficSourceTrackBean = exposureData.trafficSourceTrackBean,
            listingId = exposureData.listingId,
            skuId = exposureData.skuId,
            exposureTime = System.currentTimeMillis(),
            exposureDuration = exposureData.exposureDuration,
            isClicked = goodsClickedStatus[exposureData.exposureId] ?: false,
            isAd = exposureData.isAd,
            price = exposureData.price,
            position = exposureData.position
        )

        exposedGoodsData.add(data)
        saveExposure(data)
    }

    /*** 更新停留时间 */
    fun updateExposureDuration(exposureId: String, duration: Long) {
        // Ids that were never exposed are ignored; because the element is an immutable copy, it is
        // replaced in the list.
        val index = exposedGoodsData.indexOfFirst { it.exposureId == exposureId }
        if (index != -1) {
            val data = exposedGoodsData[index]
            exposedGoodsData[index] = data.copy(exposureDuration = data.exposureDuration + duration)
        }
    }

    fun updateExposureInDatabase(exposureId: String, exposureDuration: Long) {
        ApplicationScope.execute {
            mutex.lock()
            try {
                // 查找数据库中的记录
                val existingExposure = exposureRepository.getExposureByExposureId(exposureId)
                // When no stored row exists, the duration is dropped for the database copy while
                // the in-memory copy has still been updated.
                if (existingExposure != null) {
                    // 更新停留时间（累计）
                    val updatedExposure = existingExposure.copy(
                        exposureDuration = existingExposure.exposureDuration + exposureDuration
                    )
                    // 更新数据库记录
                    exposureRepository.updateExposure(updatedExposure)
                }
                true
            } finally {
                mutex.unlock()
            }
        }
    }

    fun updateExposureClicked(exposureId: String, isClicked: Boolean) {
        ApplicationScope.execute {
            mutex.lock()
            try {
                val existingExposure = exposureRepository.getExposureByExposureId(exposureId)
                if (existingExposure != null) {
                    // 更新点击状态
                    val updatedExposure = existingExposure.copy(
                        exposureTime = System.currentTimeMillis(),
                        isClicked = if (isClicked) 1 else 0
                    )
                    // 更新数据库记录
                    exposureRepository.updateExposure(updatedExposure)
                }
                true
            } finally {
                mutex.unlock()
            }
        }
    }

    fun onExposures() {
        // The whole in-memory list is reported, including accumulated durations and click flags.
        TrackManager.impressionProductsTrack(exposedGoodsData)
    }
}
