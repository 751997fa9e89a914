/*
 * These are the extra keys shared between PageJumpUtils and the screens it opens. A screen must
 * read the exact string stored here to get the value. Some keys, such as fromType, isInviteCode
 * and the deep link flags, are not set by PageJumpUtils.
 */
package com.elrotia.data.jump

object PageParam {
    const val gensId = "gensId"

    const val storeId = "storeId"

    const val fromType = "fromType"

    const val editProfileType = "editProfileType"
    const val editProfileValue = "editProfileValue"

    const val loginType = "loginType"
    const val isShoppingLogin = "isShoppingLogin"

    const val idToken = "idToken"
    const val accountId = "accountId"

    const val isRegister = "isRegister"
    const val isInviteCode = "isInviteCode"
    const val quickType = "quickType"

    /**
     * The stored string is "webInfo", not the constant's name. Receivers must match that string.
     */
    const val WEB_ACTIVITY_PARAMS = "webInfo"

    // msg
    const val msgStationType = "msg_station_type"

    const val msgRoomId = "msg_room_id"
    const val msgRoomName = "msg_room_name"
    /**
     * toTalkMessage fills this key from its timeStamp argument.
     */
    const val msgRoomTimeStamp = "msg_last_message_timestamp"


    const val msgChatWithGoods = "msg_chat_with_goods"
    const val msgChatWithOrder = "msg_chat_with_order"
    const val msgChatStoreInfo = "msg_chat_store_info"
    /**
     * The string is "msg_chat_type", which differs from the constant name. The msgTalk screen must
     * read that string.
     */
    const val msgChatJoinType = "msg_chat_type"

    // 地址相关
    const val ADDRESS_IS_ITEM_SELECT_KEY = "is_item_select"

    // 深度跳转的标志
    const val DEEP_LINK_TYPE = "deep_link_type"
    const val IS_DEEP_LINK = "is_deep_link"

    const val orderType = "orderType"
    const val status = "status"
    const val id = "id"

    const val LISTING_ID = "listing_id"
    const val SKU_ID = "sku_id"

    const val GOODS_INFO = "goods_info"

    const val TRAFFIC_SOURCE = "trafficSourceIntentKey"
}
