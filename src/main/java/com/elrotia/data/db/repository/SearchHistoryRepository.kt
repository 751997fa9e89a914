/*
 * Saves search keywords with a creation time and the current country id, refreshing the time
 * instead of adding a second row when the keyword is already stored. It also exposes the stored
 * history as a Flow and offers a bulk delete.
 */
package com.elrotia.data.db.repository

import com.elrotia.data.db.dao.SearchHistoryDao
import com.elrotia.data.db.entity.SearchHistoryEntity
import com.elrotia.data.manager.UserManager

import kotlinx.coroutines.flow.Flow

class SearchHistoryRepository(private val dao: SearchHistoryDao) {

    /**
     * 搜索关键词不为空，保存
     */
    fun insertIfNotExist(keywords: String) {
        val searchHistoryEntity = SearchHistoryEntity(null, keywords, System.currentTimeMillis(), null, UserManager.getCountryId().toLong())
        if (!searchHistoryEntity.keyWord.isNullOrEmpty()) {
            val selectSearchHistory = dao.queryByKeywords(searchHistoryEntity.keyWord!!)
            if (selectSearchHistory == null) {
                dao.insert(searchHistoryEntity)
            } else {
                // The found row keeps its own id and country id; only createTime changes before it
                // is inserted again.
                selectSearchHistory.createTime = System.currentTimeMillis()
                dao.insert(selectSearchHistory)
            }
        }
    }

    /**
     * 查询搜索记录
     */
    fun queryLimit(): Flow<List<SearchHistoryEntity>> {
        return dao.queryLimit()
    }

    /**
     * 删除全部搜索记录
     */
    suspend fun deleteAll() {
        return dao.deleteAll()
    }
}
