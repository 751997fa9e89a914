/*
 * Declares the binding for the item_today_deal_all layout. Six named views are exposed as public
 * final fields: an image, a content layout, a shadow container, two price texts and a title. The
 * row's GoodsInfo, position and presenter are kept in @Bindable fields. Static inflate and bind
 * overloads build the binding or attach it to a view, and those without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass assigns the item, position and presenter
 * through the abstract setters, and the getters return the stored fields.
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

public abstract class ItemTodayDealAllBinding extends ViewDataBinding {
  @NonNull
  public static ItemTodayDealAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTodayDealAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTodayDealAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_today_deal_all into parent when attachToParent is
    // true and returns it typed to this class.
    return ViewDataBinding.<ItemTodayDealAllBinding>inflateInternal(inflater, R.layout.item_today_deal_all, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemTodayDealAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTodayDealAllBinding>inflateInternal(inflater, R.layout.item_today_deal_all, null, false, component);
  }

  public static ItemTodayDealAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTodayDealAllBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view of this layout by its id and casts it to this
    // type.
    return (ItemTodayDealAllBinding)bind(component, view, R.layout.item_today_deal_all);
  }

  @Nullable
  public GoodsInfo getItemData() {
    return mItemData;
  }

  public abstract void setItemData(@Nullable GoodsInfo itemData);

  @Nullable
  public Integer getItemPosition() {
    return mItemPosition;
  }

  public abstract void setItemPosition(@Nullable Integer itemPosition);

  @Nullable
  public BaseBindingItemPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setPresenter(@Nullable BaseBindingItemPresenter presenter);

  /**
   * The subclass passes in the views after locating them in the inflated layout; they are assigned
   * before any binding pass can read them.
   */
  public ItemTodayDealAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView iv, @NonNull RelativeLayout llContent, @NonNull ShadowLayoutView slContent,
      @NonNull TextView tvMinPrice, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.llContent = llContent;
    this.slContent = slContent;
    this.tvMinPrice = tvMinPrice;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Bindable
  protected GoodsInfo mItemData;

  @Bindable
  protected Integer mItemPosition;

  /**
   * Typed as BaseBindingItemPresenter, so any presenter of that type can handle this row.
   */
  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout llContent;

  /**
   * ShadowLayoutView comes from the app's widget package and is held alongside the plain
   * RelativeLayout content view.
   */
  @NonNull
  public final ShadowLayoutView slContent;

  @NonNull
  public final TextView tvMinPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;
}
