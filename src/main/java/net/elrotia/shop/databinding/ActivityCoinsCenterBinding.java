/*
 * Abstract data binding for the activity_coins_center layout, declaring one public final field per
 * id'd view and a constructor that fills them. ActivityCoinsCenterBindingImpl finds the views and
 * passes them in. Every static inflate overload ends in ViewDataBinding.inflateInternal with the
 * layout id, and the bind overloads end in ViewDataBinding.bind. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). Callers reach the views only through the
 * returned binding's fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout;
import com.elrotia.widgets.nestedscrolling.ConsecutiveViewPager2;
import com.elrotia.widgets.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import net.elrotia.shop.R;
import net.elrotia.shop.part.coins.ui.CoinsCheckInView;

/**
 * Declared abstract so that the view lookup and dirty-flag handling live in
 * ActivityCoinsCenterBindingImpl.
 */
public abstract class ActivityCoinsCenterBinding extends ViewDataBinding {
  /**
   * Each field is assigned once in the constructor and never changed. The subclass decides which
   * found view goes to which parameter, so two parameters of the same type, such as the six
   * TextViews, could be swapped without a compile error.
   */
  @NonNull
  public final Banner bannerTopupTop;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clInnerCardContainer;

  @NonNull
  public final ConstraintLayout clTaskContainer;

  @NonNull
  public final CoinsCheckInView coinsCheckInView;

  @NonNull
  public final ImageView ivExpireTipsClose;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivRemindMe;

  @NonNull
  public final LinearLayout llExpireTips;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAccountCoins;

  @NonNull
  public final TextView tvAccountCoinsValue;

  @NonNull
  public final TextView tvCheckIn;

  @NonNull
  public final TextView tvCheckInTitle;

  @NonNull
  public final TextView tvCoinsTaskTitle;

  @NonNull
  public final TextView tvExpireTips;

  @NonNull
  public final View viewBgTop1;

  @NonNull
  public final View viewCardTop;

  @NonNull
  public final ConsecutiveViewPager2 viewPager2;

  /**
   * _localFieldCount tells the base class how many observable locals to track. The parameters
   * after it follow the alphabetical order of the field names, not their order in the layout.
   */
  public ActivityCoinsCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerTopupTop, ConstraintLayout clBanner, ConstraintLayout clInnerCardContainer,
      ConstraintLayout clTaskContainer, CoinsCheckInView coinsCheckInView,
      ImageView ivExpireTipsClose, ImageView ivMenu, ImageView ivRemindMe,
      LinearLayout llExpireTips, SmartRefreshLayout refreshLayout, RecyclerView rvTasks,
      ConsecutiveScrollerLayout scrollerLayout, SlidingTabLayout slidingTabLayout,
      MaterialToolbar toolbar, TextView tvAccountCoins, TextView tvAccountCoinsValue,
      TextView tvCheckIn, TextView tvCheckInTitle, TextView tvCoinsTaskTitle, TextView tvExpireTips,
      View viewBgTop1, View viewCardTop, ConsecutiveViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerTopupTop = bannerTopupTop;
    this.clBanner = clBanner;
    this.clInnerCardContainer = clInnerCardContainer;
    this.clTaskContainer = clTaskContainer;
    this.coinsCheckInView = coinsCheckInView;
    this.ivExpireTipsClose = ivExpireTipsClose;
    this.ivMenu = ivMenu;
    this.ivRemindMe = ivRemindMe;
    this.llExpireTips = llExpireTips;
    this.refreshLayout = refreshLayout;
    this.rvTasks = rvTasks;
    this.scrollerLayout = scrollerLayout;
    this.slidingTabLayout = slidingTabLayout;
    this.toolbar = toolbar;
    this.tvAccountCoins = tvAccountCoins;
    this.tvAccountCoinsValue = tvAccountCoinsValue;
    this.tvCheckIn = tvCheckIn;
    this.tvCheckInTitle = tvCheckInTitle;
    this.tvCoinsTaskTitle = tvCoinsTaskTitle;
    this.tvExpireTips = tvExpireTips;
    this.viewBgTop1 = viewBgTop1;
    this.viewCardTop = viewCardTop;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static ActivityCoinsCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes DataBindingUtil.getDefaultComponent() to the component-taking overload, which
    // inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCoinsCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attach set to false, so the returned binding's root is not yet in any view
    // hierarchy.
    return ViewDataBinding.<ActivityCoinsCenterBinding>inflateInternal(inflater, R.layout.activity_coins_center, null, false, component);
  }

  @NonNull
  public static ActivityCoinsCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the overload above, but keeps the caller's parent and attach flag, again with the
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCoinsCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is used for the root's layout parameters even when attachToRoot is false.
    return ViewDataBinding.<ActivityCoinsCenterBinding>inflateInternal(inflater, R.layout.activity_coins_center, root, attachToRoot, component);
  }

  public static ActivityCoinsCenterBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCoinsCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build; the cast narrows the general
    // result to this type.
    return (ActivityCoinsCenterBinding)bind(component, view, R.layout.activity_coins_center);
  }
}
