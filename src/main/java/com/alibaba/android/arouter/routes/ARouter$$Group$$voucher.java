/*
 * Registers the voucher group's claim route into the caller's map with one named parameter,
 * gensId.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import net.elrotia.shop.part.voucher.ui.VoucherClaimActivity;

public class ARouter$$Group$$voucher implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The atlas key keeps the capital V of singleVoucher, while the path inside the RouteMeta is
    // all lowercase.
    atlas.put("/voucher/singleVoucher", RouteMeta.build(RouteType.ACTIVITY, VoucherClaimActivity.class, "/voucher/singlevoucher", "voucher", new java.util.HashMap<String, Integer>(){{put("gensId", 8); }}, -1, Integer.MIN_VALUE));
  }
}
