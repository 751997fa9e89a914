package com.elrotia.data.db.repository

import com.elrotia.data.db.dao.TrackDao
import com.elrotia.data.db.entity.TrackDataEntity

class TrackRepository(private val dao: TrackDao) {
    /**
     * 插入本地数据
     * @param eventName String
     * @param eventData String
     */
    fun insertIfNotExist(eventName: String, eventData: String) {
        // No existence check is made despite the name. Every call inserts a row with retryCount 0
        // and the current local time.
        dao.insert(
            TrackDataEntity(trackEventName = eventName, retryCount = 0, timestamp = System.currentTimeMillis(), trackData = eventData)
        )
    }
    /**
     * 更新尝试次数
     * @param id Long
     * @return Int
     */
    fun updateRetryCountById(id: Long, retryCount: Int): Int {
        return dao.updateRetryCountById(id, retryCount)
    }
    /**
     * 查询本地数据
     * @return MutableList<TrackDataEntity>?
     */
    fun queryLimit(): MutableList<TrackDataEntity>? {
        // The result may be null, so callers must check before iterating.
        return dao.queryLimit()?.filterNotNull()?.toMutableList()
    }
    /**
     * 删除数据
     * @param trackList MutableList<TrackDataEntity>
     */
    fun delete(trackList: MutableList<TrackDataEntity>) {
        dao.delete(trackList)
    }
}
