/*
 * Binds the item_details_banner_video layout, a FrameLayout root with a single
 * DetailsVideoPlayerControllerView child. Both inflate overloads inflate without letting
 * LayoutInflater attach the view, add the root to the parent only when asked, and pass it to bind.
 * bind fails with a NullPointerException naming video_controller if that child is absent.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;
import net.elrotia.shop.part.goods.DetailsVideoPlayerControllerView;

public final class ItemDetailsBannerVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DetailsVideoPlayerControllerView videoController;

  public ItemDetailsBannerVideoBinding(@NonNull FrameLayout rootView,
      @NonNull DetailsVideoPlayerControllerView videoController) {
    this.rootView = rootView;
    this.videoController = videoController;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsBannerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailsBannerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_details_banner_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsBannerVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.video_controller;
      // The generic lookup takes its type from the variable, so a view with this id but a
      // different class fails here with ClassCastException.
      DetailsVideoPlayerControllerView videoController = ViewBindings.findChildViewById(rootView, id);
      if (videoController == null) {
        break missingId;
      }

      // Casts rootView, which must be the FrameLayout root of this layout.
      return new ItemDetailsBannerVideoBinding((FrameLayout) rootView, videoController);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
