package net.elrotia.shop.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * 限时抢购分类
 * */
data class FlashSaleCategoryBean(
    var categories: ArrayList<Category>?
) : Serializable
