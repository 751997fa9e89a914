/*
 * Holds one commission record tied to a sale order as an immutable value that implements
 * Serializable, so it can be stored or passed through Java serialization.
 */
package net.elrotia.shop.part.kforce.bean

import java.io.Serializable

/**
 * Times are kept as raw strings and status and operatorType as bare Ints. Only remark may be null.
 * The two amounts typed Int sit beside Double ones, and data-class equality compares all twenty
 * fields.
 */
data class KForceOrderDetailBean(
    val sn: String,
    val regionCode: String,
    val saleOrderId: Int,
    val saleOrderSn: String,
    val salesAgentId: Int,
    val accountId: Int,
    val id: Int,
    val status: Int,
    val platformAgentCommissionAmount: Double,
    val storeAgentCommissionAmount: Int,
    val totalAgentCommissionAmount: Double,
    val settlementAgentCommissionAmount: Double,
    val orderCompletedTime: String,
    val orderPayAmount: Int,
    val remark: String?,
    val operatorType: Int,
    val operatorId: Int,
    val operatorReason: String,
    val createdTime: String,
    val updatedTime: String,
) : Serializable
