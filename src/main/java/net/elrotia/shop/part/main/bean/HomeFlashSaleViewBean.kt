/*
 * View state for one flash sale session, holding its time window and goods.
 */
package net.elrotia.shop.part.main.bean

import java.io.Serializable

/**
 * Only sessionId lacks a default, so every caller must pass it.
 */
data class HomeFlashSaleViewBean(
        var startStamp: Long = 0,   //  时间戳
        var endStamp: Long = 0, // 时间戳
        var isCurrentSession: Boolean = false,    // 是否属于当前时间段
        var currentTime: Long = 0L,  // 系统当前时间
        var goodsList: List<FlashSaleSku>? = null, // 当前场次的商品列表
        var sessionId: Int      //当前是第几场
) : Serializable
