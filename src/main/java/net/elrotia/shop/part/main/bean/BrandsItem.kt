/*
 * One brand entry; logo and name may be null, link fields may not.
 */
package net.elrotia.shop.part.main.bean

import java.io.Serializable

data class BrandsItem(
        val id: Long,
        val logo: String?,
        val name: String?,
        val linkType: Int,//链接类型
        val linkValue: String) : Serializable { //链接类型对应的值
}
