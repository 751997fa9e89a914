/*
 * Exposes typed references to the fifteen views of the two-channels home layout, together with the
 * static entry points that inflate it or wrap an existing view. The fields cover three
 * ConstraintLayouts, four RoundBorderImageViews, a HomeRecyclerView, six TextViews and one
 * ImageView. Inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads then call the
 * ViewDataBinding helpers with R.layout.layout_home_two_channels.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.imageview.RoundBorderImageView;

import net.elrotia.shop.R;
import net.elrotia.shop.part.main.widgets.HomeRecyclerView;

public abstract class LayoutHomeTwoChannelsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLeftChannels;

  @NonNull
  public final ConstraintLayout clRightChannels;

  @NonNull
  public final ConstraintLayout clSingleChannels;

  @NonNull
  public final RoundBorderImageView ivLeftChannelOne;

  @NonNull
  public final RoundBorderImageView ivLeftChannelTwo;

  @NonNull
  public final RoundBorderImageView ivRightChannelOne;

  @NonNull
  public final RoundBorderImageView ivRightChannelTwo;

  @NonNull
  public final HomeRecyclerView rvSingleChannels;

  @NonNull
  public final TextView tvLeftChannelSubTitle;

  @NonNull
  public final TextView tvLeftChannelTitle;

  /**
   * Holds an ImageView, not a TextView, so callers must treat it as an image despite its prefix.
   */
  @NonNull
  public final ImageView tvMore;

  @NonNull
  public final TextView tvRightChannelSubTitle;

  @NonNull
  public final TextView tvRightChannelTitle;

  @NonNull
  public final TextView tvSingleChannelSubTitle;

  @NonNull
  public final TextView tvSingleChannelTitle;

  /**
   * Parameters come in the same alphabetical order as the fields, and a subclass must pass views
   * in that order; swapping two views of the same type would still compile but would bind the
   * wrong view.
   */
  public LayoutHomeTwoChannelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLeftChannels, ConstraintLayout clRightChannels,
      ConstraintLayout clSingleChannels, RoundBorderImageView ivLeftChannelOne,
      RoundBorderImageView ivLeftChannelTwo, RoundBorderImageView ivRightChannelOne,
      RoundBorderImageView ivRightChannelTwo, HomeRecyclerView rvSingleChannels,
      TextView tvLeftChannelSubTitle, TextView tvLeftChannelTitle, ImageView tvMore,
      TextView tvRightChannelSubTitle, TextView tvRightChannelTitle,
      TextView tvSingleChannelSubTitle, TextView tvSingleChannelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLeftChannels = clLeftChannels;
    this.clRightChannels = clRightChannels;
    this.clSingleChannels = clSingleChannels;
    this.ivLeftChannelOne = ivLeftChannelOne;
    this.ivLeftChannelTwo = ivLeftChannelTwo;
    this.ivRightChannelOne = ivRightChannelOne;
    this.ivRightChannelTwo = ivRightChannelTwo;
    this.rvSingleChannels = rvSingleChannels;
    this.tvLeftChannelSubTitle = tvLeftChannelSubTitle;
    this.tvLeftChannelTitle = tvLeftChannelTitle;
    this.tvMore = tvMore;
    this.tvRightChannelSubTitle = tvRightChannelSubTitle;
    this.tvRightChannelTitle = tvRightChannelTitle;
    this.tvSingleChannelSubTitle = tvSingleChannelSubTitle;
    this.tvSingleChannelTitle = tvSingleChannelTitle;
  }

  @NonNull
  public static LayoutHomeTwoChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves the same as calling the two-argument form with the default component, so the result
    // has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeTwoChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, and returns the binding for the new root.
    return ViewDataBinding.<LayoutHomeTwoChannelsBinding>inflateInternal(inflater, R.layout.layout_home_two_channels, null, false, component);
  }

  @NonNull
  public static LayoutHomeTwoChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeTwoChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated views are added to root; the binding is returned
    // either way.
    return ViewDataBinding.<LayoutHomeTwoChannelsBinding>inflateInternal(inflater, R.layout.layout_home_two_channels, root, attachToRoot, component);
  }

  public static LayoutHomeTwoChannelsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeTwoChannelsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already inflated view; the component argument goes first, before the view and
    // the layout id, as ViewDataBinding.bind takes them.
    return (LayoutHomeTwoChannelsBinding)bind(component, view, R.layout.layout_home_two_channels);
  }
}
