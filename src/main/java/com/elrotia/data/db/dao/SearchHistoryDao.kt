/*
 * Holds search keywords in search_history; a live list shows the eight newest by createTime.
 */
package com.elrotia.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elrotia.data.db.entity.SearchHistoryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchHistoryDao {

    /**
     * REPLACE overwrites a row with the same key. queryByKeywords returns null when the keyword is
     * absent.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(searchHistoryEntity: SearchHistoryEntity)

    @Query("DELETE FROM search_history")
    fun deleteAll()

    @Query("SELECT * FROM search_history WHERE keyWord = :keywords")
    fun queryByKeywords(keywords:String): SearchHistoryEntity?

    @Query("SELECT * FROM search_history ORDER BY createTime DESC LIMIT 8")
    fun queryLimit(): Flow<List<SearchHistoryEntity>>
}
