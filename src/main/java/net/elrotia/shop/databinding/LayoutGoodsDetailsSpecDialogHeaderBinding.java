/*
 * Declares typed references to the twelve views of the header layout for the goods details
 * specification dialog, plus static factories that produce the concrete binding. The short inflate
 * and bind overloads fill in DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those pass this layout's resource id to ViewDataBinding's inflateInternal or bind and
 * cast the result to this type. No data is bound here, so callers fill the views through these
 * fields.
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

public abstract class LayoutGoodsDetailsSpecDialogHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAddressContainer;
  @NonNull
  public final ImageView ivAddress;
  @NonNull
  public final ImageView ivLogisticsType;
  @NonNull
  public final LinearLayout llGiftContainer;
  @NonNull
  public final LinearLayout llGiftItemContainer;
  @NonNull
  public final TextView tvAddressTitle;
  @NonNull
  public final TextView tvLogisticsTime;
  @NonNull
  public final TextView tvLogisticsType;
  @NonNull
  public final TextView tvPromotionTitle;
  @NonNull
  public final TextView tvReceiveAddress;
  @NonNull
  public final TextView tvSelectAddress;
  /**
   * This field is typed as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View viewDivider;

  /**
   * The concrete subclass must pass the twelve views in exactly this parameter order, because each
   * one is stored by position into the field of the same name. localFieldCount goes to the
   * ViewDataBinding base.
   */
  public LayoutGoodsDetailsSpecDialogHeaderBinding(Object bindingComponent, View selection0, int localFieldCount,
      ConstraintLayout clAddressContainer, ImageView ivAddress, ImageView ivLogisticsType,
      LinearLayout llGiftContainer, LinearLayout llGiftItemContainer, TextView tvAddressTitle, TextView tvLogisticsTime,
      TextView tvLogisticsType, TextView tvPromotionTitle, TextView tvReceiveAddress,
      TextView tvSelectAddress, View viewDivider) {
    super(bindingComponent, selection0, localFieldCount);
    this.clAddressContainer = clAddressContainer;
    this.ivAddress = ivAddress;
    this.ivLogisticsType = ivLogisticsType;
    this.llGiftContainer = llGiftContainer;
    this.llGiftItemContainer = llGiftItemContainer;
    this.tvAddressTitle = tvAddressTitle;
    this.tvLogisticsTime = tvLogisticsTime;
    this.tvLogisticsType = tvLogisticsType;
    this.tvPromotionTitle = tvPromotionTitle;
    this.tvReceiveAddress = tvReceiveAddress;
    this.tvSelectAddress = tvSelectAddress;
    this.viewDivider = viewDivider;
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static LayoutGoodsDetailsSpecDialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static LayoutGoodsDetailsSpecDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean addToParent) {
    // Passing addToParent as true attaches the inflated root to parent, so parent must be non-null
    // in that case.
    return inflate(inflater, parent, addToParent, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutGoodsDetailsSpecDialogHeaderBinding bind(@NonNull View selection0) {
    return bind(selection0, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGoodsDetailsSpecDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean addToParent,
      @Nullable Object bindingComponent) {
    // The cast holds only when the binding created for this resource id is a subclass of this
    // type.
    return (LayoutGoodsDetailsSpecDialogHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_goods_details_spec_dialog_header, parent, addToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LayoutGoodsDetailsSpecDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached, with no parent to size the root against.
    return (LayoutGoodsDetailsSpecDialogHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_goods_details_spec_dialog_header, null, false, bindingComponent);
  }

  @Deprecated
  public static LayoutGoodsDetailsSpecDialogHeaderBinding bind(@NonNull View selection0,
      @Nullable Object bindingComponent) {
    // Gets the binding for a view that is already inflated, keyed by this layout's resource id and
    // using the given component.
    return (LayoutGoodsDetailsSpecDialogHeaderBinding)bind(bindingComponent, selection0, R.layout.layout_goods_details_spec_dialog_header);
  }
}
