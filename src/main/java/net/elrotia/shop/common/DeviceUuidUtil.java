package net.elrotia.shop.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.elrotia.data.utils.DeviceUtils;

/**
 * Device ids the older requests send; the ids themselves are kept by DeviceUtils, as for the rest
 * of the app.
 */
public class DeviceUuidUtil {

    /** The device id stored on first use (ANDROID_ID when valid, else one built from the device). */
    public static String getDeviceId(Context context) {
        return DeviceUtils.INSTANCE.getDeviceId();
    }

    public static String getAndroidId(Context context) {
        return DeviceUtils.INSTANCE.getAndroidId(context);
    }

    /** A random id made once per installation. */
    public static String getRandomUuid(Context context) {
        return DeviceUtils.INSTANCE.getAppInstallId();
    }

    /** The Wi-Fi MAC address, or null when it cannot be read. */
    public static String getPhoneMac(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null ? null : info.getMacAddress();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPhoneMacWithoutNull(Context context) {
        String mac = getPhoneMac(context);
        return mac == null ? "" : mac;
    }
}
