/*
 * Binds the selected-media bottom bar: a ConstraintLayout root with a media list, a completion
 * button and a count text. Inflation is always detached, with an optional explicit addView. bind
 * then looks up the three children in a fixed order and throws, naming the first one missing. The
 * root doubles as clSelectedDialog, so that field and getRoot refer to one view.
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elrotia.widgets.R;

public final class LayoutMediaSelectedBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectedDialog;

  @NonNull
  public final RecyclerView rlvSelectedMedia;

  @NonNull
  public final MaterialButton tvSelectComplete;

  @NonNull
  public final TextView tvSelectCount;

  private LayoutMediaSelectedBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSelectedDialog, @NonNull RecyclerView rlvSelectedMedia,
      @NonNull MaterialButton tvSelectComplete, @NonNull TextView tvSelectCount) {
    this.rootView = rootView;
    this.clSelectedDialog = clSelectedDialog;
    this.rlvSelectedMedia = rlvSelectedMedia;
    this.tvSelectComplete = tvSelectComplete;
    this.tvSelectCount = tvSelectCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaSelectedBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaSelectedBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches at inflation; a non-null parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_media_selected_bottom, parent, false);
    if (attachToParent) {
      // Precondition: if attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaSelectedBottomBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      // The root itself is the dialog container, so this needs no lookup and cannot be reported
      // missing; the cast fails if the root is not a ConstraintLayout.
      ConstraintLayout clSelectedDialog = (ConstraintLayout) rootView;

      id = R.id.rlv_selected_media;
      RecyclerView rlvSelectedMedia = ViewBindings.findChildViewById(rootView, id);
      if (rlvSelectedMedia == null) {
        break missingId;
      }

      // Typed as MaterialButton, so the view with this id must be one.
      id = R.id.tv_select_complete;
      MaterialButton tvSelectComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectComplete == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      // Passes the root twice: once as the binding root and once as clSelectedDialog.
      return new LayoutMediaSelectedBottomBinding((ConstraintLayout) rootView, clSelectedDialog,
          rlvSelectedMedia, tvSelectComplete, tvSelectCount);
    }
    // For example, a missing list reports the resource name of rlv_selected_media; any view after
    // it is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
