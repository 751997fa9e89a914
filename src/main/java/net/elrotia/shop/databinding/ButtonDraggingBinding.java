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
public final class ButtonDraggingBinding implements ViewBinding {
  /**
   * Root view, which means you can simply pass this around instead of the full layout. The root is
   * always a LinearLayout.
   *
   * <p>You can use this for things like {@code LayoutInflater.from(root.getContext())} if you need a
   * layout inflater.
   */
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvButton;

  /**
   * Stores the views as given. bind is the path that checks tv_button is present.
   */
  public ButtonDraggingBinding(LinearLayout rootView1 /* root view */, TextView tvButton) {
    super();
    this.rootView = rootView1;
    this.tvButton = tvButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonDraggingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Records the id before the lookup, so the exception can name it if the view is absent.
      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ButtonDraggingBinding((LinearLayout) rootView, tvButton);
    }
    String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }

  @NonNull
  public static ButtonDraggingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonDraggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so the returned root is its own view.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.button_dragging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
