/*
 * Carries one optional mobile URL that defaults to null when omitted.
 */
package net.elrotia.shop.part.cms.bean

import java.io.Serializable

data class CmsConfigUrlBean(
    val mobile: String? = null
): Serializable
