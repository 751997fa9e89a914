/*
 * Holds final references to the thirteen views of the video controller layout, among them a media3
 * PlayerView, a SeekBar, several text views and a VideoBottomLoadingView. Offers static methods
 * that wrap an inflated view or inflate the layout. Overloads without a component argument supply
 * DataBindingUtil's default component and forward to the ones that take it. Those hand
 * layout_details_video_palyer_controller to the base class, which resolves the binding for that
 * id, so the casts hold.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.elrotia.widgets.video.VideoBottomLoadingView;

import net.elrotia.shop.R;

public abstract class LayoutDetailsVideoPalyerControllerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final ImageView ivTurnOnOff;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final VideoBottomLoadingView loading;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView retry;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTimeLine;

  @NonNull
  public final PlayerView videoPlayer;

  /**
   * Parameters are stored as given, one per field, after the base constructor runs;
   * _localFieldCount is the number of observable fields the base class tracks.
   */
  public LayoutDetailsVideoPalyerControllerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottom, TextView duration, ImageView image,
      ImageView ivPlayer, ImageView ivTurnOnOff, LinearLayout llError, VideoBottomLoadingView loading,
      TextView position, TextView retry, SeekBar seek, TextView tvError, TextView tvTimeLine,
      PlayerView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.duration = duration;
    this.image = image;
    this.ivPlayer = ivPlayer;
    this.ivTurnOnOff = ivTurnOnOff;
    this.llError = llError;
    this.loading = loading;
    this.position = position;
    this.retry = retry;
    this.seek = seek;
    this.tvError = tvError;
    this.tvTimeLine = tvTimeLine;
    this.videoPlayer = videoPlayer;
  }

  public static LayoutDetailsVideoPalyerControllerBinding bind(@NonNull View view) {
    // Uses the app-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDetailsVideoPalyerControllerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the given view as the root of this layout instead of inflating a new tree.
    return (LayoutDetailsVideoPalyerControllerBinding)bind(component, view, R.layout.layout_details_video_palyer_controller);
  }

  @NonNull
  public static LayoutDetailsVideoPalyerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDetailsVideoPalyerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDetailsVideoPalyerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root, if not null,
    // only provides layout parameters.
    return (LayoutDetailsVideoPalyerControllerBinding)inflateInternal(inflater, R.layout.layout_details_video_palyer_controller, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutDetailsVideoPalyerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the returned root view is detached and carries no container
    // layout parameters.
    return (LayoutDetailsVideoPalyerControllerBinding)inflateInternal(inflater, R.layout.layout_details_video_palyer_controller, null, false, component);
  }
}
