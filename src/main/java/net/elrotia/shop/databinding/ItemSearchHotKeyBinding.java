/*
 * Gives typed access to the ConstraintLayout root and four child views of the item_search_hot_key
 * layout. Both inflate overloads end in bind, which looks the children up by id in a fixed order
 * and throws a NullPointerException naming the first one it cannot find. A successful call returns
 * a new binding over exactly the views it was given.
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

public final class ItemSearchHotKeyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHotIcon;

  @NonNull
  public final TextView tvSearchHotKey;

  @NonNull
  public final TextView tvSearchRank;

  @NonNull
  public final TextView tvSearchRemark;

  public ItemSearchHotKeyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHotIcon,
      @NonNull TextView tvSearchHotKey,
      @NonNull TextView tvSearchRank, @NonNull TextView tvSearchRemark) {
    this.rootView = rootView;
    this.ivHotIcon = ivHotIcon;
    this.tvSearchHotKey = tvSearchHotKey;
    this.tvSearchRank = tvSearchRank;
    this.tvSearchRemark = tvSearchRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHotKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHotKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when a parent is given, so the parent only lends its
    // layout parameters and attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_search_hot_key, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument overload passes
      // null with false and so never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHotKeyBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_hot_icon;
      ImageView ivHotIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHotIcon == null) {
        break missingId;
      }

      id = R.id.tv_search_hot_key;
      TextView tvSearchHotKey = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHotKey == null) {
        break missingId;
      }

      id = R.id.tv_search_rank;
      TextView tvSearchRank = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchRank == null) {
        break missingId;
      }

      id = R.id.tv_search_remark;
      TextView tvSearchRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchRemark == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; any other root type makes bind throw
      // ClassCastException rather than return.
      return new ItemSearchHotKeyBinding((ConstraintLayout) rootView, ivHotIcon,
          tvSearchHotKey, tvSearchRank, tvSearchRemark);
    }
    // Example: with only tv_search_rank absent, the first two lookups pass, id still holds
    // R.id.tv_search_rank, and that id's full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
