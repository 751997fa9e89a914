/*
 * Finds the four views of layout_video_preview in an inflated tree and keeps typed references to
 * them, using plain view binding with no data binding or rebind cycle. inflate adds the layout's
 * views straight into parent and then binds parent itself. As a result, getRoot returns that
 * parent rather than a new view. bind checks each required id in turn and stops at the first one
 * it cannot find.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class LayoutVideoPreviewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivVideoPreviewClose;

  @NonNull
  public final TextView tvVideoPreviewIndicatorCurrent;

  @NonNull
  public final TextView tvVideoPreviewIndicatorTotal;

  @NonNull
  public final LinearLayout viewDetailsBannerIndicator;

  public LayoutVideoPreviewBinding(@NonNull View rootView,
      @NonNull ImageView ivVideoPreviewClose, @NonNull TextView tvVideoPreviewIndicatorCurrent,
      @NonNull TextView tvVideoPreviewIndicatorTotal,
      @NonNull LinearLayout viewDetailsBannerIndicator) {
    // rootView is kept as passed, which after inflate is the parent ViewGroup.
    this.rootView = rootView;
    this.ivVideoPreviewClose = ivVideoPreviewClose;
    this.tvVideoPreviewIndicatorCurrent = tvVideoPreviewIndicatorCurrent;
    this.tvVideoPreviewIndicatorTotal = tvVideoPreviewIndicatorTotal;
    this.viewDetailsBannerIndicator = viewDetailsBannerIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because the layout is always inflated into parent and parent
    // becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so parent is the tree that
    // bind searches next.
    inflater.inflate(R.layout.layout_video_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVideoPreviewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a failed lookup it names the view that was
    // missing.
    int id;
    // Each lookup breaks out of this block on null, skipping the constructor and falling through
    // to the error below.
    missingId: {
      id = R.id.iv_video_preview_close;
      // Searches rootView's descendants for the id and returns null when none matches.
      ImageView ivVideoPreviewClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPreviewClose == null) {
        break missingId;
      }

      id = R.id.tv_video_preview_indicator_current;
      TextView tvVideoPreviewIndicatorCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPreviewIndicatorCurrent == null) {
        break missingId;
      }

      id = R.id.tv_video_preview_indicator_total;
      TextView tvVideoPreviewIndicatorTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPreviewIndicatorTotal == null) {
        break missingId;
      }

      id = R.id.view_details_banner_indicator;
      LinearLayout viewDetailsBannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsBannerIndicator == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new LayoutVideoPreviewBinding((View) rootView, ivVideoPreviewClose,
          tvVideoPreviewIndicatorCurrent, tvVideoPreviewIndicatorTotal, viewDetailsBannerIndicator);
    }
    // id still holds the failing lookup's id. For example, if the two indicator TextViews are
    // found but the LinearLayout is not, the message names view_details_banner_indicator's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
