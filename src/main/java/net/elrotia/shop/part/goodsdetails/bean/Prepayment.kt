package net.elrotia.shop.part.goodsdetails.bean

import java.io.Serializable

/**
 * 预付款
 * @param state 预付款状态
 * @param isSupportMergeCommit 是否支持合并提交
 * @param prepaymentRatio 预付款比例
 */
data class Prepayment(
    val isSupportMergeCommit: Boolean,
    val prepaymentRatio: Float,
    val state: Int
):Serializable
