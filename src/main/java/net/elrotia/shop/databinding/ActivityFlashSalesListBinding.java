/*
 * Holds the views of the flash sales list layout (share icon, category list, tab strip, toolbar
 * and pager) as public final fields, which the constructor sets once from views mapped by the
 * subclass. The static inflate methods inflate R.layout.activity_flash_sales_list through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from that layout.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(). The tab strip is the
 * app's own flashTabView TabLayout, not the Material one.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import net.elrotia.shop.view.flashTabView.TabLayout;
import net.elrotia.shop.R;

/**
 * Binding for R.layout.activity_flash_sales_list. The Impl class maps the views by id.
 */
public abstract class ActivityFlashSalesListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RecyclerView rvFlashSaleCategory;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolsBar;

  @NonNull
  public final ViewPager viewPage;

  /**
   * The parameters run in field order; the Impl passes 0 observed fields because the layout has no
   * variables.
   */
  protected ActivityFlashSalesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivShare,
      RecyclerView rvFlashSaleCategory,
      TabLayout tabLayout,
      MaterialToolbar toolsBar,
      ViewPager viewPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivShare = ivShare;
    this.rvFlashSaleCategory = rvFlashSaleCategory;
    this.tabLayout = tabLayout;
    this.toolsBar = toolsBar;
    this.viewPage = viewPage;
  }

  /**
   * The short forms delegate to the deprecated overloads with the default component. attachToRoot
   * true adds the inflated views to root.
   */
  @NonNull
  public static ActivityFlashSalesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFlashSalesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFlashSalesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFlashSalesListBinding>inflateInternal(inflater, R.layout.activity_flash_sales_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFlashSalesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the root view's layout params come only from the layout itself.
    return ViewDataBinding.<ActivityFlashSalesListBinding>inflateInternal(inflater, R.layout.activity_flash_sales_list, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_flash_sales_list layout; the result is cast to
   * this type.
   */
  public static ActivityFlashSalesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFlashSalesListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFlashSalesListBinding)bind(component, view, R.layout.activity_flash_sales_list);
  }
}
