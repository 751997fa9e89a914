/*
 * Gives typed access to five named child views of the three-more spec layout and its
 * ConstraintLayout root, without going through the data binding runtime. inflate creates the
 * layout and hands the root to bind. bind looks up each child by id in turn and builds the binding
 * only if all five are found. The first missing id ends the lookup with an error that names it.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class LayoutDetailsSpecValueThreeMoreBinding implements ViewBinding {
  
  /**
   * Root of the inflated layout; getRoot returns it, and bind casts the passed view to this type.
   */
  public final ConstraintLayout rootView;
  
  @NonNull
  public final ImageView ivDetailsSoldOut;
  
  @NonNull
  public final ImageView ivSpecImage;
  
  @NonNull
  public final LinearLayout llThreeMoreContainer;
  
  @NonNull
  public final TextView tvSpecValue;
  
  @NonNull
  public final View viewGrayOverlay;
  
  public LayoutDetailsSpecValueThreeMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDetailsSoldOut, @NonNull ImageView ivSpecImage,
      @NonNull LinearLayout llThreeMoreContainer, @NonNull TextView tvSpecValue,
      @NonNull View viewGrayOverlay) {
    this.rootView = rootView;
    this.ivDetailsSoldOut = ivDetailsSoldOut;
    this.ivSpecImage = ivSpecImage;
    this.llThreeMoreContainer = llThreeMoreContainer;
    this.tvSpecValue = tvSpecValue;
    this.viewGrayOverlay = viewGrayOverlay;
  }
  
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
  
  @NonNull
  public static LayoutDetailsSpecValueThreeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static LayoutDetailsSpecValueThreeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params; the view is
    // added afterwards, and only when asked.
    View root = inflater.inflate(R.layout.layout_details_spec_value_three_more, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
  
  @NonNull
  public static LayoutDetailsSpecValueThreeMoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing
    int id;
    // Each lookup either finds its view or breaks out of this block with id still holding the one
    // that failed. For example, a layout without tv_spec_value skips straight to the throw with id
    // equal to R.id.tv_spec_value.
    missingId: {
      id = R.id.iv_details_sold_out;
      ImageView ivDetailsSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailsSoldOut == null) {
        break missingId;
      }

      id = R.id.iv_spec_image;
      ImageView ivSpecImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecImage == null) {
        break missingId;
      }

      id = R.id.ll_three_more_container;
      LinearLayout llThreeMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (llThreeMoreContainer == null) {
        break missingId;
      }

      id = R.id.tv_spec_value;
      TextView tvSpecValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecValue == null) {
        break missingId;
      }

      id = R.id.view_gray_overlay;
      View viewGrayOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewGrayOverlay == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new LayoutDetailsSpecValueThreeMoreBinding((ConstraintLayout) rootView,
          ivDetailsSoldOut, ivSpecImage, llThreeMoreContainer, tvSpecValue, viewGrayOverlay);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
