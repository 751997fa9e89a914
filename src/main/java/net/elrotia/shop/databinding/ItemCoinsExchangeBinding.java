/*
 * View binding for item_coins_exchange: a MaterialCardView root plus an ImageView, a
 * ConstraintLayout and four TextViews. inflate creates the tree and delegates to bind. bind
 * resolves six ids in a fixed order and constructs the holder only when all of them are present. A
 * missing view ends in a NullPointerException whose message carries the resource name of the first
 * id that failed, not the full list of absent ones.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.elrotia.shop.R;

public final class ItemCoinsExchangeBinding implements ViewBinding {
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView ivVoucherTag;

  @NonNull
  public final ConstraintLayout llVoucherTop;

  @NonNull
  public final TextView tvVoucherAmount;

  @NonNull
  public final TextView tvVoucherCoins;

  @NonNull
  public final TextView tvVoucherExchange;

  @NonNull
  public final TextView tvVoucherType;

  public ItemCoinsExchangeBinding(MaterialCardView rootView,
      ImageView ivVoucherTag, ConstraintLayout llVoucherTop,
      TextView tvVoucherAmount, TextView tvVoucherCoins,
      TextView tvVoucherExchange, TextView tvVoucherType) {
    this.rootView = rootView;
    this.ivVoucherTag = ivVoucherTag;
    this.llVoucherTop = llVoucherTop;
    this.tvVoucherAmount = tvVoucherAmount;
    this.tvVoucherCoins = tvVoucherCoins;
    this.tvVoucherExchange = tvVoucherExchange;
    this.tvVoucherType = tvVoucherType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinsExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, so the caller must
    // attach it and supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinsExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that bind receives the inflated root itself. With true
    // and a non-null parent, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.item_coins_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinsExchangeBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, leave the block and report its id.
    int id;
    // Order decides the error text. If both tv_voucher_coins and tv_voucher_type are missing, the
    // search stops at tv_voucher_coins, so only that name is reported.
    missingId: {
      id = R.id.iv_voucher_tag;
      ImageView ivVoucherTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherTag == null) {
        break missingId;
      }

      id = R.id.ll_voucher_top;
      ConstraintLayout llVoucherTop = ViewBindings.findChildViewById(rootView, id);
      if (llVoucherTop == null) {
        break missingId;
      }

      id = R.id.tv_voucher_amount;
      TextView tvVoucherAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherAmount == null) {
        break missingId;
      }

      id = R.id.tv_voucher_coins;
      TextView tvVoucherCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCoins == null) {
        break missingId;
      }

      id = R.id.tv_voucher_exchange;
      TextView tvVoucherExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherExchange == null) {
        break missingId;
      }

      id = R.id.tv_voucher_type;
      TextView tvVoucherType = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherType == null) {
        break missingId;
      }

      // rootView is cast to MaterialCardView, so a different root type throws ClassCastException
      // instead of the missing-view error.
      return new ItemCoinsExchangeBinding((MaterialCardView) rootView, ivVoucherTag, llVoucherTop,
          tvVoucherAmount, tvVoucherCoins, tvVoucherExchange, tvVoucherType);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
