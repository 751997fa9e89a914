/*
 * Gives typed access to the search bar layout: a Banner for rotating keywords, three ImageView
 * icons, a TextView and a plain View. Instances come from inflating layout_home_search through the
 * static inflate overloads or from bind on a view already inflated from it. The overloads that
 * take no component supply DataBindingUtil's default component and delegate to the deprecated
 * ones, which call into ViewDataBinding. Each view reference is final and is assigned once in the
 * constructor.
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

import com.youth.banner.Banner;

import net.elrotia.shop.R;

/**
 * The root ConstraintLayout has no public field here; it is reachable through the binding's root
 * view.
 */
public abstract class LayoutHomeSearchBinding extends ViewDataBinding {

  @NonNull
  public final Banner icbSearchKeywords;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHomeSearch;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvMainSearch;

  @NonNull
  public final View viewMainSearch;

  /**
   * A subclass passes the located views in this fixed order, and each is stored as given.
   */
  public LayoutHomeSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner icbSearchKeywords, ImageView ivBack, ImageView ivHomeSearch, ImageView ivQrCode,
      TextView tvMainSearch, View viewMainSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icbSearchKeywords = icbSearchKeywords;
    this.ivBack = ivBack;
    this.ivHomeSearch = ivHomeSearch;
    this.ivQrCode = ivQrCode;
    this.tvMainSearch = tvMainSearch;
    this.viewMainSearch = viewMainSearch;
  }

  @NonNull
  public static LayoutHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, and the returned root is left
    // detached from it.
    return ViewDataBinding.<LayoutHomeSearchBinding>inflateInternal(inflater, R.layout.layout_home_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attaching, so the caller adds the returned root to a hierarchy.
    return ViewDataBinding.<LayoutHomeSearchBinding>inflateInternal(inflater, R.layout.layout_home_search, null, false, component);
  }

  public static LayoutHomeSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from layout_home_search.
    return (LayoutHomeSearchBinding)bind(component, view, R.layout.layout_home_search);
  }
}
