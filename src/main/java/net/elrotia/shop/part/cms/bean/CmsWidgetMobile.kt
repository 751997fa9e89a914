/*
 * Serializable holder of two nullable strings, x and y, kept unparsed.
 */
package net.elrotia.shop.part.cms.bean

import java.io.Serializable

data class CmsWidgetMobile(val x: String?,
                           val y: String?) : Serializable
