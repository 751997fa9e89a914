/*
 * Links this module's three data binding layouts to their binding classes and back again.
 * layoutCodes turns a layout resource id into a local code from 1 to 3. getDataBinder then checks
 * the root view's tag against the exact "layout/<name>_0" string before it builds the matching
 * Impl class. getLayoutId goes the other way, from tag to layout id, through LayoutIdMap, and
 * convertBrIdToString names BR ids through BrIdNames. collectDependencies returns the mappers of
 * five other modules alongside this one.
 */
package com.elrotia.data;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrotia.data.databinding.DialogFragmentCheckInSuccessBindingImpl;
import com.elrotia.data.databinding.DialogFragmentNotificationPermissionBindingImpl;
import com.elrotia.data.databinding.LayoutBaseListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a key that is not present, so codes start at 1 and a 0 result
   * means the layout is not one of this module's.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(3);
  static {
    layoutCodes.put(R.layout.dialog_fragment_check_in_success, 1);
    layoutCodes.put(R.layout.dialog_fragment_notification_permission, 2);
    layoutCodes.put(R.layout.layout_base_list, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 5 matches the five mappers added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.elrotia.base.DataBinderMapperImpl());
    result.add(new com.elrotia.pay.DataBinderMapperImpl());
    result.add(new com.elrotia.widgets.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module is not in layoutCodes, so it gives 0, skips the switch and
    // ends in the null return at the bottom.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag decides which binding is valid, so a view inflated without one cannot be bound and
      // fails at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal this string exactly; a tag that differs for a known layout throws
          // instead of returning null.
          if ("layout/dialog_fragment_check_in_success_0".equals(tag)) {
            return new DialogFragmentCheckInSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_check_in_success is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_fragment_notification_permission_0".equals(tag)) {
            return new DialogFragmentNotificationPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_notification_permission is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/layout_base_list_0".equals(tag)) {
            return new LayoutBaseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_base_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup takes place.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    // For this module's layouts the array form only requires the first view to carry a tag and
    // then falls through to null; a missing tag still throws.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so any id other than 0, 41 or 56 comes back
    // as null.
    String tmpVal = BrIdNames.idNames.get(localId);
    return tmpVal;
  }

  /**
   * Holds the BR ids this module names; each key must equal the matching constant in BR.
   */
  public abstract static class BrIdNames {
    public static final SparseArray<String> idNames = new SparseArray<String>(3);

    static {
      idNames.put(0, "_all");
      idNames.put(41, "isLoading");
      idNames.put(56, "loading");
    }
  }

  /**
   * The inverse of the tag checks in getDataBinder: each key must be exactly the string compared
   * there, or getLayoutId returns 0 for a tag that getDataBinder would accept.
   */
  public abstract static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(3);

    static {
      layoutTags.put("layout/dialog_fragment_check_in_success_0", R.layout.dialog_fragment_check_in_success);
      layoutTags.put("layout/dialog_fragment_notification_permission_0", R.layout.dialog_fragment_notification_permission);
      layoutTags.put("layout/layout_base_list_0", R.layout.layout_base_list);
    }
  }
}
