package net.elrotia.shop.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.VersionInfo;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SpUtil;

/**
 * The older main screen's update prompt: offers the newer version the server names. Below the
 * forced version it cannot be put off; otherwise "not now" remembers the version as ignored
 * ("ignoreVer"), so it is not offered again.
 */
public class UpdateManager {

    private final Activity activity;
    private final VersionInfo versionInfo;

    public UpdateManager(Activity activity, VersionInfo versionInfo) {
        this.activity = activity;
        this.versionInfo = versionInfo;
    }

    public void checkUpdateInfo() {
        if (activity.isFinishing()) return;
        boolean forced = KiliUtils.getVersionCode(activity) < versionInfo.mobile_apk_forced_version;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.old_update_title, versionInfo.mobile_apk_version_name == null ? "" : versionInfo.mobile_apk_version_name))
                .setMessage(versionInfo.mobile_apk_content)
                .setCancelable(!forced)
                .setPositiveButton(R.string.old_update_now, (dialog, which) -> openDownload());
        if (!forced) {
            builder.setNegativeButton(R.string.old_update_ignore, (dialog, which) ->
                    SpUtil.setInt(activity, "ignoreVer", versionInfo.mobile_apk_version));
        }
        builder.show();
    }

    /** Opens the new package's address the server gives. */
    private void openDownload() {
        if (TextUtils.isEmpty(versionInfo.mobile_apk)) return;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionInfo.mobile_apk)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
