/*
 * Caches CDN payloads in cdn_cache, keyed in every query by country plus tag. A row is marked
 * stale through updateExpired and brought back through updateData, which rewrites data and
 * timestamp and sets expired back to 0.
 */
package com.elrotia.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elrotia.data.db.entity.CdnCacheEntity

@Dao
interface CdnCacheDao {

    @Query("SELECT * FROM cdn_cache WHERE country = :country AND tag = :tag")
    fun getCacheByTag(country: String, tag: String): CdnCacheEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCache(netCacheEntity: CdnCacheEntity)

    @Update
    fun updateCache(entity: CdnCacheEntity)

    @Delete
    fun deleteCache(netCacheEntity: CdnCacheEntity)

    @Query("SELECT * FROM cdn_cache WHERE country = :country")
    fun getCacheByCountry(country: String): List<CdnCacheEntity?>?

    @Query("UPDATE cdn_cache set user_type = :userType where country = :country")
    fun updateUserType(country: String, userType: String)

    /**
     * Sets the flag on each row that matches tag and country; if no row matches, nothing changes.
     */
    @Query("UPDATE cdn_cache set expired = 1 where tag= :tag AND country = :country")
    fun updateExpired( country: String, tag: String)

    /**
     * Parameters come in the order tag, data, timestamp, country, while the other methods put
     * country first, so positional callers must follow this order.
     */
    @Query("UPDATE cdn_cache set timestamp= :timestamp,data= :data,expired = 0 where tag= :tag AND country = :country")
    fun updateData( tag: String, data: String, timestamp: Long,country: String)
}
