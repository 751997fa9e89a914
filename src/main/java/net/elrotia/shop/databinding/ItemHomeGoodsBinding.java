/*
 * Declares the view references and bindable row variables for the item_home_goods layout, and
 * provides static factories that inflate or bind it. The inflate and bind overloads that take no
 * component pass DataBindingUtil's default component to the deprecated overloads, which hand the
 * layout id to ViewDataBinding. The concrete subclass implements the abstract setters and moves
 * the variables into the views.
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
import net.elrotia.shop.bean.GoodsInfo;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemHomeGoodsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvMinPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View view;

  @Bindable
  protected GoodsInfo mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass may
   * register. The view arguments come from the subclass's mapped bindings array.
   */
  public ItemHomeGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, TextView tvMinPrice, TextView tvPrice, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvMinPrice = tvMinPrice;
    this.tvPrice = tvPrice;
    this.view = view;
  }

  /**
   * ItemHomeGoodsBindingImpl's setters store the value, set a dirty bit and ask for a rebind. The
   * getters below only read back the stored field.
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
  public static ItemHomeGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeGoodsBinding>inflateInternal(inflater, R.layout.item_home_goods, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemHomeGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, LayoutInflater returns a detached view whose root
    // layout params are not resolved against any parent.
    return ViewDataBinding.<ItemHomeGoodsBinding>inflateInternal(inflater, R.layout.item_home_goods, null, false, component);
  }

  @Deprecated
  public static ItemHomeGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from item_home_goods and casts the result
    // to this type.
    return (ItemHomeGoodsBinding)bind(component, view, R.layout.item_home_goods);
  }
}
