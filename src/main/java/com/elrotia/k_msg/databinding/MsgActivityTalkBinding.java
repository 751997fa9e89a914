package com.elrotia.k_msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.k_msg.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for R.layout.msg_activity_talk. The Impl class maps the views by id.
 */
public abstract class MsgActivityTalkBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clChatOptions;

  @NonNull
  public final ConstraintLayout clGoods;

  @NonNull
  public final ConstraintLayout clOrder;

  @NonNull
  public final ConstraintLayout clSocketStatus;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView ivAuthReload;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivGoodsClose;

  @NonNull
  public final ImageView ivGoodsImage;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final ImageView ivOrderClose;

  @NonNull
  public final ImageView ivOrderGoodsImage;

  @NonNull
  public final ImageView ivOrders;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvGallery;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsSend;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderSend;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSocketStatus;

  protected MsgActivityTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clChatOptions,
      ConstraintLayout clGoods,
      ConstraintLayout clOrder,
      ConstraintLayout clSocketStatus,
      EditText etMessage,
      ImageView ivAuthReload,
      ImageView ivGallery,
      ImageView ivGoodsClose,
      ImageView ivGoodsImage,
      ImageView ivOptions,
      ImageView ivOrderClose,
      ImageView ivOrderGoodsImage,
      ImageView ivOrders,
      RecyclerView rvContent,
      MaterialToolbar toolbar,
      TextView tvGallery,
      TextView tvGoodsCount,
      TextView tvGoodsPrice,
      TextView tvGoodsSend,
      TextView tvGoodsTitle,
      TextView tvOrderAmount,
      TextView tvOrderNo,
      TextView tvOrderSend,
      TextView tvOrderTime,
      TextView tvSend,
      TextView tvSocketStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clChatOptions = clChatOptions;
    this.clGoods = clGoods;
    this.clOrder = clOrder;
    this.clSocketStatus = clSocketStatus;
    this.etMessage = etMessage;
    this.ivAuthReload = ivAuthReload;
    this.ivGallery = ivGallery;
    this.ivGoodsClose = ivGoodsClose;
    this.ivGoodsImage = ivGoodsImage;
    this.ivOptions = ivOptions;
    this.ivOrderClose = ivOrderClose;
    this.ivOrderGoodsImage = ivOrderGoodsImage;
    this.ivOrders = ivOrders;
    this.rvContent = rvContent;
    this.toolbar = toolbar;
    this.tvGallery = tvGallery;
    this.tvGoodsCount = tvGoodsCount;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsSend = tvGoodsSend;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderSend = tvOrderSend;
    this.tvOrderTime = tvOrderTime;
    this.tvSend = tvSend;
    this.tvSocketStatus = tvSocketStatus;
  }

  @NonNull
  public static MsgActivityTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MsgActivityTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsgActivityTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MsgActivityTalkBinding>inflateInternal(inflater, R.layout.msg_activity_talk, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MsgActivityTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MsgActivityTalkBinding>inflateInternal(inflater, R.layout.msg_activity_talk, null, false, component);
  }

  public static MsgActivityTalkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsgActivityTalkBinding bind(@NonNull View view, @Nullable Object component) {
    return (MsgActivityTalkBinding)bind(component, view, R.layout.msg_activity_talk);
  }
}
