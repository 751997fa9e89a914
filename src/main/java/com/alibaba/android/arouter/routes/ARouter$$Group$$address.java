/*
 * Registers the address group's one route, keyed by its path, into the map the caller passes in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elrotia.k_address.activitys.AddressListActivity;

import java.util.Map;

public class ARouter$$Group$$address implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps camel case while the path stored in the RouteMeta is lowercased. Priority
    // -1 and extra Integer.MIN_VALUE are passed through unchanged.
    atlas.put("/address/myAddressList", RouteMeta.build(RouteType.ACTIVITY, AddressListActivity.class, "/address/myaddresslist", "address", new java.util.HashMap<String, Integer>(){{put("is_item_select", 0); }}, -1, Integer.MIN_VALUE));
  }
}
