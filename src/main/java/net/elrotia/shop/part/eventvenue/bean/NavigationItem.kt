/*
 * Holds one Serializable navigation entry, with the JSON key data mapped onto dataX.
 */
package net.elrotia.shop.part.eventvenue.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isChecked is mutable and has no default, so every constructor call must supply it.
 */
data class NavigationItem(
    val color: String?,
    @SerializedName("data")
    val dataX: String?,
    val image: String?,
    /**
     * 导航名字
     */
    val itemName: String?,
    /**
     * 导航的ITEM内容
     */
    val itemUrl: String?,
    val title: String?,
    val type: String?,
    var isChecked: Boolean,
) : Serializable
