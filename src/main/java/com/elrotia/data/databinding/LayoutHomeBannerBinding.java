/*
 * Wraps the home banner layout, whose root is itself a RoundBorderImageView. bind therefore needs
 * no child lookup, and rootView and ivHomeBanner are the same object.
 */
package com.elrotia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrotia.data.R;
import com.elrotia.widgets.imageview.RoundBorderImageView;

public final class LayoutHomeBannerBinding implements ViewBinding {

  @NonNull
  public final RoundBorderImageView rootView;

  @NonNull
  public final RoundBorderImageView ivHomeBanner;

  public LayoutHomeBannerBinding(@NonNull RoundBorderImageView rootView,
      @NonNull RoundBorderImageView ivHomeBanner) {
    this.rootView = rootView;
    this.ivHomeBanner = ivHomeBanner;
  }

  @Override
  @NonNull
  public RoundBorderImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here. Attachment happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBannerBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the id lookups the other bindings use, so null
    // input fails with the message "rootView". A non-null view of another type fails at the cast
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RoundBorderImageView ivHomeBanner = (RoundBorderImageView) rootView;

    return new LayoutHomeBannerBinding((RoundBorderImageView) rootView, ivHomeBanner);
  }
}
