/*
 * Declares the typed view fields of the layout_comment_video_controller layout: a media3
 * PlayerView with a cover image and play icon, a SeekBar, a bottom loading view, and an error row
 * with its message and retry text. The fields are set only through the constructor, by a subclass
 * that has already located the views. The non-deprecated inflate and bind overloads add
 * DataBindingUtil's default component and call the deprecated ones. Those delegate to
 * ViewDataBinding, which inflates or looks up the layout resource and returns its binding.
 */
package net.elrotia.shop.databinding;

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

import com.elrotia.widgets.video.VideoBottomLoadingView;

import net.elrotia.shop.R;

public abstract class LayoutCommentVideoControllerBinding extends ViewDataBinding {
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
   * _localFieldCount is the number of observable fields the binding tracks; the subclass in this
   * package passes 0. The eight views are stored as given.
   */
  public LayoutCommentVideoControllerBinding(Object _bindingComponent, View _root,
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
  public static LayoutCommentVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCommentVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no root and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCommentVideoControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommentVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns its binding; attachToRoot
    // false means root only supplies layout params.
    return ViewDataBinding.<LayoutCommentVideoControllerBinding>inflateInternal(inflater, R.layout.layout_comment_video_controller, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCommentVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the inflated views get no layout params from a parent.
    return ViewDataBinding.<LayoutCommentVideoControllerBinding>inflateInternal(inflater, R.layout.layout_comment_video_controller, null, false, component);
  }

  @Deprecated
  public static LayoutCommentVideoControllerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view came from layout_comment_video_controller, the layout id used for the
    // lookup.
    return (LayoutCommentVideoControllerBinding)bind(component, view, R.layout.layout_comment_video_controller);
  }
}
