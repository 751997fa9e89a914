/*
 * Gives typed access to the views of the item_media_grid layout. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up ten required child views by id in a fixed
 * order. If all are found it wraps them, with the root, in a new instance whose fields are final;
 * otherwise it throws NullPointerException naming the first id it could not find. The root view
 * must be a ConstraintLayout, because bind casts it.
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.widgets.R;

public final class ItemMediaGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLoadingError;

  @NonNull
  public final ImageView ivMedia;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCover;

  @NonNull
  public final TextView tvModifyCover;

  @NonNull
  public final TextView tvUploading;

  @NonNull
  public final View viewSelectedLayer;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each public field
   * is set once and is never null.
   */
  private ItemMediaGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoading, @NonNull ImageView ivDelete,
      @NonNull ImageView ivLoadingError, @NonNull ImageView ivMedia,
      @NonNull ImageView ivPlayer, @NonNull ProgressBar progressBar, @NonNull TextView tvCover,
      @NonNull TextView tvModifyCover, @NonNull TextView tvUploading,
      @NonNull View viewSelectedLayer) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.ivDelete = ivDelete;
    this.ivLoadingError = ivLoadingError;
    this.ivMedia = ivMedia;
    this.ivPlayer = ivPlayer;
    this.progressBar = progressBar;
    this.tvCover = tvCover;
    this.tvModifyCover = tvModifyCover;
    this.tvUploading = tvUploading;
    this.viewSelectedLayer = viewSelectedLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the item is placed in a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent while leaving the insertion to the next step. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_media_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaGridBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after any break the error below names
    // exactly the view that was missing.
    int id;
    // Each lookup breaks out of this block on null; the return inside it is reached only when all
    // ten views exist.
    missingId: {
      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_loading_error;
      ImageView ivLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingError == null) {
        break missingId;
      }

      id = R.id.iv_media;
      ImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_cover;
      TextView tvCover = ViewBindings.findChildViewById(rootView, id);
      if (tvCover == null) {
        break missingId;
      }

      id = R.id.tv_modify_cover;
      TextView tvModifyCover = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyCover == null) {
        break missingId;
      }

      id = R.id.tv_uploading;
      TextView tvUploading = ViewBindings.findChildViewById(rootView, id);
      if (tvUploading == null) {
        break missingId;
      }

      id = R.id.view_selected_layer;
      View viewSelectedLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedLayer == null) {
        break missingId;
      }

      return new ItemMediaGridBinding((ConstraintLayout) rootView, clLoading, ivDelete,
          ivLoadingError, ivMedia, ivPlayer, progressBar, tvCover, tvModifyCover, tvUploading,
          viewSelectedLayer);
    }
    // Reached only through a break. getResourceName gives the full resource name, so a missing
    // iv_media yields a message ending in "id/iv_media".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
