/*
 * Holds the package name, version name and version code that AppUtils.getAppInfo reads from the
 * package manager; they are set once in the constructor and then only read through the getters.
 */
package com.elrotia.data.utils;

/** The installed app's package, version name and version code. */
public class AppInfo {
    private final String packageName;
    private final String versionName;
    private final int versionCode;

    public AppInfo(String packageName, String versionName, int versionCode) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
