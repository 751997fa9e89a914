package com.elrotia.data.module.user

import java.io.Serializable

/**
 * Equality covers all eight fields. type defaults to -1, so an unset type never equals 0.
 */
data class UserBindingInfoBean(
    var id: Int = 0,// 绑定记录id
    var type: Int = -1,// 绑定类型
    var value: String? = null,// 账号, 邮箱或手机号
    var verified: Boolean = false,// 账号是否已经校验
    var credential: Boolean = false,// 用户已经绑定的账号
    var timeCreated: String? = null,// 创建时间
    var earnedCoins: Int = 0,// 数字货币
    var timeVerified: String? = null// 验证时间
): Serializable
