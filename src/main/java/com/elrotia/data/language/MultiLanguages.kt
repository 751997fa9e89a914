package com.elrotia.data.language

import android.content.Context
import android.content.res.Configuration
import com.elrotia.data.manager.MMKVManager
import java.util.Locale

/**
 * The app's own language: the one the user picked (kept under LOCALE_LANGUAGE as a language tag),
 * else the system's. changeAppLanguage applies it to a context's resources.
 */
object MultiLanguages {

    @JvmStatic
    fun getAppLanguage(context: Context): Locale {
        val tag = MMKVManager.getString(MMKVManager.LOCALE_LANGUAGE)
        return if (tag.isNullOrEmpty()) getSystemLanguage(context) else Locale.forLanguageTag(tag)
    }

    private fun getSystemLanguage(context: Context): Locale {
        val locales = context.resources.configuration.locales
        return if (locales.isEmpty) Locale.getDefault() else locales[0]
    }

    /** Whether two locales name the same language, country included where both give one. */
    @JvmStatic
    fun equalsLanguage(locale: Locale, other: Locale): Boolean {
        if (locale.language != other.language) return false
        return locale.country.isEmpty() || other.country.isEmpty() || locale.country == other.country
    }

    /** Switches the context's resources to the app language when they show another one. */
    @JvmStatic
    fun changeAppLanguage(context: Context) {
        val locale = getAppLanguage(context)
        val resources = context.resources
        val current = resources.configuration.locales.let { if (it.isEmpty) null else it[0] }
        if (current != null && equalsLanguage(current, locale)) return
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
