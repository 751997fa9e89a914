/*
 * Represents a cache result as one of three variants, each carrying a tag and a cache entity; the
 * companion factories build them typed as the sealed base class.
 */
package com.elrotia.data.cache

import com.elrotia.data.db.entity.CdnCacheEntity

/**
 * 缓存使用的恢复状态
 */
sealed class CacheState {
    data class Local(var tag: String, var data: CdnCacheEntity?) : CacheState()
    /**
     * Unlike the other two variants, an update always carries a non-null entity.
     */
    data class Update(var tag: String, var data: CdnCacheEntity) : CacheState()
    data class Error(var tag: String, var data: CdnCacheEntity?) : CacheState()

    companion object {

        fun onLocalCache(tag: String, data: CdnCacheEntity?) : CacheState {
            return Local(tag, data)
        }
        fun onUpdate(tag: String, data: CdnCacheEntity) : CacheState {
            return Update(tag, data)
        }

        fun onError(tag: String, data: CdnCacheEntity?) : CacheState {
            return Error(tag, data)
        }
    }
}
