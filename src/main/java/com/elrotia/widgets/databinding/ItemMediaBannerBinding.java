/*
 * Binds the item_media_banner layout, a FrameLayout root holding a PhotoView and a
 * CommonPlayerControllerView, to typed fields. inflate builds the tree and passes its root to
 * bind. bind finds the photo view and then the controller by id, and only then calls the private
 * constructor. A missing view stops the lookup and is reported by resource name in a
 * NullPointerException.
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.elrotia.widgets.R;
import com.elrotia.widgets.video.CommonPlayerControllerView;

public final class ItemMediaBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView photoViewDetails;

  @NonNull
  public final CommonPlayerControllerView videoController;

  private ItemMediaBannerBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView photoViewDetails,
      @NonNull CommonPlayerControllerView videoController) {
    this.rootView = rootView;
    this.photoViewDetails = photoViewDetails;
    this.videoController = videoController;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root that bind needs; attaching is
    // done by addView afterwards.
    View root = inflater.inflate(R.layout.item_media_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.photo_view_details;
      PhotoView photoViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (photoViewDetails == null) {
        break missingId;
      }

      id = R.id.video_controller;
      // If video_controller is absent, id now holds R.id.video_controller, so the message names it
      // even though photo_view_details was found.
      CommonPlayerControllerView videoController = ViewBindings.findChildViewById(rootView, id);
      if (videoController == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemMediaBannerBinding((FrameLayout) rootView, photoViewDetails, videoController);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
