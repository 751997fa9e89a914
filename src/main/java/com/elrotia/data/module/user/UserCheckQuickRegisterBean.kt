/*
 * Carries three nullable Boolean flags, each false by default, as one Serializable value.
 */
package com.elrotia.data.module.user

import java.io.Serializable

data class UserCheckQuickRegisterBean(
    var isNewUser: Boolean? = false,// 是否是新用户
    var isPhoneBound: Boolean? = false,// 手机号是否绑定账号
    var isEmailBound: Boolean? = false,// 邮箱是否绑定账号
) : Serializable
