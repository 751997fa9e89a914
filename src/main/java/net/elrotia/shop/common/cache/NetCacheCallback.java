package net.elrotia.shop.common.cache;

import com.elrotia.data.db.entity.CdnCacheEntity;

/**
 * What NetCacheManager reports for each tag, on the main thread. The stored entity may be null
 * when nothing has been kept for the tag yet.
 */
public interface NetCacheCallback {

    /** What is kept on the phone for tag, reported before the server is asked. */
    void localCache(String tag, CdnCacheEntity cache);

    /** The server answered: isNew when it had newer data, which cache now holds. */
    void cacheAvailable(String tag, boolean isNew, CdnCacheEntity cache);

    /** The server could not be asked or had nothing for tag; cache is what is kept. */
    void unavailable(String tag, CdnCacheEntity cache);
}
