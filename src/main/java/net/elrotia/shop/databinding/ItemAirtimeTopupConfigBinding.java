/*
 * Binds item_airtime_topup_config to typed fields: a ConstraintLayout root and nine children, two
 * of them held as plain View. inflate creates the root without a parent, optionally adds it to
 * one, and passes it to bind. bind looks up the children by id in a fixed order and stops at the
 * first one that is absent, throwing NullPointerException with that id's resource name, so a
 * binding is returned only when all nine views exist.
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

import net.elrotia.shop.R;

/**
 * A view binding for use in generated data binding code.
 */
public final class ItemAirtimeTopupConfigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHotIcon;

  /**
   * Typed as plain View, so bind applies no cast and any widget type under this id is accepted.
   */
  @NonNull
  public final View rlItemTopupConfig;

  @NonNull
  public final TextView tvSoldOut;

  @NonNull
  public final TextView tvTopupDiscount;

  @NonNull
  public final TextView tvTopupDiscountValue;

  @NonNull
  public final TextView tvTopupValue;

  @NonNull
  public final TextView tvWordGet;

  @NonNull
  public final TextView tvWordPay;

  @NonNull
  public final View viewUseVoucherBg;

  /**
   * Stores the references as given; only bind checks that each one is non-null.
   */
  public ItemAirtimeTopupConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHotIcon, @NonNull View rlItemTopupConfig, @NonNull TextView tvSoldOut,
      @NonNull TextView tvTopupDiscount, @NonNull TextView tvTopupDiscountValue,
      @NonNull TextView tvTopupValue, @NonNull TextView tvWordGet, @NonNull TextView tvWordPay,
      @NonNull View viewUseVoucherBg) {
    this.rootView = rootView;
    this.ivHotIcon = ivHotIcon;
    this.rlItemTopupConfig = rlItemTopupConfig;
    this.tvSoldOut = tvSoldOut;
    this.tvTopupDiscount = tvTopupDiscount;
    this.tvTopupDiscountValue = tvTopupDiscountValue;
    this.tvTopupValue = tvTopupValue;
    this.tvWordGet = tvWordGet;
    this.tvWordPay = tvWordPay;
    this.viewUseVoucherBg = viewUseVoucherBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAirtimeTopupConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAirtimeTopupConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_airtime_topup_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAirtimeTopupConfigBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it identifies the missing view.
    int id;
    // break missingId leaves this labeled block and skips the return, falling through to the
    // exception below.
    missingId: {
      id = R.id.iv_hot_icon;
      // findChildViewById searches the descendants of rootView; a view with this id but another
      // type fails the cast with ClassCastException.
      ImageView ivHotIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHotIcon == null) {
        break missingId;
      }

      id = R.id.rl_item_topup_config;
      // No cast here, because the field is a plain View.
      View rlItemTopupConfig = ViewBindings.findChildViewById(rootView, id);
      if (rlItemTopupConfig == null) {
        break missingId;
      }

      id = R.id.tv_sold_out;
      TextView tvSoldOut = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSoldOut == null) {
        break missingId;
      }

      id = R.id.tv_topup_discount;
      TextView tvTopupDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopupDiscount == null) {
        break missingId;
      }

      id = R.id.tv_topup_discount_value;
      TextView tvTopupDiscountValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopupDiscountValue == null) {
        break missingId;
      }

      id = R.id.tv_topup_value;
      TextView tvTopupValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopupValue == null) {
        break missingId;
      }

      id = R.id.tv_word_get;
      TextView tvWordGet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWordGet == null) {
        break missingId;
      }

      id = R.id.tv_word_pay;
      TextView tvWordPay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWordPay == null) {
        break missingId;
      }

      id = R.id.view_use_voucher_bg;
      // Last lookup; like rlItemTopupConfig, any view type passes.
      View viewUseVoucherBg = ViewBindings.findChildViewById(rootView, id);
      if (viewUseVoucherBg == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemAirtimeTopupConfigBinding((ConstraintLayout) rootView, ivHotIcon,
          rlItemTopupConfig, tvSoldOut, tvTopupDiscount, tvTopupDiscountValue, tvTopupValue,
          tvWordGet, tvWordPay, viewUseVoucherBg);
    }
    // Converts the numeric id into its resource name, so the message names the view, for example
    // one ending in tv_word_pay, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
