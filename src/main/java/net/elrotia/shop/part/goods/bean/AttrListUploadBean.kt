package net.elrotia.shop.part.goods.bean

import java.io.Serializable

/**
 * 选中的属性包含属性名跟属性对应的值
 */
data class AttrListUploadBean(
     val name: String? = null,
     val values: List<String>? = null
):Serializable
