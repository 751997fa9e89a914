/*
 * Serializable holder of a shortcut list, enabled flag and display mode.
 */
package net.elrotia.shop.part.main.bean

import java.io.Serializable

data class HomeShortcutsNetBean(
        var appShortcutList: List<ShortcutNetBean>? = null,
        var enabled: Boolean = false,
        var displayMode: Int = 0
) : Serializable
