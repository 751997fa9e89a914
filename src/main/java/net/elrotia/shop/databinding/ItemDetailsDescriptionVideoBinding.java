/*
 * Binds item_details_description_video, a FrameLayout root around one
 * DetailsVideoPlayerControllerView. It follows the same inflate-then-bind path as the banner video
 * binding but uses its own layout and child id. bind checks only video_controller_description and
 * throws a NullPointerException carrying that id's resource name when the view is absent.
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

public final class ItemDetailsDescriptionVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DetailsVideoPlayerControllerView videoControllerDescription;

  public ItemDetailsDescriptionVideoBinding(@NonNull FrameLayout rootView,
      @NonNull DetailsVideoPlayerControllerView videoControllerDescription) {
    this.rootView = rootView;
    this.videoControllerDescription = videoControllerDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsDescriptionVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailsDescriptionVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root. When attachToParent is
    // true, the root is added as the parent's last child, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.item_details_description_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsDescriptionVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.video_controller_description;
      DetailsVideoPlayerControllerView videoControllerDescription = ViewBindings.findChildViewById(rootView, id);
      if (videoControllerDescription == null) {
        break missingId;
      }

      return new ItemDetailsDescriptionVideoBinding((FrameLayout) rootView,
          videoControllerDescription);
    }
    // Reached only through the break above; getResourceName turns the id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
