/*
 * Wraps the exposure DAO in one lazily created repository that runs each database call on the IO
 * dispatcher while holding a single shared Mutex, so calls through this repository never run at
 * the same time. Every locked method catches any Exception, prints its stack trace and reports the
 * failure as false, an empty list or null instead of throwing. The two 24-hour helpers only
 * compute a cutoff of now minus 86,400,000 ms and hand it to the time-based query or delete, which
 * take the lock themselves. Batch deletion by id goes through the same DAO call as
 * markExposuresAsUploaded.
 */
package com.elrotia.data.db.repository

import com.elrotia.data.db.AppDatabase
import com.elrotia.data.db.dao.ExposureDao
import com.elrotia.data.db.entity.ExposureEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**商品曝光数据库操作*/
class GoodsExposureTrackRepository private constructor(private val exposureDao: ExposureDao) {

    /**
     * The constructor is private, so getInstance is the only way to build the repository and get
     * the DAO from AppDatabase.
     */
    companion object {
        /**
         * Volatile makes a finished instance visible to other threads that read it outside the
         * synchronized block.
         */
        @Volatile
        private var instance: GoodsExposureTrackRepository? = null

        fun getInstance(): GoodsExposureTrackRepository {
            // Double-checked locking: the first read skips locking once the instance exists, and
            // the second read inside synchronized stops two racing threads from each building a
            // repository.
            return instance ?: synchronized(this) {
                instance ?: GoodsExposureTrackRepository(
                    AppDatabase.getInstance().exposureDao()
                ).also { instance = it }
            }
        }
    }

    /**
     * One lock for the whole repository: a write and a read never interleave. kotlinx Mutex is not
     * reentrant, so no method here may call another locked method while holding it, or it would
     * suspend forever.
     */
    private val mutex = Mutex()

    /**获取不足24小时的待处理实体类*/
    suspend fun checkAndGetPendingExposures(): List<ExposureEntity> = withContext(Dispatchers.IO) {
        mutex.withLock {
            try {
                // 24 * 3600 * 1000 = 86,400,000 still fits in Int, and it is widened to Long when
                // subtracted from the millisecond clock.
                val twentyFourHoursAgo = System.currentTimeMillis() - (24 * 3600 * 1000)
                exposureDao.checkAndGetPendingExposures(twentyFourHoursAgo)
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed query returns the same empty list as no rows, so callers cannot tell
                // the two apart.
                emptyList()
            }
        }
    }

    /**清空所有曝光数据*/
    suspend fun deleteAllExposures(): Boolean = withContext(Dispatchers.IO) {
        mutex.withLock {
            try {
                exposureDao.deleteAllExposures()
                // true only means the DAO call did not throw, not that any row was removed.
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    /**清理过期曝光*/
    suspend fun deleteExpiredExposures(expireTime: Long): Boolean = withContext(Dispatchers.IO) {
        mutex.withLock {
            try {
                exposureDao.deleteExpiredExposures(expireTime)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    /**删除指定曝光数据*/
    suspend fun deleteExposureByExposureId(goodsId: String): Boolean = withContext(Dispatchers.IO) {
        mutex.withLock {
            try {
                exposureDao.deleteExposureByExposureId(goodsId)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    /**批量删除指定曝光数据，通过标记为已上传实现*/
    suspend fun deleteExposuresByExposureIds(exposureIds: List<String>): Boolean =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                try {
                    // Calls the same DAO method as markExposuresAsUploaded, so both methods have
                    // the same effect on the rows.
                    exposureDao.markExposuresAsUploaded(exposureIds)
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
        }

    /**删除24小时以上曝光数据*/
    suspend fun deleteOlderThan24Hours(): Boolean {
        // The cutoff is taken before waiting for the lock, so time spent waiting does not move it;
        // deleteExpiredExposures is called without holding the lock because it acquires the lock
        // itself.
        val twentyFourHoursAgo = System.currentTimeMillis() - (24 * 3600 * 1000)
        return deleteExpiredExposures(twentyFourHoursAgo)
    }

    /**获取所有曝光*/
    suspend fun getAllExposures(): List<ExposureEntity> = withContext(Dispatchers.IO) {
        mutex.withLock {
            try {
                exposureDao.getAllExposures()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }
    }

    /**根据 goodsId 获取 ExposureEntity*/
    suspend fun getExposureByExposureId(goodsId: String): ExposureEntity? =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                try {
                    exposureDao.getExposureByExposureId(goodsId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }

    /**按时间范围获取数据*/
    suspend fun getExposuresSince(startTime: Long): List<ExposureEntity> =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                try {
                    exposureDao.getExposuresSince(startTime)
                } catch (e: Exception) {
                    e.printStackTrace()
                    emptyList()
                }
            }
        }

    /**获取最近24小时数据*/
    suspend fun getRecentExposures(): List<ExposureEntity> {
        // Same cutoff as deleteOlderThan24Hours: at 100,000,000 ms now, rows are requested from
        // 13,600,000 onward.
        val twentyFourHoursAgo = System.currentTimeMillis() - (24 * 3600 * 1000)
        return getExposuresSince(twentyFourHoursAgo)
    }

    /**插入数据*/
    suspend fun insertExposure(exposureEntity: ExposureEntity): Boolean =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                try {
                    // One insert per lock hold; for many rows, insertExposures makes a single DAO
                    // call instead.
                    exposureDao.insertExposure(exposureEntity)
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
        }

    /**批量插入数据*/
    suspend fun insertExposures(exposureEntities: List<ExposureEntity>): Boolean =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                try {
                    exposureDao.insertExposures(exposureEntities)
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
        }

    /**标记为已上传*/
    suspend fun markExposuresAsUploaded(exposureIds: List<String>): Boolean =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                try {
                    exposureDao.markExposuresAsUploaded(exposureIds)
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
        }

    /**保存或更新曝光数据，并写入当前时间*/
    suspend fun saveOrUpdateExposure(exposureEntity: ExposureEntity): Boolean =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                try {
                    // The table keeps no save time; the 24-hour cutoffs measure from exposure_time.
                    val entityWithTime = exposureEntity
                    // The entity is passed through unchanged; no timestamp is set here.
                    exposureDao.saveOrUpdateExposure(entityWithTime)
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
        }

    /**批量保存或更新曝光数据*/
    suspend fun saveOrUpdateExposures(exposureEntities: List<ExposureEntity>): Boolean =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                try {
                    // The whole list goes to the DAO in one call, so a failure reports false for
                    // the batch as a whole.
                    exposureDao.saveOrUpdateExposures(exposureEntities)
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
        }

    /**更新数据*/
    suspend fun updateExposure(exposureEntity: ExposureEntity): Boolean =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                try {
                    exposureDao.updateExposure(exposureEntity)
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
        }
}
