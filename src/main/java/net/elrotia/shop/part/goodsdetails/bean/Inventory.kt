package net.elrotia.shop.part.goodsdetails.bean

import java.io.Serializable

/**
 * 库存信息
 * @param hasGs 是否有GS库存
 * @param hasDs 是否有DS库存
 * @param hasFbk 是否有FBK库存
 * @param gsAvailable GS可用库存
 * @param dsAvailable DS可用库存
 * @param fbkAvailable FBK可用库存
 * @param gsLocked GS锁定库存
 * @param dsLocked DS锁定库存
 * @param fbkLocked FBK锁定库存
 * @param gsWarehouseId GS仓库ID
 * @param dsWarehouseId DS仓库ID
 * @param fbkWarehouseId FBK仓库ID
 * @param gsActivityLocked GS活动锁定
 * @param dsActivityLocked DS活动锁定
 * @param fbkActivityLocked FBK活动锁定
 */
data class Inventory(
    val hasGs: Boolean,
    val gsAvailable: Long,
    val gsLocked: Long,
    val gsWarehouseId: Long,
    val gsActivityLocked: Long,
    val hasDs: Boolean,
    val dsAvailable: Long,
    val dsLocked: Long,
    val dsWarehouseId: Long,
    val dsActivityLocked: Long,
    val hasFbk: Boolean,
    val fbkAvailable: Long,
    val fbkLocked: Long,
    val fbkWarehouseId: Long,
    val fbkActivityLocked: Long,
    val fbkInventories: List<FbkInventory>?
):Serializable
