/*
 * Declares the binding for the item_home_today_deal layout: public final references to four views
 * (amount text, image, frame container, price text) and three bindable variables (item, position,
 * presenter) with abstract setters. Static inflate and bind factories build an instance from that
 * layout resource. The shorter overloads supply DataBindingUtil's default component and forward to
 * the overloads that take one. Each getter returns the protected field a subclass setter writes,
 * and is null until that setter runs.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsInfo;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

/**
 * A concrete subclass must override the three setters and store into mItemData, mItemPosition and
 * mPresenter, because the getters read those fields.
 */
public abstract class ItemHomeTodayDealBinding extends ViewDataBinding {
  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final FrameLayout llContent;

  @NonNull
  public final TextView tvPrice;

  /**
   * Holds the GoodsInfo a subclass last stored; subclasses read it when writing the views.
   */
  @Bindable
  protected GoodsInfo mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  /**
   * The view arguments must be given in the order the subclass casts them from its mapped slots;
   * _localFieldCount is the number of observable variables the base class tracks.
   */
  public ItemHomeTodayDealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount, ImageView ivImage, FrameLayout llContent, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.ivImage = ivImage;
    this.llContent = llContent;
    this.tvPrice = tvPrice;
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
  public static ItemHomeTodayDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeTodayDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeTodayDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_home_today_deal; when attachToRoot is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemHomeTodayDealBinding>inflateInternal(inflater, R.layout.item_home_today_deal, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemHomeTodayDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent: the root is null and attachToRoot is false.
    return ViewDataBinding.<ItemHomeTodayDealBinding>inflateInternal(inflater, R.layout.item_home_today_deal, null, false, component);
  }

  @NonNull
  public static ItemHomeTodayDealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeTodayDealBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from R.layout.item_home_today_deal, using the given component.
    return (ItemHomeTodayDealBinding)bind(component, view, R.layout.item_home_today_deal);
  }
}
