/*
 * Registers the order group's detail route into the caller's map, declaring the parameters id and
 * status.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.elrotia.shop.part.order.activity.OrderDetailsKtActivity;

public class ARouter$$Group$$order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The parameter map is a plain HashMap, so the order in which id and status are put is not
    // kept.
    atlas.put("/order/orderDetails", RouteMeta.build(RouteType.ACTIVITY, OrderDetailsKtActivity.class, "/order/orderdetails", "order", new java.util.HashMap<String, Integer>(){{put("id", 4); put("status", 3); }}, -1, Integer.MIN_VALUE));
  }
}
