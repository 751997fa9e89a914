/*
 * Binds the item_dialog_details_spec_select_list layout. It holds a root ConstraintLayout, a
 * FlowLayout and two text views. Inflation and direct binding both end in bind. bind resolves the
 * three children by id in a fixed order and builds the object only if all are found, otherwise it
 * throws with the missing id's name.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.widgets.flow.FlowLayout;

import net.elrotia.shop.R;

public final class ItemDialogDetailsSpecSelectListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the FlowLayout widget, so bind's lookup must find that class at tag_flow_layout; the
   * assignment casts whatever view holds that id.
   */
  @NonNull
  public final FlowLayout tagFlowLayout;

  @NonNull
  public final TextView tvSizeGuide;

  @NonNull
  public final TextView tvSpecName;

  /**
   * Stores references only; presence is checked in bind, not here.
   */
  public ItemDialogDetailsSpecSelectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlowLayout tagFlowLayout, @NonNull TextView tvSizeGuide,
      @NonNull TextView tvSpecName) {
    this.rootView = rootView;
    this.tagFlowLayout = tagFlowLayout;
    this.tvSizeGuide = tvSizeGuide;
    this.tvSpecName = tvSpecName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogDetailsSpecSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogDetailsSpecSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the returned view is the layout root; attachment is done afterwards so bind
    // gets the root.
    View root = inflater.inflate(R.layout.item_dialog_details_spec_select_list, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogDetailsSpecSelectListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // A null result at any step leaves the block with id set to that step's id. For example, if
    // only tv_spec_name is missing, the first two lookups succeed and id ends as
    // R.id.tv_spec_name.
    missingId: {
      id = R.id.tag_flow_layout;
      FlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_size_guide;
      TextView tvSizeGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeGuide == null) {
        break missingId;
      }

      id = R.id.tv_spec_name;
      TextView tvSpecName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecName == null) {
        break missingId;
      }

      // Runs only when all three lookups returned views; rootView must still be a ConstraintLayout
      // or the cast throws.
      return new ItemDialogDetailsSpecSelectListBinding((ConstraintLayout) rootView, tagFlowLayout,
          tvSizeGuide, tvSpecName);
    }
    // getResourceName gives the full resource name for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
