/*
 * Serializable holder for four nullable Double values that place an image hot area.
 */
package net.elrotia.shop.part.cms.bean

import java.io.Serializable

data class CmsImageHotAreaPosition(
	val ratioW: Double?,
	val ratioH: Double?,
	val ratioX: Double?,
	val ratioY: Double?
) : Serializable
