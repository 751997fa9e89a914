/*
 * Holds a search suggestion popup layout: a LinearLayout root with a RecyclerView inside it. The
 * three-argument inflate always inflates without attaching, adds the view to the parent itself
 * when asked, and then hands it to bind. bind finds the list by id and returns a new binding. If
 * the list is absent, bind throws NullPointerException with the missing id's resource name.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class LayoutSearchSuggestWordPopupwindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvSuggestWord;

  public LayoutSearchSuggestWordPopupwindowBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView rvSuggestWord) {
    this.rootLayout = rootLayout;
    this.rvSuggestWord = rvSuggestWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutSearchSuggestWordPopupwindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchSuggestWordPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout parameters; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_search_suggest_word_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchSuggestWordPopupwindowBinding bind(@NonNull View rootView) {
    int id;
    // A successful lookup returns inside the block, and a failed one breaks out to the throw with
    // id still holding the id that was not found.
    missingId: {
      id = R.id.rv_suggest_word;
      RecyclerView rvSuggestWord = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestWord == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root view of any other type fails with
      // ClassCastException.
      return new LayoutSearchSuggestWordPopupwindowBinding((LinearLayout) rootView, rvSuggestWord);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
