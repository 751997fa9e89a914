package com.elrotia.data.db.repository

import com.elrotia.data.db.dao.CdnCacheDao
import com.elrotia.data.db.entity.CdnCacheEntity
import com.elrotia.data.manager.UserManager

/**
 * Reads and updates are scoped by UserManager.getCountryCode(), so one tag is cached per country.
 * insertCache stores the entity unchanged.
 */
class CdnCacheRepository(private val dao: CdnCacheDao) {

    fun getCacheByTag(tag: String): CdnCacheEntity? {
        return dao.getCacheByTag(UserManager.getCountryCode(), tag)
    }

    fun insertCache(netCacheEntity: CdnCacheEntity) {
        dao.insertCache(netCacheEntity)
    }

    fun updateExpired(tag: String) {
        dao.updateExpired(UserManager.getCountryCode(), tag)
    }
    fun updateData(tag: String, data: String, timestamp: Long) {
        dao.updateData(tag, data, timestamp, UserManager.getCountryCode())
    }
}
