/*
 * Binds the item_shortcut_single_line layout, an ImageView and a TextView under a ConstraintLayout
 * root. bind looks up the image first and then the text, throwing a NullPointerException that
 * names the first one absent; the inflate overloads inflate the tree and pass its root to bind.
 */
package net.elrotia.shop.databinding;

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

import net.elrotia.shop.R;

public final class ItemShortcutSingleLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivKongKimIcon1;

  @NonNull
  public final TextView tvKongKimDesc1;

  public ItemShortcutSingleLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivKongKimIcon1, @NonNull TextView tvKongKimDesc1) {
    this.rootView = rootView;
    this.ivKongKimIcon1 = ivKongKimIcon1;
    this.tvKongKimDesc1 = tvKongKimDesc1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortcutSingleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortcutSingleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout parameters; addView then
    // attaches only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shortcut_single_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortcutSingleLineBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error below.
    int id;
    missingId: {
      // Checked before the text view, so if both are absent the error names iv_kong_kim_icon1.
      id = R.id.iv_kong_kim_icon1;
      ImageView ivKongKimIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivKongKimIcon1 == null) {
        break missingId;
      }

      id = R.id.tv_kong_kim_desc1;
      TextView tvKongKimDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvKongKimDesc1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemShortcutSingleLineBinding((ConstraintLayout) rootView, ivKongKimIcon1,
          tvKongKimDesc1);
    }
    // getResourceName turns the id left by the break into its full resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
