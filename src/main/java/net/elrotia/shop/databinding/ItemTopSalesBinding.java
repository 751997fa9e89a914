/*
 * Declares the typed view fields and bindable variables of the top-sales item layout, plus the
 * static factories that create its binding. The inflate and bind overloads without a component
 * fill in DataBindingUtil's default component. They then call inflateInternal or
 * ViewDataBinding.bind with R.layout.item_top_sales. The concrete subclass supplies the setters
 * and the binding logic, and the getters return whatever those setters stored.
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

public abstract class ItemTopSalesBinding extends ViewDataBinding {
  /**
   * These references are final, are handed in already located by the subclass, and stay fixed for
   * the life of the binding.
   */
  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final ShadowLayoutView slContent;

  @NonNull
  public final TextView tvMinPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written only by the subclass's setters, so the getter returns the last value set, or null
   * before any call.
   */
  @Bindable
  protected GoodsInfo mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  /**
   * The local field count tells ViewDataBinding how many observable slots to reserve for objects
   * the binding listens to.
   */
  public ItemTopSalesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, RelativeLayout llContent, ShadowLayoutView slContent, TextView tvMinPrice,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.llContent = llContent;
    this.slContent = slContent;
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

  /**
   * root supplies the layout parameters, and attachToRoot decides whether the inflated view is
   * added to it.
   */
  @NonNull
  public static ItemTopSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTopSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTopSalesBinding>inflateInternal(inflater, R.layout.item_top_sales, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to its container
   * itself.
   */
  @NonNull
  public static ItemTopSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTopSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTopSalesBinding>inflateInternal(inflater, R.layout.item_top_sales, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast assumes the view came from item_top_sales.
   */
  public static ItemTopSalesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTopSalesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemTopSalesBinding)bind(component, view, R.layout.item_top_sales);
  }
}
