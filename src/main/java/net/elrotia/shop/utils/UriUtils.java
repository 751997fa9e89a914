/*
 * Builds an android.resource URI for a drawable id under the fixed package segment app.example.
 */
package net.elrotia.shop.utils;

import android.net.Uri;

import androidx.annotation.DrawableRes;

public class UriUtils {
    public static Uri getUriFromResource(@DrawableRes int resId) {
        return Uri.parse("android.resource://" + "app.example" + "/" + resId);
    }
}
