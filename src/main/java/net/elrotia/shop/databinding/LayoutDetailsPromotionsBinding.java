/*
 * Holds typed references to the seven views of the product-details promotions block: a container,
 * a gift container, a title, two voucher texts, a claim label and a right arrow. The bind methods
 * wrap an existing view tree and the inflate methods create one from
 * R.layout.layout_details_promotions. Each convenience overload supplies
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload that takes the
 * component explicitly. The concrete subclass supplies the located views through the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class LayoutDetailsPromotionsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final LinearLayout llGiftContainer;

  @NonNull
  public final TextView tvStaticClaimNow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoucher1;

  @NonNull
  public final TextView tvVoucher2;

  /**
   * Receives views the subclass has already found and cast. tvTitle, tvVoucher1 and tvVoucher2 are
   * all TextViews, so an argument mix-up among them would compile and bind the wrong view to a
   * field.
   */
  public LayoutDetailsPromotionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContainer, ImageView ivArrowRight,
      LinearLayout llGiftContainer, TextView tvStaticClaimNow, TextView tvTitle,
      TextView tvVoucher1, TextView tvVoucher2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.ivArrowRight = ivArrowRight;
    this.llGiftContainer = llGiftContainer;
    this.tvStaticClaimNow = tvStaticClaimNow;
    this.tvTitle = tvTitle;
    this.tvVoucher1 = tvVoucher1;
    this.tvVoucher2 = tvVoucher2;
  }

  public static LayoutDetailsPromotionsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component, which stays
    // null unless the app registered one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDetailsPromotionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the concrete binding class, which is why the cast to this type holds.
    return (LayoutDetailsPromotionsBinding)bind(component, view, R.layout.layout_details_promotions);
  }

  @NonNull
  public static LayoutDetailsPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies only the default component; the parent and attach flag reach the inflater
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDetailsPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDetailsPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutDetailsPromotionsBinding)inflateInternal(inflater, R.layout.layout_details_promotions, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutDetailsPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the new root detached and without parent-derived layout
    // params, so the caller places it.
    return (LayoutDetailsPromotionsBinding)inflateInternal(inflater, R.layout.layout_details_promotions, null, false, component);
  }
}
