/*
 * Fills the caller's map with the user group's seven account and profile activity routes. Each is
 * keyed by its camel-case path and carries group "user", priority -1 and extra Integer.MIN_VALUE.
 * The inviteCode and userProfiles routes pass null for the parameter map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.gx.k_user.ui.UserChangePasswordActivity;
import com.gx.k_user.ui.UserInviteCodeActivity;
import com.gx.k_user.ui.UserLoginByCodeActivity;
import com.gx.k_user.ui.UserLoginByPasswordActivity;
import com.gx.k_user.ui.UserProfileEditActivity;
import com.gx.k_user.ui.UserProfilesActivity;
import com.gx.k_user.ui.UserQuickRegisterImproveActivity;

import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each parameter map is a fresh anonymous HashMap filled by an instance initializer, so every
    // route owns its own map.
    atlas.put("/user/changePassword", RouteMeta.build(RouteType.ACTIVITY, UserChangePasswordActivity.class, "/user/changepassword", "user", new java.util.HashMap<String, Integer>(){{put("isRegister", 0); }}, -1, Integer.MIN_VALUE));
    // isShoppingLogin appears with code 0 here and again on loginByPassword. The two routes
    // declare it independently, so a change to one does not carry over to the other.
    atlas.put("/user/code", RouteMeta.build(RouteType.ACTIVITY, UserLoginByCodeActivity.class, "/user/code", "user", new java.util.HashMap<String, Integer>(){{put("loginType", 3); put("isShoppingLogin", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/editProfiles", RouteMeta.build(RouteType.ACTIVITY, UserProfileEditActivity.class, "/user/editprofiles", "user", new java.util.HashMap<String, Integer>(){{put("editProfileType", 3); put("editProfileValue", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/inviteCode", RouteMeta.build(RouteType.ACTIVITY, UserInviteCodeActivity.class, "/user/invitecode", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/loginByPassword", RouteMeta.build(RouteType.ACTIVITY, UserLoginByPasswordActivity.class, "/user/loginbypassword", "user", new java.util.HashMap<String, Integer>(){{put("isShoppingLogin", 0); }}, -1, Integer.MIN_VALUE));
    // Three parameters: accountId and idToken share code 8, and quickType carries 3.
    atlas.put("/user/quickRegisterImprove", RouteMeta.build(RouteType.ACTIVITY, UserQuickRegisterImproveActivity.class, "/user/quickregisterimprove", "user", new java.util.HashMap<String, Integer>(){{put("accountId", 8); put("idToken", 8); put("quickType", 3); }}, -1, Integer.MIN_VALUE));
    // Entries are put one after another with no checks, so a repeated key in this method would
    // leave only the last RouteMeta.
    atlas.put("/user/userProfiles", RouteMeta.build(RouteType.ACTIVITY, UserProfilesActivity.class, "/user/userprofiles", "user", null, -1, Integer.MIN_VALUE));
  }
}
