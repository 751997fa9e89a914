/*
 * Holds typed references to the foot_refresh_recyclerview layout: three included state pages
 * (loading, error, empty) plus the content container, all fixed at construction. It also carries
 * three bindable values, an Integer position, a FootRefreshBean and a presenter. A subclass stores
 * these through the abstract setters, and the getters return them. The inflate and bind overloads
 * create or attach the view tree through the ViewDataBinding base, using the default component
 * when none is passed.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.FootRefreshBean;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

@SuppressWarnings("unused")
public abstract class FootRefreshRecyclerviewBinding extends ViewDataBinding {
  /**
   * Binding of the included empty-state layout; the subclass shows or hides its root as a whole.
   */
  @NonNull
  public final PagerEmptyBinding pageEmpty;

  /**
   * Binding of the included error-state layout, toggled the same way as pageEmpty.
   */
  @NonNull
  public final PagerErrorBinding pageError;

  @NonNull
  public final PagerLoadingBinding pageLoading;

  /**
   * Root LinearLayout of the layout, holding the three pages and one plain view.
   */
  @NonNull
  public final LinearLayout rlContent;

  /**
   * List position of the row; may be null.
   */
  @Bindable
  protected Integer mItemPosition;

  /**
   * Bean whose status field decides which state page the subclass shows.
   */
  @Bindable
  protected FootRefreshBean mItemData;

  /**
   * Presenter given to the row; the shown code only stores it and returns it.
   */
  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  /**
   * _localFieldCount is the number of observable fields the subclass registers: the three pages
   * and the bean.
   */
  public FootRefreshRecyclerviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PagerEmptyBinding pageEmpty, PagerErrorBinding pageError,
      PagerLoadingBinding pageLoading, LinearLayout rlContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageEmpty = pageEmpty;
    this.pageError = pageError;
    this.pageLoading = pageLoading;
    this.rlContent = rlContent;
  }

  public abstract void setItemPosition(@Nullable Integer itemPosition);

  public abstract void setItemData(@Nullable FootRefreshBean itemData);

  public abstract void setPresenter(@Nullable BaseBindingItemPresenter presenter);

  @Nullable
  public Integer getItemPosition() {
    return mItemPosition;
  }

  @Nullable
  public FootRefreshBean getItemData() {
    return mItemData;
  }

  @Nullable
  public BaseBindingItemPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FootRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FootRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FootRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.foot_refresh_recyclerview, attaching to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FootRefreshRecyclerviewBinding>inflateInternal(inflater, R.layout.foot_refresh_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FootRefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the tree is detached and has no container layout params.
    return ViewDataBinding.<FootRefreshRecyclerviewBinding>inflateInternal(inflater, R.layout.foot_refresh_recyclerview, null, false, component);
  }

  public static FootRefreshRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FootRefreshRecyclerviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base resolves the binding for this view under the foot_refresh_recyclerview layout id,
    // and the cast narrows it to this type.
    return (FootRefreshRecyclerviewBinding)bind(component, view, R.layout.foot_refresh_recyclerview);
  }
}
