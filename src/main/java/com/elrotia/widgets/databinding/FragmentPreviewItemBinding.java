/*
 * Binds the fragment_preview_item layout, whose root must be a FrameLayout, to three typed views:
 * a container frame, a PhotoView and a player ImageView. inflate creates the tree and hands its
 * root to bind. bind finds each view by id in that order and builds the binding only when all
 * three exist; otherwise it throws with the missing id's resource name.
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.elrotia.widgets.R;

public final class FragmentPreviewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flVideoMatisseContainer;

  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final ImageView ivPlayer;

  private FragmentPreviewItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flVideoMatisseContainer, @NonNull PhotoView imageView,
      @NonNull ImageView ivPlayer) {
    this.rootView = rootView;
    this.flVideoMatisseContainer = flVideoMatisseContainer;
    this.imageView = imageView;
    this.ivPlayer = ivPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs; attaching by
    // hand afterwards keeps that root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_video_matisse_container;
      FrameLayout flVideoMatisseContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoMatisseContainer == null) {
        break missingId;
      }

      id = R.id.image_view;
      // A view under this id that is not a PhotoView throws ClassCastException at this assignment
      // instead of being treated as missing.
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      // If all three children exist but the root is not a FrameLayout, this cast throws
      // ClassCastException rather than the NullPointerException below.
      return new FragmentPreviewItemBinding((FrameLayout) rootView, flVideoMatisseContainer,
          imageView, ivPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
