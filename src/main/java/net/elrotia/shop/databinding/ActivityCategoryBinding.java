/*
 * Binds activity_category and exposes a VerticalViewPager, a content LinearLayout, a RecyclerView
 * and a Toolbar, plus one bindable CountInfo variable. Static inflate and bind overloads create or
 * attach the binding. The ones without a component fill in the default component before forwarding
 * to the deprecated overloads, which pass the layout id to ViewDataBinding. The variable is read
 * through getCountInfo and written through the abstract setCountInfo, which a concrete subclass
 * must implement.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.CountInfo;

public abstract class ActivityCategoryBinding extends ViewDataBinding {
  /**
   * Starts null, and nothing in this class assigns it, so only a subclass's setCountInfo gives it
   * a value.
   */
  @Bindable
  protected CountInfo mCountInfo;

  @NonNull
  public final VerticalViewPager fragmentViewPage;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolsBar;

  /**
   * Unlike mCountInfo, the view fields are fixed here at construction and passed in alphabetical
   * field order.
   */
  public ActivityCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalViewPager fragmentViewPage, LinearLayout llContent, RecyclerView recyclerView,
      Toolbar toolsBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentViewPage = fragmentViewPage;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.toolsBar = toolsBar;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCategoryBinding>inflateInternal(inflater, R.layout.activity_category, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCategoryBinding>inflateInternal(inflater, R.layout.activity_category, null, false, component);
  }

  public static ActivityCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCategoryBinding)bind(component, view, R.layout.activity_category);
  }

  @Nullable
  public CountInfo getCountInfo() {
    return mCountInfo;
  }

  /**
   * Accepts null, and the subclass decides what a null CountInfo means for the bound views.
   */
  public abstract void setCountInfo(@Nullable CountInfo countInfo);
}
