/*
 * Binds the menu popup layout: a FrameLayout root with a card view and, inside it, the menu
 * RecyclerView. Inflation is always detached, with an optional explicit addView. bind looks up the
 * card, then the list, and throws, naming the first one missing, before wrapping the root.
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.elrotia.widgets.R;

public final class LayoutMenuPopupWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView menuCardView;

  @NonNull
  public final RecyclerView rvMenus;

  private LayoutMenuPopupWindowBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView menuCardView, @NonNull RecyclerView rvMenus) {
    this.rootView = rootView;
    this.menuCardView = menuCardView;
    this.rvMenus = rvMenus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches at inflation; a non-null parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_menu_popup_window, parent, false);
    if (attachToParent) {
      // Precondition: if attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuPopupWindowBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.menu_card_view;
      MaterialCardView menuCardView = ViewBindings.findChildViewById(rootView, id);
      if (menuCardView == null) {
        break missingId;
      }

      // Checked only once the card is found, so at most one missing id is reported.
      id = R.id.rv_menus;
      RecyclerView rvMenus = ViewBindings.findChildViewById(rootView, id);
      if (rvMenus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new LayoutMenuPopupWindowBinding((FrameLayout) rootView, menuCardView, rvMenus);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
