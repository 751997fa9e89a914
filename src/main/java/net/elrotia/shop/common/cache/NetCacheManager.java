/*
 * Serves cached CDN files by tag from one background thread and hands every result to the main
 * thread through NetCacheCallback. getLocalCache reads the stored cdn_cache rows only.
 * getCacheInfoListByTag first reports each stored row, then reads the CDN's home map; for each tag
 * it either keeps the stored row or downloads the file at the map's url and stores it. Both paths
 * share one single-thread executor, so requests run one at a time in the order they were made, and
 * both use the same lazily built repository.
 */
package net.elrotia.shop.common.cache;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elrotia.data.db.AppDatabase;
import com.elrotia.data.db.entity.CdnCacheEntity;
import com.elrotia.data.db.repository.CdnCacheRepository;
import com.elrotia.data.http.HttpConstant;
import com.elrotia.data.manager.MMKVManager;
import com.elrotia.data.manager.UserManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.elrotia.core.okhttp.OkHttpUtils;
import okhttp3.Response;

/**
 * The older screens' cached CDN files (home, hot search words, category trees), kept by tag in the
 * cdn_cache table next to the newer home blocks. The CDN's home map lists each tag with a
 * timestamp and the file's url; a tag whose timestamp is newer than the stored one is fetched and
 * stored again.
 */
public class NetCacheManager {

    /**
     * Built lazily by getInstance with double-checked locking; volatile makes the finished object
     * visible to other threads.
     */
    private static volatile NetCacheManager instance;

    /**
     * One worker thread: database reads and HTTP calls for every request run here, never on the
     * main thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CdnCacheRepository repository;

    public static NetCacheManager getInstance() {
        if (instance == null) {
            synchronized (NetCacheManager.class) {
                if (instance == null) {
                    instance = new NetCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * synchronized so that callers on different threads build only one repository; the database is
     * first opened here, not when the singleton is made.
     */
    private synchronized CdnCacheRepository repository() {
        if (repository == null) {
            repository = new CdnCacheRepository(AppDatabase.Companion.getInstance().cdnCacheDao());
        }
        return repository;
    }

    /** The stored copy only: usable data goes to cacheAvailable, anything else to unavailable. */
    public void getLocalCache(String tag, NetCacheCallback callback) {
        getLocalCache(Collections.singletonList(tag), callback);
    }

    public void getLocalCache(List<String> tags, NetCacheCallback callback) {
        executor.execute(() -> {
            for (String tag : tags) {
                CdnCacheEntity local = repository().getCacheByTag(tag);
                // A row counts as usable only when expired is 0 and data is non-empty. Such a row
                // is reported with isNew true; anything else, including a missing row (local
                // null), goes to unavailable.
                if (local != null && local.getExpired() == 0 && !TextUtils.isEmpty(local.getData())) {
                    post(() -> callback.cacheAvailable(tag, true, local));
                } else {
                    post(() -> callback.unavailable(tag, local));
                }
            }
        });
    }

    /** The stored copy first (localCache), then the CDN's: newer data is fetched and stored. */
    public void getCacheInfoListByTag(String tag, NetCacheCallback callback) {
        getCacheInfoListByTag(Collections.singletonList(tag), callback);
    }

    public void getCacheInfoListByTag(List<String> tags, NetCacheCallback callback) {
        executor.execute(() -> {
            for (String tag : tags) {
                CdnCacheEntity local = repository().getCacheByTag(tag);
                // Posted before the home map is read, so the callback gets every tag's localCache
                // before any cacheAvailable or unavailable from the same request.
                post(() -> callback.localCache(tag, local));
            }
            JsonObject map = null;
            try {
                // A failed map read leaves map null, which makes every tag below report
                // unavailable with its stored row.
                map = readHomeMap();
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (String tag : tags) {
                // Read again rather than reused from the first loop.
                CdnCacheEntity local = repository().getCacheByTag(tag);
                try {
                    JsonElement item = map == null ? null : map.get(tag);
                    String url = item != null && item.isJsonObject() && item.getAsJsonObject().has("url")
                            ? item.getAsJsonObject().get("url").getAsString() : null;
                    // The tag is unavailable when there is no map, no entry for the tag, an entry
                    // that is not an object, or an empty url.
                    if (TextUtils.isEmpty(url)) {
                        post(() -> callback.unavailable(tag, local));
                        continue;
                    }
                    // A missing or non-numeric timestamp throws here and lands in the catch, which
                    // reports unavailable.
                    long timestamp = item.getAsJsonObject().get("timestamp").getAsLong();
                    // Example: stored timestamp 120 and map timestamp 120 keep the stored row and
                    // report isNew false without a download. A map timestamp of 150 downloads the
                    // file.
                    if (local != null && local.getExpired() == 0 && local.getTimestamp() >= timestamp) {
                        post(() -> callback.cacheAvailable(tag, false, local));
                        continue;
                    }
                    String data = get(url);
                    // A new row is inserted with expired 0 and the current country code. An
                    // existing row is updated by tag with the new data and timestamp.
                    if (local == null) {
                        repository().insertCache(new CdnCacheEntity(timestamp, url, tag, UserManager.INSTANCE.getCountryCode(), data, 0));
                    } else {
                        repository().updateData(tag, data, timestamp);
                    }
                    // The row is read back after the write, so the callback gets what the database
                    // now holds.
                    CdnCacheEntity stored = repository().getCacheByTag(tag);
                    post(() -> callback.cacheAvailable(tag, true, stored));
                } catch (Exception e) {
                    e.printStackTrace();
                    post(() -> callback.unavailable(tag, local));
                }
            }
        });
    }

    private JsonObject readHomeMap() throws Exception {
        // The "Pro" app environment reads from the obs folder and every other environment from
        // test. The country code is upper-cased with Locale.ROOT so the path does not change with
        // the device language.
        String env = "Pro".equals(MMKVManager.INSTANCE.getAppEnvironment()) ? "obs" : "test";
        String country = UserManager.INSTANCE.getCountryCode().toUpperCase(Locale.ROOT);
        String base = HttpConstant.INSTANCE.getBASE_IMG_URL();
        // One trailing slash on the base is dropped so the pieces join with a single slash. The
        // version parameter is the current time in milliseconds, so each request's url differs
        // from the last.
        String url = (base.endsWith("/") ? base.substring(0, base.length() - 1) : base)
                + "/" + env + "/file-cache/" + country + "/home_map.json?notAuthRequestKey=1&version=" + System.currentTimeMillis();
        return JsonParser.parseString(get(url)).getAsJsonObject();
    }

    private String get(String url) throws Exception {
        try (Response response = OkHttpUtils.get().url(url).build().execute()) {
            // A non-success status or a missing body throws, so callers handle it like any other
            // failure. Try-with-resources closes the response either way.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("HTTP " + response.code() + " for " + url);
            }
            return response.body().string();
        }
    }

    /**
     * Runnables run on the main looper in the order they were posted.
     */
    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
