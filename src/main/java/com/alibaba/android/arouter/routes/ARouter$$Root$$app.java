/*
 * Maps five group names to their group classes. It hands over Class objects, so the caller decides
 * when to instantiate a group and run its loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("apps", ARouter$$Group$$apps.class);
    routes.put("order", ARouter$$Group$$order.class);
    routes.put("store", ARouter$$Group$$store.class);
    routes.put("voucher", ARouter$$Group$$voucher.class);
  }
}
