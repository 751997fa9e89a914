/*
 * Abstract data binding for the fragment_data_topup layout. It exposes seven views: an ImageView
 * and a TextView for mobile airtime, a RadioGroup, three RadioButtons named daily, weekly and
 * month, and a RecyclerView of amounts. The inflate and bind overloads without a component
 * substitute DataBindingUtil's default. All of them delegate to ViewDataBinding keyed by
 * R.layout.fragment_data_topup, and the library supplies the concrete subclass that finds the
 * views.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.fragment_data_topup. The Impl class maps the views by id.
 */
public abstract class FragmentDataTopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMobileAirtime;

  @NonNull
  public final RadioButton rbDaily;

  @NonNull
  public final RadioButton rbMonth;

  @NonNull
  public final RadioButton rbWeekly;

  @NonNull
  public final RadioGroup rgDataTopUp;

  @NonNull
  public final RecyclerView rvDataAmount;

  @NonNull
  public final TextView tvMobileAirtime;

  /**
   * The views arrive in alphabetical order of field name, not layout order, so a subclass must
   * match each argument by type and name. For example, rbMonth comes before rbWeekly here.
   */
  protected FragmentDataTopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMobileAirtime,
      RadioButton rbDaily,
      RadioButton rbMonth,
      RadioButton rbWeekly,
      RadioGroup rgDataTopUp,
      RecyclerView rvDataAmount,
      TextView tvMobileAirtime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMobileAirtime = ivMobileAirtime;
    this.rbDaily = rbDaily;
    this.rbMonth = rbMonth;
    this.rbWeekly = rbWeekly;
    this.rgDataTopUp = rgDataTopUp;
    this.rvDataAmount = rvDataAmount;
    this.tvMobileAirtime = tvMobileAirtime;
  }

  @NonNull
  public static FragmentDataTopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default binding component is filled in when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDataTopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDataTopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged, so attaching happens only when attachToRoot
    // is true.
    return ViewDataBinding.<FragmentDataTopupBinding>inflateInternal(inflater, R.layout.fragment_data_topup, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDataTopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated with no parent and is left detached.
    return ViewDataBinding.<FragmentDataTopupBinding>inflateInternal(inflater, R.layout.fragment_data_topup, null, false, component);
  }

  public static FragmentDataTopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDataTopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library building this binding type for the data top-up layout id.
    return (FragmentDataTopupBinding)bind(component, view, R.layout.fragment_data_topup);
  }
}
