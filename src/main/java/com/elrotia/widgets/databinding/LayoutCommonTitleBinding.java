/*
 * Gives typed access to the title bar's back image and its two text views. Both inflate and bind
 * end in bind, which looks up each child by id in a fixed order. If a child is absent, bind fails
 * at once and names that child's resource. Unlike the detached inflaters elsewhere, inflate
 * attaches the layout to the given parent, so the binding's root is that parent.
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.widgets.R;

public final class LayoutCommonTitleBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; after inflate this is the caller's parent, not a newly created
   * view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCommonBack;

  @NonNull
  public final TextView tvCommonRight;

  @NonNull
  public final TextView tvCommonTitle;

  private LayoutCommonTitleBinding(@NonNull View rootView, @NonNull ImageView ivCommonBack,
      @NonNull TextView tvCommonRight, @NonNull TextView tvCommonTitle) {
    this.rootView = rootView;
    this.ivCommonBack = ivCommonBack;
    this.tvCommonRight = tvCommonRight;
    this.tvCommonTitle = tvCommonTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with an NPE labelled "parent", because the inflated views must be added to an
    // existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent right away, so bind then searches parent rather than a
    // separate root.
    inflater.inflate(R.layout.layout_common_title, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCommonTitleBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.iv_common_back;
      ImageView ivCommonBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonBack == null) {
        break missingId;
      }

      id = R.id.tv_common_right;
      TextView tvCommonRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonRight == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      return new LayoutCommonTitleBinding(rootView, ivCommonBack, tvCommonRight, tvCommonTitle);
    }
    // Reached only through a break; for example, a missing title text reports the full resource
    // name of tv_common_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
