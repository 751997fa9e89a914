/*
 * Holds typed references to the address guide layout's image and skip text under a
 * ConstraintLayout root. inflate builds the layout and calls bind, which finds both views by id
 * and throws with the missing view's resource name if either is absent.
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

public final class LayoutAddressGuideBinding implements ViewBinding {

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final ResizableHeightImageView ivGuide;

  @NonNull
  public final TextView tvGuideSkip;

  public LayoutAddressGuideBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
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
  public static LayoutAddressGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the inflater only borrows parent's layout
    // parameters. Passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_address_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so it names whichever view was missing when the block is left.
    // iv_guide is checked first, so if both views are absent the message names iv_guide.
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

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new LayoutAddressGuideBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          ivGuide, tvGuideSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
