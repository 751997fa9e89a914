package com.elrotia.k_msg.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.elrotia.data.jump.params.MsgGoodsBean
import com.elrotia.data.jump.params.MsgOrderBean
import com.elrotia.data.jump.params.MsgStoreBean
import com.elrotia.data.track.TrafficSourceTrackBean

/**
 * The injector ARouter's annotation processor writes for MsgTalkActivity's @Autowired fields:
 * each field read from the extra of its name, keeping its value when the extra is absent.
 */
class `MsgTalkActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as MsgTalkActivity
    val extras = substitute.intent
    substitute.goodsInfo = extras.getSerializableExtra("msg_chat_with_goods") as MsgGoodsBean? ?: substitute.goodsInfo
    substitute.orderInfo = extras.getSerializableExtra("msg_chat_with_order") as MsgOrderBean? ?: substitute.orderInfo
    substitute.lastMsgTime = extras.getIntExtra("msg_last_message_timestamp", substitute.lastMsgTime)
    substitute.msgChatType = extras.getIntExtra("msg_chat_type", substitute.msgChatType)
    substitute.storeInfo = extras.getSerializableExtra("msg_chat_store_info") as MsgStoreBean? ?: substitute.storeInfo
    substitute.trafficSourceTrackBean = extras.getSerializableExtra("trafficSourceIntentKey") as TrafficSourceTrackBean? ?: substitute.trafficSourceTrackBean
    substitute.roomName = extras.getStringExtra("msg_room_name") ?: substitute.roomName
    substitute.roomId = extras.getStringExtra("msg_room_id") ?: substitute.roomId
  }
}
