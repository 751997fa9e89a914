/*
 * Queues tracking events in tb_track_data and drains them in batches of at most ten, oldest
 * timestamp first, deleting each sent batch.
 */
package com.elrotia.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elrotia.data.db.entity.TrackDataEntity

@Dao
interface TrackDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(trackData: TrackDataEntity)

    @Delete
    fun delete(trackList: List<TrackDataEntity>)

    /**
     * When the table is empty, Room returns an empty list here.
     */
    @Query("SELECT * FROM tb_track_data ORDER BY timestamp ASC LIMIT 10")
    fun queryLimit(): List<TrackDataEntity?>?


    @Query("UPDATE tb_track_data SET retryCount = :newRetryCount WHERE id = :id")
    fun updateRetryCountById(id: Long, newRetryCount: Int): Int
}
