/*
 * Exposes four views of the voucher-list layout, a pager, a tab layout, a toolbar and a how-to-use
 * text, and creates the binding by inflating that layout or by binding an inflated view. Every
 * factory reaches ViewDataBinding, which constructs the concrete subclass for
 * R.layout.activity_voucher_list and passes it the views. The views then stay fixed in the final
 * fields.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import net.elrotia.shop.R;

/**
 * Binding for R.layout.activity_voucher_list. The Impl class maps the views by id.
 */
public abstract class ActivityVoucherListBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 pagerVoucherList;

  @NonNull
  public final TabLayout tabVoucherList;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvHowToUse;

  /**
   * A subclass must pass the views in this alphabetical order. _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ActivityVoucherListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 pagerVoucherList,
      TabLayout tabVoucherList,
      MaterialToolbar toolbar,
      TextView tvHowToUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagerVoucherList = pagerVoucherList;
    this.tabVoucherList = tabVoucherList;
    this.toolbar = toolbar;
    this.tvHowToUse = tvHowToUse;
  }

  @NonNull
  public static ActivityVoucherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVoucherListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVoucherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root, and root, when given, supplies
    // layout params.
    return ViewDataBinding.<ActivityVoucherListBinding>inflateInternal(inflater, R.layout.activity_voucher_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVoucherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<ActivityVoucherListBinding>inflateInternal(inflater, R.layout.activity_voucher_list, null, false, component);
  }

  public static ActivityVoucherListBinding bind(@NonNull View view) {
    // For a view already inflated from activity_voucher_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoucherListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library choosing the binding class from this layout id.
    return (ActivityVoucherListBinding)bind(component, view, R.layout.activity_voucher_list);
  }
}
