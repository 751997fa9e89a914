/*
 * Gives typed access to the views of the address_activity_add_edit layout and carries two bindable
 * variables, an AddressAddEditViewModel and an AddressAddEditActivity, that the layout's
 * expressions can read. The static inflate methods build the view tree from
 * R.layout.address_activity_add_edit, and the bind methods wrap a tree that already exists; both
 * go through ViewDataBinding, which creates the concrete binding and passes the located views into
 * the constructor. Callers then reach widgets through the public final fields, push data with
 * setAddressModel and setActivity, and read it back with the matching getters.
 */
package com.elrotia.k_address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.elrotia.k_address.R;
import com.elrotia.k_address.activitys.AddressAddEditActivity;
import com.elrotia.k_address.viewmodel.AddressAddEditViewModel;
import com.elrotia.k_address.widgets.MapContainer;
import com.elrotia.widgets.clearedittext.ClearEditText;
import com.elrotia.widgets.loading.LoadingIndicatorView;
import com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout;

/**
 * Abstract because setAddressModel and setActivity have no body here, so code obtains an instance
 * only through inflate or bind, never with new.
 */
public abstract class AddressActivityAddEditBinding extends ViewDataBinding {
  /**
   * Each view field below is assigned exactly once, in the constructor, and is final, so a
   * reference read from the binding can be kept for as long as the binding itself is kept.
   */
  @NonNull
  public final MaterialButton btnSubmitAddress;

  @NonNull
  public final CheckBox cbAddressAddDef;

  @NonNull
  public final ConstraintLayout clPhoneContainer;

  @NonNull
  public final LinearLayout clStationSearch;

  @NonNull
  public final ClearEditText editTextFirstName;

  @NonNull
  public final ClearEditText editTextLastName;

  @NonNull
  public final ClearEditText editTextPhone;

  @NonNull
  public final ClearEditText etAddressAddDoorstep;

  @NonNull
  public final ClearEditText etNoMapSearch;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final FrameLayout flSubmit;

  @NonNull
  public final ImageView ivContacts;

  @NonNull
  public final ImageView ivHomeSearch;

  @NonNull
  public final ImageView ivNoMapSearch;

  @NonNull
  public final ImageView ivPickupMore;

  @NonNull
  public final LinearLayout llAddressUserInfo;

  @NonNull
  public final LinearLayout llChooseCity;

  @NonNull
  public final LinearLayout llDefaultAddress;

  @NonNull
  public final LinearLayout llDoorstepContainer;

  @NonNull
  public final LinearLayout llDoorstepDisable;

  @NonNull
  public final LinearLayout llMapSticky;

  @NonNull
  public final LinearLayout llNoMapStationSearch;

  @NonNull
  public final LinearLayout llPermissionDenied;

  @NonNull
  public final LinearLayout llPickupContainer;

  @NonNull
  public final LinearLayout llPickupStationsEmpty;

  @NonNull
  public final LinearLayout llPickupStationsEmpty1;

  @NonNull
  public final MapContainer mapContainer;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout pickupStationsLoading;

  @NonNull
  public final RadioButton rbCity;

  @NonNull
  public final RadioButton rbDoorstep;

  @NonNull
  public final RadioButton rbMap;

  @NonNull
  public final RadioButton rbPickup;

  @NonNull
  public final RadioGroup rgMapOrCity;

  @NonNull
  public final RadioGroup rgPickupDoorstep;

  @NonNull
  public final RecyclerView rvAddressNode;

  @NonNull
  public final RecyclerView rvPickupStations;

  @NonNull
  public final ConsecutiveScrollerLayout scrollPickupMap;

  @NonNull
  public final ConsecutiveScrollerLayout scrollView;

  @NonNull
  public final LoadingIndicatorView smallLoadingView;

  @NonNull
  public final TextView spinnerDistance;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvApplyPermission;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvEditCount;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvPickupInfo;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewPhoneVertical;

  /**
   * Backing field for the addressModel variable, returned as is by getAddressModel; like any
   * object field it holds null until something assigns it.
   */
  @Bindable
  protected AddressAddEditViewModel mAddressModel;

  /**
   * Backing field for the activity variable, returned by getActivity; null until assigned.
   */
  @Bindable
  protected AddressAddEditActivity mActivity;

  public AddressActivityAddEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSubmitAddress, CheckBox cbAddressAddDef, ConstraintLayout clPhoneContainer,
      LinearLayout clStationSearch, ClearEditText editTextFirstName, ClearEditText editTextLastName,
      ClearEditText editTextPhone, ClearEditText etAddressAddDoorstep, ClearEditText etNoMapSearch,
      ClearEditText etSearch, FrameLayout flSubmit, ImageView ivContacts, ImageView ivHomeSearch,
      ImageView ivNoMapSearch, ImageView ivPickupMore, LinearLayout llAddressUserInfo,
      LinearLayout llChooseCity, LinearLayout llDefaultAddress, LinearLayout llDoorstepContainer,
      LinearLayout llDoorstepDisable, LinearLayout llMapSticky, LinearLayout llNoMapStationSearch,
      LinearLayout llPermissionDenied, LinearLayout llPickupContainer,
      LinearLayout llPickupStationsEmpty, LinearLayout llPickupStationsEmpty1,
      MapContainer mapContainer, MapView mapView, LinearLayout pickupStationsLoading,
      RadioButton rbCity, RadioButton rbDoorstep, RadioButton rbMap, RadioButton rbPickup,
      RadioGroup rgMapOrCity, RadioGroup rgPickupDoorstep, RecyclerView rvAddressNode,
      RecyclerView rvPickupStations, ConsecutiveScrollerLayout scrollPickupMap,
      ConsecutiveScrollerLayout scrollView, LoadingIndicatorView smallLoadingView,
      TextView spinnerDistance, MaterialToolbar toolbar, TextView tvAddress,
      TextView tvApplyPermission, TextView tvAreaCode, TextView tvEditCount, TextView tvEmpty,
      TextView tvLoading, TextView tvPickupInfo, View viewDivider1, View viewDivider2,
      View viewPhoneVertical) {
    // The base constructor must run before any field is set, since Java requires super first; it
    // records the binding component and root view.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmitAddress = btnSubmitAddress;
    this.cbAddressAddDef = cbAddressAddDef;
    this.clPhoneContainer = clPhoneContainer;
    this.clStationSearch = clStationSearch;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.editTextPhone = editTextPhone;
    this.etAddressAddDoorstep = etAddressAddDoorstep;
    this.etNoMapSearch = etNoMapSearch;
    this.etSearch = etSearch;
    this.flSubmit = flSubmit;
    this.ivContacts = ivContacts;
    this.ivHomeSearch = ivHomeSearch;
    this.ivNoMapSearch = ivNoMapSearch;
    this.ivPickupMore = ivPickupMore;
    this.llAddressUserInfo = llAddressUserInfo;
    this.llChooseCity = llChooseCity;
    this.llDefaultAddress = llDefaultAddress;
    this.llDoorstepContainer = llDoorstepContainer;
    this.llDoorstepDisable = llDoorstepDisable;
    this.llMapSticky = llMapSticky;
    this.llNoMapStationSearch = llNoMapStationSearch;
    this.llPermissionDenied = llPermissionDenied;
    this.llPickupContainer = llPickupContainer;
    this.llPickupStationsEmpty = llPickupStationsEmpty;
    this.llPickupStationsEmpty1 = llPickupStationsEmpty1;
    this.mapContainer = mapContainer;
    this.mapView = mapView;
    this.pickupStationsLoading = pickupStationsLoading;
    this.rbCity = rbCity;
    this.rbDoorstep = rbDoorstep;
    this.rbMap = rbMap;
    this.rbPickup = rbPickup;
    this.rgMapOrCity = rgMapOrCity;
    this.rgPickupDoorstep = rgPickupDoorstep;
    this.rvAddressNode = rvAddressNode;
    this.rvPickupStations = rvPickupStations;
    this.scrollPickupMap = scrollPickupMap;
    this.scrollView = scrollView;
    this.smallLoadingView = smallLoadingView;
    this.spinnerDistance = spinnerDistance;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvApplyPermission = tvApplyPermission;
    this.tvAreaCode = tvAreaCode;
    this.tvEditCount = tvEditCount;
    this.tvEmpty = tvEmpty;
    this.tvLoading = tvLoading;
    this.tvPickupInfo = tvPickupInfo;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewPhoneVertical = viewPhoneVertical;
  }

  public abstract void setAddressModel(@Nullable AddressAddEditViewModel addressModel);

  @Nullable
  public AddressAddEditViewModel getAddressModel() {
    // Returns the field directly, so the result is whatever was last stored there, or null if
    // nothing was.
    return mAddressModel;
  }

  /**
   * Abstract like setAddressModel; null is an accepted value.
   */
  public abstract void setActivity(@Nullable AddressAddEditActivity activity);

  @Nullable
  public AddressAddEditActivity getActivity() {
    // Returns mActivity unchanged, null if it was never assigned.
    return mActivity;
  }

  /**
   * Uses DataBindingUtil's process-wide default component; with attachToRoot true the inflated
   * tree is added to root, with false root only supplies layout parameters for the new root view.
   */
  @NonNull
  public static AddressActivityAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so no parent layout parameters are applied to
   * the root view until it is added somewhere.
   */
  @NonNull
  public static AddressActivityAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressActivityAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id through DataBindingUtil and returns its binding; the
    // explicit type argument gives the return type without a cast.
    return ViewDataBinding.<AddressActivityAddEditBinding>inflateInternal(inflater, R.layout.address_activity_add_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AddressActivityAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<AddressActivityAddEditBinding>inflateInternal(inflater, R.layout.address_activity_add_edit, null, false, component);
  }

  /**
   * For a view tree already inflated elsewhere; the view passed in must be the root of
   * address_activity_add_edit.
   */
  public static AddressActivityAddEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressActivityAddEditBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind resolves the binding for this layout id, and the cast narrows
    // the general result to this type.
    return (AddressActivityAddEditBinding)bind(component, view, R.layout.address_activity_add_edit);
  }
}
