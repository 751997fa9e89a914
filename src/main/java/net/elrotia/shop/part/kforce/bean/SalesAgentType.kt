/*
 * Serializable record of one sales agent's account, level and settlement details, with times kept
 * as strings.
 */
package net.elrotia.shop.part.kforce.bean

import java.io.Serializable

/**
 * Only superiorUserId, settlementAccountName and operatorReason may be null; every field has no
 * default and must be passed in.
 */
data class SalesAgentType(
    val regionCode: String,
    val accountId: Int,
    val id: Int,
    val kcUserId: String,
    val level: Int,
    val superiorUserId: String?,
    val status: Int,
    val authorizedTime: String,
    val settlementAccountType: Int,
    val settlementAccountName: String?,
    val settlementAccountSn: String,
    val settlementCurrency: String,
    val operatorType: Int,
    val operatorId: Int,
    val operatorReason: String?,
    val createdTime: String,
    val updatedTime: String,
) : Serializable
