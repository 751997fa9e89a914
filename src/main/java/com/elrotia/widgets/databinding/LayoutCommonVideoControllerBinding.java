/*
 * Defines the data binding type for the video controller layout. It exposes the cover and play
 * images, error panel, retry text, seek bar, bottom loading view and media3 PlayerView as final
 * fields. The static inflate and bind methods never construct this class. They pass the layout id
 * to the data binding runtime, which creates the concrete subclass for that layout and returns it
 * cast to this type. Overloads without a component supply DataBindingUtil's default component, and
 * the overloads that take one are deprecated.
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.elrotia.widgets.R;
import com.elrotia.widgets.video.VideoBottomLoadingView;

public abstract class LayoutCommonVideoControllerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TextView retry;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final VideoBottomLoadingView videoLoading;

  @NonNull
  public final PlayerView videoPlayer;

  /**
   * Called by the concrete subclass once its views are mapped; _localFieldCount is the number of
   * observable fields it tracks and goes unchanged to ViewDataBinding.
   */
  public LayoutCommonVideoControllerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover, ImageView ivPlayer, LinearLayout llError,
      TextView retry, SeekBar seek, TextView tvError, VideoBottomLoadingView videoLoading,
      PlayerView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivPlayer = ivPlayer;
    this.llError = llError;
    this.retry = retry;
    this.seek = seek;
    this.tvError = tvError;
    this.videoLoading = videoLoading;
    this.videoPlayer = videoPlayer;
  }

  @NonNull
  public static LayoutCommonVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommonVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no root and no attaching, so the caller must add getRoot() to a
    // parent itself.
    return ViewDataBinding.<LayoutCommonVideoControllerBinding>inflateInternal(inflater, R.layout.layout_common_video_controller, null, false, component);
  }

  @NonNull
  public static LayoutCommonVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommonVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root; when it is false, root only supplies
    // layout parameters, and a null root gives neither.
    return ViewDataBinding.<LayoutCommonVideoControllerBinding>inflateInternal(inflater, R.layout.layout_common_video_controller, root, attachToRoot, component);
  }

  public static LayoutCommonVideoControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonVideoControllerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime picks the binding from the layout id, so this cast holds only for a view
    // inflated from layout_common_video_controller.
    return (LayoutCommonVideoControllerBinding)bind(component, view, R.layout.layout_common_video_controller);
  }
}
