package net.elrotia.shop.bean

import java.io.Serializable

/**
 * 店铺 二级分类列表
 */
data class StoreCategoryListBean(
    var id: Int=0,
    var name: String?=null,
    var  products: Int=0) : Serializable{

}
