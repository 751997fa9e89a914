/*
 * Holds typed references to the views of the item_media_selected layout. inflate builds the tree
 * and hands its root to bind. bind finds three required children by id, one of them a
 * RoundBorderImageView, and returns them in a new instance. The first missing id ends the lookup
 * with a NullPointerException that names it, and the root must be a ConstraintLayout.
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.widgets.R;
import com.elrotia.widgets.imageview.RoundBorderImageView;

public final class ItemMediaSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMediaDelete;

  @NonNull
  public final RoundBorderImageView ivMediaSelected;

  @NonNull
  public final View viewMediaSelectedOverlay;

  private ItemMediaSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMediaDelete, @NonNull RoundBorderImageView ivMediaSelected,
      @NonNull View viewMediaSelectedOverlay) {
    this.rootView = rootView;
    this.ivMediaDelete = ivMediaDelete;
    this.ivMediaSelected = ivMediaSelected;
    this.viewMediaSelectedOverlay = viewMediaSelectedOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent;
    // attachToParent true then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_media_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaSelectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_media_delete;
      ImageView ivMediaDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaDelete == null) {
        break missingId;
      }

      id = R.id.iv_media_selected;
      // The lookup is typed by the variable, so a view with this id that is not a
      // RoundBorderImageView fails with ClassCastException rather than the missing-view error.
      RoundBorderImageView ivMediaSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaSelected == null) {
        break missingId;
      }

      id = R.id.view_media_selected_overlay;
      View viewMediaSelectedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewMediaSelectedOverlay == null) {
        break missingId;
      }

      return new ItemMediaSelectedBinding((ConstraintLayout) rootView, ivMediaDelete,
          ivMediaSelected, viewMediaSelectedOverlay);
    }
    // Only reached after a break; id still holds the lookup that returned null, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
