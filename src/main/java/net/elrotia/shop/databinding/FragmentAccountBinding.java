/*
 * Declares typed references to the thirty-six views of the fragment_account layout, so callers use
 * fields instead of findViewById. The views are of mixed types, among them three RecyclerViews, a
 * Banner, a SmartRefreshLayout and a ConsecutiveScrollerLayout. Callers get an instance through
 * inflate or bind. The short overloads add DataBindingUtil's default component and delegate to the
 * deprecated ones, which hand R.layout.fragment_account to ViewDataBinding. The subclass
 * constructor maps the hierarchy and passes every view to the constructor here, which stores each
 * one in a final field.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.widgets.imageview.RoundBorderImageView;
import com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import net.elrotia.shop.R;

public abstract class FragmentAccountBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerAccount;

  @NonNull
  public final TextView btnCheckIn;

  @NonNull
  public final CheckBox ckAccountBalance;

  @NonNull
  public final ConstraintLayout clAccountBanner;

  @NonNull
  public final ConstraintLayout clMyAssets;

  @NonNull
  public final ConstraintLayout clMyOrder;

  @NonNull
  public final ConstraintLayout clMyServices;

  @NonNull
  public final ConstraintLayout clTitleBar;

  /**
   * Typed as a plain View, not an ImageView, so only View methods are available without a cast.
   */
  @NonNull
  public final View ivAccountDailyRemind;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final RoundBorderImageView ivMineCardBackground;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llAccountCoins;

  @NonNull
  public final LinearLayout llAccountVouchers;

  /**
   * A ConstraintLayout even though it shares the ll prefix with its neighbours; casting it to
   * LinearLayout would throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llAccountWallet;

  /**
   * Filled from slot 0 of the mapped bindings. It is the one view the subclass does not look up
   * through its id table.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAccountService;

  @NonNull
  public final RecyclerView rvMyOrder;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  /**
   * Typed as a plain View, so only View methods such as size and visibility apply to it.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvAccountCoins;

  @NonNull
  public final TextView tvAccountVouchers;

  @NonNull
  public final TextView tvAssetsTitle;

  @NonNull
  public final TextView tvFollowedStore;

  @NonNull
  public final TextView tvMyWishlist;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOrderMore;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvRecentViewed;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvServiceTitle;

  @NonNull
  public final TextView tvWalletAmount;

  @NonNull
  public final View viewAvatarRedDot;

  @NonNull
  public final View viewSettingsRedDot;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the layout, and
   * the subclass must pass views in exactly this sequence. Several parameters share a type, such
   * as the ConstraintLayouts, RecyclerViews and TextViews, so the compiler cannot catch two of
   * them being swapped.
   */
  public FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerAccount, TextView btnCheckIn, CheckBox ckAccountBalance,
      ConstraintLayout clAccountBanner, ConstraintLayout clMyAssets, ConstraintLayout clMyOrder,
      ConstraintLayout clMyServices, ConstraintLayout clTitleBar, View ivAccountDailyRemind,
      ImageView ivAvatar, ImageView ivCountry, RoundBorderImageView ivMineCardBackground,
      ImageView ivSetting, LinearLayout llAccountCoins, LinearLayout llAccountVouchers,
      ConstraintLayout llAccountWallet, SmartRefreshLayout refreshLayout,
      RecyclerView rvAccountService, RecyclerView rvMyOrder, RecyclerView rvRecommend,
      ConsecutiveScrollerLayout scrollerLayout, View statusBarView, TextView tvAccountCoins,
      TextView tvAccountVouchers, TextView tvAssetsTitle, TextView tvFollowedStore,
      TextView tvMyWishlist, TextView tvNickname, TextView tvOrderMore, TextView tvOrderTitle,
      TextView tvRecentViewed, TextView tvRecommendTitle, TextView tvServiceTitle,
      TextView tvWalletAmount, View viewAvatarRedDot, View viewSettingsRedDot) {
    // The local field count tells the base class how many observable fields to track; the shown
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAccount = bannerAccount;
    this.btnCheckIn = btnCheckIn;
    this.ckAccountBalance = ckAccountBalance;
    this.clAccountBanner = clAccountBanner;
    this.clMyAssets = clMyAssets;
    this.clMyOrder = clMyOrder;
    this.clMyServices = clMyServices;
    this.clTitleBar = clTitleBar;
    this.ivAccountDailyRemind = ivAccountDailyRemind;
    this.ivAvatar = ivAvatar;
    this.ivCountry = ivCountry;
    this.ivMineCardBackground = ivMineCardBackground;
    this.ivSetting = ivSetting;
    this.llAccountCoins = llAccountCoins;
    this.llAccountVouchers = llAccountVouchers;
    this.llAccountWallet = llAccountWallet;
    this.refreshLayout = refreshLayout;
    this.rvAccountService = rvAccountService;
    this.rvMyOrder = rvMyOrder;
    this.rvRecommend = rvRecommend;
    this.scrollerLayout = scrollerLayout;
    this.statusBarView = statusBarView;
    this.tvAccountCoins = tvAccountCoins;
    this.tvAccountVouchers = tvAccountVouchers;
    this.tvAssetsTitle = tvAssetsTitle;
    this.tvFollowedStore = tvFollowedStore;
    this.tvMyWishlist = tvMyWishlist;
    this.tvNickname = tvNickname;
    this.tvOrderMore = tvOrderMore;
    this.tvOrderTitle = tvOrderTitle;
    this.tvRecentViewed = tvRecentViewed;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvServiceTitle = tvServiceTitle;
    this.tvWalletAmount = tvWalletAmount;
    this.viewAvatarRedDot = viewAvatarRedDot;
    this.viewSettingsRedDot = viewSettingsRedDot;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which stays null unless one has been set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places getRoot() in a container
    // itself.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a FragmentAccountBinding for
    // R.layout.fragment_account.
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }
}
