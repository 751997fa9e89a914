/*
 * Holds typed references to the views of the item_menu_popup_window layout. inflate builds the
 * tree and passes its root to bind. bind treats the root itself as the menu item container, then
 * finds three required children by id, throwing NullPointerException with the name of the first
 * missing id. rootView and clItemMenu end up pointing at the same ConstraintLayout.
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.widgets.R;

public final class ItemMenuPopupWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root to both, so there is no separate child
   * with this role.
   */
  @NonNull
  public final ConstraintLayout clItemMenu;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView tvMenuName;

  @NonNull
  public final View viewDivider;

  private ItemMenuPopupWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemMenu, @NonNull ImageView ivMenu,
      @NonNull TextView tvMenuName, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clItemMenu = clItemMenu;
    this.ivMenu = ivMenu;
    this.tvMenuName = tvMenuName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent;
    // when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_menu_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuPopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // id is first assigned at the iv_menu lookup, before any break can occur, so the error path
    // always has an id to report. The root cast above it throws ClassCastException, not the
    // missing-view error, if the root is not a ConstraintLayout.
    missingId: {
      // The root layout itself is the menu item container.
      ConstraintLayout clItemMenu = (ConstraintLayout) rootView;

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.tv_menu_name;
      TextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemMenuPopupWindowBinding((ConstraintLayout) rootView, clItemMenu, ivMenu,
          tvMenuName, viewDivider);
    }
    // Only reached by a break; id holds the lookup that returned null, e.g. a missing tv_menu_name
    // gives a message ending in "id/tv_menu_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
