/*
 * Binds the item_search_suggest layout, a LinearLayout root with the single TextView
 * tv_search_suggest. Callers may inflate a fresh copy, optionally added to a parent, or wrap an
 * already inflated view through bind, which is the one place the child is looked up and checked.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class ItemSearchSuggestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSearchSuggest;

  public ItemSearchSuggestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSearchSuggest) {
    this.rootView = rootView;
    this.tvSearchSuggest = tvSearchSuggest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets its layout parameters apply to the new root
    // while the explicit addView decides attachment; a null parent with attachToParent true would
    // throw there.
    View root = inflater.inflate(R.layout.item_search_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSuggestBinding bind(@NonNull View rootView) {
    // On a missing child view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.tv_search_suggest;
      TextView tvSearchSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchSuggest == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the root has another type.
      return new ItemSearchSuggestBinding((LinearLayout) rootView, tvSearchSuggest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
