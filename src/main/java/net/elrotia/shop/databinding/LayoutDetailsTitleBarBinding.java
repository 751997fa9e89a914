/*
 * Holds final references to the ten views of the details title bar layout. Offers static ways to
 * get them, either by wrapping a view that is already inflated or by inflating the layout. Each
 * overload without a component argument fills in DataBindingUtil's default component and forwards
 * to the overload that takes one. Those pass the layout id to the base class, which resolves the
 * concrete binding for that layout, so the casts to this type hold.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class LayoutDetailsTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flDetailsNavShare;

  @NonNull
  public final ImageView ivDetailsNavBack;

  @NonNull
  public final ImageView ivDetailsNavMenu;

  @NonNull
  public final ImageView ivDetailsNavSearch;

  @NonNull
  public final ImageView ivDetailsNavSearchIcon;

  @NonNull
  public final ImageView ivDetailsNavShare;

  @NonNull
  public final ImageView ivDetailsNavWish;

  @NonNull
  public final LinearLayout llTitleIcon;

  @NonNull
  public final TextView tvDetailsNavSearch;

  @NonNull
  public final View viewDetailsNavSearch;

  /**
   * Receives views already located in the inflated tree and stores each in its final field;
   * _localFieldCount tells the base class how many observable fields it must track listeners for.
   */
  public LayoutDetailsTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flDetailsNavShare, ImageView ivDetailsNavBack, ImageView ivDetailsNavMenu,
      ImageView ivDetailsNavSearch, ImageView ivDetailsNavSearchIcon, ImageView ivDetailsNavShare,
      ImageView ivDetailsNavWish, LinearLayout llTitleIcon, TextView tvDetailsNavSearch,
      View viewDetailsNavSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flDetailsNavShare = flDetailsNavShare;
    this.ivDetailsNavBack = ivDetailsNavBack;
    this.ivDetailsNavMenu = ivDetailsNavMenu;
    this.ivDetailsNavSearch = ivDetailsNavSearch;
    this.ivDetailsNavSearchIcon = ivDetailsNavSearchIcon;
    this.ivDetailsNavShare = ivDetailsNavShare;
    this.ivDetailsNavWish = ivDetailsNavWish;
    this.llTitleIcon = llTitleIcon;
    this.tvDetailsNavSearch = tvDetailsNavSearch;
    this.viewDetailsNavSearch = viewDetailsNavSearch;
  }

  public static LayoutDetailsTitleBarBinding bind(@NonNull View view) {
    // The default component is null unless one was set app-wide through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDetailsTitleBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutDetailsTitleBarBinding)bind(component, view, R.layout.layout_details_title_bar);
  }

  @NonNull
  public static LayoutDetailsTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDetailsTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDetailsTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false root only supplies layout
    // parameters, and a null root gives none.
    return (LayoutDetailsTitleBarBinding)inflateInternal(inflater, R.layout.layout_details_title_bar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutDetailsTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is neither attached nor given layout
    // parameters from a container.
    return (LayoutDetailsTitleBarBinding)inflateInternal(inflater, R.layout.layout_details_title_bar, null, false, component);
  }
}
