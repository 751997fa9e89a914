package net.elrotia.shop.common.cache;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elrotia.data.db.AppDatabase;
import com.elrotia.data.db.entity.CdnCacheEntity;
import com.elrotia.data.db.repository.CdnCacheRepository;
import com.elrotia.data.manager.UserManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.common.KiliUtils;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The older pages' cached server data (home, hot categories, hot search terms, ...), kept per tag
 * in the cdn_cache table. The server lists each tag's latest timestamp and the address of its
 * data; data newer than what is kept is fetched and stored. Results reach the callback on the main
 * thread.
 */
public class NetCacheManager {

    private static final String CACHE_INFO_PATH = "/buyer/v1/siteCode/cache/info";
    private static final NetCacheManager INSTANCE = new NetCacheManager();

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static NetCacheManager getInstance() {
        return INSTANCE;
    }

    private CdnCacheRepository repository() {
        return new CdnCacheRepository(AppDatabase.Companion.getInstance().cdnCacheDao());
    }

    public void getLocalCache(String tag, NetCacheCallback callback) {
        getLocalCache(Collections.singletonList(tag), callback);
    }

    /** Reports what is kept for each tag (localCache). */
    public void getLocalCache(List<String> tags, NetCacheCallback callback) {
        worker.execute(() -> {
            for (String tag : tags) {
                CdnCacheEntity local = repository().getCacheByTag(tag);
                main.post(() -> callback.localCache(tag, local));
            }
        });
    }

    public void getCacheInfoListByTag(String tag, NetCacheCallback callback) {
        getCacheInfoListByTag(Collections.singletonList(tag), callback);
    }

    /**
     * Reports what is kept for each tag, then asks the server: a newer version is fetched, stored
     * and reported (cacheAvailable, isNew), an unchanged one is reported as kept (cacheAvailable),
     * and a failure reports what is kept (unavailable).
     */
    public void getCacheInfoListByTag(List<String> tags, NetCacheCallback callback) {
        worker.execute(() -> {
            CdnCacheRepository repository = repository();
            for (String tag : tags) {
                CdnCacheEntity local = repository.getCacheByTag(tag);
                main.post(() -> callback.localCache(tag, local));
            }
            JSONArray infos;
            try (Response response = OkHttpUtils.get().url(KiliUtils.getNewApiUrl(CACHE_INFO_PATH))
                    .addParams("tags", TextUtils.join(",", tags)).build().execute()) {
                JSONObject body = new JSONObject(response.body().string());
                infos = body.optInt("code") == 200 ? body.optJSONArray("datas") : null;
            } catch (Exception e) {
                infos = null;
            }
            for (String tag : tags) {
                CdnCacheEntity local = repository.getCacheByTag(tag);
                JSONObject info = find(infos, tag);
                if (info == null) {
                    main.post(() -> callback.unavailable(tag, local));
                    continue;
                }
                long timestamp = info.optLong("timestamp");
                String url = info.optString("url");
                if (local != null && local.getTimestamp() >= timestamp) {
                    main.post(() -> callback.cacheAvailable(tag, false, local));
                    continue;
                }
                try (Response response = OkHttpUtils.get().url(url).build().execute()) {
                    if (!response.isSuccessful()) throw new IllegalStateException("HTTP " + response.code());
                    String data = response.body().string();
                    if (local == null) {
                        repository.insertCache(new CdnCacheEntity(timestamp, url, tag, UserManager.INSTANCE.getCountryCode(), data, 0));
                    } else {
                        repository.updateData(tag, data, timestamp);
                    }
                    CdnCacheEntity stored = repository.getCacheByTag(tag);
                    main.post(() -> callback.cacheAvailable(tag, true, stored));
                } catch (Exception e) {
                    main.post(() -> callback.unavailable(tag, local));
                }
            }
        });
    }

    private static JSONObject find(JSONArray infos, String tag) {
        if (infos == null) return null;
        for (int i = 0; i < infos.length(); i++) {
            JSONObject info = infos.optJSONObject(i);
            if (info != null && tag.equals(info.optString("tag"))) return info;
        }
        return null;
    }
}
