/*
 * Serializable entry with only nullable fields, carrying an icon, id, name, link and index.
 */
package net.elrotia.shop.part.cms.bean

import com.google.gson.annotations.JsonAdapter
import java.io.Serializable
import net.elrotia.shop.part.eventvenue.json.StringToIntAdapter

data class CmsKingKongItemList(
	val icon: String?,
	val id: Long?,
	val name: String?,
	val link: CmsBannerWidgetLink?,
	@JsonAdapter(StringToIntAdapter::class)
	val index: Int?
) : Serializable
