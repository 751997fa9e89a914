package net.elrotia.shop.common.cache;

import com.elrotia.data.db.entity.CdnCacheEntity;

/**
 * What NetCacheManager found for one tag, heard on the main thread. localCache hands over what is
 * stored (or null) before the network is asked; cacheAvailable hands over usable data, with
 * isNew true when it was just fetched (or, for getLocalCache, when it is the stored copy);
 * unavailable means the tag could not be had, with whatever is stored (or null).
 */
public interface NetCacheCallback {

    void localCache(String tag, CdnCacheEntity cache);

    void cacheAvailable(String tag, boolean isNew, CdnCacheEntity cache);

    void unavailable(String tag, CdnCacheEntity cache);
}
