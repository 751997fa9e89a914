package com.elrotia.data.track.exposure

/**
 * 曝光数据分组工具类
 * 用于将曝光数据按页面分组，以便批量处理
 */
object ExposureGroupingUtil {

    /**
     * 按页面分组曝光数据
     * @param exposureDataList 待分组的曝光数据列表
     * @return 分组结果，每项为 分组标识（page|srcPage）与该组的曝光数据列表
     */
    fun groupByPage(exposureDataList: List<ExposureData>): List<Pair<String, List<ExposureData>>> {
        // 以 page 与 srcPage 拼接作为分组标识
        val map = HashMap<String, MutableList<ExposureData>>()
        // A null page or srcPage counts the same as an empty one, so both fall into the same
        // group.
        exposureDataList.forEach { entity ->
            val key = entity.page.orEmpty() + "|" + entity.srcPage.orEmpty()
            map.getOrPut(key) { mutableListOf() }.add(entity)
        }
        // Group order follows HashMap iteration, not input order. Items inside a group keep their
        // input order.
        return map.map { (key, value) -> key to value }
    }

    /**
     * 按页面分组曝光数据（返回分组后的数据列表）
     * @param exposureDataList 待分组的曝光数据列表
     * @return 分组后的数据列表，每个元素为一组曝光数据
     */
    fun groupToDataLists(exposureDataList: List<ExposureData>): List<List<ExposureData>> = groupByPage(exposureDataList).map { (_, dataList) -> dataList }
}
