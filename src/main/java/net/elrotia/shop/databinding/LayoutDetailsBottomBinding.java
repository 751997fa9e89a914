/*
 * Holds the views of the layout_details_bottom layout as non-null final fields, such as
 * btDetailsAddCart, btDetailsBuyNow, tvCartNum and tvHint. Instances come from the static inflate
 * and bind factories, which pass the layout resource to the ViewDataBinding machinery. The
 * concrete subclass locates the views and feeds them to the constructor in parameter order.
 * Overloads without a component use DataBindingUtil's default component and delegate to the
 * deprecated overloads that do the work.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Abstract: a subclass supplies the located views, and each field is set once for the life of the
 * binding.
 */
public abstract class LayoutDetailsBottomBinding extends ViewDataBinding {
  @NonNull
  public final TextView btDetailsAddCart;

  @NonNull
  public final TextView btDetailsBuyNow;

  @NonNull
  public final ImageView ivDetailsAddCartAnim;

  @NonNull
  public final ImageView ivDetailsCart;

  @NonNull
  public final ImageView ivDetailsChat;

  @NonNull
  public final ImageView ivDetailsWish;

  @NonNull
  public final View lineBottomGoodsDetails;

  @NonNull
  public final LinearLayout llDetailsCart;

  @NonNull
  public final LinearLayout llDetailsChat;

  @NonNull
  public final LinearLayout llDetailsOperation;

  @NonNull
  public final LinearLayout llDetailsStore;

  @NonNull
  public final TextView tvCartNum;

  @NonNull
  public final TextView tvDetailsCart;

  @NonNull
  public final TextView tvDetailsChat;

  @NonNull
  public final TextView tvDetailsStore;

  @NonNull
  public final TextView tvHint;

  /**
   * Arguments are positional, and seven of them are TextViews, so a reordered call still compiles
   * but stores the wrong view in a field. The subclass passes 0 for _localFieldCount, so no
   * observable field is tracked.
   */
  public LayoutDetailsBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btDetailsAddCart, TextView btDetailsBuyNow, ImageView ivDetailsAddCartAnim,
      ImageView ivDetailsCart, ImageView ivDetailsChat, ImageView ivDetailsWish,
      View lineBottomGoodsDetails, LinearLayout llDetailsCart, LinearLayout llDetailsChat,
      LinearLayout llDetailsOperation, LinearLayout llDetailsStore, TextView tvCartNum,
      TextView tvDetailsCart, TextView tvDetailsChat, TextView tvDetailsStore, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btDetailsAddCart = btDetailsAddCart;
    this.btDetailsBuyNow = btDetailsBuyNow;
    this.ivDetailsAddCartAnim = ivDetailsAddCartAnim;
    this.ivDetailsCart = ivDetailsCart;
    this.ivDetailsChat = ivDetailsChat;
    this.ivDetailsWish = ivDetailsWish;
    this.lineBottomGoodsDetails = lineBottomGoodsDetails;
    this.llDetailsCart = llDetailsCart;
    this.llDetailsChat = llDetailsChat;
    this.llDetailsOperation = llDetailsOperation;
    this.llDetailsStore = llDetailsStore;
    this.tvCartNum = tvCartNum;
    this.tvDetailsCart = tvDetailsCart;
    this.tvDetailsChat = tvDetailsChat;
    this.tvDetailsStore = tvDetailsStore;
    this.tvHint = tvHint;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout params.
   */
  @NonNull
  public static LayoutDetailsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDetailsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload does the inflating: inflateInternal inflates R.layout.layout_details_bottom
    // and returns the binding created for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_details_bottom, root, attachToRoot, component);
  }

  /**
   * For inflating with no parent, when the caller places the root view itself.
   */
  @NonNull
  public static LayoutDetailsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDetailsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root view detached and without layout
    // params taken from a parent.
    return ViewDataBinding.<LayoutDetailsBottomBinding>inflateInternal(inflater, R.layout.layout_details_bottom, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated, using the default component.
   */
  public static LayoutDetailsBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDetailsBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns this layout's binding, so view should be the root
    // inflated from layout_details_bottom.
    return (LayoutDetailsBottomBinding)bind(component, view, R.layout.layout_details_bottom);
  }
}
