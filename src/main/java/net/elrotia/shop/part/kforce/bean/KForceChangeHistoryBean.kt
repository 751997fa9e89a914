/*
 * Immutable, serializable record of one change to a commission order's status and commission
 * amount.
 */
package net.elrotia.shop.part.kforce.bean

import java.io.Serializable

/**
 * fromStatus may be null, but toStatus is always required.
 */
data class KForceChangeHistoryBean (
        val id: Int,
        val commissionOrderId: Int,
        val fromStatus: Int?,
        val toStatus: Int,
        val fromCommissionAmount : Double?,
        val toCommissionAmount : Double?,
        val isTrack : Boolean,
        val remark : String,
        val operatorType : Int,
        val operatorId : Int,
        val operatorReason : String?,
        val createdTime : String
) : Serializable
