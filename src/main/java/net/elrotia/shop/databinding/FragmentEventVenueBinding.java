/*
 * Abstract data binding for the fragment_event_venue layout. It exposes a TopNavigateLayout, a
 * NestedScrollView, a content LinearLayout, and a top row made of a LinearLayout, an ImageView and
 * a TextView. The inflate and bind overloads without a component fill in DataBindingUtil's
 * default. All of them delegate to ViewDataBinding with R.layout.fragment_event_venue, and the
 * library returns the concrete subclass built for that layout, which finds the six views.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.part.eventvenue.widgets.TopNavigateLayout;

/**
 * Binding for R.layout.fragment_event_venue. The Impl class maps the views by id.
 */
public abstract class FragmentEventVenueBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final NestedScrollView scrollerLayout;

  @NonNull
  public final TopNavigateLayout topNavigationLayout;

  @NonNull
  public final TextView tvTop;

  /**
   * The six views arrive in alphabetical order of field name. A subclass must pair each view with
   * its slot rather than with its position in the layout.
   */
  protected FragmentEventVenueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTop,
      LinearLayout llContent,
      LinearLayout llTop,
      NestedScrollView scrollerLayout,
      TopNavigateLayout topNavigationLayout,
      TextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTop = ivTop;
    this.llContent = llContent;
    this.llTop = llTop;
    this.scrollerLayout = scrollerLayout;
    this.topNavigationLayout = topNavigationLayout;
    this.tvTop = tvTop;
  }

  @NonNull
  public static FragmentEventVenueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When no component is supplied, the default binding component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEventVenueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEventVenueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here. attachToRoot decides whether the library adds the inflated view
    // to root.
    return ViewDataBinding.<FragmentEventVenueBinding>inflateInternal(inflater, R.layout.fragment_event_venue, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEventVenueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated with no parent, and nothing is attached.
    return ViewDataBinding.<FragmentEventVenueBinding>inflateInternal(inflater, R.layout.fragment_event_venue, null, false, component);
  }

  public static FragmentEventVenueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventVenueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps R.layout.fragment_event_venue to this binding type.
    return (FragmentEventVenueBinding)bind(component, view, R.layout.fragment_event_venue);
  }
}
