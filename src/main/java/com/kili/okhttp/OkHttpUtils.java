package com.kili.okhttp;

/**
 * The older package name of the app's HTTP helper. Calls through this name (OkHttpUtils.post(),
 * get(), getInstance()…) reach net.elrotia.core.okhttp.OkHttpUtils, which does the work.
 */
public class OkHttpUtils extends net.elrotia.core.okhttp.OkHttpUtils {

    private OkHttpUtils() {
    }
}
