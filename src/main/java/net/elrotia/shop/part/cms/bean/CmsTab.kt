/*
 * Holds one CMS tab's label, pageKey, icon and activeIcon, all nullable strings.
 */
package net.elrotia.shop.part.cms.bean

import java.io.Serializable

data class CmsTab(
    val activeIcon: String?,
    val icon: String?,
    val label: String?,
    val pageKey: String?
) : Serializable
