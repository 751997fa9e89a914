/*
 * Serializable wrapper whose only field is a nullable list of CmsKingKongItemList entries.
 */
package net.elrotia.shop.part.cms.bean

import java.io.Serializable

data class CmsKingKongItem(val list: List<CmsKingKongItemList>?) : Serializable
