/*
 * Maps this module's layout resources to their generated binding classes, so a binding can be
 * built from an inflated view. A layout id is first turned into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the expected
 * "layout/<name>_0" string before the matching Impl is constructed. getLayoutId goes the other
 * way, from tag string to layout id, and convertBrIdToString turns a BR id into its name.
 * collectDependencies returns the mappers of six other packages for the data-binding runtime to
 * consult as well.
 */
package com.gx.k_user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gx.k_user.databinding.UserActivityEntityInformationBindingImpl;
import com.gx.k_user.databinding.UserActivityInviteCodeBindingImpl;
import com.gx.k_user.databinding.UserActivityLoginCodeBindingImpl;
import com.gx.k_user.databinding.UserActivityLoginPasswordBindingImpl;
import com.gx.k_user.databinding.UserActivitySecuritySettingBindingImpl;
import com.gx.k_user.databinding.UserLayoutAccountNoCodeTipsBindingImpl;
import com.gx.k_user.databinding.UserLayoutVerifyEditTextBindingImpl;
import com.gx.k_user.databinding.UserSubThirdLoginBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * the callers treat 0 as "not ours".
   */
  private static final int LAYOUT_USERACTIVITYENTITYINFORMATION = 1;

  private static final int LAYOUT_USERACTIVITYINVITECODE = 2;

  private static final int LAYOUT_USERACTIVITYLOGINCODE = 3;

  private static final int LAYOUT_USERACTIVITYLOGINPASSWORD = 4;

  private static final int LAYOUT_USERACTIVITYSECURITYSETTING = 5;

  private static final int LAYOUT_USERLAYOUTACCOUNTNOCODETIPS = 6;

  private static final int LAYOUT_USERLAYOUTVERIFYEDITTEXT = 7;

  private static final int LAYOUT_USERSUBTHIRDLOGIN = 8;

  /**
   * Keys are R.layout ids and values are the local constants 1 to 8; the initial capacity of 8
   * matches the eight puts below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_activity_entity_information, LAYOUT_USERACTIVITYENTITYINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_activity_invite_code, LAYOUT_USERACTIVITYINVITECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_activity_login_code, LAYOUT_USERACTIVITYLOGINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_activity_login_password, LAYOUT_USERACTIVITYLOGINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_activity_security_setting, LAYOUT_USERACTIVITYSECURITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_layout_account_no_code_tips, LAYOUT_USERLAYOUTACCOUNTNOCODETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_layout_verify_edit_text, LAYOUT_USERLAYOUTVERIFYEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_sub_third_login, LAYOUT_USERSUBTHIRDLOGIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout from another module is absent here, so this yields 0, the branch is skipped, and
    // null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag throws rather than returning null, because a layout found in the table is
      // expected to carry its tag on the root view.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local constant in the table has a case. Each case returns a binding only when the
      // tag matches exactly, and throws IllegalArgumentException naming the received tag
      // otherwise.
      switch(localizedLayoutId) {
        case  LAYOUT_USERACTIVITYENTITYINFORMATION: {
          if ("layout/user_activity_entity_information_0".equals(tag)) {
            return new UserActivityEntityInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_activity_entity_information is invalid. Received: " + tag);
        }
        case  LAYOUT_USERACTIVITYINVITECODE: {
          if ("layout/user_activity_invite_code_0".equals(tag)) {
            return new UserActivityInviteCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_activity_invite_code is invalid. Received: " + tag);
        }
        case  LAYOUT_USERACTIVITYLOGINCODE: {
          if ("layout/user_activity_login_code_0".equals(tag)) {
            return new UserActivityLoginCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_activity_login_code is invalid. Received: " + tag);
        }
        case  LAYOUT_USERACTIVITYLOGINPASSWORD: {
          if ("layout/user_activity_login_password_0".equals(tag)) {
            return new UserActivityLoginPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_activity_login_password is invalid. Received: " + tag);
        }
        case  LAYOUT_USERACTIVITYSECURITYSETTING: {
          if ("layout/user_activity_security_setting_0".equals(tag)) {
            return new UserActivitySecuritySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_activity_security_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_USERLAYOUTACCOUNTNOCODETIPS: {
          if ("layout/user_layout_account_no_code_tips_0".equals(tag)) {
            // These three bindings' constructors take a View array, so the single view is wrapped
            // in a one-element array; the array overload below builds the same three classes.
            return new UserLayoutAccountNoCodeTipsBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for user_layout_account_no_code_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_USERLAYOUTVERIFYEDITTEXT: {
          if ("layout/user_layout_verify_edit_text_0".equals(tag)) {
            return new UserLayoutVerifyEditTextBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for user_layout_verify_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_USERSUBTHIRDLOGIN: {
          if ("layout/user_sub_third_login_0".equals(tag)) {
            return new UserSubThirdLoginBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for user_sub_third_login is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns early on a null or empty array, which also protects the views[0] access below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, even when several views are passed.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only three of the eight layouts have a case here; the other five fall through the switch
      // and return null.
      switch(localizedLayoutId) {
        case  LAYOUT_USERLAYOUTACCOUNTNOCODETIPS: {
          if ("layout/user_layout_account_no_code_tips_0".equals(tag)) {
            return new UserLayoutAccountNoCodeTipsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for user_layout_account_no_code_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_USERLAYOUTVERIFYEDITTEXT: {
          if ("layout/user_layout_verify_edit_text_0".equals(tag)) {
            return new UserLayoutVerifyEditTextBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for user_layout_verify_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_USERSUBTHIRDLOGIN: {
          if ("layout/user_sub_third_login_0".equals(tag)) {
            return new UserSubThirdLoginBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for user_sub_third_login is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0, so callers can use a single check.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the R.layout id; an unknown tag maps to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for keys it lacks, so only 0, 24, 41 and 56 return a name; for
    // example, 25 (BR.data) returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.elrotia.base.DataBinderMapperImpl());
    result.add(new com.elrotia.data.DataBinderMapperImpl());
    result.add(new com.elrotia.pay.DataBinderMapperImpl());
    result.add(new com.elrotia.widgets.DataBinderMapperImpl());
    return result;
  }

  public abstract static class InnerBrLookup {
    /**
     * Keys match BR._all, BR.currentType, BR.isLoading and BR.loading, with their names as values.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(24, "currentType");
      sKeys.put(41, "isLoading");
      sKeys.put(56, "loading");
    }
  }

  public abstract static class InnerLayoutIdLookup {
    /**
     * Keys are the root-view tag strings and values are R.layout ids. Together with
     * INTERNAL_LAYOUT_ID_LOOKUP this takes a tag to a local constant, for example
     * "layout/user_sub_third_login_0" to R.layout.user_sub_third_login to 8.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/user_activity_entity_information_0", R.layout.user_activity_entity_information);
      sKeys.put("layout/user_activity_invite_code_0", R.layout.user_activity_invite_code);
      sKeys.put("layout/user_activity_login_code_0", R.layout.user_activity_login_code);
      sKeys.put("layout/user_activity_login_password_0", R.layout.user_activity_login_password);
      sKeys.put("layout/user_activity_security_setting_0", R.layout.user_activity_security_setting);
      sKeys.put("layout/user_layout_account_no_code_tips_0", R.layout.user_layout_account_no_code_tips);
      sKeys.put("layout/user_layout_verify_edit_text_0", R.layout.user_layout_verify_edit_text);
      sKeys.put("layout/user_sub_third_login_0", R.layout.user_sub_third_login);
    }
  }
}
