/*
 * Holds typed references to the views of the layout_cms_kong_king_grid layout: a FrameLayout and a
 * View used for horizontal progress, and a HomeRecyclerView. inflate adds the layout's views
 * directly into the given parent, and bind then finds each child by id under that parent, so the
 * parent itself becomes the binding's root. bind checks the three ids in a fixed order and fails
 * on the first one that is absent.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;
import net.elrotia.shop.part.main.widgets.HomeRecyclerView;

public final class LayoutCmsKongKingGridBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or the view given to bind, not a view created from the
   * layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout flHorizontalProgress;

  @NonNull
  public final HomeRecyclerView rvTwoRowsGrid;

  @NonNull
  public final View viewHorizontalProgress;

  public LayoutCmsKongKingGridBinding(@NonNull View rootView,
      @NonNull FrameLayout flHorizontalProgress, @NonNull HomeRecyclerView rvTwoRowsGrid,
      @NonNull View viewHorizontalProgress) {
    this.rootView = rootView;
    this.flHorizontalProgress = flHorizontalProgress;
    this.rvTwoRowsGrid = rvTwoRowsGrid;
    this.viewHorizontalProgress = viewHorizontalProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCmsKongKingGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate below attaches the layout to a non-null parent, and bind then
    // searches that parent, so with no parent there would be nothing to attach to or bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_cms_kong_king_grid, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCmsKongKingGridBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so a break out of the labeled block reports the view
    // that was missing. Example: if fl_horizontal_progress is found but rv_two_rows_grid is not,
    // the error names rv_two_rows_grid and view_horizontal_progress is never checked.
    int id;
    missingId: {
      id = R.id.fl_horizontal_progress;
      FrameLayout flHorizontalProgress = ViewBindings.findChildViewById(rootView, id);
      if (flHorizontalProgress == null) {
        break missingId;
      }

      id = R.id.rv_two_rows_grid;
      HomeRecyclerView rvTwoRowsGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvTwoRowsGrid == null) {
        break missingId;
      }

      id = R.id.view_horizontal_progress;
      View viewHorizontalProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalProgress == null) {
        break missingId;
      }

      return new LayoutCmsKongKingGridBinding(rootView, flHorizontalProgress, rvTwoRowsGrid,
          viewHorizontalProgress);
    }
    // getResourceName gives the "package:type/entry" form of the id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
