/*
 * Holds one airtime top-up order as a mutable, Serializable data class in which every property has
 * a default, so an instance can be built with no arguments and filled in field by field.
 */
package net.elrotia.shop.part.topup.bean

import java.io.Serializable

/**
 * As a data class, equals, hashCode, toString and copy are generated from all seventeen
 * constructor properties, so two orders with identical field values compare equal.
 */
data class AirtimeTopUpDetailsBean(
        //订单id
        var id: String? = null,
        //支付方式
        var paymentMethod: String? = null,
        //描述
        var description: String? = null,
        var account: String? = null,
        //订单金额
        var amount: Int = 0,
        //实际支付金额
        var paymentAmount: Int = 0,
        //用户ID
        var userId: String? = null,
        //备注描述
        var remark: String? = null,
        //订单创建时间
        var createTime: Long = 0,
        //支付时间
        var paymentTime: Long = 0,
        //完成时间
        var completeTime: Long = 0,
        //总订单状态
        var status: Int = 0,
        //订单更新时间
        var updateTime: Long = 0,
        //类型
        var type: Int = 0,
        var country: String? = null,
        var paymentId: String? = null,
        var topUpNo: String? = null) : Serializable {

}
