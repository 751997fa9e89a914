package net.elrotia.shop.part.main.bean

import java.io.Serializable

/**
 * 一行两个品牌
 * */
data class HomeHotBrandViewBean(
        var id1: Long = 0,
        var name1: String? = null,
        var icon1: String? = null,
        var linkType1: Int = 0,
        var linkValue1: String? = null,
        var id2: Long = 0,
        var name2: String? = null,
        var icon2: String? = null,
        var linkType2: Int = 0,
        var linkValue2: String? = null
) : Serializable
