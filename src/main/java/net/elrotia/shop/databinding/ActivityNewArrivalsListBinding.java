/*
 * Holds the nine views of the new-arrivals screen layout, among them an app bar, a banner, a share
 * icon, a loading page, two tab layouts of the same type and a pager. It builds a binding either
 * by inflating that layout or by binding a view already inflated from it. Each factory funnels
 * into ViewDataBinding, which creates the concrete subclass for
 * R.layout.activity_new_arrivals_list. That subclass passes the views into the protected
 * constructor, where they stay fixed for the binding's lifetime.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.elrotia.widgets.base.KiliBanner;
import com.elrotia.widgets.loading.LoadPage;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import net.elrotia.shop.R;
import net.elrotia.shop.part.newarrivals.NewArrivalTabLayout;

/**
 * Binding for R.layout.activity_new_arrivals_list. The Impl class maps the views by id.
 */
public abstract class ActivityNewArrivalsListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarNewArrival;

  @NonNull
  public final KiliBanner bannerNewArrival;

  @NonNull
  public final CoordinatorLayout cdlNewArrivalsLayout;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LoadPage loadPage;

  /**
   * This field and tabLayoutNewArrivalsTop share the type NewArrivalTabLayout, but they are
   * separate views found under different ids, and neither field refers to the other.
   */
  @NonNull
  public final NewArrivalTabLayout tabLayoutNewArrivals;

  @NonNull
  public final NewArrivalTabLayout tabLayoutNewArrivalsTop;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 vpNewArrivals;

  /**
   * The parameters follow the alphabetical order of the field names, not their order in the
   * layout, so a subclass must pass the nine views in exactly this sequence.
   */
  protected ActivityNewArrivalsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarNewArrival,
      KiliBanner bannerNewArrival,
      CoordinatorLayout cdlNewArrivalsLayout,
      ImageView ivShare,
      LoadPage loadPage,
      NewArrivalTabLayout tabLayoutNewArrivals,
      NewArrivalTabLayout tabLayoutNewArrivalsTop,
      MaterialToolbar toolbar,
      ViewPager2 vpNewArrivals) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarNewArrival = appbarNewArrival;
    this.bannerNewArrival = bannerNewArrival;
    this.cdlNewArrivalsLayout = cdlNewArrivalsLayout;
    this.ivShare = ivShare;
    this.loadPage = loadPage;
    this.tabLayoutNewArrivals = tabLayoutNewArrivals;
    this.tabLayoutNewArrivalsTop = tabLayoutNewArrivalsTop;
    this.toolbar = toolbar;
    this.vpNewArrivals = vpNewArrivals;
  }

  @NonNull
  public static ActivityNewArrivalsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which is null unless one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewArrivalsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as above, but without a parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewArrivalsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With root null, no parent
    // supplies layout params.
    return ViewDataBinding.<ActivityNewArrivalsListBinding>inflateInternal(inflater, R.layout.activity_new_arrivals_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNewArrivalsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must place the returned root.
    return ViewDataBinding.<ActivityNewArrivalsListBinding>inflateInternal(inflater, R.layout.activity_new_arrivals_list, null, false, component);
  }

  public static ActivityNewArrivalsListBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout, such as one passed to setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewArrivalsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_new_arrivals_list, since that is what makes the
    // library return this binding type.
    return (ActivityNewArrivalsListBinding)bind(component, view, R.layout.activity_new_arrivals_list);
  }
}
