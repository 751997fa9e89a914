/*
 * Exposes the ten views of the item_order_details_image layout as final fields and holds three
 * bindable variables: a GoodsInfo item, its position, and an OrderDetailsGoodsListView that
 * handles clicks. inflate and bind obtain an instance for R.layout.item_order_details_image
 * through inflateInternal or the base bind. The concrete subclass supplies the setters, and the
 * getters return what those setters stored. Overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones that take it.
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
import net.elrotia.shop.view.OrderDetailsGoodsListView;

public abstract class ItemOrderDetailsImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivItemsArrow;

  @NonNull
  public final RelativeLayout llContent;

  /**
   * Located by id alone; no binding expression writes to it.
   */
  @NonNull
  public final RelativeLayout llItemArrow;

  @NonNull
  public final RelativeLayout rlDetails;

  /**
   * Also located by id and left unbound; the count label is written to a separate private TextView
   * in the subclass.
   */
  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSpec;

  @NonNull
  public final TextView tvTitle;

  /**
   * Divider that is hidden for position 0 and shown for every other position.
   */
  @NonNull
  public final View viewLine;

  /**
   * The subclass registers this object for change notifications, so a change reported by the item
   * can refresh the row without a new setItemData call.
   */
  @Bindable
  protected GoodsInfo mItemData;

  /**
   * Decides whether viewLine is visible; a null value is treated as 0.
   */
  @Bindable
  protected Integer mItemPosition;

  /**
   * Receives both the details click and the arrow click; while it is null, both clicks do nothing.
   */
  @Bindable
  protected OrderDetailsGoodsListView mPresenter;

  /**
   * _localFieldCount is the number of observation slots, and the subclass passes 1, for the item.
   */
  public ItemOrderDetailsImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivImage, ImageView ivItemsArrow, RelativeLayout llContent,
      RelativeLayout llItemArrow, RelativeLayout rlDetails, TextView tvCount, TextView tvPrice,
      TextView tvSpec, TextView tvTitle, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.ivItemsArrow = ivItemsArrow;
    this.llContent = llContent;
    this.llItemArrow = llItemArrow;
    this.rlDetails = rlDetails;
    this.tvCount = tvCount;
    this.tvPrice = tvPrice;
    this.tvSpec = tvSpec;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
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

  public abstract void setPresenter(@Nullable OrderDetailsGoodsListView presenter);

  @Nullable
  public OrderDetailsGoodsListView getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemOrderDetailsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOrderDetailsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works on an already inflated view, so the view is expected to come from
   * item_order_details_image.
   */
  public static ItemOrderDetailsImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrderDetailsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_order_details_image and creates the matching binding
    // in one call.
    return ViewDataBinding.<ItemOrderDetailsImageBinding>inflateInternal(inflater, R.layout.item_order_details_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemOrderDetailsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOrderDetailsImageBinding>inflateInternal(inflater, R.layout.item_order_details_image, null, false, component);
  }

  @Deprecated
  public static ItemOrderDetailsImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOrderDetailsImageBinding)bind(component, view, R.layout.item_order_details_image);
  }
}
