/*
 * Serializable appearance settings with only nullable fields: background colors and image,
 * container styles and a nav bar.
 */
package net.elrotia.shop.part.cms.bean

import com.google.gson.annotations.JsonAdapter
import java.io.Serializable
import net.elrotia.shop.part.eventvenue.json.StringToArrayAdapter

data class CmsMobile(
	@JsonAdapter(StringToArrayAdapter::class)
	val backgroundColor: List<String>?,
	val backgroundImage: String?,
	val containerStyles: ContainerStyles?,
	val navBar: NavBarBean?
) : Serializable
