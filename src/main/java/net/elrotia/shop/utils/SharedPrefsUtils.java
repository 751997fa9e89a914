/*
 * Reads and writes typed values in the single private preferences file "prefee", which is fetched
 * on every call from UIUtils.getContext() or from a Context the caller passes in. Getters fall
 * back to the caller's default, or to "" for strings, when no preferences object is returned.
 * Setters write one key through commit() and return its result, or return false when there are no
 * preferences.
 */
package net.elrotia.shop.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPrefsUtils {

    /**
     * UIUtils.getContext() must be non-null here and in the other non-String accessors, since it
     * is dereferenced directly; only the String getters check it first.
     */
    public static boolean getBooleanPreference(String key, boolean defaultvalue) {
        SharedPreferences preferences = UIUtils.getContext().getSharedPreferences("prefee", Context.MODE_PRIVATE);
        if (preferences != null) {
            // SharedPreferences throws ClassCastException when a key was stored with a different
            // type, so each key must be read with the type it was written with.
            return preferences.getBoolean(key, defaultvalue);
        }
        return defaultvalue;
    }

    public static float getFloatPreference(String key, float defaultvalue) {
        SharedPreferences preferences = UIUtils.getContext().getSharedPreferences("prefee", Context.MODE_PRIVATE);
        if (preferences != null) {
            return preferences.getFloat(key, defaultvalue);
        }
        return defaultvalue;
    }

    public static int getIntegerPreference(String key, int defaultvalue) {
        SharedPreferences preferences = UIUtils.getContext().getSharedPreferences("prefee", Context.MODE_PRIVATE);
        if (preferences != null) {
            return preferences.getInt(key, defaultvalue);
        }
        return defaultvalue;
    }

    public static long getLongPreference(String key, long defaultvalue) {
        SharedPreferences preferences = UIUtils.getContext().getSharedPreferences("prefee", Context.MODE_PRIVATE);
        if (preferences != null) {
            return preferences.getLong(key, defaultvalue);
        }
        return defaultvalue;
    }

    public static String getStringPreference(String key) {
        // Both a missing context and an absent key yield "", so callers cannot tell an unset key
        // from a stored empty string.
        if (UIUtils.getContext() == null) return "";
        SharedPreferences preferences = UIUtils.getContext().getSharedPreferences("prefee", Context.MODE_PRIVATE);
        if (preferences != null) {
            return preferences.getString(key, "");
        }
        return "";
    }

    public static boolean setBooleanPreference(String key, boolean value) {
        SharedPreferences preferences = UIUtils.getContext().getSharedPreferences("prefee", Context.MODE_PRIVATE);
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean(key, value);
            // commit() writes synchronously on the calling thread and reports whether the write
            // reached storage.
            return edit.commit();
        }
        return false;
    }

    public static boolean setFloatPreference(String key, float value) {
        SharedPreferences preferences = UIUtils.getContext().getSharedPreferences("prefee", Context.MODE_PRIVATE);
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putFloat(key, value);
            return edit.commit();
        }
        return false;
    }

    public static boolean setIntegerPreference(String key, int value) {
        SharedPreferences preferences = UIUtils.getContext().getSharedPreferences("prefee", Context.MODE_PRIVATE);
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putInt(key, value);
            return edit.commit();
        }
        return false;
    }

    public static boolean setLongPreference(String key, long value) {
        SharedPreferences preferences = UIUtils.getContext().getSharedPreferences("prefee", Context.MODE_PRIVATE);
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putLong(key, value);
            return edit.commit();
        }
        return false;
    }

    public static boolean setStringPreference(String key, String value) {
        // Delegates to the Context overload, so that overload's empty-key refusal also applies
        // here.
        return setStringPreference(UIUtils.getContext(), key, value);
    }

    public static boolean setStringPreference(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences("prefee", Context.MODE_PRIVATE);
        // A null or empty key is refused with false and nothing is written. Passing a null value
        // to putString removes the key instead of storing a value.
        if (preferences != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString(key, value);
            return edit.commit();
        }
        return false;
    }

    public static String getStringPreference(Context context, String key) {
        // Unlike the Context setter, this reader tolerates a null context and returns "".
        if (context == null) return "";
        SharedPreferences preferences = context.getSharedPreferences("prefee", Context.MODE_PRIVATE);
        if (preferences != null) {
            return preferences.getString(key, "");
        }
        return "";
    }
}
