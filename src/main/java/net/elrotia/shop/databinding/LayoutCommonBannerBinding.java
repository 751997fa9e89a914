/*
 * Wraps the layout_common_banner layout, whose root must be a ConstraintLayout containing a Banner
 * with id banner_topup_top. Both inflate overloads funnel into the three-argument form, which
 * inflates, optionally attaches, and hands the new root to bind. bind finds the banner and throws
 * if it is missing.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

import net.elrotia.shop.R;

public final class LayoutCommonBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerTopupTop;

  public LayoutCommonBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerTopupTop) {
    this.rootView = rootView;
    this.bannerTopupTop = bannerTopupTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the root view is returned and parent only supplies layout
    // params; attaching is done by addView afterwards.
    View root = inflater.inflate(R.layout.layout_common_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonBannerBinding bind(@NonNull View rootView) {
    // Searches rootView's children for the banner id; a null result means the layout lacks it.
    Banner bannerTopupTop = ViewBindings.findChildViewById(rootView, R.id.banner_topup_top);
    if (bannerTopupTop == null) {
      // The message carries the full "package:type/entry" resource name of the missing id.
      String missingId = rootView.getResources().getResourceName(R.id.banner_topup_top);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if rootView is not a ConstraintLayout.
    return new LayoutCommonBannerBinding((ConstraintLayout) rootView, bannerTopupTop);
  }
}
