/*
 * Maps the dark-mode choice stored in MMKV under "DARK_MODE_KEY" onto AppCompat's night mode.
 * setCurrentTheme applies it, isNightTheme reports whether night colours are in effect, and
 * setIconThemeTintColor recolours an icon.
 */
package com.elrotia.data.manager

import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat

object ThemeManager {

    const val NORMAL_MODE = 0
    const val AUTO_MODE = 1
    const val DARK_MODE = 3

    fun isNightTheme(context: Context): Boolean {
        // 3 is always dark and 0 always light; AUTO_MODE and any other stored value fall through
        // to AppCompat's current default mode.
        return when (MMKVManager.getInt("DARK_MODE_KEY")) {
            DARK_MODE -> true
            NORMAL_MODE -> false
            else -> {
                // Because && binds tighter than ||, MODE_NIGHT_YES alone gives true, while
                // FOLLOW_SYSTEM also needs the configuration's uiMode to be night.
                val defaultNightMode = AppCompatDelegate.getDefaultNightMode()
                (defaultNightMode == AppCompatDelegate.MODE_NIGHT_YES
                        || defaultNightMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                        && (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
            }
        }
    }

    fun setCurrentTheme() {
        // Unlike isNightTheme, any stored value other than 1 or 3 maps to MODE_NIGHT_NO here.
        val mode = when (MMKVManager.getInt("DARK_MODE_KEY")) {
            AUTO_MODE -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            DARK_MODE -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_NO
        }
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    /**
     * @param colorResId 需要显示的颜色
     */
    fun setIconThemeTintColor(@ColorRes colorResId: Int, icon: ImageView) {
        val color = ContextCompat.getColor(icon.context, colorResId)
        // SRC_IN keeps the icon's alpha shape but replaces its pixels with the resolved colour.
        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
