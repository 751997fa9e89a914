/*
 * Buffers goods exposure events in tb_goods_exposure_track_data until they are uploaded. Events
 * come in through saveOrUpdateExposure(s), which look up each event by exposure_id and then update
 * or insert. checkAndGetPendingExposures removes rows older than a cutoff and returns the rest.
 * markExposuresAsUploaded then deletes the sent ids. Each composite method runs inside a single
 * Room transaction, so its reads and writes are not interleaved with other writes.
 */
package com.elrotia.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.elrotia.data.db.entity.ExposureEntity

@Dao
interface ExposureDao {

    @Insert
    fun insertExposure(exposureEntity: ExposureEntity)

    @Insert
    fun insertExposures(exposureEntities: List<ExposureEntity>)

    @Update
    fun updateExposure(exposureEntity: ExposureEntity)

    @Query("SELECT * FROM tb_goods_exposure_track_data WHERE exposure_id = :exposureId LIMIT 1")
    fun getExposureByExposureId(exposureId: String): ExposureEntity?

    @Query("DELETE FROM tb_goods_exposure_track_data WHERE exposure_id  = :exposureId")
    fun deleteExposureByExposureId(exposureId: String)

    @Query("DELETE FROM tb_goods_exposure_track_data WHERE exposure_time < :expireTime")
    fun deleteExpiredExposures(expireTime: Long)

    @Query("SELECT * FROM tb_goods_exposure_track_data WHERE exposure_time >= :startTime")
    fun getExposuresSince(startTime: Long): List<ExposureEntity>

    @Transaction
    fun saveOrUpdateExposure(exposureEntity: ExposureEntity) {
        val existing: ExposureEntity? = getExposureByExposureId(exposureEntity.exposureId)
        if (existing != null) {
            updateExposure(exposureEntity)
        } else {
            insertExposure(exposureEntity)
        }
    }

    @Transaction
    fun saveOrUpdateExposures(exposureEntities: List<ExposureEntity>) {
        for (entity: ExposureEntity in exposureEntities) {
            saveOrUpdateExposure(entity)
        }
    }

    /**
     * Example: with expireTime 1000, rows whose exposure_time is below 1000 are deleted and rows
     * at 1000 or later are returned, so no row is both dropped and returned.
     */
    @Transaction
    fun checkAndGetPendingExposures(expireTime: Long): List<ExposureEntity> {
        deleteExpiredExposures(expireTime)
        return getExposuresSince(expireTime)
    }

    /**
     * Each id gets its own delete statement inside the one transaction; an id that is not stored
     * deletes nothing.
     */
    @Transaction
    fun markExposuresAsUploaded(exposureIds: List<String>) {
        for (exposureId: String in exposureIds) {
            deleteExposureByExposureId(exposureId)
        }
    }

    @Query("DELETE FROM tb_goods_exposure_track_data")
    fun deleteAllExposures()


    @Query("SELECT * FROM tb_goods_exposure_track_data")
    fun getAllExposures(): List<ExposureEntity>
}
