/*
 * Typed holder for the loading page, refresh layout, list, toolbar and login guide view of the
 * activity_wish_list layout, built on ViewDataBinding with no bindable variables. Each factory
 * delegates to ViewDataBinding.inflateInternal or bind with the activity_wish_list layout id. The
 * shorter forms fill in DataBindingUtil's default component.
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
import com.elrotia.widgets.loading.LoadPage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.elrotia.shop.R;
import net.elrotia.shop.view.LoginGuideTextView;

public abstract class ActivityWishListBinding extends ViewDataBinding {
  @NonNull
  public final LoadPage loadPage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvWishList;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LoginGuideTextView tvLoginGuide;

  /**
   * The subclass resolves the views before this runs. The fields are final, so a binding refers to
   * one view tree for its whole lifetime.
   */
  public ActivityWishListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadPage loadPage, SmartRefreshLayout refreshLayout, RecyclerView rvWishList,
      MaterialToolbar toolbar, LoginGuideTextView tvLoginGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadPage = loadPage;
    this.refreshLayout = refreshLayout;
    this.rvWishList = rvWishList;
    this.toolbar = toolbar;
    this.tvLoginGuide = tvLoginGuide;
  }

  @NonNull
  public static ActivityWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding inflateInternal produces, and the generic return fixes
    // it as this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_wish_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWishListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params on the layout's root tag are not resolved against any
    // container, and the view comes back detached.
    return ViewDataBinding.<ActivityWishListBinding>inflateInternal(inflater, R.layout.activity_wish_list, null, false, component);
  }

  public static ActivityWishListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWishListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails unless the view came from activity_wish_list.
    return (ActivityWishListBinding)bind(component, view, R.layout.activity_wish_list);
  }
}
