/*
 * Declares the typed binding for the item_flash_sales_new layout: seven view references for the
 * image, progress view, price label, money, scale, status image and title, plus the bindable item
 * data, position and presenter. Subclasses implement the setters; the getters only return the
 * stored fields. The static inflate and bind methods resolve the layout through ViewDataBinding,
 * and the overloads without a component pass DataBindingUtil's default component.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.FlashSalesGoodsListBean;
import net.elrotia.shop.widget.FlashProgressView;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemFlashSalesNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final FlashProgressView progress;

  @NonNull
  public final TextView tvFlashPrice;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvScale;

  /**
   * Held as an ImageView, so callers set an image on it rather than text.
   */
  @NonNull
  public final ImageView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected FlashSalesGoodsListBean mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  /**
   * The parameters must come in the same order as the subclass passes its cast views; each is
   * stored unchanged in a final field.
   */
  public ItemFlashSalesNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, FlashProgressView progress, TextView tvFlashPrice, TextView tvMoney,
      TextView tvScale, ImageView tvStatus, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.progress = progress;
    this.tvFlashPrice = tvFlashPrice;
    this.tvMoney = tvMoney;
    this.tvScale = tvScale;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  public abstract void setItemData(@Nullable FlashSalesGoodsListBean itemData);

  @Nullable
  public FlashSalesGoodsListBean getItemData() {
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
  public static ItemFlashSalesNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFlashSalesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.<ItemFlashSalesNewBinding>inflateInternal(inflater, R.layout.item_flash_sales_new, null, false, component);
  }

  @NonNull
  public static ItemFlashSalesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFlashSalesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<ItemFlashSalesNewBinding>inflateInternal(inflater, R.layout.item_flash_sales_new, root, attachToRoot, component);
  }

  public static ItemFlashSalesNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFlashSalesNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_flash_sales_new.
    return (ItemFlashSalesNewBinding)bind(component, view, R.layout.item_flash_sales_new);
  }
}
