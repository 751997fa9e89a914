/*
 * Declares the binding for the item_toady_list layout. It exposes the image view and the title
 * text view as public final fields and keeps the row's GoodsInfo, position and
 * TodayDealsListActivity presenter in @Bindable fields. Static inflate and bind overloads create
 * the binding or attach it to a view; those without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass implements the abstract setters and passes the
 * two views into the constructor.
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
import net.elrotia.shop.part.goods.activity.TodayDealsListActivity;

public abstract class ItemToadyListBinding extends ViewDataBinding {
  @NonNull
  public static ItemToadyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemToadyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form with the default component; the view joins parent only when
    // attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemToadyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemToadyListBinding>inflateInternal(inflater, R.layout.item_toady_list, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemToadyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent there is no container to resolve the root's layout params against.
    return ViewDataBinding.<ItemToadyListBinding>inflateInternal(inflater, R.layout.item_toady_list, null, false, component);
  }

  public static ItemToadyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemToadyListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding of an existing view by this layout's id and casts it to this type.
    return (ItemToadyListBinding)bind(component, view, R.layout.item_toady_list);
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
  public TodayDealsListActivity getPresenter() {
    return mPresenter;
  }

  public abstract void setPresenter(@Nullable TodayDealsListActivity presenter);

  /**
   * The two views arrive already located by the subclass's view mapping and are stored before any
   * binding pass runs.
   */
  public ItemToadyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView ivImage, @NonNull TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  /**
   * Holds the goods shown in the row; getItemData returns whatever the subclass's setter last
   * stored.
   */
  @Bindable
  protected GoodsInfo mItemData;

  @Bindable
  protected Integer mItemPosition;

  /**
   * The presenter is typed as the activity, so only a TodayDealsListActivity can handle this row's
   * clicks.
   */
  @Bindable
  protected TodayDealsListActivity mPresenter;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;
}
