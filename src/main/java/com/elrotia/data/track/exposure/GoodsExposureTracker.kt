/*
 * Tracks exposures for positions that its caller passes in, instead of listening to a view. Each
 * position is resolved through the callback, and only the first record is used. An exposure is
 * triggered only when no entry in exposedGoodsData has the same exposureId. The visible start time
 * is set once per exposureId and reset on resume.
 */
package com.elrotia.data.track.exposure

import com.elrotia.data.track.exposure.base.ExposureCallback

class GoodsExposureTracker(
    exposureCallback: ExposureCallback,
    startTimerDuration: Boolean
) : BaseGoodsExposureTracker(startTimerDuration) {
    private val exposureCallback: ExposureCallback = exposureCallback
    private val startTimerDuration: Boolean = startTimerDuration

    fun addExposureData(position: Int) {
        // If the callback returns several records for one position, the rest are ignored here.
        exposureCallback.getGoodsInfo(position)?.firstOrNull()?.let { exposureData ->
            // 未曝光过的数据才触发曝光
            if (exposedGoodsData.none { it.exposureId == exposureData.exposureId }) {
                triggerExposure(exposureData)
            }
            if (!viewVisibleStartTime.containsKey(exposureData.exposureId)) {
                // 只有在未记录开始时间时才设置，避免覆盖
                viewVisibleStartTime[exposureData.exposureId] = System.currentTimeMillis()
            }
        }
    }

    fun addExposureDataList(positons: List<Int>) {
        positons.forEach {
            addExposureData(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after the base resume logic and restarts the start time for every already exposed
        // item.
        exposedGoodsData.forEach {
            viewVisibleStartTime[it.exposureId] = System.currentTimeMillis()
        }
    }
}
