/*
 * Inflates the banner layout straight into a given parent and then finds the banner view under
 * that parent. It fails with a NullPointerException that names the id when the view is absent.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import net.elrotia.shop.R;

/**
 * View binding for R.layout.layout_cms_banner, a merge layout inflated into its parent.
 */
public final class LayoutCmsBannerBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, not a view of the layout itself, since the layout's
   * views become its children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Banner banner;

  private LayoutCmsBannerBinding(@NonNull View rootView,
      @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCmsBannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Explicit check, because the annotation alone does not stop a null parent at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views to parent; bind below then searches that parent for the banner.
    inflater.inflate(R.layout.layout_cms_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCmsBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      return new LayoutCmsBannerBinding(rootView, banner);
    }
    // Reached only by the break; getResourceName turns the id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
