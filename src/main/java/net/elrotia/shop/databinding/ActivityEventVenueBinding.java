/*
 * Holds the views of the event venue layout as public final fields, which the constructor sets
 * once from views mapped by the subclass. The static inflate methods inflate
 * R.layout.activity_event_venue through ViewDataBinding.inflateInternal, and bind wraps a view
 * already inflated from that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). ActivityEventVenueBindingImpl supplies the views to this
 * constructor.
 */
package net.elrotia.shop.databinding;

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

import net.elrotia.shop.R;

/**
 * Binding for R.layout.activity_event_venue. The Impl class maps the views by id.
 */
public abstract class ActivityEventVenueBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llBottomNavigate;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observed fields; the Impl passes 0 because the layout has no
   * variables.
   */
  protected ActivityEventVenueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flToolbar,
      ImageView ivBack,
      ImageView ivClose,
      ImageView ivShare,
      LinearLayout llBottomNavigate,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flToolbar = flToolbar;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.llBottomNavigate = llBottomNavigate;
    this.tvTitle = tvTitle;
  }

  /**
   * The short forms delegate to the deprecated overloads with the default component. attachToRoot
   * true adds the inflated views to root.
   */
  @NonNull
  public static ActivityEventVenueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEventVenueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEventVenueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEventVenueBinding>inflateInternal(inflater, R.layout.activity_event_venue, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEventVenueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the root view's layout params come only from the layout itself.
    return ViewDataBinding.<ActivityEventVenueBinding>inflateInternal(inflater, R.layout.activity_event_venue, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_event_venue layout; the result is cast to this
   * type.
   */
  public static ActivityEventVenueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventVenueBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEventVenueBinding)bind(component, view, R.layout.activity_event_venue);
  }
}
