/*
 * Declares the ten view references of the cart bottom bar as public final fields, which the Impl
 * subclass fills once through the protected constructor after it maps the inflated tree. The
 * static inflate overloads funnel into inflateInternal with this layout's id. The three-argument
 * form adds the default component, and the one-argument form inflates with no parent and without
 * attaching. bind wraps an already inflated view in the same way.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.layout_cart_bottom. The Impl class maps the views by id.
 */
public abstract class LayoutCartBottomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cbCheckAll;

  /**
   * A ConstraintLayout Group: setting its visibility applies to each view it references.
   */
  @NonNull
  public final Group groupCheckOut;

  @NonNull
  public final Group groupEdit;

  @NonNull
  public final LinearLayout llMoreDeals;

  @NonNull
  public final TextView tvCheckOut;

  @NonNull
  public final TextView tvMoreDeals;

  @NonNull
  public final TextView tvPromotionText;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvToWish;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the Impl passes 0.
   */
  protected LayoutCartBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cbCheckAll,
      Group groupCheckOut,
      Group groupEdit,
      LinearLayout llMoreDeals,
      TextView tvCheckOut,
      TextView tvMoreDeals,
      TextView tvPromotionText,
      TextView tvRemove,
      TextView tvToWish,
      TextView tvTotalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheckAll = cbCheckAll;
    this.groupCheckOut = groupCheckOut;
    this.groupEdit = groupEdit;
    this.llMoreDeals = llMoreDeals;
    this.tvCheckOut = tvCheckOut;
    this.tvMoreDeals = tvMoreDeals;
    this.tvPromotionText = tvPromotionText;
    this.tvRemove = tvRemove;
    this.tvToWish = tvToWish;
    this.tvTotalAmount = tvTotalAmount;
  }

  @NonNull
  public static LayoutCartBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCartBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCartBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id through the library, which builds the matching binding for the
    // inflated views; component may be null.
    return ViewDataBinding.<LayoutCartBottomBinding>inflateInternal(inflater, R.layout.layout_cart_bottom, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCartBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<LayoutCartBottomBinding>inflateInternal(inflater, R.layout.layout_cart_bottom, null, false, component);
  }

  /**
   * Shortcut that supplies the default binding component set on DataBindingUtil.
   */
  public static LayoutCartBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCartBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view under this layout id and casts the result to this
    // type.
    return (LayoutCartBottomBinding)bind(component, view, R.layout.layout_cart_bottom);
  }
}
