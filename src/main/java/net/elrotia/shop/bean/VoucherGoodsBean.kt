/*
 * Pairs a nullable goods list with an optional page title.
 */
package net.elrotia.shop.bean

import java.io.Serializable

data class VoucherGoodsBean(var listings : List<VoucherGoodsListBean>?=null,
                            var pageTitle : String?=null) : Serializable {
}
