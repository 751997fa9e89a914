/*
 * Declares the typed binding for the item_chat_goods layout. It exposes four views (avatar, goods
 * image, goods-info container, time text) and three bindable variables whose setters a generated
 * subclass implements. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_chat_goods, using DataBindingUtil's default component when none is given. bind
 * wraps a view already inflated from that layout. Getters return whatever the last setter stored
 * and are null before then.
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
import net.elrotia.shop.bean.ChatListBean;
import net.elrotia.shop.view.AvatarView;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemChatGoodsBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView icMineAvatar;

  @NonNull
  public final ImageView ivGoodsImage;

  /**
   * Exposed for direct access only; no binding expression in the subclass sets anything on it.
   */
  @NonNull
  public final RelativeLayout rlGoodsInfo;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected ChatListBean mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  /**
   * Receives views the subclass has already located by mapping; _localFieldCount is the number of
   * observable slots watched, which the subclass passes as 0.
   */
  public ItemChatGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView icMineAvatar, ImageView ivGoodsImage, RelativeLayout rlGoodsInfo, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icMineAvatar = icMineAvatar;
    this.ivGoodsImage = ivGoodsImage;
    this.rlGoodsInfo = rlGoodsInfo;
    this.tvTime = tvTime;
  }

  public abstract void setItemData(@Nullable ChatListBean itemData);

  @Nullable
  public ChatListBean getItemData() {
    return mItemData;
  }

  public abstract void setItemPosition(@Nullable Integer itemPosition);

  @Nullable
  public Integer getItemPosition() {
    return mItemPosition;
  }

  /**
   * Typed as the shared item presenter, so any BaseBindingItemPresenter can be assigned.
   */
  public abstract void setPresenter(@Nullable BaseBindingItemPresenter presenter);

  @Nullable
  public BaseBindingItemPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemChatGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated detached and the caller sets layout params when
    // adding it.
    return ViewDataBinding.<ItemChatGoodsBinding>inflateInternal(inflater, R.layout.item_chat_goods, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemChatGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatGoodsBinding>inflateInternal(inflater, R.layout.item_chat_goods, root, attachToRoot, component);
  }

  public static ItemChatGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from item_chat_goods, the layout id passed to bind.
    return (ItemChatGoodsBinding)bind(component, view, R.layout.item_chat_goods);
  }
}
