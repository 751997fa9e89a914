/*
 * Holds background and text colour strings, either of which may be null.
 */
package net.elrotia.shop.part.cms.bean

import java.io.Serializable

data class CmsContainerStylesContent(
    val backgroundColor: String?,// #FFFFFF,
    val color: String?,// #000000
): Serializable
