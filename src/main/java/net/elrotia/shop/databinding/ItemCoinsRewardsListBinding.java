/*
 * Typed handle for the item_coins_rewards_list layout, exposing four TextViews for amount, name,
 * reward type and time. The static factories either map an existing view through
 * ViewDataBinding.bind or inflate the layout through ViewDataBinding.inflateInternal. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent().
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

public abstract class ItemCoinsRewardsListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRewardsType;

  @NonNull
  public final TextView tvTime;

  public ItemCoinsRewardsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAmount, TextView tvName, TextView tvRewardsType, TextView tvTime) {
    // _localFieldCount tells the base class how many observable fields to track, and the generated
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.tvRewardsType = tvRewardsType;
    this.tvTime = tvTime;
  }

  public static ItemCoinsRewardsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCoinsRewardsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCoinsRewardsListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the data-binding mapper returning a subclass of this type for this layout
    // id, since nothing here constructs one.
    return (ItemCoinsRewardsListBinding)bind(component, view, R.layout.item_coins_rewards_list);
  }

  @Deprecated
  @NonNull
  public static ItemCoinsRewardsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCoinsRewardsListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_coins_rewards_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCoinsRewardsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCoinsRewardsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root that has no container layout
    // params.
    return (ItemCoinsRewardsListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_coins_rewards_list, null, false, component);
  }
}
