/*
 * Declares the main screen's views and the static helpers that inflate or attach
 * R.layout.activity_k_force_main. The views are a bottom RadioGroup with home and category
 * buttons, a toolbar with a menu icon, a content container and a NoScrollViewPager. A subclass
 * maps the views and hands them to the constructor, which stores each one in a final field once.
 * Every bind and inflate overload ends in ViewDataBinding.bind or inflateInternal and casts the
 * result to this type.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.NoScrollViewPager;

public abstract class ActivityKForceMainBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup bottomNavigation;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final RadioButton rbCategory;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Parameters follow the field order; _localFieldCount goes to the base class as the number of
   * observable slots.
   */
  public ActivityKForceMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup bottomNavigation, ImageView ivMenu, ConstraintLayout llContent, RadioButton rbCategory,
      RadioButton rbHome, MaterialToolbar toolbar, View viewDivider, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.ivMenu = ivMenu;
    this.llContent = llContent;
    this.rbCategory = rbCategory;
    this.rbHome = rbHome;
    this.toolbar = toolbar;
    this.viewDivider = viewDivider;
    this.viewPager = viewPager;
  }

  public static ActivityKForceMainBinding bind(@NonNull View view) {
    // Uses the default DataBindingComponent, which is null unless one was set globally.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityKForceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKForceMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever binding the base class creates for R.layout.activity_k_force_main to this
    // type.
    return (ActivityKForceMainBinding)bind(component, view, R.layout.activity_k_force_main);
  }

  @Deprecated
  @NonNull
  public static ActivityKForceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same inflation path as the other overloads, but with an explicit component.
    return (ActivityKForceMainBinding)inflateInternal(inflater, R.layout.activity_k_force_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKForceMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityKForceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root is detached and has no parent layout
    // parameters.
    return (ActivityKForceMainBinding)inflateInternal(inflater, R.layout.activity_k_force_main, null, false, component);
  }
}
