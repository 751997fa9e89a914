/*
 * Holds typed references to the views of activity_main_v3: a NoScrollViewPager, a RadioGroup with
 * five RadioButtons, and three fields typed only as View. The static inflate overloads without a
 * component forward DataBindingUtil's default component to inflateInternal with this layout's id.
 * bind wraps an existing view. The concrete subclass fills every field once through the protected
 * constructor.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.NoScrollViewPager;

/**
 * Binding for R.layout.activity_main_v3. The Impl class maps the views by id.
 */
public abstract class ActivityMainV3Binding extends ViewDataBinding {
  /**
   * Typed only as View, so using anything beyond View's own methods needs a cast by the caller.
   */
  @NonNull
  public final View accountBadgeBind;

  @NonNull
  public final RadioGroup bottomNavigation;

  @NonNull
  public final View cartBadgeBind;

  @NonNull
  public final View messageBadgeBind;

  @NonNull
  public final RadioButton rbAccount;

  @NonNull
  public final RadioButton rbCart;

  @NonNull
  public final RadioButton rbCategory;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioButton rbMessage;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Parameters follow the alphabetical order of the field names, and the subclass's casts must
   * match it. The three View fields and the five RadioButtons would accept each other's slots
   * without any compile error, so a wrong order shows only at run time.
   */
  protected ActivityMainV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View accountBadgeBind,
      RadioGroup bottomNavigation,
      View cartBadgeBind,
      View messageBadgeBind,
      RadioButton rbAccount,
      RadioButton rbCart,
      RadioButton rbCategory,
      RadioButton rbHome,
      RadioButton rbMessage,
      NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountBadgeBind = accountBadgeBind;
    this.bottomNavigation = bottomNavigation;
    this.cartBadgeBind = cartBadgeBind;
    this.messageBadgeBind = messageBadgeBind;
    this.rbAccount = rbAccount;
    this.rbCart = rbCart;
    this.rbCategory = rbCategory;
    this.rbHome = rbHome;
    this.rbMessage = rbMessage;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMainV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root. Otherwise
    // the caller places it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainV3Binding>inflateInternal(inflater, R.layout.activity_main_v3, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainV3Binding>inflateInternal(inflater, R.layout.activity_main_v3, null, false, component);
  }

  public static ActivityMainV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainV3Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type. A view whose binding is another class fails with
    // ClassCastException.
    return (ActivityMainV3Binding)bind(component, view, R.layout.activity_main_v3);
  }
}
