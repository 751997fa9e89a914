/*
 * Gives typed access to the two views of the flash_tab_layout resource, a HorizontalScrollView and
 * a LinearLayout, after that layout is inflated or an existing hierarchy is bound. The plain
 * inflate and bind overloads only supply DataBindingUtil's default component and forward to the
 * deprecated overloads. Those pass R.layout.flash_tab_layout to ViewDataBinding, which builds the
 * concrete binding.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class FlashTabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTabContent;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * Only stores the views that the subclass hands in after mapping the hierarchy, so each field is
   * set once and then stays the same.
   */
  public FlashTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTabContent, HorizontalScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTabContent = llTabContent;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FlashTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlashTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FlashTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FlashTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FlashTabLayoutBinding>inflateInternal(inflater, R.layout.flash_tab_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FlashTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<FlashTabLayoutBinding>inflateInternal(inflater, R.layout.flash_tab_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FlashTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FlashTabLayoutBinding)bind(component, view, R.layout.flash_tab_layout);
  }
}
