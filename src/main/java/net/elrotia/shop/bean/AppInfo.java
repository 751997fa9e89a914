/*
 * Describes one app in the share sheet by its name, package and launcher class name, which
 * together are enough to start it, plus an icon to display. Plain getters and setters pair with
 * public fields.
 */
package net.elrotia.shop.bean;

import android.graphics.drawable.Drawable;
import java.io.Serializable;

/**
 * An app that can share, as the share sheet lists it.
 */
public class AppInfo implements Serializable {

    public String appName;
    public String appPkgName;
    public String appLauncherClassName;
    /**
     * Marked transient, so Java serialization skips the Drawable, and a deserialized copy has a
     * null icon.
     */
    public transient Drawable appIcon;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPkgName() {
        return appPkgName;
    }

    public void setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
    }

    public String getAppLauncherClassName() {
        return appLauncherClassName;
    }

    public void setAppLauncherClassName(String appLauncherClassName) {
        this.appLauncherClassName = appLauncherClassName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }
}
