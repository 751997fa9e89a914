/*
 * Adds the store group's single route, keyed /store/storeActivity, to the caller's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.elrotia.shop.part.store.activity.StoreActivity;

public class ARouter$$Group$$store implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the stored path differ only in case; storeId and trafficSourceIntentKey are the
    // two declared parameters.
    atlas.put("/store/storeActivity", RouteMeta.build(RouteType.ACTIVITY, StoreActivity.class, "/store/storeactivity", "store", new java.util.HashMap<String, Integer>(){{put("trafficSourceIntentKey", 9); put("storeId", 4); }}, -1, Integer.MIN_VALUE));
  }
}
