/*
 * Names and locates update APK files in the folder FileUtils gives, and shows the update dialog
 * for an update response.
 */
package net.elrotia.shop.manager;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.IOException;

import net.elrotia.shop.part.main.bean.AppUpdateNetBean;
import net.elrotia.shop.utils.FileUtils;
import net.elrotia.shop.utils.FragmentController;
import net.elrotia.shop.widget.dialogfragment.UpdateDialogFragment;

public class UpdateApkManager {


    public static class UpdateApkManagerSingleton {
        private static final UpdateApkManager INSTANCE = new UpdateApkManager();

        public static UpdateApkManager getInstance() {
            return INSTANCE;
        }

        private UpdateApkManagerSingleton() {
        }
    }

    public static UpdateApkManager getInstance() {
        return UpdateApkManagerSingleton.getInstance();
    }


    /**
     * Joins the APK folder with getFileName, e.g. version "2.1" gives prefee2.1.apk there; nothing
     * is created on disk.
     */
    public File getApkFile(String version) {
        File apkFolderFile = FileUtils.getApkFolderFile();
        return new File(apkFolderFile, getFileName(version));
    }

    /**
     * Uses the same prefee<name>.apk pattern and creates an empty file when none exists; an
     * IOException is only printed, and the File is returned anyway.
     */
    public File getApkFilePath(String fileName) {
        String apkNameAndPath = "prefee" + fileName + ".apk";
        File file = new File(FileUtils.getApkFolderFile(), apkNameAndPath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public String getFileName(String version) {
        return "prefee" + version + ".apk";

    }

    private long exitTime;


    /**
     * FragmentController builds the dialog from the update data; it is shown under the tag
     * "update" and returned so the caller keeps a handle on it.
     */
    public UpdateDialogFragment showUpdaterDialog(FragmentActivity activity, AppUpdateNetBean updateVersionNetBeans) {
        UpdateDialogFragment updateVersionDialogFragment = FragmentController.getUpdateVersionDialogFragment(updateVersionNetBeans);

        updateVersionDialogFragment.show(activity.getSupportFragmentManager(), "update");
        return updateVersionDialogFragment;
    }
}
