/*
 * Holds a user's refresh and access tokens with their timeouts, the login time, identity and
 * contact fields, status flags and a nested profile. Every property is mutable and starts as null,
 * zero or false, except isExistAccount, which starts true. toString turns the whole object into
 * one readable line.
 */
package com.elrotia.data.module.user

import java.io.Serializable

class UserInfoData : Serializable {
    /**
     * 刷新凭证
     */
    var refreshToken: String? = null

    /**
     * 刷新Token的有效期
     */
    var refreshTokenTimeout: Long = 0

    /**
     * 访问凭证
     */
    var accessToken: String? = null

    /**
     * 访问Token的有效期
     */
    var accessTokenTimeout: Long = 0

    /**
     * 登录时间
     */
    var longLoginTime: Long = 0

    /**
     * 登录用户的ID
     */
    var userId: String? = null

    /**
     * 用户昵称
     */
    var nick: String? = null

    /**
     * FBUserId
     */
    var fbUserId: String? = null

    /**
     * 手机号
     */
    var phone: String? = null

    /**
     * 邮箱地址
     */
    var email: String? = null

    /**
     * 所在区域
     */
    var region: String? = null

    /**
     * Null until assigned, and printed by toString through ProfileBean's default Object
     * representation, since ProfileBean does not override toString.
     */
    var profile: ProfileBean? = null

    /**
     * 是否存在账户
     *
     * true 表示存在 false 表示不存在
     */
    var isExistAccount = true

    /**
     * 是否为注册用户
     */
    var isRegister = false

    /**
     * 是否设置密码
     */
    var isSetPwd = false

    /**
     * 是否是关联账号
     */
    var isRefer = false

    /**
     * Plain holder that declares neither Serializable nor toString. Its phone and email sit beside
     * the outer class's fields of the same names, and nothing here keeps the two copies in step.
     */
    class ProfileBean {
        // 年龄
        var age = 0

        // 生日
        var birthday: String? = null

        // 手机号
        var phone: String? = null

        // 邮箱地址
        var email: String? = null

        // 邀请码
        var inviteCode: String? = null

        // nickname
        var nickname: String? = null

        // 头像
        var avatar: String? = null

        // 性别
        var gender = 0

        // 性别文案
        var genderText: String? = null

        // what's app
        var whatsAppPhone: String? = null

        // 简介
        var bio: String? = null

        // 偏好
        var favorite: String? = null

        // 最后一个用户组id
        var lastUserGroupId = 0

        // 当前的金币数量
        var earnedCoins = 0
    }

    /**
     * Writes every property in declaration order. String fields are wrapped in single quotes, so a
     * null value shows as 'null'.
     */
    override fun toString(): String {
        return "UserInfoData{" +
                "refreshToken='" + refreshToken + '\'' +
                ", refreshTokenTimeout=" + refreshTokenTimeout +
                ", accessToken='" + accessToken + '\'' +
                ", accessTokenTimeout=" + accessTokenTimeout +
                ", longLoginTime=" + longLoginTime +
                ", userId='" + userId + '\'' +
                ", nick='" + nick + '\'' +
                ", fbUserId='" + fbUserId + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", region='" + region + '\'' +
                ", profile=" + profile +
                ", isExistAccount=" + isExistAccount +
                ", isRegister=" + isRegister +
                ", isSetPwd=" + isSetPwd +
                ", isRefer=" + isRefer +
                '}'
    }
}
