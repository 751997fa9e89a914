/*
 * Declares a typed reference to the promotion tag layout's single text view, plus static factories
 * that produce the concrete binding. The short inflate and bind overloads fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those pass this
 * layout's resource id to ViewDataBinding's inflateInternal or bind and cast the result to this
 * type.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class LayoutGoodsDetailsPromotionTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBigPromotionTag;

  /**
   * The concrete subclass passes in the text view found at slot 1 of the inflated hierarchy;
   * localFieldCount goes to the ViewDataBinding base.
   */
  public LayoutGoodsDetailsPromotionTagBinding(Object bindingComponent, View selection0, int localFieldCount,
      TextView tvBigPromotionTag) {
    super(bindingComponent, selection0, localFieldCount);
    this.tvBigPromotionTag = tvBigPromotionTag;
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static LayoutGoodsDetailsPromotionTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static LayoutGoodsDetailsPromotionTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean addToParent) {
    // Passing addToParent as true attaches the inflated root to parent, so parent must be non-null
    // in that case.
    return inflate(inflater, parent, addToParent, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutGoodsDetailsPromotionTagBinding bind(@NonNull View selection0) {
    return bind(selection0, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGoodsDetailsPromotionTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean addToParent, @Nullable Object bindingComponent) {
    // The cast holds only when the binding created for this resource id is a subclass of this
    // type.
    return (LayoutGoodsDetailsPromotionTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_goods_details_promotion_tag, parent, addToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LayoutGoodsDetailsPromotionTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates detached, with no parent for layout parameters.
    return (LayoutGoodsDetailsPromotionTagBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_goods_details_promotion_tag, null, false, bindingComponent);
  }

  @Deprecated
  public static LayoutGoodsDetailsPromotionTagBinding bind(@NonNull View selection0, @Nullable Object bindingComponent) {
    // Gets the binding for a view that is already inflated, keyed by this layout's resource id.
    return (LayoutGoodsDetailsPromotionTagBinding)bind(bindingComponent, selection0, R.layout.layout_goods_details_promotion_tag);
  }
}
