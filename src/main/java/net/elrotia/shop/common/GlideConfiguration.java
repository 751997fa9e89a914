/*
 * Configures Glide for the whole app. It sets a disk cache in the external cache directory under
 * "cache", capped at 1024 * 1024 * 100 = 104,857,600 bytes. It picks the default decode format
 * from the system's low-memory flag, and it sends GlideUrl network loads through the shared OkHttp
 * client. Modules declared in the manifest are ignored, so this class is the only configuration
 * applied.
 */
package net.elrotia.shop.common;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

import net.elrotia.core.okhttp.OkHttpUtils;

/**
 * GlideModule
 */
@GlideModule
public class GlideConfiguration extends AppGlideModule {
    /**
     * 磁盘缓存大小
     */
    int diskSize = 1024 * 1024 * 100;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Any exception is caught and printed, so a failure here leaves Glide on its defaults
        // instead of stopping startup.
        try {
            //磁盘缓存
            builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, "cache", diskSize));
            //图片缓存格式
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // The disk cache is already set by this point; returning only skips the decode-format
            // default.
            if (activityManager == null) return;
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // The low-memory flag is read once, when options are applied. If it is true, RGB_565
            // uses 2 bytes per pixel instead of 4 for ARGB_8888, halving bitmap memory at the cost
            // of alpha and colour depth.
            builder.setDefaultRequestOptions(new RequestOptions().format(memoryInfo.lowMemory ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Replacing the GlideUrl-to-InputStream loader makes image fetches use the same
        // OkHttpClient instance as the rest of the app.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(OkHttpUtils.getInstance().getOkHttpClient()));
    }

    // 不解析 Manifest 中声明的 GlideModule
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from reading GlideModule entries from the manifest.
        return false;
    }
}
