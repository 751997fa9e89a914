/*
 * Wraps one private SharedPreferences file that the SDK names in init. Every getter and setter
 * goes through the lateinit field, so a call before init throws
 * UninitializedPropertyAccessException.
 */
package com.elrotia.analytics.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The SDK's own preferences file; [init] must run before any read or write.
 */
object KASpUtil {

    lateinit var sharedPreferences: SharedPreferences

    fun init(context: Context, name: String) {
        // The application context keeps the preferences from holding an activity; calling init
        // again switches to another file.
        sharedPreferences = context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defaultValue)

    fun getFloat(key: String, defaultValue: Float): Float = sharedPreferences.getFloat(key, defaultValue)

    fun getInt(key: String, defaultValue: Int): Int = sharedPreferences.getInt(key, defaultValue)

    fun getLong(key: String, defaultValue: Long): Long = sharedPreferences.getLong(key, defaultValue)

    /**
     * An absent key gives null rather than a default.
     */
    fun getString(key: String): String? = sharedPreferences.getString(key, null)

    /**
     * apply updates memory at once and writes to disk in the background, so a read right after
     * sees the new value.
     */
    fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    fun putFloat(key: String, value: Float) = sharedPreferences.edit().putFloat(key, value).apply()

    fun putInt(key: String, value: Int) = sharedPreferences.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = sharedPreferences.edit().putLong(key, value).apply()

    fun putString(key: String, value: String) = sharedPreferences.edit().putString(key, value).apply()

    fun remove(key: String) = sharedPreferences.edit().remove(key).apply()
}
