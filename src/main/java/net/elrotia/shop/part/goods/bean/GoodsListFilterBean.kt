package net.elrotia.shop.part.goods.bean

import java.io.Serializable

/**
 * Filter choices carried in GoodsListDataBean.filter; every parameter is nullable but has no
 * default, so callers must pass each one, null included. deliveries and guarantees share
 * ServiceBean, attrs and specs share AttrListBean.
 */
data class GoodsListFilterBean(val bigDiscountSales: List<BigDiscountSale>?,//列表支持搜索条件列表
                               val categories: List<Category>?,
                               val shipped: List<String>?,
                               val deliveries: List<ServiceBean>?,
                               val guarantees: List<ServiceBean>?,
                               val attrs: List<AttrListBean>?,
                               val specs: List<AttrListBean>?
):Serializable
