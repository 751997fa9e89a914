/*
 * Gives typed access to the view_cart_check_guide_fragment layout: a RelativeLayout root with two
 * image views. The inflate overloads inflate the layout and pass the root on to bind. bind looks
 * both children up in order and throws a NullPointerException naming the first one it cannot find,
 * otherwise it returns the filled holder.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class ViewCartCheckGuideFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView nextView;

  public ViewCartCheckGuideFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImage, @NonNull ImageView nextView) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.nextView = nextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartCheckGuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartCheckGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets parent contribute layout params without adding the view; the addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_cart_check_guide_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartCheckGuideFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_image is looked up before next_view, so when both are missing the error names iv_image;
      // id is reassigned before each lookup to track the current one.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.next_view;
      ImageView nextView = ViewBindings.findChildViewById(rootView, id);
      if (nextView == null) {
        break missingId;
      }

      // Both children were found, so the holder is complete; the root must be a RelativeLayout for
      // the cast to succeed.
      return new ViewCartCheckGuideFragmentBinding((RelativeLayout) rootView, ivImage, nextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
