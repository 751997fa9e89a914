/*
 * Holds typed references to the avatar preview layout: a FrameLayout root, a PhotoView and a
 * TextView. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * child by id and throws an exception naming the first id it cannot find.
 */
package com.gx.k_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.gx.k_user.R;

public final class UserActivityAvatarPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final TextView tvChangeAvatar;

  public UserActivityAvatarPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView imageView, @NonNull TextView tvChangeAvatar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvChangeAvatar = tvChangeAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityAvatarPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityAvatarPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the returned root is the layout itself and not the
    // parent; parent only supplies layout parameters. When attachToParent is true, parent must not
    // be null, because it is then used directly in addView.
    View root = inflater.inflate(R.layout.user_activity_avatar_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityAvatarPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the return with id still holding the id
    // that failed.
    missingId: {
      id = R.id.image_view;
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_change_avatar;
      TextView tvChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAvatar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new UserActivityAvatarPreviewBinding((FrameLayout) rootView, imageView,
          tvChangeAvatar);
    }
    // getResourceName gives the full "package:id/name" form, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
