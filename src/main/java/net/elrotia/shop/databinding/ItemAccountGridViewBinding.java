/*
 * Abstract base binding for item_account_grid_view, exposing its image view and two text views as
 * final fields that the subclass constructor sets once. Every inflate and bind overload passes
 * R.layout.item_account_grid_view to ViewDataBinding.inflateInternal or bind. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent(), and the ones that
 * take an explicit component are marked deprecated.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class ItemAccountGridViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGridImage;

  @NonNull
  public final TextView tvGridDot;

  @NonNull
  public final TextView tvGridText;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable local fields it
   * should track.
   */
  public ItemAccountGridViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGridImage, TextView tvGridDot, TextView tvGridText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGridImage = ivGridImage;
    this.tvGridDot = tvGridDot;
    this.tvGridText = tvGridText;
  }

  @NonNull
  public static ItemAccountGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAccountGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view is inflated without a parent.
    return ViewDataBinding.<ItemAccountGridViewBinding>inflateInternal(inflater, R.layout.item_account_grid_view, null, false, component);
  }

  @NonNull
  public static ItemAccountGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAccountGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<ItemAccountGridViewBinding>inflateInternal(inflater, R.layout.item_account_grid_view, root, attachToRoot, component);
  }

  public static ItemAccountGridViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAccountGridViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_account_grid_view, because the layout id
    // selects which binding class is built.
    return (ItemAccountGridViewBinding)bind(component, view, R.layout.item_account_grid_view);
  }
}
