/*
 * Binds the item_dialog_cart_gift layout: a root ConstraintLayout holding two image views, two
 * text views and a divider View. inflate creates the layout and optionally attaches it to a
 * parent, then both inflate and external callers go through bind. bind resolves the five children
 * by id before constructing anything, so an instance only exists when every child was found.
 * Missing children surface as a NullPointerException that carries the resource name.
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

public final class ItemDialogCartGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final View viewDivider;

  /**
   * Assigns the arguments as given; callers outside bind must pass views from the same tree
   * themselves.
   */
  public ItemDialogCartGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGift,
      @NonNull ImageView ivMore, @NonNull TextView tvGiftCount, @NonNull TextView tvGiftName,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivMore = ivMore;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftName = tvGiftName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogCartGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the result has no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogCartGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the layout root; attachment, when
    // requested, is the separate addView call below.
    View root = inflater.inflate(R.layout.item_dialog_cart_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogCartGiftBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Break exits with id holding the failing lookup. For example, a missing iv_more leaves id as
    // R.id.iv_more, and ivGift, though found, is never used.
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ItemDialogCartGiftBinding((ConstraintLayout) rootView, ivGift, ivMore, tvGiftCount,
          tvGiftName, viewDivider);
    }
    // Only reachable through a break, so id always names a view that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
