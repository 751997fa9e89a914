/*
 * Gives typed access to the close image and the player controller of the video preview layout, and
 * builds bindings for that layout. Each inflate overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() on to an overload that calls inflateInternal with the
 * layout id. bind does the same for a view that was already inflated. The subclass finds the views
 * and hands them to the protected constructor.
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.R;
import com.elrotia.widgets.video.CommonPlayerControllerView;

/**
 * Binding for R.layout.activity_common_video_preview. The Impl class maps the views by id.
 */
public abstract class ActivityCommonVideoPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVideoPreviewClose;

  @NonNull
  public final CommonPlayerControllerView videoController;

  /**
   * Receives the views the subclass has already found; the subclass passes 0 for _localFieldCount.
   */
  protected ActivityCommonVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivVideoPreviewClose,
      CommonPlayerControllerView videoController) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVideoPreviewClose = ivVideoPreviewClose;
    this.videoController = videoController;
  }

  @NonNull
  public static ActivityCommonVideoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommonVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonVideoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonVideoPreviewBinding>inflateInternal(inflater, R.layout.activity_common_video_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCommonVideoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the new view stays detached and gets no layout params
    // from a parent.
    return ViewDataBinding.<ActivityCommonVideoPreviewBinding>inflateInternal(inflater, R.layout.activity_common_video_preview, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityCommonVideoPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonVideoPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCommonVideoPreviewBinding)bind(component, view, R.layout.activity_common_video_preview);
  }
}
