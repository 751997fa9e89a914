/*
 * Wraps the tag_item_specfication layout so callers reach its RelativeLayout root and its text
 * view as typed fields instead of looking views up by id. Both inflate overloads inflate the
 * layout and hand the root to bind, which resolves the one child view and builds the holder, or
 * throws naming the id it could not find.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class TagItemSpecficationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvText;

  public TagItemSpecficationBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemSpecficationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagItemSpecficationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params only; the view is
    // attached by hand afterwards, and passing true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.tag_item_specfication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemSpecficationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the single throw below, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new TagItemSpecficationBinding((RelativeLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
