/*
 * Stores refer records per user in the refer table and exposes them as Flows limited to rows whose
 * endTime is after a time the caller passes in.
 */
package com.elrotia.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elrotia.data.db.entity.ReferEntity
import kotlinx.coroutines.flow.Flow

/**
 * currentTime is bound once per query, so a collected Flow keeps that instant and goes on emitting
 * rows that expire later.
 */
@Dao
interface ReferDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(referEntity: ReferEntity)

    @Delete
    fun delete(referEntity: ReferEntity)

    /**
     * Deletes by uniqueKey and userId without needing the full entity.
     */
    @Query("DELETE FROM refer WHERE uniqueKey = :uniqueKey AND userId = :userId")
    fun delete(uniqueKey:String, userId:String)
    // 根据 referType Flow
    @Query("SELECT * FROM refer WHERE referType = :referType AND endTime > :currentTime")
    fun query(referType:String, currentTime:Long): Flow<List<ReferEntity>>

    //根据 uniqueKey
    @Query("SELECT * FROM refer WHERE uniqueKey = :uniqueKey AND userId = :userId AND endTime > :currentTime")
    fun queryByKeywords(uniqueKey:String, userId:String,currentTime:Long): Flow<ReferEntity?>
}
