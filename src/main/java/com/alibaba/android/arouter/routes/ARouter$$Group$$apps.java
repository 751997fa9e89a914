/*
 * Adds the apps group's goods-detail route to the caller's map, declaring six named parameters
 * with their integer codes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity;

public class ARouter$$Group$$apps implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The same name trafficSourceIntentKey with code 9 also appears on the msg and store routes,
    // so changing its code here alone makes those routes declare it differently.
    atlas.put("/apps/goodsDetails", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailNewActivity.class, "/apps/goodsdetails", "apps", new java.util.HashMap<String, Integer>(){{put("trafficSourceIntentKey", 9); put("goods_info", 9); put("listing_id", 4); put("is_deep_link", 0); put("deep_link_type", 8); put("sku_id", 4); }}, -1, Integer.MIN_VALUE));
  }
}
