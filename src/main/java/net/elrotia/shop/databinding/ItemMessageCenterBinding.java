/*
 * Declares the binding for a message-center list row with seven views: an image, a right arrow,
 * content, last-time, title and unread-count text views, and a plain view. It exposes itemData,
 * itemPosition and presenter as bindable inputs whose setters a concrete subclass implements. The
 * static inflate and bind overloads are tied to R.layout.item_message_center and use the default
 * data binding component when none is passed.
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
import net.elrotia.shop.bean.MessageCenterListBean;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemMessageCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final View rightArrow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnreadCount;

  @NonNull
  public final View view;

  @Bindable
  protected MessageCenterListBean mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  /**
   * The subclass passes views already cast from its mapped array, along with the count of
   * observable fields it registers.
   */
  public ItemMessageCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, View rightArrow, TextView tvContent, TextView tvLastTime, TextView tvTitle,
      TextView tvUnreadCount, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.rightArrow = rightArrow;
    this.tvContent = tvContent;
    this.tvLastTime = tvLastTime;
    this.tvTitle = tvTitle;
    this.tvUnreadCount = tvUnreadCount;
    this.view = view;
  }

  public abstract void setItemData(@Nullable MessageCenterListBean itemData);

  @Nullable
  public MessageCenterListBean getItemData() {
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
  public static ItemMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_message_center under an optional parent, and attachToRoot decides whether the
    // new tree is added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_message_center, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so layout parameters come only from a later
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_message_center, null, false, component);
  }

  public static ItemMessageCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view whose layout is item_message_center.
    return (ItemMessageCenterBinding)bind(component, view, R.layout.item_message_center);
  }
}
