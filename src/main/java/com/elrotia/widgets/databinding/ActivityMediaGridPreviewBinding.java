/*
 * Gives typed access to the seven views of the activity_media_grid_preview layout for the
 * data-binding runtime. Every static inflate and bind method ends in a ViewDataBinding helper that
 * carries this one layout id. That helper builds the concrete binding subclass, which passes the
 * views it has looked up into the constructor, and callers then read the public final fields. The
 * overloads without a component fill in DataBindingUtil's default component, so both paths give
 * the same kind of object.
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.R;
import com.youth.banner.Banner;

public abstract class ActivityMediaGridPreviewBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerMediaPreview;

  @NonNull
  public final FrameLayout flTopBar;

  @NonNull
  public final ImageView ivVideoPreviewClose;

  @NonNull
  public final TextView tvDeleteMedia;

  @NonNull
  public final TextView tvVideoPreviewIndicatorCurrent;

  @NonNull
  public final TextView tvVideoPreviewIndicatorTotal;

  @NonNull
  public final LinearLayout viewDetailsBannerIndicator;

  /**
   * Called by the concrete subclass once it has found each view; _localFieldCount is the number of
   * observable fields the subclass tracks, and the views are stored as given without a null check.
   */
  public ActivityMediaGridPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerMediaPreview, FrameLayout flTopBar, ImageView ivVideoPreviewClose,
      TextView tvDeleteMedia, TextView tvVideoPreviewIndicatorCurrent,
      TextView tvVideoPreviewIndicatorTotal, LinearLayout viewDetailsBannerIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerMediaPreview = bannerMediaPreview;
    this.flTopBar = flTopBar;
    this.ivVideoPreviewClose = ivVideoPreviewClose;
    this.tvDeleteMedia = tvDeleteMedia;
    this.tvVideoPreviewIndicatorCurrent = tvVideoPreviewIndicatorCurrent;
    this.tvVideoPreviewIndicatorTotal = tvVideoPreviewIndicatorTotal;
    this.viewDetailsBannerIndicator = viewDetailsBannerIndicator;
  }

  @NonNull
  public static ActivityMediaGridPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the new layout is added to root,
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMediaGridPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so the caller must attach getRoot() itself, for example as an
    // activity's content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMediaGridPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMediaGridPreviewBinding>inflateInternal(inflater, R.layout.activity_media_grid_preview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMediaGridPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMediaGridPreviewBinding>inflateInternal(inflater, R.layout.activity_media_grid_preview, null, false, component);
  }

  public static ActivityMediaGridPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMediaGridPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the ViewDataBinding helper with this layout's id; the cast holds only when view
    // is the root of an inflated activity_media_grid_preview layout.
    return (ActivityMediaGridPreviewBinding)bind(component, view, R.layout.activity_media_grid_preview);
  }
}
