/*
 * Holds a reference to the KiliBanner of the event venue banner layout and offers static methods
 * that wrap or inflate that layout. Overloads without a component argument forward with
 * DataBindingUtil's default component. The component-taking overloads pass the layout id to the
 * base class, which builds the binding for it, so the cast to this type holds.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.base.KiliBanner;

import net.elrotia.shop.R;

public abstract class LayoutEventVenueBannerBinding extends ViewDataBinding {
  @NonNull
  public final KiliBanner banner;

  /**
   * The banner is the only view kept; _localFieldCount goes to the base class for observable field
   * tracking.
   */
  public LayoutEventVenueBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, KiliBanner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }

  public static LayoutEventVenueBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEventVenueBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutEventVenueBannerBinding)bind(component, view, R.layout.layout_event_venue_banner);
  }

  @NonNull
  public static LayoutEventVenueBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEventVenueBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root, if not null, only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEventVenueBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutEventVenueBannerBinding)inflateInternal(inflater, R.layout.layout_event_venue_banner, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutEventVenueBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return (LayoutEventVenueBannerBinding)inflateInternal(inflater, R.layout.layout_event_venue_banner, null, false, component);
  }
}
