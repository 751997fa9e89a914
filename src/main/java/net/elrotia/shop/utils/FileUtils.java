package net.elrotia.shop.utils;

import android.content.Context;

import com.elrotia.base.mvvm.base.BaseApp;

import java.io.File;

/**
 * The app's own folders on external storage (crash logs, downloaded update packages, the network
 * cache), under the app's external files directory, or its internal files directory when no
 * external storage is there. The folders are named here and made by their users.
 */
public class FileUtils {

    private static File root() {
        Context context = BaseApp.Companion.getAppInstance();
        File external = context.getExternalFilesDir(null);
        return external != null ? external : context.getFilesDir();
    }

    public static File getExceptionFolderFile() {
        return new File(root(), "crash");
    }

    public static File getApkFolderFile() {
        return new File(root(), "apk");
    }

    public static File getDiskNetCacheFolderFile() {
        return new File(root(), "netCache");
    }
}
