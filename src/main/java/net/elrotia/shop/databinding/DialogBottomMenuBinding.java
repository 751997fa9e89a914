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

/** Helper class to access bindings of a layout file. */
public final class DialogBottomMenuBinding implements ViewBinding {
  /**
   * Root view, which means you can simply pass this around instead of the full layout. The root is
   * always a LinearLayout.
   *
   * <p>You can use this for things like {@code LayoutInflater.from(root.getContext())} if you need a
   * layout inflater.
   */
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout layContainer;

  /**
   * Stores the views as given. bind is the path that checks both children exist.
   */
  public DialogBottomMenuBinding(LinearLayout rootView1 /* root view */, TextView btnCancel,
      LinearLayout layContainer) {
    super();
    this.rootView = rootView1;
    this.btnCancel = btnCancel;
    this.layContainer = layContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id, so a break leaves id naming the first missing view.
    // btn_cancel is checked before lay_container.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.lay_container;
      LinearLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogBottomMenuBinding((LinearLayout) rootView, btnCancel, layContainer);
    }
    String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }

  @NonNull
  public static DialogBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds by hand, so the returned root is the layout's own
    // view. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
