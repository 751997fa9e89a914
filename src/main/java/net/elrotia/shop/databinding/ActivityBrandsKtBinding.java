/*
 * Gives typed fields for the refresh layout, the two RecyclerViews and the toolbar of
 * activity_brands_kt, plus static factories that inflate that layout or bind to a view already
 * inflated from it. Overloads without a component supply DataBindingUtil's default component and
 * forward to the deprecated overloads. Those pass R.layout.activity_brands_kt to ViewDataBinding,
 * which creates the matching concrete binding.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.elrotia.shop.R;

public abstract class ActivityBrandsKtBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAllBrands;

  @NonNull
  public final RecyclerView rvHotBrands;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * rvAllBrands and rvHotBrands share a type, so they must be passed in exactly this order,
   * because the compiler cannot catch a swap.
   */
  public ActivityBrandsKtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView rvAllBrands, RecyclerView rvHotBrands,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvAllBrands = rvAllBrands;
    this.rvHotBrands = rvHotBrands;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityBrandsKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBrandsKtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout parameters until it is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBrandsKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBrandsKtBinding>inflateInternal(inflater, R.layout.activity_brands_kt, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBrandsKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBrandsKtBinding>inflateInternal(inflater, R.layout.activity_brands_kt, null, false, component);
  }

  public static ActivityBrandsKtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBrandsKtBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_brands_kt, so that the
    // runtime returns this layout's binding.
    return (ActivityBrandsKtBinding)bind(component, view, R.layout.activity_brands_kt);
  }
}
