package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.elrotia.shop.R;

/** Helper class to access bindings of a layout file. */
public final class DialogCustomTitleBinding implements ViewBinding {
  /**
   * Root view, which means you can simply pass this around instead of the full layout. The root is
   * always a TextView.
   *
   * <p>You can use this for things like {@code LayoutInflater.from(root.getContext())} if you need a
   * layout inflater.
   */
  public final TextView rootView;

  /**
   * 标题
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * In practice both arguments are the same view, because the layout's root is the title itself.
   */
  public DialogCustomTitleBinding(TextView rootView1 /* root view */, TextView tvTitle) {
    super();
    this.rootView = rootView1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomTitleBinding bind(@NonNull View rootView) {
    // The root has no child lookups that would fail first, so null is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextView textView = (TextView) rootView;
    // rootView and tvTitle refer to the same object. A non-TextView root throws
    // ClassCastException.
    return new DialogCustomTitleBinding(textView /* root view */, textView);
  }

  @NonNull
  public static DialogCustomTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds by hand. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_custom_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
