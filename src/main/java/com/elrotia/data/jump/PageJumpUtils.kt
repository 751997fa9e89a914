/*
 * Opens app screens through ARouter. Each function builds a route from PagePath, attaches extras
 * under PageParam keys or literal strings, and calls navigation. Callers pass only typed values,
 * so the route and key strings stay in one place and must match what the target screens read. The
 * functions that take an activity and a request code start their screen for a result. The caller's
 * activity then receives the outcome.
 */
package com.elrotia.data.jump

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.jump.params.MsgGoodsBean
import com.elrotia.data.jump.params.MsgOrderBean
import com.elrotia.data.jump.params.MsgStoreBean
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.track.TrafficSourceTrackBean

object PageJumpUtils {

    /**
     * These are candidate values for the type argument of toLoginByCode, which forwards the value
     * unchanged as the loginType extra.
     */
    const val LOGIN_CODE = 1
    const val LOGIN_PASSWORD = 2

    /**
     * These are candidate values for the editType argument of toEditProfiles, which sends the
     * value as the editProfileType extra.
     */
    const val NAME_PROFILE_TYPE = 1
    const val BIO_PROFILE_TYPE = 2
    const val GENDER_PROFILE_TYPE = 3
    const val BIRTHDAY_PROFILE_TYPE = 4


    /**
     * 跳转 指定卷码页面
     */
    fun toSingleVoucher(gensId: String) {
        ARouter.getInstance().build(PagePath.userSingleVoucher)
            .withString(PageParam.gensId, gensId).navigation()
    }

    /**
     * 跳转 登录页面
     * @param isShoppingLogin 是否去购物车这个活动的登录页面
     */
    fun toLogin(isShoppingLogin: Boolean = false) {
        // This always opens the password login route. The code-based login screen is reached
        // through toLoginByCode instead.
        ARouter.getInstance().build(PagePath.userLoginPassword)
            .withBoolean(PageParam.isShoppingLogin, isShoppingLogin).navigation()
    }

    /**
     * For example, passing LOGIN_CODE puts 1 under loginType. isShoppingLogin defaults to false
     * when omitted.
     */
    fun toLoginByCode(type:Int, isShoppingLogin: Boolean = false) {
        ARouter.getInstance().build(PagePath.userLoginCode)
            .withInt(PageParam.loginType, type)
            .withBoolean(PageParam.isShoppingLogin, isShoppingLogin).navigation()
    }

    /**
     * 跳转 设置密码
     */
    fun toSetPwd(isRegister:Boolean) {
        ARouter.getInstance().build(PagePath.userChangePassword)
            .withBoolean(PageParam.isRegister, isRegister)
            .navigation()
    }

    /**
     * 跳转 邮件订阅设置页面
     */
    fun toEmailSetting() {
        ARouter.getInstance().build(PagePath.emailSubscriptions).navigation()
    }

    fun toCoinsCenter() {
        ARouter.getInstance().build(PagePath.userCoinsCenter).navigation()
    }

    fun toInviteCode() {
        ARouter.getInstance().build(PagePath.userInviteCode).navigation()
    }

    /**
     * 跳转 消息系统列表 详情
     */
    fun toStationMessageList(msgType:Int){
        ARouter.getInstance().build(PagePath.appStationMessage)
            .withInt(PageParam.msgStationType, msgType).navigation()
    }

    /**
     * 跳转 webview
     */
    fun toWeb(webViewInfo: WebViewInfo) {
        ARouter.getInstance().build(PagePath.web)
            .withSerializable(PageParam.WEB_ACTIVITY_PARAMS, webViewInfo).navigation()
    }



    /**
     * 跳转 聊天室详情
     */
    fun toTalkMessage(msgRoomId: String, msgRoomName: String, timeStamp: Int, storeInfo: MsgStoreBean) {
        // Join type 0 marks a plain chat entered by room id and timestamp. The goods and order
        // variants let the caller choose the type.
        ARouter.getInstance()
            .build(PagePath.msgTalk)
            .withString(PageParam.msgRoomId, msgRoomId)
            .withString(PageParam.msgRoomName, msgRoomName)
            .withInt(PageParam.msgRoomTimeStamp, timeStamp)
            .withSerializable(PageParam.msgChatStoreInfo, storeInfo)
            .withInt(PageParam.msgChatJoinType, 0)// 全部普通聊天详情
            .navigation()
    }

    /**
     * 跳转 对商品的聊天详情
     */
    fun toTalkMessageWithGoods(type: Int, goodsInfo: MsgGoodsBean, storeInfo: MsgStoreBean) {
        // No room id or timestamp is sent here. The room name shown is taken from storeInfo.name.
        ARouter.getInstance()
            .build(PagePath.msgTalk)
            .withInt(PageParam.msgChatJoinType, type)// 有商品信息的聊天详情
            .withString(PageParam.msgRoomName, storeInfo.name)
            .withSerializable(PageParam.msgChatWithGoods, goodsInfo)
            .withSerializable(PageParam.msgChatStoreInfo, storeInfo)
            .navigation()
    }

    /**
     * 跳转 对订单的聊天详情
     */
    fun toTalkMessageWithOrder(type: Int, orderInfo: MsgOrderBean?, storeInfo: MsgStoreBean) {

        // The postcard is built in steps so the order extra can be skipped when orderInfo is null.
        // The store info is attached in every case before navigating.
        val postcard = ARouter.getInstance()
            .build(PagePath.msgTalk)
            .withInt(PageParam.msgChatJoinType, type)// 有订单信息的聊天详情
            .withString(PageParam.msgRoomName, storeInfo.name)
        if (orderInfo != null) {
            postcard.withSerializable(PageParam.msgChatWithOrder, orderInfo)
        }
        postcard.withSerializable(PageParam.msgChatStoreInfo, storeInfo).navigation()
    }


    fun toUserProfiles(){
        ARouter.getInstance().build(PagePath.userProfiles)
            .navigation()
    }

    /**
     * The request is started for a result with requestCode, so activity receives the outcome. The
     * token, account id and dialog type are passed through unchanged.
     */
    fun toQuickRegisterImprove(activity: FragmentActivity,idToken:String, accountId:String, dialogType: Int, requestCode: Int){
        ARouter.getInstance().build(PagePath.userQuickRegisterImprove)
            .withString(PageParam.idToken, idToken)
            .withString(PageParam.accountId, accountId)
            .withInt(PageParam.quickType, dialogType)
            .navigation(activity,requestCode)
    }


    fun toMyAddressList(isUseAddress:Boolean){
        ARouter.getInstance().build(PagePath.myAddressList)
            .withBoolean(PageParam.ADDRESS_IS_ITEM_SELECT_KEY, isUseAddress).navigation()
    }

    /**
     * The tab index goes under the literal key "position", which has no PageParam constant. It
     * defaults to 0.
     */
    fun toVouchers(position: Int = 0){
        ARouter.getInstance().build(PagePath.userVouchers).withInt("position",position).navigation()
    }

    /**
     * The screen is started for a result only when requestCode is non-null, and otherwise opened
     * plainly. profileValue may be null. Both branches use literal keys that equal
     * PageParam.editProfileType and editProfileValue.
     */
    fun toEditProfiles(context: FragmentActivity, editType:Int, profileValue: String? = null, requestCode: Int? = null){
        if (requestCode !=null){
            ARouter.getInstance().build(PagePath.editProfiles)
                .withInt("editProfileType", editType)
                .withString("editProfileValue", profileValue)
                .navigation(context,requestCode)
        }else{
            ARouter.getInstance().build(PagePath.editProfiles)
                .withInt("editProfileType", editType)
                .withString("editProfileValue", profileValue)
                .navigation()
        }
    }

    /**
     * The traffic source is optional and is passed as given, including null.
     */
    fun toStore(storeId: Long, trafficSourceTrackBean: TrafficSourceTrackBean? = null) {
        ARouter.getInstance()
            .build(PagePath.store)
            .withLong(PageParam.storeId, storeId)
            .withSerializable(PageParam.TRAFFIC_SOURCE, trafficSourceTrackBean).navigation()
    }

    /**
     * Listing and sku ids are both required. The goods info is optional and is attached even when
     * null.
     */
    fun toGoodsDetails(listingId: Long, skuId: Long, trafficSourceTrackBean: TrafficSourceTrackBean, goodsInfo: DetailsGoodsInfoIntentParamsBean? = null) {
        ARouter.getInstance()
            .build(PagePath.goodsDetails)
            .withLong(PageParam.LISTING_ID, listingId)
            .withLong(PageParam.SKU_ID, skuId)
            .withSerializable(PageParam.TRAFFIC_SOURCE, trafficSourceTrackBean)
            .withSerializable(PageParam.GOODS_INFO, goodsInfo)
            .navigation()
    }

    /**
     * The order id goes under the generic key "id" and the status under "status".
     */
    fun toOrderDetails(orderId: Long, status: Int) {
        ARouter.getInstance()
            .build(PagePath.orderDetails)
            .withLong(PageParam.id, orderId)
            .withInt(PageParam.status, status)
            .navigation()
    }

    /**
     * 跳转 店铺聊天详情
     */
    fun toTalkMessage(storeInfo: MsgStoreBean) {
        // Only the room name and store info are sent. Unlike the other msgTalk entries, no join
        // type extra is set.
        ARouter.getInstance()
            .build(PagePath.msgTalk)
            .withString(PageParam.msgRoomName, storeInfo.name)
            .withSerializable(PageParam.msgChatStoreInfo, storeInfo)
            .navigation()
    }




}
