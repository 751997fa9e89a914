/*
 * Declares the countdown title and four time fields of the event-venue timer as public final
 * fields, which the Impl subclass assigns once after mapping the inflated views. The inflate
 * overloads all end in inflateInternal with this layout's id, taking the default component when
 * none is given. bind wraps an already inflated view. The fields are plain TextViews, and the Impl
 * binds no values, so their text is set from outside.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.layout_event_venue_count_down_timer. The Impl class maps the views by id.
 */
public abstract class LayoutEventVenueCountDownTimerBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCountdownTitle;

  @NonNull
  public final TextView tvTimeDays;

  @NonNull
  public final TextView tvTimeHour;

  @NonNull
  public final TextView tvTimeMin;

  @NonNull
  public final TextView tvTimeSec;

  /**
   * Parameters arrive in the same order as the fields; the Impl passes slots 1 to 5 straight
   * through.
   */
  protected LayoutEventVenueCountDownTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCountdownTitle,
      TextView tvTimeDays,
      TextView tvTimeHour,
      TextView tvTimeMin,
      TextView tvTimeSec) {
    // The base keeps the root and the number of observed fields, which the Impl sets to 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCountdownTitle = tvCountdownTitle;
    this.tvTimeDays = tvTimeDays;
    this.tvTimeHour = tvTimeHour;
    this.tvTimeMin = tvTimeMin;
    this.tvTimeSec = tvTimeSec;
  }

  @NonNull
  public static LayoutEventVenueCountDownTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEventVenueCountDownTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEventVenueCountDownTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEventVenueCountDownTimerBinding>inflateInternal(inflater, R.layout.layout_event_venue_count_down_timer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutEventVenueCountDownTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached root: no parent and attachToRoot false.
    return ViewDataBinding.<LayoutEventVenueCountDownTimerBinding>inflateInternal(inflater, R.layout.layout_event_venue_count_down_timer, null, false, component);
  }

  public static LayoutEventVenueCountDownTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEventVenueCountDownTimerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library returns for this layout id.
    return (LayoutEventVenueCountDownTimerBinding)bind(component, view, R.layout.layout_event_venue_count_down_timer);
  }
}
