/*
 * Holds typed references to the views of the spec image preview layout: a Banner, its close button
 * and its indicator views. It also offers static factories that create or attach a binding for
 * that layout. The overloads without a component argument read DataBindingUtil's default component
 * and forward to deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or
 * bind with the layout resource. A subclass provides the view instances through the constructor.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

import net.elrotia.shop.R;

public abstract class ActivityDetailsSpecImagePreviewBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerSpecImage;

  @NonNull
  public final ImageView ivVideoPreviewClose;

  @NonNull
  public final TextView tvVideoPreviewIndicatorCurrent;

  @NonNull
  public final TextView tvVideoPreviewIndicatorTotal;

  @NonNull
  public final LinearLayout viewDetailsBannerIndicator;

  /**
   * The two indicator TextViews share a type, so the argument order alone decides which one ends
   * up in tvVideoPreviewIndicatorCurrent and which in tvVideoPreviewIndicatorTotal.
   */
  public ActivityDetailsSpecImagePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner bannerSpecImage, ImageView ivVideoPreviewClose,
      TextView tvVideoPreviewIndicatorCurrent, TextView tvVideoPreviewIndicatorTotal,
      LinearLayout viewDetailsBannerIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerSpecImage = bannerSpecImage;
    this.ivVideoPreviewClose = ivVideoPreviewClose;
    this.tvVideoPreviewIndicatorCurrent = tvVideoPreviewIndicatorCurrent;
    this.tvVideoPreviewIndicatorTotal = tvVideoPreviewIndicatorTotal;
    this.viewDetailsBannerIndicator = viewDetailsBannerIndicator;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityDetailsSpecImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDetailsSpecImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDetailsSpecImagePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDetailsSpecImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDetailsSpecImagePreviewBinding>inflateInternal(inflater, R.layout.activity_details_spec_image_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDetailsSpecImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ActivityDetailsSpecImagePreviewBinding>inflateInternal(inflater, R.layout.activity_details_spec_image_preview, null, false, component);
  }

  @Deprecated
  public static ActivityDetailsSpecImagePreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base bind to this type.
    return (ActivityDetailsSpecImagePreviewBinding)bind(component, view, R.layout.activity_details_spec_image_preview);
  }
}
