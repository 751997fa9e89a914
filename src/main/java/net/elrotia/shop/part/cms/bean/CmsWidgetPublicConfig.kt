/*
 * Bundles a custom name, a platform list and a position, all nullable and Serializable.
 */
package net.elrotia.shop.part.cms.bean

import java.io.Serializable

data class CmsWidgetPublicConfig(val customName: String?,
                                 val platform: List<String>?,
                                 val position: CmsWidgetPosition?) : Serializable
