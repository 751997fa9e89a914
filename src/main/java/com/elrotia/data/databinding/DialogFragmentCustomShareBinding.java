/*
 * View binding for the dialog_fragment_custom_share layout, with no data binding variables.
 * inflate builds the view tree and hands it to bind. bind looks up each of the eleven required
 * child views by id, in a fixed order, and returns the instance only when all are found. If a view
 * is missing, bind throws a NullPointerException naming the first missing id. getRoot returns the
 * root that bind cast to ConstraintLayout.
 */
package com.elrotia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.data.R;
import com.elrotia.widgets.imageview.ResizableMaxHeightImageView;
import com.elrotia.widgets.imageview.RoundBorderImageView;

public final class DialogFragmentCustomShareBinding implements ViewBinding {
  /**
   * The same view object passed to bind, so it is whatever the layout's root is and must be a
   * ConstraintLayout for the cast in bind to succeed.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardShareInfo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ResizableMaxHeightImageView ivEvent;

  @NonNull
  public final RoundBorderImageView ivGoods;

  @NonNull
  public final LinearLayout llEventContainer;

  @NonNull
  public final LinearLayout llGoodsContainer;

  @NonNull
  public final LinearLayout llOneShareChannelsContainer;

  @NonNull
  public final LinearLayout llTwoShareChannelsContainer;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvTitle;

  public DialogFragmentCustomShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardShareInfo, @NonNull ImageView ivClose,
      @NonNull ResizableMaxHeightImageView ivEvent, @NonNull RoundBorderImageView ivGoods,
      @NonNull LinearLayout llEventContainer, @NonNull LinearLayout llGoodsContainer,
      @NonNull LinearLayout llOneShareChannelsContainer,
      @NonNull LinearLayout llTwoShareChannelsContainer, @NonNull TextView tvEventName,
      @NonNull TextView tvGoodsName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardShareInfo = cardShareInfo;
    this.ivClose = ivClose;
    this.ivEvent = ivEvent;
    this.ivGoods = ivGoods;
    this.llEventContainer = llEventContainer;
    this.llGoodsContainer = llGoodsContainer;
    this.llOneShareChannelsContainer = llOneShareChannelsContainer;
    this.llTwoShareChannelsContainer = llTwoShareChannelsContainer;
    this.tvEventName = tvEventName;
    this.tvGoodsName = tvGoodsName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCustomShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCustomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so that bind receives the layout's own root rather than
    // the parent; attaching is then done by hand.
    View root = inflater.inflate(R.layout.dialog_fragment_custom_share, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCustomShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each break leaves this labeled block with id still holding the id that failed, which the
    // lines after the block turn into the error message.
    missingId: {
      // The lookup order fixes which id is reported: if iv_close and tv_title are both absent,
      // only iv_close is named.
      id = R.id.card_share_info;
      CardView cardShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardShareInfo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_event;
      ResizableMaxHeightImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.iv_goods;
      RoundBorderImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.ll_event_container;
      LinearLayout llEventContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEventContainer == null) {
        break missingId;
      }

      id = R.id.ll_goods_container;
      LinearLayout llGoodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsContainer == null) {
        break missingId;
      }

      id = R.id.ll_one_share_channels_container;
      LinearLayout llOneShareChannelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOneShareChannelsContainer == null) {
        break missingId;
      }

      id = R.id.ll_two_share_channels_container;
      LinearLayout llTwoShareChannelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTwoShareChannelsContainer == null) {
        break missingId;
      }

      id = R.id.tv_event_name;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      return new DialogFragmentCustomShareBinding((ConstraintLayout) rootView, cardShareInfo,
          ivClose, ivEvent, ivGoods, llEventContainer, llGoodsContainer, llOneShareChannelsContainer,
          llTwoShareChannelsContainer, tvEventName, tvGoodsName, tvTitle);
    }
    // getResourceName returns the full "package:type/entry" form, so a missing iv_goods reads as
    // "Missing required view with ID: " followed by the package, ":id/iv_goods".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
