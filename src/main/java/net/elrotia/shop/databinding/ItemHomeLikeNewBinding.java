/*
 * Declares the binding for the item_home_like_new layout: public final references to its six
 * views, plus three bindable variables (item, position, presenter) whose setters are left
 * abstract. Static inflate and bind factories build an instance from that layout resource. The
 * shorter overloads supply DataBindingUtil's default component and forward to the overloads that
 * take one. The getters return only what a subclass setter last stored in the protected fields, so
 * each is null until set.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsInfo;
import net.elrotia.shop.widget.ShadowLayoutView;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

/**
 * Subclasses must implement the three setters and write through to mItemData, mItemPosition and
 * mPresenter, because the getters read those fields directly.
 */
public abstract class ItemHomeLikeNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final ShadowLayoutView slContent;

  @NonNull
  public final TextView tvDiscounts;

  @NonNull
  public final TextView tvMinPrice;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected GoodsInfo mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  /**
   * The view arguments arrive in the order the subclass casts them out of its mapped array;
   * _localFieldCount tells the base class how many observable variables it tracks.
   */
  public ItemHomeLikeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, RelativeLayout llContent, ShadowLayoutView slContent, TextView tvDiscounts,
      TextView tvMinPrice, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.llContent = llContent;
    this.slContent = slContent;
    this.tvDiscounts = tvDiscounts;
    this.tvMinPrice = tvMinPrice;
    this.tvTitle = tvTitle;
  }

  public abstract void setItemData(@Nullable GoodsInfo itemData);

  @Nullable
  public GoodsInfo getItemData() {
    return mItemData;
  }

  public abstract void setItemPosition(@Nullable Integer itemPosition);

  @Nullable
  public Integer getItemPosition() {
    return mItemPosition;
  }

  public abstract void setPresenter(@Nullable BaseBindingItemPresenter presenter);

  @Nullable
  public BaseBindingItemPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemHomeLikeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeLikeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeLikeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_home_like_new and wraps it; with attachToRoot true the view is added
    // to root, otherwise root only supplies layout parameters.
    return ViewDataBinding.<ItemHomeLikeNewBinding>inflateInternal(inflater, R.layout.item_home_like_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemHomeLikeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view has no parent and gets no layout
    // parameters from one.
    return ViewDataBinding.<ItemHomeLikeNewBinding>inflateInternal(inflater, R.layout.item_home_like_new, null, false, component);
  }

  @NonNull
  public static ItemHomeLikeNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeLikeNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeLikeNewBinding)bind(component, view, R.layout.item_home_like_new);
  }
}
