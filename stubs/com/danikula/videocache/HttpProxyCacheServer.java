// Stand-in for VideoCache's HttpProxyCacheServer (com.danikula:videocache, not served here). The app
// only builds one (ProxyFactory) and asks nothing of it, so this holds the settings it was built
// with: cache folder, limits, file naming and request headers. Only the members the app calls.
package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.file.FileNameGenerator;
import com.danikula.videocache.headers.HeaderInjector;

import java.io.File;

public class HttpProxyCacheServer {

    private final File mCacheRoot;
    private final int mMaxCacheFilesCount;
    private final long mMaxCacheSize;
    private final FileNameGenerator mFileNameGenerator;
    private final HeaderInjector mHeaderInjector;

    /**
     * Only keeps the settings; the library's constructor also opens a local proxy socket and
     * thread.
     */
    private HttpProxyCacheServer(Builder builder) {
        mCacheRoot = builder.mCacheRoot;
        mMaxCacheFilesCount = builder.mMaxCacheFilesCount;
        mMaxCacheSize = builder.mMaxCacheSize;
        mFileNameGenerator = builder.mFileNameGenerator;
        mHeaderInjector = builder.mHeaderInjector;
    }

    public static final class Builder {
        private File mCacheRoot;
        private int mMaxCacheFilesCount;
        private long mMaxCacheSize = 512 * 1024 * 1024;
        /**
         * Left null unless set, where the library defaults to an MD5 file namer and an injector
         * adding no headers.
         */
        private FileNameGenerator mFileNameGenerator;
        private HeaderInjector mHeaderInjector;

        public Builder(Context context) {
            mCacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            mCacheRoot = file;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            mMaxCacheFilesCount = count;
            mMaxCacheSize = 0;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            mMaxCacheSize = maxSize;
            mMaxCacheFilesCount = 0;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            mFileNameGenerator = fileNameGenerator;
            return this;
        }

        public Builder headerInjector(HeaderInjector headerInjector) {
            mHeaderInjector = headerInjector;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
