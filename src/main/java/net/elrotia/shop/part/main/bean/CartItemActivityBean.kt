package net.elrotia.shop.part.main.bean

import java.io.Serializable

/**
 * 购物车中商品活动信息
 * @property activityId Long 活动ID
 * @property activityType Int 活动类型
 * @property activityPrice Int 活动价格
 * @property listPrice Int 原始价格
 * @property endTime String? 活动结束时间
 * @property queryTime String? 查询时间
 * @property inventoryStatus Int 库存状态
 * @property limitNum Int 限购数量
 * @property inventory Int 库存数量
 * @property status Int 状态
 */
data class CartItemActivityBean(
    var activityId: Long = 0,
    var activityType: Int = 0,
    var activityPrice: Int = 0,
    var listPrice: Int = 0,
    var endTime: String? = null,
    var queryTime: String? = null,
    var inventoryStatus: Int = 0,
    var limitNum: Int = 0,
    var inventory: Int = 0,
    var status: Int = 0
):Serializable
