/*
 * Records user actions that should update recommendations by appending an UpdateCdnRecommendEvent,
 * tagged with a condition name, to updateEventList. Each action method posts its condition
 * directly, except goodsDetailsBrowse. That method keeps a counter persisted through MMKVManager
 * and posts only once the stored count reaches the threshold.
 */
package com.elrotia.data.module.recommend

import com.elrotia.data.event.UpdateCdnRecommendEvent
import com.elrotia.data.manager.MMKVManager

/**
 * 迭代推荐信息管理者
 * 需要通知的Event会被添加到列表中
 **/
object UpdateCdnRecommendManager {
    /**
     * goodsDetailsBrowse compares the stored count against this threshold.
     */
    val GOODS_DETAILS_BROWSE_UPDATE_COUNT = 6
    val ADD_CART_ACTION_UPDATE_COUNT = 1
    val COLLECTION_ACTION_UPDATE_COUNT = 1
    val SEARCH_KEYWORDS_ACTION_UPDATE_COUNT = 1
    val CATEGORY_LIST_BROWSE_UPDATE_COUNT = 1
    /**
     * Grows by one entry for each posted event. Nothing in this object removes entries.
     */
    val updateEventList: MutableList<UpdateCdnRecommendEvent> = ArrayList()

    //post1次，立即更新
    private fun postUpdateEvent(conditionName: String) {
        // Each post creates a new event, so repeated actions add duplicate entries.
        val event = UpdateCdnRecommendEvent(conditionName)
        updateEventList.add(event)
    }

    /**
     * 添加购物车
     * */
    fun addCartAction() {
        postUpdateEvent(UpdateCdnRecommendCondition.ADD_CART_ACTION)
    }

    /**
     * 分类列表浏览
     * */
    fun categoryListBrowse() {
        postUpdateEvent(UpdateCdnRecommendCondition.CATEGORY_LIST_BROWSE)
    }

    /**
     * 收藏页面
     * */
    fun collectionAction() {
        postUpdateEvent(UpdateCdnRecommendCondition.COLLECT_ACTION)
    }

    /**
     * 商品详情浏览
     * */
    fun goodsDetailsBrowse() {
        val count = MMKVManager.getGoodsDetailsCount()
        // Counts 0 to 5 are incremented and saved. When the stored count is 6, it is reset to 0
        // and the event is posted. Starting from 0, the event is therefore posted on every seventh
        // detail browse.
        if (count < GOODS_DETAILS_BROWSE_UPDATE_COUNT) {
            MMKVManager.saveGoodsDetailsCount(count + 1)
        } else {
            MMKVManager.saveGoodsDetailsCount(0)
            postUpdateEvent(UpdateCdnRecommendCondition.GOODS_DETAILS_BROWSE)
        }
    }

    /**
     * 启动App
     * */
    fun launchAPP() {
        postUpdateEvent(UpdateCdnRecommendCondition.LAUNCH_APP)
    }

    /**
     * 支付成功
     * */
    fun paySuccessAction() {
        postUpdateEvent(UpdateCdnRecommendCondition.PAY_SUCCESS)
    }

    fun searchAction() {
        postUpdateEvent(UpdateCdnRecommendCondition.SEARCH_KEY_ACTION)
    }
}
