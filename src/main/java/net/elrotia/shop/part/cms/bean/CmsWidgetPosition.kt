/*
 * Groups a location, a size and a type string; any of them may be null.
 */
package net.elrotia.shop.part.cms.bean

import java.io.Serializable

data class CmsWidgetPosition(val location: CmsWidgetLocation?,
                             val size: CmsWidgetSize?,
                             val type: String?) : Serializable
