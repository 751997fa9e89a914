/*
 * Holds the views of the followed store list layout (load page, refresh layout, store list and
 * toolbar) as public final fields, which the constructor sets once from views mapped by the
 * subclass. The static inflate methods inflate R.layout.activity_followed_store_list through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from that layout.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent().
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

import com.elrotia.widgets.loading.LoadPage;
import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import net.elrotia.shop.R;

/**
 * Binding for R.layout.activity_followed_store_list. The Impl class maps the views by id.
 */
public abstract class ActivityFollowedStoreListBinding extends ViewDataBinding {
  @NonNull
  public final LoadPage loadPage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFollowedStores;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The parameters run in field order; the Impl passes 0 observed fields because the layout has no
   * variables.
   */
  protected ActivityFollowedStoreListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadPage loadPage,
      SmartRefreshLayout refreshLayout,
      RecyclerView rvFollowedStores,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadPage = loadPage;
    this.refreshLayout = refreshLayout;
    this.rvFollowedStores = rvFollowedStores;
    this.toolbar = toolbar;
  }

  /**
   * The short forms delegate to the deprecated overloads with the default component. attachToRoot
   * true adds the inflated views to root.
   */
  @NonNull
  public static ActivityFollowedStoreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFollowedStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFollowedStoreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFollowedStoreListBinding>inflateInternal(inflater, R.layout.activity_followed_store_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFollowedStoreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the root view's layout params come only from the layout itself.
    return ViewDataBinding.<ActivityFollowedStoreListBinding>inflateInternal(inflater, R.layout.activity_followed_store_list, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_followed_store_list layout; the result is cast
   * to this type.
   */
  public static ActivityFollowedStoreListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFollowedStoreListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFollowedStoreListBinding)bind(component, view, R.layout.activity_followed_store_list);
  }
}
