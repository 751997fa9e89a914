package net.elrotia.shop.part.eventvenue

/**
 * 活动场地工具类
 */
object EventVenueNavigateManager {
}
