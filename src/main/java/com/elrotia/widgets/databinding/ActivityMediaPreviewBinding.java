/*
 * Holds typed references to the views of the activity_media_preview layout, which has a
 * ConstraintLayout root. Both inflate overloads end in bind, which finds each required child by id
 * and returns a new instance only if all of them are present. If one is missing it throws with the
 * resource name of the first missing id. The include_bottom child is wrapped in its own
 * LayoutMediaSelectedBottomBinding.
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.widgets.R;
import com.elrotia.widgets.matisse.internal.ui.widget.CheckView;
import com.elrotia.widgets.matisse.internal.ui.widget.PreviewViewPager;

public final class ActivityMediaPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Binding of the included bottom layout, created by LayoutMediaSelectedBottomBinding.bind on the
   * include_bottom view.
   */
  @NonNull
  public final LayoutMediaSelectedBottomBinding includeBottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PreviewViewPager pager;

  @NonNull
  public final FrameLayout topToolbar;

  private ActivityMediaPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckView checkView, @NonNull ConstraintLayout clContent,
      @NonNull LayoutMediaSelectedBottomBinding includeBottom, @NonNull ImageView ivBack,
      @NonNull PreviewViewPager pager, @NonNull FrameLayout topToolbar) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.clContent = clContent;
    this.includeBottom = includeBottom;
    this.ivBack = ivBack;
    this.pager = pager;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns the layout root, not parent, while
    // parent still supplies layout parameters; passing true would hand bind the parent instead.
    View root = inflater.inflate(R.layout.activity_media_preview, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.check_view;
      CheckView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      // The content layout is the root itself rather than a child found by lookup, since
      // ViewBindings.findChildViewById searches only below the root.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.include_bottom;
      View includeBottom = ViewBindings.findChildViewById(rootView, id);
      if (includeBottom == null) {
        break missingId;
      }
      // Wraps the included view in its own binding before the remaining lookups run.
      LayoutMediaSelectedBottomBinding binding_includeBottom = LayoutMediaSelectedBottomBinding.bind(includeBottom);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pager;
      PreviewViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.top_toolbar;
      FrameLayout topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      return new ActivityMediaPreviewBinding((ConstraintLayout) rootView, checkView, clContent,
          binding_includeBottom, ivBack, pager, topToolbar);
    }
    // id still holds the id that failed; for instance, a missing pager gives a message ending in
    // its full package:id/pager resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
