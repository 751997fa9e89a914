/*
 * Declares the typed handle for the voucher item layout: a set of final view references assigned
 * once by the constructor, plus one bindable BaseVoucherView variable. The static bind and inflate
 * overloads all end in the library's bind or inflateInternal with R.layout.view_voucher_item and
 * cast the result, so callers get this type instead of a plain ViewDataBinding. setView is
 * abstract and getView only reads the protected field, so how the variable reaches the views is
 * left to a subclass. The one- and three-argument overloads fill in DataBindingUtil's default
 * component before delegating.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.view.BaseVoucherView;
import net.elrotia.shop.view.DottedLineView;

public abstract class ViewVoucherItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout button;

  @NonNull
  public final TextView buttonTvRed;

  @NonNull
  public final ImageView check;

  @NonNull
  public final DottedLineView dottedLineView;

  @NonNull
  public final FrameLayout flButton;

  @NonNull
  public final RelativeLayout getNowBtn;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llVoucherPrice;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final TextView tvGetNow;

  @NonNull
  public final TextView tvVoucherLimitText;

  @NonNull
  public final TextView tvVoucherPrice;

  @NonNull
  public final TextView tvVoucherTime;

  @NonNull
  public final TextView tvVoucherTitle;

  @NonNull
  public final TextView tvVoucherType;

  @NonNull
  public final TextView tvVoucherUserRange;

  /**
   * Read by getView, and null until a view is set, since nothing here gives it a value.
   */
  @Bindable
  protected BaseVoucherView mView;

  public ViewVoucherItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout button, TextView buttonTvRed, ImageView check, DottedLineView dottedLineView,
      FrameLayout flButton, RelativeLayout getNowBtn, ImageView ivRight, ImageView ivTop,
      LinearLayout llVoucherPrice, RelativeLayout rlLeft, TextView tvGetNow,
      TextView tvVoucherLimitText, TextView tvVoucherPrice, TextView tvVoucherTime,
      TextView tvVoucherTitle, TextView tvVoucherType, TextView tvVoucherUserRange) {
    // Each view argument goes into a final field, so these references cannot be swapped after
    // construction. The local field count goes straight to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.buttonTvRed = buttonTvRed;
    this.check = check;
    this.dottedLineView = dottedLineView;
    this.flButton = flButton;
    this.getNowBtn = getNowBtn;
    this.ivRight = ivRight;
    this.ivTop = ivTop;
    this.llVoucherPrice = llVoucherPrice;
    this.rlLeft = rlLeft;
    this.tvGetNow = tvGetNow;
    this.tvVoucherLimitText = tvVoucherLimitText;
    this.tvVoucherPrice = tvVoucherPrice;
    this.tvVoucherTime = tvVoucherTime;
    this.tvVoucherTitle = tvVoucherTitle;
    this.tvVoucherType = tvVoucherType;
    this.tvVoucherUserRange = tvVoucherUserRange;
  }

  @Nullable
  public BaseVoucherView getView() {
    return mView;
  }

  /**
   * Implementations must accept null, as the parameter is marked nullable.
   */
  public abstract void setView(@Nullable BaseVoucherView view);

  public static ViewVoucherItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewVoucherItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_voucher_item. The one-argument overload
    // above supplies the default component.
    return (ViewVoucherItemBinding)bind(component, view, R.layout.view_voucher_item);
  }

  @NonNull
  public static ViewVoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false lets the parent supply layout params without adding
    // the view, the usual choice for list items.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewVoucherItemBinding)inflateInternal(inflater, R.layout.view_voucher_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root's layout params are ignored until the view is added
    // somewhere.
    return (ViewVoucherItemBinding)inflateInternal(inflater, R.layout.view_voucher_item, null, false, component);
  }
}
