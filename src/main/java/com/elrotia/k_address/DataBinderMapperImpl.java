/*
 * Turns a layout resource id and an inflated root view into the matching binding object for this
 * module's nineteen layouts. It also answers the reverse questions of tag to layout id and
 * property id to name. Lookups take two steps: INTERNAL_LAYOUT_ID_LOOKUP maps R.layout ids to
 * local numbers 1 to 19, then a switch on that number checks the view's tag before building the
 * binding. Layouts not listed here give null or 0, and collectDependencies names the other
 * modules' mappers.
 */
package com.elrotia.k_address;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrotia.k_address.databinding.AddressActivityAddEditBindingImpl;
import com.elrotia.k_address.databinding.AddressActivityAddressListBindingImpl;
import com.elrotia.k_address.databinding.AddressActivitySelectAreaBindingImpl;
import com.elrotia.k_address.databinding.AddressActivitySelectPickupStationBindingImpl;
import com.elrotia.k_address.databinding.AddressDialogFragmentAddressRangeBindingImpl;
import com.elrotia.k_address.databinding.AddressDialogFragmentPermissionBindingImpl;
import com.elrotia.k_address.databinding.AddressDialogFragmentSubmitBindingImpl;
import com.elrotia.k_address.databinding.AddressFragmentMyAddressListBindingImpl;
import com.elrotia.k_address.databinding.AddressFragmentSelectAddressBindingImpl;
import com.elrotia.k_address.databinding.AddressItemAddressBindingImpl;
import com.elrotia.k_address.databinding.AddressItemAreaBindingImpl;
import com.elrotia.k_address.databinding.AddressItemDistanceBindingImpl;
import com.elrotia.k_address.databinding.AddressItemNodeBindingImpl;
import com.elrotia.k_address.databinding.AddressItemPickupStationBindingImpl;
import com.elrotia.k_address.databinding.AddressItemPlaceDetailsBindingImpl;
import com.elrotia.k_address.databinding.AddressItemRecommendPickupStationBindingImpl;
import com.elrotia.k_address.databinding.AddressLayoutAddressTabItemBindingImpl;
import com.elrotia.k_address.databinding.AddressLayoutPlacePopupWindowBindingImpl;
import com.elrotia.k_address.databinding.AddressLayoutPopupWindowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper so the data binding library can ask it for bindings. Every
 * table here is static and filled once in a static initializer, so instances carry no state of
 * their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as not one of these layouts.
   */
  private static final int LAYOUT_ADDRESSACTIVITYADDEDIT = 1;

  private static final int LAYOUT_ADDRESSACTIVITYADDRESSLIST = 2;

  private static final int LAYOUT_ADDRESSACTIVITYSELECTAREA = 3;

  private static final int LAYOUT_ADDRESSACTIVITYSELECTPICKUPSTATION = 4;

  private static final int LAYOUT_ADDRESSDIALOGFRAGMENTADDRESSRANGE = 5;

  private static final int LAYOUT_ADDRESSDIALOGFRAGMENTPERMISSION = 6;

  private static final int LAYOUT_ADDRESSDIALOGFRAGMENTSUBMIT = 7;

  private static final int LAYOUT_ADDRESSFRAGMENTMYADDRESSLIST = 8;

  private static final int LAYOUT_ADDRESSFRAGMENTSELECTADDRESS = 9;

  private static final int LAYOUT_ADDRESSITEMADDRESS = 10;

  private static final int LAYOUT_ADDRESSITEMAREA = 11;

  private static final int LAYOUT_ADDRESSITEMDISTANCE = 12;

  private static final int LAYOUT_ADDRESSITEMNODE = 13;

  private static final int LAYOUT_ADDRESSITEMPICKUPSTATION = 14;

  private static final int LAYOUT_ADDRESSITEMPLACEDETAILS = 15;

  private static final int LAYOUT_ADDRESSITEMRECOMMENDPICKUPSTATION = 16;

  private static final int LAYOUT_ADDRESSLAYOUTADDRESSTABITEM = 17;

  private static final int LAYOUT_ADDRESSLAYOUTPLACEPOPUPWINDOW = 18;

  private static final int LAYOUT_ADDRESSLAYOUTPOPUPWINDOW = 19;

  /**
   * Maps each R.layout id to its local number. 19 is both the initial capacity and the number of
   * put calls below, one per constant above.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Every constant must appear here exactly once. Otherwise its case in getDataBinder can never
    // be reached, since the switch only sees numbers this table returns.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_activity_add_edit, LAYOUT_ADDRESSACTIVITYADDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_activity_address_list, LAYOUT_ADDRESSACTIVITYADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_activity_select_area, LAYOUT_ADDRESSACTIVITYSELECTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_activity_select_pickup_station, LAYOUT_ADDRESSACTIVITYSELECTPICKUPSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_dialog_fragment_address_range, LAYOUT_ADDRESSDIALOGFRAGMENTADDRESSRANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_dialog_fragment_permission, LAYOUT_ADDRESSDIALOGFRAGMENTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_dialog_fragment_submit, LAYOUT_ADDRESSDIALOGFRAGMENTSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_fragment_my_address_list, LAYOUT_ADDRESSFRAGMENTMYADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_fragment_select_address, LAYOUT_ADDRESSFRAGMENTSELECTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_item_address, LAYOUT_ADDRESSITEMADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_item_area, LAYOUT_ADDRESSITEMAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_item_distance, LAYOUT_ADDRESSITEMDISTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_item_node, LAYOUT_ADDRESSITEMNODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_item_pickup_station, LAYOUT_ADDRESSITEMPICKUPSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_item_place_details, LAYOUT_ADDRESSITEMPLACEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_item_recommend_pickup_station, LAYOUT_ADDRESSITEMRECOMMENDPICKUPSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_layout_address_tab_item, LAYOUT_ADDRESSLAYOUTADDRESSTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_layout_place_popup_window, LAYOUT_ADDRESSLAYOUTPLACEPOPUPWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_layout_popup_window, LAYOUT_ADDRESSLAYOUTPOPUPWINDOW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout id is not one of this module's, so the method skips to the
    // end and returns null instead of throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked only for known layouts, so a null tag on a view from another module
      // does not throw here.
      if(tag == null) {
        // A known layout with no tag is an error, because the switch below has nothing to confirm
        // the layout against.
        throw new RuntimeException("view must have a tag");
      }
      // Each case has the same shape: compare the tag, then either return a new binding over this
      // view or throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ADDRESSACTIVITYADDEDIT: {
          // Calling equals on the literal is null-safe, and a tag that is not a String fails the
          // match. A mismatch throws IllegalArgumentException naming the layout and the tag
          // received, rather than building a binding over a view tree this class was not made for.
          if ("layout/address_activity_add_edit_0".equals(tag)) {
            return new AddressActivityAddEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_activity_add_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSACTIVITYADDRESSLIST: {
          if ("layout/address_activity_address_list_0".equals(tag)) {
            return new AddressActivityAddressListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_activity_address_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSACTIVITYSELECTAREA: {
          if ("layout/address_activity_select_area_0".equals(tag)) {
            return new AddressActivitySelectAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_activity_select_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSACTIVITYSELECTPICKUPSTATION: {
          if ("layout/address_activity_select_pickup_station_0".equals(tag)) {
            return new AddressActivitySelectPickupStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_activity_select_pickup_station is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSDIALOGFRAGMENTADDRESSRANGE: {
          if ("layout/address_dialog_fragment_address_range_0".equals(tag)) {
            return new AddressDialogFragmentAddressRangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_dialog_fragment_address_range is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSDIALOGFRAGMENTPERMISSION: {
          if ("layout/address_dialog_fragment_permission_0".equals(tag)) {
            return new AddressDialogFragmentPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_dialog_fragment_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSDIALOGFRAGMENTSUBMIT: {
          if ("layout/address_dialog_fragment_submit_0".equals(tag)) {
            return new AddressDialogFragmentSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_dialog_fragment_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSFRAGMENTMYADDRESSLIST: {
          if ("layout/address_fragment_my_address_list_0".equals(tag)) {
            return new AddressFragmentMyAddressListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_fragment_my_address_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSFRAGMENTSELECTADDRESS: {
          if ("layout/address_fragment_select_address_0".equals(tag)) {
            return new AddressFragmentSelectAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_fragment_select_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSITEMADDRESS: {
          if ("layout/address_item_address_0".equals(tag)) {
            return new AddressItemAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_item_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSITEMAREA: {
          if ("layout/address_item_area_0".equals(tag)) {
            return new AddressItemAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_item_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSITEMDISTANCE: {
          if ("layout/address_item_distance_0".equals(tag)) {
            return new AddressItemDistanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_item_distance is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSITEMNODE: {
          if ("layout/address_item_node_0".equals(tag)) {
            return new AddressItemNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_item_node is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSITEMPICKUPSTATION: {
          if ("layout/address_item_pickup_station_0".equals(tag)) {
            return new AddressItemPickupStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_item_pickup_station is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSITEMPLACEDETAILS: {
          if ("layout/address_item_place_details_0".equals(tag)) {
            return new AddressItemPlaceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_item_place_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSITEMRECOMMENDPICKUPSTATION: {
          if ("layout/address_item_recommend_pickup_station_0".equals(tag)) {
            return new AddressItemRecommendPickupStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_item_recommend_pickup_station is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSLAYOUTADDRESSTABITEM: {
          if ("layout/address_layout_address_tab_item_0".equals(tag)) {
            return new AddressLayoutAddressTabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_layout_address_tab_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSLAYOUTPLACEPOPUPWINDOW: {
          if ("layout/address_layout_place_popup_window_0".equals(tag)) {
            return new AddressLayoutPlacePopupWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_layout_place_popup_window is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDRESSLAYOUTPOPUPWINDOW: {
          if ("layout/address_layout_popup_window_0".equals(tag)) {
            return new AddressLayoutPopupWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_layout_popup_window is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Every known id either
    // returns a binding or throws above.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds Integer values, so an absent key gives null, which the next line turns into 0
    // rather than unboxing it and throwing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; tags on the other views in the array are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Only the tab item layout has a case here, so any other known layout id skips the switch
        // and returns null below. For the tab item, a wrong tag on views[0] throws, as in the
        // single-view method.
        case  LAYOUT_ADDRESSLAYOUTADDRESSTABITEM: {
          if ("layout/address_layout_address_tab_item_0".equals(tag)) {
            return new AddressLayoutAddressTabItemBindingImpl(component, views[0]);
          }
          throw new IllegalArgumentException("The tag for address_layout_address_tab_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.elrotia.base.DataBinderMapperImpl());
    result.add(new com.elrotia.data.DataBinderMapperImpl());
    result.add(new com.elrotia.pay.DataBinderMapperImpl());
    result.add(new com.elrotia.widgets.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  /**
   * Abstract with no instance members, so it serves only as a holder for the tag-to-layout map
   * that getLayoutId reads.
   */
  public abstract static class InnerLayoutIdLookup {
    /**
     * A HashMap keyed by tag string and sized 19 for the nineteen puts below. It is filled when
     * InnerLayoutIdLookup is first initialized.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Each key is the same tag string that getDataBinder compares against for that layout, so a
      // tag changed in one place must be changed in both.
      sKeys.put("layout/address_activity_add_edit_0", R.layout.address_activity_add_edit);
      sKeys.put("layout/address_activity_address_list_0", R.layout.address_activity_address_list);
      sKeys.put("layout/address_activity_select_area_0", R.layout.address_activity_select_area);
      sKeys.put("layout/address_activity_select_pickup_station_0", R.layout.address_activity_select_pickup_station);
      sKeys.put("layout/address_dialog_fragment_address_range_0", R.layout.address_dialog_fragment_address_range);
      sKeys.put("layout/address_dialog_fragment_permission_0", R.layout.address_dialog_fragment_permission);
      sKeys.put("layout/address_dialog_fragment_submit_0", R.layout.address_dialog_fragment_submit);
      sKeys.put("layout/address_fragment_my_address_list_0", R.layout.address_fragment_my_address_list);
      sKeys.put("layout/address_fragment_select_address_0", R.layout.address_fragment_select_address);
      sKeys.put("layout/address_item_address_0", R.layout.address_item_address);
      sKeys.put("layout/address_item_area_0", R.layout.address_item_area);
      sKeys.put("layout/address_item_distance_0", R.layout.address_item_distance);
      sKeys.put("layout/address_item_node_0", R.layout.address_item_node);
      sKeys.put("layout/address_item_pickup_station_0", R.layout.address_item_pickup_station);
      sKeys.put("layout/address_item_place_details_0", R.layout.address_item_place_details);
      sKeys.put("layout/address_item_recommend_pickup_station_0", R.layout.address_item_recommend_pickup_station);
      sKeys.put("layout/address_layout_address_tab_item_0", R.layout.address_layout_address_tab_item);
      sKeys.put("layout/address_layout_place_popup_window_0", R.layout.address_layout_place_popup_window);
      sKeys.put("layout/address_layout_popup_window_0", R.layout.address_layout_popup_window);
    }
  }

  /**
   * Names for property ids, used by convertBrIdToString. Only the seven ids below are present, so
   * any other id yields null. The capacity of 7 equals the entry count.
   */
  public abstract static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // The keys must equal the BR constants of the same names: BR.activity is 2, BR.addressModel
      // is 7 and BR.selected is 73. Because they are literals, renumbering BR would leave these
      // names on the wrong ids.
      sKeys.put(0, "_all");
      sKeys.put(2, "activity");
      sKeys.put(7, "addressModel");
      sKeys.put(41, "isLoading");
      sKeys.put(56, "loading");
      sKeys.put(64, "pickupBean");
      sKeys.put(73, "selected");
    }
  }
}
