/*
 * Holds a nullable main URL together with a type and value pair.
 */
package net.elrotia.shop.part.cms.bean

import java.io.Serializable

data class BindingSourceMobile(
    val mainUrl: String?,
    val type: String?,// view-search-more,
    val value: String?,// car repair bags
) : Serializable
