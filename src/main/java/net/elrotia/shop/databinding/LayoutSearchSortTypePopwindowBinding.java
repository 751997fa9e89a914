/*
 * Holds the views of a sort-type popup: a RadioGroup, five RadioButtons (popular, latest, top
 * sales, price low, price high) and a background TextView. They are public final fields assigned
 * once in the constructor. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_search_sort_type_popwindow. When the caller supplies no component,
 * DataBindingUtil.getDefaultComponent() is used. The subclass passes views positionally, so the
 * constructor's parameter order is the contract it must follow.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class LayoutSearchSortTypePopwindowBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbSearchLatest;

  @NonNull
  public final RadioButton rbSearchPopular;

  @NonNull
  public final RadioButton rbSearchPriceHigh;

  @NonNull
  public final RadioButton rbSearchPriceLow;

  @NonNull
  public final RadioButton rbSearchTopsales;

  @NonNull
  public final RadioGroup rgSearchSortType;

  @NonNull
  public final TextView tvSortBackground;

  /**
   * Parameters are assigned by position, so a subclass that swaps two RadioButtons silently binds
   * the wrong buttons, because every one has the same type.
   */
  public LayoutSearchSortTypePopwindowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton rbSearchLatest, RadioButton rbSearchPopular,
      RadioButton rbSearchPriceHigh, RadioButton rbSearchPriceLow, RadioButton rbSearchTopsales,
      RadioGroup rgSearchSortType, TextView tvSortBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbSearchLatest = rbSearchLatest;
    this.rbSearchPopular = rbSearchPopular;
    this.rbSearchPriceHigh = rbSearchPriceHigh;
    this.rbSearchPriceLow = rbSearchPriceLow;
    this.rbSearchTopsales = rbSearchTopsales;
    this.rgSearchSortType = rgSearchSortType;
    this.tvSortBackground = tvSortBackground;
  }

  @NonNull
  public static LayoutSearchSortTypePopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned binding's root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSearchSortTypePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the component overload with the default component; attachToRoot decides whether the
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchSortTypePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the popup layout and returns its binding, which is cast to this
    // type.
    return (LayoutSearchSortTypePopwindowBinding)ViewDataBinding.<LayoutSearchSortTypePopwindowBinding>inflateInternal(inflater, R.layout.layout_search_sort_type_popwindow, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutSearchSortTypePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the layout's root gets no layout parameters from a parent.
    return (LayoutSearchSortTypePopwindowBinding)ViewDataBinding.<LayoutSearchSortTypePopwindowBinding>inflateInternal(inflater, R.layout.layout_search_sort_type_popwindow, null, false, component);
  }

  public static LayoutSearchSortTypePopwindowBinding bind(@NonNull View view) {
    // For a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchSortTypePopwindowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding from the view's tag against this layout id.
    return (LayoutSearchSortTypePopwindowBinding)ViewDataBinding.bind(component, view, R.layout.layout_search_sort_type_popwindow);
  }
}
