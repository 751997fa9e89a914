/*
 * Declares the views and bindable variables of the item_home_like layout, plus static factories
 * that inflate or bind it. Factories without a component use DataBindingUtil's default one and
 * reach ViewDataBinding through the deprecated overloads. ItemHomeLikeBindingImpl supplies the
 * setters that push the variables into the views.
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
 * The view fields are final and are set once by the constructor from the subclass's mapped
 * bindings. In ItemHomeLikeBindingImpl, llContent is the layout's root and carries the row click.
 */
public abstract class ItemHomeLikeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final ShadowLayoutView slContent;

  @NonNull
  public final TextView tvMinPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected GoodsInfo mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  /**
   * The argument order matches the subclass call: iv, llContent, slContent, tvMinPrice, tvPrice,
   * tvTitle. _localFieldCount is the number of observable slots, which is 1 in the subclass for
   * the GoodsInfo.
   */
  public ItemHomeLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, RelativeLayout llContent, ShadowLayoutView slContent, TextView tvMinPrice,
      TextView tvPrice, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.llContent = llContent;
    this.slContent = slContent;
    this.tvMinPrice = tvMinPrice;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  /**
   * Each implementation stores the value, sets its own dirty bit and requests a rebind. The
   * getters return the stored field without taking any lock.
   */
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
  public static ItemHomeLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, going through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeLikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_home_like and returns the binding for its root. With
    // attachToRoot true, the new view is added to root.
    return ViewDataBinding.<ItemHomeLikeBinding>inflateInternal(inflater, R.layout.item_home_like, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemHomeLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeLikeBinding>inflateInternal(inflater, R.layout.item_home_like, null, false, component);
  }

  @Deprecated
  public static ItemHomeLikeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeLikeBinding)bind(component, view, R.layout.item_home_like);
  }
}
