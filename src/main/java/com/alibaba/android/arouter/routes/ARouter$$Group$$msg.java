/*
 * Registers the msg group's chat route under /msg/talk with eight named parameters;
 * ARouter$$Root$$k_msg maps group "msg" to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elrotia.k_msg.ui.MsgTalkActivity;

import java.util.Map;

public class ARouter$$Group$$msg implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path has no capitals, so the map key and the lowercased path stored in the RouteMeta are
    // identical here.
    atlas.put("/msg/talk", RouteMeta.build(RouteType.ACTIVITY, MsgTalkActivity.class, "/msg/talk", "msg", new java.util.HashMap<String, Integer>(){{put("msg_last_message_timestamp", 3); put("msg_chat_with_goods", 9); put("trafficSourceIntentKey", 9); put("msg_room_id", 8); put("msg_chat_store_info", 9); put("msg_chat_with_order", 9); put("msg_room_name", 8); put("msg_chat_type", 3); }}, -1, Integer.MIN_VALUE));
  }
}
