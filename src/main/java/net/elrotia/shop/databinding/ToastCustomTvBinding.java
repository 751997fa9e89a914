/*
 * Holds typed references into the toast_custom_tv layout: a LinearLayout root, an inner
 * LinearLayout content container and a text view. inflate builds the tree from the layout and
 * defers to bind. bind resolves both children and either returns the filled holder or throws a
 * NullPointerException that names the first id it could not find.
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

public final class ToastCustomTvBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvText;

  public ToastCustomTvBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only provides layout params; attachment, when
    // requested, is done explicitly afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.toast_custom_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomTvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ll_content is checked before tv_text, so when both are absent the error names ll_content.
      // findChildViewById searches the subtrees under rootView, so tv_text may sit inside
      // ll_content rather than directly under the root.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; a different root type fails here
      // with ClassCastException.
      return new ToastCustomTvBinding((LinearLayout) rootView, llContent, tvText);
    }
    // getResourceName returns the full name, for example net.elrotia.shop:id/tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
