/*
 * Holds two shortcut slots side by side; the fields suffixed 1 form the second, and both
 * routerType fields default to -1.
 */
package net.elrotia.shop.part.main.bean

import java.io.Serializable

data class ShortcutViewBean(
    var routerType: Int = -1,
    var value: String? = null,
    var name: String? = null,
    var icon: String? = null,
    var routerType1: Int = -1,
    var value1: String? = null,
    var name1: String? = null,
    var icon1: String? = null,
) :  Serializable {
}
