/*
 * These are the ARouter route paths, one per screen. PageJumpUtils builds every postcard from
 * them. Each path must equal the one declared on the target screen, or ARouter cannot resolve it.
 * ARouter takes the first path segment as the route group.
 */
package com.elrotia.data.jump

object PagePath {
    // 指定卷码页面
    const val userSingleVoucher = "/voucher/singleVoucher"
    // 登录密码方式页面
    const val userLoginPassword = "/user/loginByPassword"
    // 登录验证码方式页面
    const val userLoginCode = "/user/code"
    // 邮件订阅
    const val emailSubscriptions = "/app/emailSetting"
    // 修改密码
    const val userChangePassword = "/user/changePassword"
    // 消息中心
    const val msgCenter = "/msg/center"
    // 消息详情
    const val msgTalk = "/msg/talk"
    // 金币中心
    const val userCoinsCenter = "/app/coinsCenter"
    // 邀请码
    const val userInviteCode = "/user/inviteCode"
    // 卷码中心
    const val userVouchers = "/app/vouchers"
    // 系统消息列表
    const val appStationMessage = "/app/stationMsg"
    // FACEBOOK绑定
    const val userBindFacebook = "/user/bindFacebook"

    const val myAddressList = "/address/myAddressList"
    // 新用户完善信息
    const val userQuickRegisterImprove = "/user/quickRegisterImprove"

    const val web = "/app/webActivity"

    const val appMessageOrder = "/app/msgOrder"
    const val appMessageSystem = "/app/msgSystem"


    const val userProfiles = "/user/userProfiles"

    const val editProfiles = "/user/editProfiles"

    /**
     * The group segment here is "apps", unlike the "app" used by other routes.
     */
    const val goodsDetails = "/apps/goodsDetails"

    const val store = "/store/storeActivity"

    const val orderDetails = "/order/orderDetails"

    /**
     * Neither this route nor msgCenter, userBindFacebook, appMessageOrder or appMessageSystem is
     * opened by PageJumpUtils.
     */
    const val pendingPaymentDetails = "/order/pendingPaymentDetails"
}
