/*
 * Exposes the title, subtitle and more-link views of the event-venue goods header as public final
 * fields that the Impl subclass sets once through the protected constructor. Each inflate overload
 * ends in inflateInternal with this layout's id, adding the default component when the caller
 * gives none. bind wraps a view already inflated from this layout.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.layout_event_venue_goods_title. The Impl class maps the views by id.
 */
public abstract class LayoutEventVenueGoodsTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the field order, which differs from the Impl's slot order: ivMore comes from
   * slot 4 and tvTitle from slot 1.
   */
  protected LayoutEventVenueGoodsTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMore,
      TextView tvMore,
      TextView tvSubTitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMore = ivMore;
    this.tvMore = tvMore;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutEventVenueGoodsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEventVenueGoodsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, null parent, not attached; the caller adds the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEventVenueGoodsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEventVenueGoodsTitleBinding>inflateInternal(inflater, R.layout.layout_event_venue_goods_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutEventVenueGoodsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // inflateInternal inflates the layout with the given component; the result is not attached to
    // any parent.
    return ViewDataBinding.<LayoutEventVenueGoodsTitleBinding>inflateInternal(inflater, R.layout.layout_event_venue_goods_title, null, false, component);
  }

  public static LayoutEventVenueGoodsTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEventVenueGoodsTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for this layout id.
    return (LayoutEventVenueGoodsTitleBinding)bind(component, view, R.layout.layout_event_venue_goods_title);
  }
}
