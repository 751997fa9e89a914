/*
 * Pairs a jump type with its value, both nullable and left null when absent.
 */
package net.elrotia.shop.part.cms.bean

import java.io.Serializable

data class CmsWidgetJump(
    val type: String?,
    val value: String?
) : Serializable
