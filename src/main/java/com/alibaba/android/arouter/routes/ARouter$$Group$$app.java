/*
 * Fills the caller's map with the five activity routes of the app group. Each is keyed by its
 * camel-case path and built with type ACTIVITY, group "app", priority -1 and extra
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.elrotia.shop.part.coins.ui.CoinsCenterActivity;
import net.elrotia.shop.part.message.activity.StationMessageListActivity;
import net.elrotia.shop.part.mine.activity.EmailSettingActivity;
import net.elrotia.shop.part.voucher.ui.VoucherListActivity;
import net.elrotia.shop.part.web.activity.WebViewActivity;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null parameter map marks a route with no declared named parameters, as for coinsCenter,
    // emailSetting and vouchers.
    atlas.put("/app/coinsCenter", RouteMeta.build(RouteType.ACTIVITY, CoinsCenterActivity.class, "/app/coinscenter", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/emailSetting", RouteMeta.build(RouteType.ACTIVITY, EmailSettingActivity.class, "/app/emailsetting", "app", null, -1, Integer.MIN_VALUE));
    // Map.put replaces any entry already stored under the same path, so paths must stay unique
    // across all groups that share one atlas.
    atlas.put("/app/stationMsg", RouteMeta.build(RouteType.ACTIVITY, StationMessageListActivity.class, "/app/stationmsg", "app", new java.util.HashMap<String, Integer>(){{put("msg_station_type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/vouchers", RouteMeta.build(RouteType.ACTIVITY, VoucherListActivity.class, "/app/vouchers", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/webActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/webactivity", "app", new java.util.HashMap<String, Integer>(){{put("webInfo", 9); }}, -1, Integer.MIN_VALUE));
  }
}
