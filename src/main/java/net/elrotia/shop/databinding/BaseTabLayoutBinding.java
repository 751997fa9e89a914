package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

/** Helper class to access bindings of a layout file. */
public final class BaseTabLayoutBinding implements ViewBinding {
  /**
   * Root view, which means you can simply pass this around instead of the full layout. The root is
   * always a RelativeLayout.
   *
   * <p>You can use this for things like {@code LayoutInflater.from(root.getContext())} if you need a
   * layout inflater.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  /**
   * rootView and the two children are stored as given. The bind method is the path that checks
   * they exist.
   */
  public BaseTabLayoutBinding(RelativeLayout rootView1 /* root view */, ImageView ivImage,
      TextView tvTitle) {
    super();
    this.rootView = rootView1;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching. When a view is missing, the break leaves
    // id naming it, so the exception reports the first absent view.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new BaseTabLayoutBinding((RelativeLayout) rootView, ivImage, tvTitle);
    }
    String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }

  @NonNull
  public static BaseTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to the parent by hand. The returned root is therefore
    // the layout's own view, not the parent. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.base_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
