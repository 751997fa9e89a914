/*
 * Holds typed references to the bottom page guide layout's image and skip text under a
 * ConstraintLayout root. inflate creates the layout and calls bind, which resolves both views by
 * id. bind builds the binding only when both views exist and otherwise throws with the missing
 * view's resource name.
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

public final class LayoutPageBottomGuideBinding implements ViewBinding {

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final ResizableHeightImageView ivGuide;

  @NonNull
  public final TextView tvGuideSkip;

  public LayoutPageBottomGuideBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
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
  public static LayoutPageBottomGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageBottomGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_page_bottom_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageBottomGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so if iv_guide is found but tv_guide_skip is missing,
    // the error reports R.id.tv_guide_skip by its resource name.
    missingId: {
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

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new LayoutPageBottomGuideBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          ivGuide, tvGuideSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
