/*
 * Binds the item_details_banner_image layout, whose FrameLayout root holds an ImageView and a
 * PhotoView from the chrisbanes PhotoView library. inflate always inflates with attachToRoot
 * false, attaches to the parent only on request and finishes in bind. bind requires both child ids
 * to resolve and otherwise throws a NullPointerException naming the first missing id by its
 * resource name.
 */
package net.elrotia.shop.databinding;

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

import net.elrotia.shop.R;

public final class ItemDetailsBannerImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivBannerImage;

  @NonNull
  public final PhotoView photoViewDetails;

  public ItemDetailsBannerImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBannerImage, @NonNull PhotoView photoViewDetails) {
    this.rootView = rootView;
    this.ivBannerImage = ivBannerImage;
    this.photoViewDetails = photoViewDetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailsBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the view is added by hand only when attachToParent is true, a null parent is allowed
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_details_banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsBannerImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_banner_image;
      ImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      // This lookup runs only after iv_banner_image has been found, so if both views are missing
      // the exception names iv_banner_image.
      id = R.id.photo_view_details;
      PhotoView photoViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (photoViewDetails == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new ItemDetailsBannerImageBinding((FrameLayout) rootView, ivBannerImage,
          photoViewDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
