/*
 * Holds the condition names of the user actions that trigger a recommendation update.
 * UpdateCdnRecommendManager puts one of them into each UpdateCdnRecommendEvent it creates.
 */
package com.elrotia.data.module.recommend

object UpdateCdnRecommendCondition {
    //APP启动
    const val LAUNCH_APP = "launchApp"

    //分类列表浏览
    const val CATEGORY_LIST_BROWSE = "categoryListBrowse"
    const val COLLECT_ACTION = "collectAction"
    const val SEARCH_KEY_ACTION = "searchKeyAction"
    const val ADD_CART_ACTION = "addCartAction"
    const val PAY_SUCCESS = "paySuccess"

    //商品详情浏览
    const val GOODS_DETAILS_BROWSE = "goodsDetailsBrowse"
}
