/*
 * Holds the views of the store info section of the place-order screen: a note EditText, a goods
 * RecyclerView, a note title, the store name and a divider. They are public final fields, set once
 * by the constructor. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_place_order_store_info. When no component is given,
 * DataBindingUtil.getDefaultComponent() is used, and the result is cast to this type.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;

public abstract class LayoutPlaceOrderStoreInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNote;

  @NonNull
  public final RecyclerView rvGoodsList;

  @NonNull
  public final TextView tvNoteTitle;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final View viewDivider;

  /**
   * Subclasses pass views they have already found, in this parameter order; _localFieldCount is
   * the number of observable fields the subclass watches.
   */
  public LayoutPlaceOrderStoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etNote, RecyclerView rvGoodsList, TextView tvNoteTitle, TextView tvStoreName,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNote = etNote;
    this.rvGoodsList = rvGoodsList;
    this.tvNoteTitle = tvNoteTitle;
    this.tvStoreName = tvStoreName;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static LayoutPlaceOrderStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with a null parent, so the result is not attached to any
    // view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPlaceOrderStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root supplies layout parameters, and attachToRoot decides whether the inflated view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPlaceOrderStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding, and the cast relies on this
    // layout id resolving to this binding type.
    return (LayoutPlaceOrderStoreInfoBinding)ViewDataBinding.<LayoutPlaceOrderStoreInfoBinding>inflateInternal(inflater, R.layout.layout_place_order_store_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutPlaceOrderStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with false means no parent's layout parameters are applied to the
    // inflated root.
    return (LayoutPlaceOrderStoreInfoBinding)ViewDataBinding.<LayoutPlaceOrderStoreInfoBinding>inflateInternal(inflater, R.layout.layout_place_order_store_info, null, false, component);
  }

  public static LayoutPlaceOrderStoreInfoBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlaceOrderStoreInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind reads the view's layout tag against this layout id and returns the
    // matching binding.
    return (LayoutPlaceOrderStoreInfoBinding)ViewDataBinding.bind(component, view, R.layout.layout_place_order_store_info);
  }
}
