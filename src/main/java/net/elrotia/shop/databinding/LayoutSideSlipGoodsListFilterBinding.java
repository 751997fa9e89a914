/*
 * Holds the views of a side-slip filter panel for the goods list: apply and reset MaterialButtons
 * and a LinearLayout container, as public final fields set once by the constructor. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_side_slip_goods_list_filter. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The result is cast to this type.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import net.elrotia.shop.R;

public abstract class LayoutSideSlipGoodsListFilterBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnApply;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final LinearLayout llFilterContainer;

  /**
   * Subclasses supply the views they found, in this order: apply button, reset button, then
   * container; both buttons share a type, so swapping them is not caught.
   */
  public LayoutSideSlipGoodsListFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnApply, MaterialButton btnReset,
      LinearLayout llFilterContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.btnReset = btnReset;
    this.llFilterContainer = llFilterContainer;
  }

  @NonNull
  public static LayoutSideSlipGoodsListFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSideSlipGoodsListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSideSlipGoodsListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the filter layout and builds its binding for this layout id.
    return (LayoutSideSlipGoodsListFilterBinding)ViewDataBinding.<LayoutSideSlipGoodsListFilterBinding>inflateInternal(inflater, R.layout.layout_side_slip_goods_list_filter, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutSideSlipGoodsListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and false leaves the root without a parent's layout parameters.
    return (LayoutSideSlipGoodsListFilterBinding)ViewDataBinding.<LayoutSideSlipGoodsListFilterBinding>inflateInternal(inflater, R.layout.layout_side_slip_goods_list_filter, null, false, component);
  }

  public static LayoutSideSlipGoodsListFilterBinding bind(@NonNull View view) {
    // Binds an already inflated view through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSideSlipGoodsListFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the view by matching its tag against this layout id.
    return (LayoutSideSlipGoodsListFilterBinding)ViewDataBinding.bind(component, view, R.layout.layout_side_slip_goods_list_filter);
  }
}
