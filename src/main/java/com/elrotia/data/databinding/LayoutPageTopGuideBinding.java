/*
 * Holds typed references to the top page guide layout's image and skip text beneath a
 * ConstraintLayout root. Both inflate paths end in bind, which resolves the two views by id in
 * order. If a view cannot be found, bind throws a NullPointerException carrying the resource name
 * of the first missing view.
 */
package com.elrotia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.data.R;
import com.elrotia.widgets.imageview.ResizableHeightImageView;

public final class LayoutPageTopGuideBinding implements ViewBinding {

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final ResizableHeightImageView ivGuide;

  @NonNull
  public final TextView tvGuideSkip;

  public LayoutPageTopGuideBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull ResizableHeightImageView ivGuide, @NonNull TextView tvGuideSkip) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.tvGuideSkip = tvGuideSkip;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageTopGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageTopGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout parameters and the view is added by hand below,
    // so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_page_top_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageTopGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_guide is looked up first and id is updated before each search. When both views are
      // absent, the message therefore names iv_guide, never tv_guide_skip.
      id = R.id.iv_guide;
      ResizableHeightImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tv_guide_skip;
      TextView tvGuideSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSkip == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new LayoutPageTopGuideBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          ivGuide, tvGuideSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
