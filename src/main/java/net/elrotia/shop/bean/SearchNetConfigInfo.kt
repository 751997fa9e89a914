/*
 * Carries the parameters for opening a search-driven goods list: keyword, source type, category
 * and brand id strings, and session and store ids. Each has a default, so a caller can leave any
 * of them out.
 */
package net.elrotia.shop.bean

import java.io.Serializable

data class SearchNetConfigInfo(var keyword: String? = null,//关键字
                               var fromType: Int = 0,//0：跳转商品列表页（来源：直播）；1：跳转商品列表页（来源：中台）；2：跳转商品列表页（其他来源）；
                               var categoryIds: String? = null,//类目ID组合；示例：类目ID为207，12345,234，则进行拼接=207-12345-234
                               var sessionId: Long = 0,//SessionId，跳转页面为商品列表页，则必填；跳转页面为其他页面，则默认为空；（当前注意：来源：直播，sessionId为空时跳转仍提示：Empty List）
                               var storeId: Long = 0,//storeID; sessionId不为空，则使用sessionId对应的storeId; sessionId为空时候，使用当前搜索环境的storeId
                               var brandIds: String? = null //品牌id;多个','分隔
) : Serializable
